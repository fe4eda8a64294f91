package app.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType

/**
 * The view helpers called as ViewUtils.x; they hand over to this package's extension functions.
 */
object ViewUtils {
    fun dpToPx(dp: Int): Int = app.util.dpToPx(dp)

    fun loadImage(view: ImageView, image: Any?, cornerRadius: Int? = null, corners: CornerType = CornerType.ALL) {
        view.loadImage(image, radiusPixel = cornerRadius, cornerType = corners)
    }
}

/** The corners an image's rounding applies to: glide-transformations' corner types. */
object RoundedCorners {
    val ALL = RoundedCornersTransformation.CornerType.ALL

    enum class CornerType(val type: RoundedCornersTransformation.CornerType) {
        ALL(RoundedCornersTransformation.CornerType.ALL)
    }
}

/** Loads an image into this view with the given corners rounded by radius pixels. */
fun ImageView.loadImage(image: Any?, radius: Int, corner: RoundedCorners.CornerType) {
    loadImage(image, radiusPixel = radius, cornerType = corner.type)
}

/** dp in pixels, at the system display density. */
fun dp(value: Int): Int = dpToPx(value)

/** Loads an image into this view, cropped to a circle when isCircle is set. */
fun ImageView.loadImage(image: Any?, isCircle: Boolean) {
    val request = Glide.with(this).load(image)
    (if (isCircle) request.circleCrop() else request).into(this)
}

/** Shows the image file in this view. */
fun ImageView.show(file: File) = loadImage(file)

/** The application context, for code with no view or activity at hand. */
val globalContext: Context
    get() = getAppContext()

/** Loads the image (a file, a drawable id or a url) into this view. */
fun ImageView.setImage(image: Any?) = loadImage(image)
