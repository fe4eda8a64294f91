/*
 * Shows MathOption entries as grid cells that start a platform drag-and-drop when pressed. Each
 * bind records the cell's container in two public maps: itemViewParents maps it to its outer
 * layout, and layoutOptions maps it to its option. On press, the touch handler plays the option's
 * sound or a bundled default. It then starts a drag that carries the description as plain text and
 * the pressed view as local state, and hides that view. Releasing the finger shows the view again.
 * draggedItem blocks a second drag until then, and bound holders are shared with a listener that
 * sizes every label alike.
 */
package app.math.ui

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toFile
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioHelper
import app.analytics.appContext
import app.analytics.dpToPx
import app.util.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * columnCount divides the parent's measured height into cell heights, dimensionRatio is applied to
 * each cell's container, margin surrounds the image, and showBackground false removes the
 * container background.
 */
class DragDropOptionAdapter(
    private val options: List<MathOption>,
    private val listener: AudioHelper,
    private val columnCount: Int = 1,
    private val dimensionRatio: String = "1:1",
    imageFormat: String = "svg",
    private val margin: Int = 8.dpToPx(),
    private val showBackground: Boolean = true
) : RecyclerView.Adapter<DragDropOptionAdapter.DragDropViewHolder>() {

    /**
     * Every holder bound so far, added once each and never removed, so the size listener can reach
     * all visible labels.
     */
    private val holders = ArrayList<DragDropViewHolder>()

    /**
     * Set to the pressed view on ACTION_DOWN and cleared on ACTION_UP; while it is non-null, new
     * presses start no drag.
     */
    var draggedItem: Any? = null

    /**
     * Keys are container views, so a recycled cell rebinding overwrites its entry instead of
     * adding one.
     */
    val itemViewParents = LinkedHashMap<View, ViewGroup>()
    /**
     * With recycling, a container always maps to the option bound to it most recently.
     */
    val layoutOptions = LinkedHashMap<ViewGroup, MathOption>()

    // Keeps every option's text at the smallest size reached by any of them
    private val sizeChangedListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        // Starts far above any real size so the first measured label replaces it; it only ever
        // decreases, so labels never grow back.
        private var minTextSize: Float = 10000f
        override fun onTextSizeChanged(textView: SizeAwareTextView?, oldSize: Float) {
            holders.forEach {
                val tv = it.itemView.findViewById<SizeAwareTextView>(R.id.tv) ?: return@forEach
                if (tv.textSize < minTextSize) {
                    minTextSize = tv.textSize
                }
                // A single preset makes uniform autosizing use exactly the minimum, e.g. labels at
                // 40, 32 and 36 px all become 32 px.
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(tv, intArrayOf(minTextSize.toInt()), 0)
            }
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: DragDropViewHolder, position: Int) {
        // The contains check prevents duplicates when the same holder is rebound for another
        // position.
        if (!holders.contains(holder)) holders.add(holder)
        val daOption = options[position]
        val view = holder.itemView
        view.findViewById<SizeAwareTextView>(R.id.tv)!!.setOnTextSizeChangedListener(sizeChangedListener)
        itemViewParents[view.findViewById(R.id.clayout)!!] = view.findViewById(R.id.playout)!!
        layoutOptions[view.findViewById(R.id.clayout)!!] = daOption
        // The ratio is applied only when the container's params are ConstraintLayout params, which
        // means its parent is a ConstraintLayout.
        val lp = view.findViewById<ConstraintLayout>(R.id.clayout)!!.layoutParams as? ConstraintLayout.LayoutParams
        lp?.also {
            it.dimensionRatio = dimensionRatio
            view.findViewById<ConstraintLayout>(R.id.clayout)!!.layoutParams = lp
        }

        val description = daOption.description
        if (description != null) {
            view.findViewById<SizeAwareTextView>(R.id.tv)!!.text = description
            // A single word is kept on one line, while text with spaces may wrap. For example, "7"
            // gets one line, but "two apples" splits into 2 parts and gets unlimited lines.
            if (description.split(" ").size == 1) {
                view.findViewById<SizeAwareTextView>(R.id.tv)!!.maxLines = 1
            } else {
                view.findViewById<SizeAwareTextView>(R.id.tv)!!.maxLines = Int.MAX_VALUE
            }
            // A blank or whitespace-only description hides the label; a null description leaves
            // the label as it was.
            val visible = !description.isBlank()
            view.findViewById<SizeAwareTextView>(R.id.tv)!!.setVisible(visible)
        }

        if (!showBackground) {
            view.findViewById<ConstraintLayout>(R.id.clayout)!!.background = null
        }
        daOption.imageId?.also {
            // The file is resolved by name in the app's private files directory.
            view.findViewById<AppCompatImageView>(R.id.iv)!!.loadImage(appContext.getFileStreamPath(it))
            view.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(true)
            (view.findViewById<AppCompatImageView>(R.id.iv)!!.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.setMargins(margin, margin, margin, margin)
                view.findViewById<AppCompatImageView>(R.id.iv)!!.layoutParams = it
            }
        }

        // The listener is replaced on each bind so the touch always uses the option now at this
        // position.
        view.findViewById<ConstraintLayout>(R.id.clayout)!!.setOnTouchListener { v, event ->
            onDragTouch(this, daOption, v, event)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DragDropViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_option_rv_drag_drop, parent, false)
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        lp?.also {
            // For example, a 900 px parent with 3 columns gives 300 px minus 16 dp; this applies
            // only when the params are GridLayoutManager params.
            it.height = parent.measuredHeight / columnCount - 16.dpToPx()
            view.layoutParams = it
        }
        return DragDropViewHolder(view)
    }

    inner class DragDropViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Consumes down and up events by returning true; any other action returns false.
     */
    private fun onDragTouch(adapter: DragDropOptionAdapter, daOption: MathOption, v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Calling performClick keeps click handling and accessibility services informed,
                // since this touch listener consumes the event.
                v.performClick()
                // Only one option can be dragged at a time
                if (adapter.draggedItem != null) {
                    return true
                }
                adapter.draggedItem = v
                // A null or blank soundId plays the bundled drag-start asset through a file URI;
                // otherwise it plays the named file from private storage.
                if (daOption.soundId.isNullOrBlank()) {
                    val uri = Uri.parse("file:///android_asset/sound/feedback_drag_start.mp3")
                    adapter.listener.playAudio(uri.toFile())
                } else {
                    adapter.listener.playAudio(appContext.getFileStreamPath(daOption.soundId!!))
                }
                // A null description becomes the text "null" here through toString.
                val item = ClipData.Item(daOption.description.toString())
                val dragData = ClipData(
                    daOption.description.toString(),
                    arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                    item)
                val shadowBuilder = View.DragShadowBuilder(v)
                // API 26 and above use startDragAndDrop; older versions use the deprecated
                // startDrag with the same arguments.
                if (Build.VERSION.SDK_INT < 26) {
                    @Suppress("DEPRECATION")
                    v.startDrag(dragData, shadowBuilder, v, 0)
                } else {
                    v.startDragAndDrop(dragData, shadowBuilder, v, 0)
                }

                // The original cell is hidden so only the drag shadow is seen moving.
                v.visibility = View.INVISIBLE
                return true
            }
            MotionEvent.ACTION_UP -> {
                adapter.draggedItem = null
                v.visibility = View.VISIBLE
                return true
            }
        }
        return false
    }

}
