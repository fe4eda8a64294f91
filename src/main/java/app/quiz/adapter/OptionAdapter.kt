/*
 * Shows quiz options in a RecyclerView grid and starts a platform drag when an option is pressed,
 * with dragSource allowing only one drag at a time. Binding shows the option's text, a speaker
 * icon for sound options and its image. It also records each clayout's enclosing playout in
 * layoutPairs and registers a shared text-size listener that pulls the options toward one common
 * size. Sound options are passed to the VideoControls listener on press. dragSource is set on
 * ACTION_DOWN and cleared on ACTION_UP, and because it is public, code outside the adapter can
 * read or reset it.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.VideoControls
import app.util.dpToPx
import app.util.globalContext
import app.util.setImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView

class OptionAdapter(
    val options: List<DAQuestionOption>,
    val listener: VideoControls,
    val spanCount: Int = 1,
    val dimensionRatio: String = "1:1"
) :
    RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    // View whose drag is in progress; while set, no other drag is started
    var dragSource: Any? = null
    /**
     * Maps each option's clayout to its enclosing playout; rebinding a holder overwrites its entry
     * because the key is the same view.
     */
    val layoutPairs = mutableMapOf<View, ViewGroup>()
    /**
     * Holders bound at least once, each added once, so the text-size listener can reach their text
     * views.
     */
    private var holders = mutableListOf<OptionViewHolder>()
    /**
     * Smallest reported text size in px, shared by all options. It starts high so the first
     * reported size replaces it, and it never grows.
     */
    private var maxTextSize = 10000f

    // Brings the other options' text down to the smallest text size seen so far
    private var textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        // For every other bound text view whose size differs from the changed one, maxTextSize is
        // lowered to the reported size if that is smaller, and the view is pinned to a single
        // preset of that size. For example, if a view reports 24px while another is at 32px,
        // maxTextSize becomes 24 and the other view gets a 24px preset. If no other view differs,
        // maxTextSize is not updated.
        override fun onTextSizeChanged(view: SizeAwareTextView?, size: Float) {

            holders.forEach {
                val textView = it.itemView.findViewById<SizeAwareTextView>(R.id.tv)
                if (textView != null && textView != view && textView.textSize != view!!.textSize) {
                    if (size < maxTextSize) {
                        maxTextSize = size
                    }
                    textView.setAutoSizeTextTypeUniformWithPresetSizes(
                        intArrayOf(maxTextSize.toInt()),
                        TypedValue.COMPLEX_UNIT_PX
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        if (!holders.contains(holder)) {
            holders.add(holder)
        }
        val item = options[position]
        holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!
            .setOnTextSizeChangedListener(textSizeListener)

        layoutPairs[holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!] = holder.itemView.findViewById<ConstraintLayout>(R.id.playout)!!
        // With the default 1:1, the ratio from the layout file is left as it is.
        if (dimensionRatio != "1:1") {
            val layoutParams =
                holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!.layoutParams as? ConstraintLayout.LayoutParams
            if (layoutParams != null) {
                // Set your Aspect Ratio
                layoutParams.dimensionRatio = dimensionRatio
                holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!.layoutParams = layoutParams
            }
        }
        // Both views start hidden on every bind and are shown only by the branches below that
        // apply.
        holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.setVisible(false)
        holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.tag = "ImageView"
        holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(false)
        holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!.tag = "TextView"

        item.description?.let {
            holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.setVisible(true)

            holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.text = item.description

            // Single-word descriptions get one line and others get the layout's default, so a
            // recycled holder never keeps the wrong limit.
            if (it.split(" ").size == 1) {
                holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.maxLines = 1
            } else {
                holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.maxLines = holder.defaultMaxLines
            }
            // The item view's tag holds the description text.
            holder.itemView.tag = it
        }
        // Sound options show a speaker icon and replace the text with the 1-based position, so the
        // third option shows "3". That text is visible only if a description was present.
        if (item.soundId != null) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(true)
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!
                .setImage(R.drawable.ic_speaker)

            holder.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.text = (position + 1).toString()
        }

        // When both ids are set, the image replaces the speaker icon in the same ImageView because
        // this runs later.
        if (item.imageId != null) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(true)
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv)!!
                .setImage(globalContext.getFileStreamPath(item.imageId))
        }

        holder.itemView.findViewById<ConstraintLayout>(R.id.clayout)!!.setOnTouchListener { view, event ->
            onOptionTouch(item, view, event)
        }
    }

    private fun onOptionTouch(daOption: DAQuestionOption, view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press while a drag is already running is consumed without starting another
                // one.
                if (dragSource != null) return true
                dragSource = view

                // The sound is handed to the listener before the drag starts.
                daOption.soundId?.let {
                    listener.onSoundFile(globalContext.getFileStreamPath(it))
                }

                // The clip carries the description as plain text, and the pressed view is passed
                // as local state, which the drag events expose.
                val item = ClipData.Item(daOption.description.toString())
                val dragData = ClipData(
                    daOption.description.toString(),
                    arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                    item
                )
                val myShadow = View.DragShadowBuilder(view)
                // Below API 26 the deprecated startDrag is used; both calls pass the same
                // arguments and no flags.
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
            }
            // Only ACTION_UP clears dragSource; ACTION_CANCEL falls to the else branch and returns
            // false.
            MotionEvent.ACTION_UP -> {
                dragSource = null
            }
            else -> return false
        }
        return true
    }

    /**
     * Height is the parent's measured height divided by spanCount, minus 16dp; for example, 800px
     * with spanCount 4 at density 2 gives 200 - 32 = 168px.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val optionView =
            LayoutInflater.from(parent.context).inflate(R.layout.new_item_option_rv, parent, false)
        val layoutParams = optionView.layoutParams as? GridLayoutManager.LayoutParams
        if (layoutParams != null) {
            layoutParams.height = (parent.measuredHeight / spanCount) - dpToPx(16)
            optionView.layoutParams = layoutParams
        }
        return OptionViewHolder(optionView)
    }

    /**
     * Reads the layout's maxLines once at creation, before any bind has changed it.
     */
    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Line limit from the layout file, restored for multi-word descriptions.
        val defaultMaxLines = itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.maxLines
    }
}
