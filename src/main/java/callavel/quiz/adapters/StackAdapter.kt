/*
 * Shows a stack of option cards in a ViewPager2, acting as both the adapter and the page
 * transformer. Binding fills each card's image and optional text and installs a touch listener. On
 * press it notifies the listener and hands over the card's audio file. On move, the top card
 * starts a drag whose clip carries optionId as its text and the selected flag as its label, with
 * the card view as local state. clearItems and addItem change the list in place and refresh
 * everything, so the list passed in must be an ArrayList.
 */
package callavel.quiz.adapters

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.appContext
import app.analytics.dpToPx
import app.util.dpToPx
import app.analytics.fromHtmlCompat
import app.analytics.loadImage
import app.util.setVisible
import app.ui.binding.CardItemBinding
import java.io.File

class StackAdapter(
    private val context: Context,
    private val listModel: List<StackViewModel>,
    private val listener: StackListener,
    private val textSize: Float = -1f
) :
    RecyclerView.Adapter<StackAdapter.StackViewHolder>(), ViewPager2.PageTransformer {

    // Shows the following cards stacked slightly behind the current one
    override fun transformPage(page: View, position: Float) {
        // Pages already passed (negative position) are left untouched. Example: position 1 gives
        // scaleX 0.85 and shifts a full width left, over the current card, raised 4dp; position 2
        // gives scaleX 0.8, raised 8dp.
        if (position >= 0) {
            page.scaleX = 0.9f - 0.05f * position
            page.scaleY = 0.9f
            page.translationX = -page.width * position
            page.translationY = -(dpToPx(4) * position).toFloat()
        }
    }

    override fun onBindViewHolder(holder: StackViewHolder, position: Int) {
        val item = listModel[position]
        val binding = holder.internalBinding
        // The tag holds the same optionId that the drag clip carries.
        binding.root.tag = item.optionId
        item.imageId?.let {
            binding.image.loadImage(appContext.getFileStreamPath(it))
            binding.image.setVisible(true)
        }
        // Recycled cards may still show a previous image, so it is hidden explicitly when there is
        // no id.
        if (item.imageId == null) binding.image.setVisible(false)

        if (listModel[position].textVisible) {
            // A null description becomes the text "null" through toString, but the title is hidden
            // further down in that case.
            binding.title.text = item.description.toString().trim().fromHtmlCompat()
            // Reset to unlimited first because the holder may have been set to one line by an
            // earlier single-word card.
            binding.title.maxLines = Int.MAX_VALUE
            if (item.description.toString().trim().split(" ").size == 1) {
                binding.title.maxLines = 1
            }
            // The default of -1 leaves the layout's own autosize setup in place; a positive value
            // fixes one size in sp.
            if (textSize > 0) {
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                    binding.title,
                    intArrayOf(textSize.toInt()),
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
            binding.title.setVisible(!item.description.isNullOrEmpty())
        } else {
            binding.title.setVisible(false)
        }

        // Returning true consumes every touch event on the card.
        binding.root.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener.onItemPressed(view)
                    item.audioId?.let {
                        listener.onAudioReady(appContext.getFileStreamPath(it))
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // The clip label is "true" or "false" from selected; the single item's text is
                    // optionId.
                    val clipItem = ClipData.Item(item.optionId)
                    val dataDrag = ClipData(
                        item.selected.toString(),
                        arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                        clipItem
                    )
                    val dragShadow = StackDragShadow(view)
                    // Only the top card can be dragged
                    if (position == 0) {
                        // startDragAndDrop exists from API 24; older devices use the earlier
                        // startDrag with the same arguments.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            view.startDragAndDrop(
                                dataDrag,
                                dragShadow,
                                view,
                                0
                            )
                        } else {
                            view.startDrag(
                                dataDrag,
                                dragShadow,
                                view,
                                0
                            )
                        }
                    }
                }
            }
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StackViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return StackViewHolder(binding)
    }

    override fun getItemCount(): Int = listModel.size

    private inner class StackDragShadow(private val view: View) : View.DragShadowBuilder(view) {
        override fun onDrawShadow(canvas: Canvas) {
            // The shadow bitmap keeps the full view size from onProvideShadowMetrics, so the card
            // is drawn at 80% in its top-left area.
            canvas.scale(0.8f, 0.8f)
            view.draw(canvas)
        }

        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
            val view = getView()

            outShadowSize?.set(view.width, view.height)
            val dpValue = 5
            // Example: a 400x300px card at density 2 gives a touch point of (190, 140), 5dp up and
            // left of center.
            val touchPointX = (view.width / 2) - dpToPx(dpValue)
            val touchPointY = (view.height / 2) - dpToPx(dpValue)
            outShadowTouchPoint?.set(touchPointX, touchPointY)
        }
    }

    inner class StackViewHolder(val internalBinding: CardItemBinding) : RecyclerView.ViewHolder(internalBinding.root) {

    }

    /**
     * Removes only the first (top) card; an empty list throws NoSuchElementException, and a list
     * that is not an ArrayList fails the cast.
     */
    fun clearItems() {
        (listModel as ArrayList<StackViewModel>).removeFirst()
        notifyDataSetChanged()
    }

    /**
     * Inserting at index 0 makes the new card the top, draggable one.
     */
    fun addItem(item: StackViewModel) {
        (listModel as ArrayList<StackViewModel>).add(0, item)
        notifyDataSetChanged()
    }

    interface StackListener {
        fun onItemPressed(itemView: View)
        fun onAudioReady(audioFile: File?)
    }
}
