package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide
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

/** The corners ViewUtils.loadImage rounds. */
object RoundedCorners {
    val ALL = CornerType.ALL
}

/** Loads an image into this view, cropped to a circle when isCircle is set. */
fun ImageView.loadImage(image: Any?, isCircle: Boolean) {
    val request = Glide.with(this).load(image)
    (if (isCircle) request.circleCrop() else request).into(this)
}
