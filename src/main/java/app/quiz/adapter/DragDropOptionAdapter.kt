/*
 * Shows quiz answer options in a RecyclerView grid and lets the user start a drag by pressing one.
 * onCreateViewHolder sizes each cell from the parent's height. onBindViewHolder fills in the text
 * and image and records each cell's inner layout in layoutPairs and viewOptions. The touch handler
 * then starts a platform drag that carries the pressed view as its local state. While the drag
 * runs, the pressed view is hidden and the DragListener is told which view is the current target.
 * Every bound holder is kept in holders so the text-size listener can reach every cell's text.
 */
package app.quiz.adapter

import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import app.util.globalContext
import app.util.setImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView
import java.io.File

class DragDropOptionAdapter(
    val questionOptions: List<DAQuestionOption>,
    val listener: DragDropOptionAdapter.DragListener,
    val spanCount: Int = 1,
    val dimensionRatio: String = "1:1",
    val imageFormat: String = "svg",
    val margin: Int = dpToPx(8),
    val showBackground: Boolean = true,
) :
    RecyclerView.Adapter<DragDropOptionAdapter.DragDropViewHolder>() {

    /**
     * Each holder that has been bound at least once, added only once; the text-size listener walks
     * this list.
     */
    private val holders = mutableListOf<DragDropViewHolder>()
    /**
     * Maps each option's clayout to its enclosing playout. Keys are view instances, so rebinding a
     * recycled holder overwrites its own entry instead of adding one.
     */
    val layoutPairs = mutableMapOf<View, ViewGroup>()
    /**
     * Maps each clayout to the option it currently shows, so code holding the dragged view (the
     * drag's local state) can look up its option.
     */
    val viewOptions = mutableMapOf<ViewGroup, DAQuestionOption>()

    // Brings every option's text down to the smallest text size seen so far
    private var textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        // Starts far above any real text size so the first comparison lowers it; it only ever
        // decreases.
        private var maxTextSize = 10000f

        override fun onTextSizeChanged(view: SizeAwareTextView?, size: Float) {

            // Ignores both arguments: on any change it scans every bound holder, lowers
            // maxTextSize to the smallest textSize met so far and pins that view's autosize to
            // that single px preset. Because the minimum is updated during the scan, holders
            // visited before a smaller one keep the larger preset until the next callback. For
            // example, with 40px then 28px, the first is pinned at 40 and the second at 28.
            holders.forEach {
                val textView = it.itemView.findViewById<SizeAwareTextView>(R.id.tv) ?: return@forEach
                if (textView.textSize < maxTextSize) {
                    maxTextSize = textView.textSize
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                    textView,
                    intArrayOf(maxTextSize.toInt()),
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return questionOptions.size
    }

    override fun onBindViewHolder(holder: DragDropViewHolder, position: Int) {
        if (!holders.contains(holder)) { holders.add(holder) }
        val item = questionOptions[position]

        holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.setOnTextSizeChangedListener(textSizeListener)
        // The clayout is also tagged with its option, so the option can be read from the view
        // itself.
        layoutPairs[holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!] = holder.itemView.findViewById<ConstraintLayout>(R.id.playout)!!
        viewOptions[holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!] = item
        holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!.tag = item

        // Applies the constructor's dimensionRatio only when the clayout sits in a
        // ConstraintLayout.
        val layoutParams =
            holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            // Set your Aspect Ratio
            layoutParams.dimensionRatio = dimensionRatio
            holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!.layoutParams = layoutParams
        }

        item.description?.let {
            holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.text = it

            // maxLines is reset first because a recycled holder may still hold 1 from a
            // single-word option. A description with no spaces, e.g. "Casa", is then limited to
            // one line.
            holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.maxLines = Int.MAX_VALUE
            if (it.split(" ").size == 1) {
                holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.maxLines = 1
            }
            // Blank descriptions hide the text view; when description is null this whole block is
            // skipped and the text view is not touched.
            holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!
                .setVisible(!it.isBlank())
        }
        if (!showBackground) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!.background = null
        }
        // imageId names a file in the app's private files directory, resolved through
        // getFileStreamPath.
        if (item.imageId != null) {
            if (imageFormat == "svg") {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!
                    .setImage(globalContext.getFileStreamPath(item.imageId))
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!
                    .setImage(globalContext.getFileStreamPath(item.imageId))
            }
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(true)
            val viewParams = holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!.layoutParams as? ConstraintLayout.LayoutParams
            if (viewParams != null) {
                // margin (8dp in px by default) is applied on all four sides of the image.
                viewParams.setMargins(margin, margin, margin, margin)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!.layoutParams = viewParams
            }
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous option's
            // picture.
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!.setImageDrawable(null)
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(false)
        }

        // The listener closes over this position's item, so it is replaced on every bind.
        holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!.setOnTouchListener { view, event ->
            onOptionTouch(item, view, event)
        }
    }

    /**
     * Height is the parent's measured height divided by spanCount, minus 16dp. For example, a
     * 960px parent with spanCount 2 at density 2 gives 480 - 32 = 448px. This is set only when the
     * params are GridLayoutManager ones.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DragDropViewHolder {
        val optionView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_option_rv_drag_drop, parent, false)
        val layoutParams = optionView.layoutParams as? GridLayoutManager.LayoutParams
        if (layoutParams != null) {
            layoutParams.height = (parent.measuredHeight / spanCount) - dpToPx(16)
            optionView.layoutParams = layoutParams
        }
        return DragDropViewHolder(optionView)
    }

    /**
     * Consumes DOWN, UP and CANCEL by returning true; any other action returns false.
     */
    private fun onOptionTouch(daOption: DAQuestionOption, view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reports the pressed view as the drag target before the drag starts, then hands
                // the option's sound file, if any, to the listener.
                listener.onDragTargetChanged(view)
                view.performClick()
                daOption.soundId?.let { sound ->
                    listener.playSound(globalContext.getFileStreamPath(sound))
                }

                // The clip carries the description as plain text under the same label.
                val item = ClipData.Item(daOption.description.toString())
                val dragData = ClipData(
                    daOption.description.toString(),
                    arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                    item
                )
                val myShadow = View.DragShadowBuilder(view)
                // Below API 26 the deprecated startDrag is used; both calls pass the view as local
                // state and no flags.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    @Suppress("DEPRECATION")
                    view.startDrag(
                        dragData,  // data to be dragged
                        myShadow,  // drag shadow builder
                        view,  // local data about the drag and drop operation
                        0 // flags
                    )
                } else {
                    view.startDragAndDrop(
                        dragData,  // data to be dragged
                        myShadow,  // drag shadow builder
                        view,  // local data about the drag and drop operation
                        0 // flags
                    )
                }
                // The source is hidden so only the shadow shows while dragging; UP or CANCEL
                // reaching this listener makes it visible again.
                view.visibility = View.INVISIBLE
            }
            MotionEvent.ACTION_UP -> {
                // Null tells the listener that no view is the drag target any more.
                listener.onDragTargetChanged(null)
                view.visibility = View.VISIBLE
            }
            MotionEvent.ACTION_CANCEL -> view.visibility = View.VISIBLE
            else -> return false
        }

        return true
    }

    inner class DragDropViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Host callbacks: playSound receives the option's sound file, and onDragTargetChanged receives
     * the pressed view on press and null on release.
     */
    interface DragListener {
        fun playSound(fileStreamPath: File)
        fun onDragTargetChanged(view: View?)
    }
}
