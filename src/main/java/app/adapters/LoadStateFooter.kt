/*
 * Supplies the footer row that a paged list's LoadStateAdapter shows for its load state. The row
 * is a full-width frame with a centred ProgressBar, built in code with no layout file. The spinner
 * is visible only while a load is running.
 */
package app.adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The footer of a paged list: a spinner while the next page loads.
 */
class LoadStateFooter : LoadStateAdapter<LoadStateFooter.FooterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        val frame = FrameLayout(parent.context).apply {
            // RecyclerView.LayoutParams are used because the frame is the item root that
            // RecyclerView itself lays out.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return FooterViewHolder(frame)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        // LoadStateAdapter also shows this row for LoadState.Error by default. GONE collapses it
        // in that case, so no spinner appears after a failed load.
        holder.itemView.visibility = if (loadState is LoadState.Loading) android.view.View.VISIBLE else android.view.View.GONE
    }

    class FooterViewHolder(frame: FrameLayout) : RecyclerView.ViewHolder(frame)
}
