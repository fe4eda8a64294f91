/*
 * Binds OptionItem values to stacked cards inside a ViewPager2 and lays out those pages as a stack
 * through transformPage. Each bound card shows an optional image and text, and its touch listener
 * reports every press to the ItemListener (plus the audio file when present) and, on movement,
 * starts a drag carrying the option id, but only for the card at position 0. shuffleItems and
 * addItemFirst change the backing list in place and rebind everything, so the list passed in must
 * really be an ArrayList. DragShadow draws a reduced copy of the touched card as the drag shadow.
 */
package app.quiz.adapter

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
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.widget.TextViewCompat
import app.util.fromHtml
import app.util.dpToPx
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import java.io.File

/**
 * textSize is applied in sp; at zero or below (the default) the layout's own text sizing is left
 * untouched, because binding only applies it when positive.
 */
class DragCardAdapter(
    private val context: Context,
    private val items: List<OptionItem>,
    private val listener: ItemListener,
    private val textSize: Float = -1F
) : RecyclerView.Adapter<DragCardAdapter.CardViewHolder>(), ViewPager2.PageTransformer {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.card_text_view)!!
        val imageView: ImageView = itemView.findViewById(R.id.card_image_view)!!
        // Captured from the inflated layout so that a holder reduced to one line for a single-word
        // text can get its original limit back when rebound with longer text.
        val defaultMaxLines: Int = textView.maxLines
    }

    interface ItemListener {
        fun onItemClick(view: View)
        fun onFileSelected(file: File)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = inflater.inflate(R.layout.item_model21, parent, false)
        return CardViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]

        // The tag ties the view to its option; this same view is handed to onItemClick and passed
        // as the drag's local state.
        holder.itemView.tag = item.optionId

        item.imagePath?.let {
            holder.imageView.loadImage(getAppContext().getFileStreamPath(it))
            holder.imageView.setVisible(true)
        }
        // Needed because holders are recycled and may still show the previous item's image.
        if (item.imagePath == null) holder.imageView.setVisible(false)
        if (items[position].textShown) {
            holder.textView.text = "${item.text}".trim().fromHtml()
            // Words are counted by splitting on single spaces: "Apple" gives 1 and is held to one
            // line, "Red apple" gives 2 and gets the layout's default limit back.
            if ("${item.text}".trim().split(" ").size == 1) {
                holder.textView.maxLines = 1
            } else {
                holder.textView.maxLines = holder.defaultMaxLines
            }
            // A single preset size fixes the auto-size result at textSize sp; for example 18F
            // becomes the preset array [18].
            if (textSize > 0F)
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                        holder.textView,
                        intArrayOf(textSize.toInt()),
                        TypedValue.COMPLEX_UNIT_SP
                )
            holder.textView.setVisible(!item.text.isNullOrEmpty())
        } else {
            holder.textView.setVisible(false)
        }

        // Returning true consumes every event, so the view's own click handling never runs;
        // ACTION_DOWN fires once per press, while ACTION_MOVE fires repeatedly and builds new
        // ClipData each time.
        holder.itemView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener.onItemClick(view)
                    item.audioPath?.let {
                        listener.onFileSelected(getAppContext().getFileStreamPath(it))
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Construct the ClipData.Item carrying the option id.
                    val clipItem = ClipData.Item(item.optionId.toString())

                    // Create a new ClipData.
                    val dragData = ClipData(
                            item.draggable.toString(),
                            arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                            clipItem
                    )
                    // Only the card at adapter position 0 can be dragged. The position is captured
                    // at bind time, which is why shuffleItems and addItemFirst rebind all items.
                    if (position == 0){
                        // Instantiate the drag shadow builder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            view.startDragAndDrop(
                                    dragData,
                                    DragShadow(view),
                                    view,
                                    0
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            view.startDrag(
                                    dragData,
                                    DragShadow(view),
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

    /**
     * The cast throws ClassCastException if the list given to the constructor is not an ArrayList.
     */
    fun shuffleItems(){
        (items as ArrayList<OptionItem>).shuffle()
        notifyDataSetChanged()
    }

    /**
     * Adding at index 0 makes the new item the only draggable card after the full rebind.
     */
    fun addItemFirst(item: OptionItem){
        (items as ArrayList<OptionItem>).add(0, item)
        notifyDataSetChanged()
    }

    /**
     * For the current page and those after it, translating by -width × position cancels the
     * pager's horizontal offset so the pages stack in place; each later page is narrower by 5% and
     * raised by 4 dp. Example: position 1 gives scaleX 0.85 and translationY -4 dp, position 2
     * gives 0.80 and -8 dp. Pages with a negative position are left untouched here.
     */
    override fun transformPage(page: View, position: Float) {
        if (position >= 0) {
            page.scaleX = 0.9F - (0.05F * position)
            page.scaleY = 0.9F
            page.translationX = -page.width.toFloat() * position
            val translation = position * -dpToPx(4).toFloat()
            page.translationY = translation
        }
    }

    inner class DragShadow(view: View) : View.DragShadowBuilder(view) {
        val dragView = view
        /**
         * Scaling the canvas before drawing makes the shadow image 80% of the view's size, while
         * onProvideShadowMetrics still reports the full size.
         */
        override fun onDrawShadow(canvas: Canvas) {
            canvas?.scale(0.8F, 0.8F)
            dragView.draw(canvas)
        }

        /**
         * The touch point sits 5 dp up and left of the centre. Example: a 200×100 px view with 5
         * dp = 10 px gives touch (90, 40).
         */
        override fun onProvideShadowMetrics(size: Point?, touch: Point?) {
            // Defines local variables
            val width: Int
            val height: Int

            // The shadow keeps the width of the original View
            width = getView().width
            // The shadow keeps the height of the original View
            height = getView().height

            size?.set(width, height)

            // Sets the touch point's position to be near the middle of the drag shadow
            touch?.set(width / 2 - dpToPx(5), height / 2 - dpToPx(5))
        }
    }
}
