/*
 * Binds one row per MathTitle. Each row has an image, loaded from the app's private file store
 * when the title names a file, and a FlexboxLayout drop area. Every drop area gets the same
 * dragListener instance, so all drops in the list report to one listener.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.getAppContext
import app.util.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathTitle
import com.google.android.flexbox.FlexboxLayout

/**
 * Image titles, each above the box that option cards are dropped into. The box takes the drags.
 */
class MathImageAdapter(
    private val titles: List<MathTitle>,
    private val dragListener: View.OnDragListener,
) : RecyclerView.Adapter<MathImageAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val title = titles[position]
        holder.itemView.findViewById<AppCompatImageView>(R.id.math_image)!!.apply {
            // A null fileId skips loading entirely. Without the visibility line below, a recycled
            // row would keep the previous title's bitmap in place.
            title.fileId?.let { loadImage(getAppContext().getFileStreamPath(it)) }
            // Hides the image when fileId is null or blank, and shows it otherwise, so the
            // visibility matches the current title on every bind.
            setVisible(!title.fileId.isNullOrBlank())
        }
        /**
         * Set on each bind, which replaces whatever listener the recycled row's drop area held
         * before.
         */
        holder.itemView.findViewById<FlexboxLayout>(R.id.math_image_drop)!!.setOnDragListener(dragListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_math_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
