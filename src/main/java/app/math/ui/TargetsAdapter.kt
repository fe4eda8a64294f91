/*
 * Binds each MathTitle to a row inflated from model52_item, showing the title's image from the
 * app's files when a fileId is set and attaching the shared drag listener to the row's hole, so
 * drops are handled outside this adapter.
 */
package app.math.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.Model52ItemBinding
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathTitle

/**
 * Image titles, each beside the hole an option is dropped into. The hole takes the drags; its
 * adapter position is the position the option put there must have.
 */
class TargetsAdapter(
    private val titles: List<MathTitle>,
    private val dragListener: View.OnDragListener,
) : RecyclerView.Adapter<TargetsAdapter.TargetViewHolder>() {

    inner class TargetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * DataBindingUtil.bind returns null for a view whose layout is not a data-binding layout;
         * onBindViewHolder then leaves that row unbound.
         */
        val binding: Model52ItemBinding? = DataBindingUtil.bind(view)
    }

    override fun onBindViewHolder(holder: TargetViewHolder, position: Int) {
        val binding = holder.binding ?: return
        binding.setTitle(titles[position])
        // fileId names a file in the app's internal files directory; a null fileId passes a null
        // image.
        binding.image.loadImage(image = titles[position].fileId?.let { getAppContext().getFileStreamPath(it) })
        binding.image.setVisible(!titles[position].fileId.isNullOrBlank())
        // Applies the new title at once instead of on the next frame, so a recycled row does not
        // briefly show its previous title.
        binding.executePendingBindings()
        // The one shared listener is set again on each bind, since a recycled holder may now stand
        // for another position.
        binding.fillingHole.setOnDragListener(dragListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.model52_item, parent, false)
        return TargetViewHolder(view)
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
