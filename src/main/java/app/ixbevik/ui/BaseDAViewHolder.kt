package app.ixbevik.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.loadImage
import app.support.MotionClickResponse
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DisplayableDAItem
import br.org.ralretec.edu.presentation.util.views.MotionRocketView
import com.bumptech.glide.Glide

/**
 * One planet row of the trail (bundle, aptitude or quiz). A tap on an unlocked planet sends action
 * 0 (fly there), the next button the primary action and the repeat button the secondary one.
 */
abstract class BaseDAViewHolder(
    view: View,
    val rocketView: MotionRocketView,
    val items: List<DisplayableDAItem>,
) : RecyclerView.ViewHolder(view) {

    val titleText: TextView = view.findViewById(R.id.titleText)!!
    val btnNext: View = view.findViewById(R.id.btnNext)!!
    val btnRepeat: View = view.findViewById(R.id.btnRepeat)!!
    val progressDownload: ProgressBar = view.findViewById(R.id.progressDownload)!!
    val infoContainer: View = view.findViewById(R.id.infoContainer)!!
    val imagePlanet: ImageView = view.findViewById(R.id.imagePlanet)!!
    private val downloadIcon: ImageView = view.findViewById(R.id.downloadIcon)!!

    lateinit var currentItem: DisplayableDAItem
    var absolutePosition: Int = RecyclerView.NO_POSITION

    abstract val iconRes: Any
    abstract val actionButtons: List<Pair<View, Int>>
    abstract val isUnlocked: Boolean
    abstract val isPending: Boolean
    abstract val isDone: Boolean

    abstract fun onPrimaryClick(position: Int, view: View)

    abstract fun onSecondaryClick(position: Int, view: View)

    fun bindCommon(
        da: DisplayableDAItem,
        position: Int,
        context: Context,
        onClick: (MotionClickResponse?, Int) -> Unit,
    ) {
        currentItem = da
        absolutePosition = position
        actionButtons.forEach { (button, visibility) -> button.visibility = visibility }
        downloadIcon.isVisible = isUnlocked && da is DABundle && da.needDownload
        imagePlanet.alpha = if (isUnlocked) 1f else 0.5f
        // A bundle's planet loads each time its view is attached and its buttons follow its download
        // (IxbeVikAdapter); the aptitude and quiz planets show theirs here, the buttons once unlocked.
        if (da !is DABundle) {
            imagePlanet.loadImage(iconRes)
            btnNext.isVisible = isUnlocked
            btnRepeat.isVisible = isUnlocked
        }
        val planetClick = View.OnClickListener {
            if (isUnlocked) {
                onClick(MotionClickResponse(imagePlanet, da, position, itemView as MotionLayout), 0)
            }
        }
        imagePlanet.setOnClickListener(planetClick)
        downloadIcon.setOnClickListener(planetClick)
        btnNext.setOnClickListener { onPrimaryClick(position, it) }
        btnRepeat.setOnClickListener { onSecondaryClick(position, it) }
    }

    fun loadPlanet(bundle: DABundle, imageView: ImageView, layoutPosition: Int) {
        imageView.loadImage(iconRes)
    }

    /** Only a bundle's planet is loaded again on its next attach; the others keep theirs from bindCommon. */
    fun release() {
        if (currentItem is DABundle) Glide.with(imagePlanet).clear(imagePlanet)
    }
}
