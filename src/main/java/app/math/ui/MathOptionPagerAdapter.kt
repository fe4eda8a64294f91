/*
 * Shows MathOption cards as ViewPager pages and also acts as the pager's page transformer,
 * stacking the following pages behind the current one like a deck. Each page built in
 * instantiateItem gets a touch listener. A press passes a sound file to SoundFileListener, and a
 * move starts a drag whose clip data carries the option's position, but only from the page at
 * index 0. ScaledDragShadowBuilder draws that drag shadow at reduced scale, with the touch point
 * at the view's centre.
 */
package app.math.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toFile
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.databinding.MathOptionBinding
import app.util.dpToPx
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import java.io.File

class MathOptionPagerAdapter(
    private val context: Context,
    private val options: List<MathOption>,
    private val listener: SoundFileListener,
    private val textSize: Float = -1f,
    private val vertical: Boolean = true,
    private val showText: Boolean = false,
) : PagerAdapter(), ViewPager.PageTransformer {

    /**
     * Called on every press of a card with the file to play. Playback itself is left to the
     * implementer.
     */
    interface SoundFileListener {
        fun onFileReady(file: File)
    }

    /**
     * Pages are the root views returned by instantiateItem, so the object is removed from the
     * container as a View.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Only pages at or right of the current one (position >= 0) are changed. Pages swiping off to
     * the left keep their last transform. For example, position 1 gives scaleX 0.85, scaleY 0.90
     * and translationX of minus the page width, so it sits under the current page, shifted 4 dp
     * down when vertical or 4 dp up otherwise.
     */
    override fun transformPage(page: View, position: Float) {

        if (position >= 0) {
            // Each step back shrinks the width by another 5 percent: position 0 gives 0.90 and
            // position 2 gives 0.80.
            val ratioX = 0.90f - position * 0.05f
            // Apply the scale
            page.scaleX = ratioX
            page.scaleY = 0.90f
            // Move the view to the left
            page.translationX = -page.width * position
            page.translationY =
                if(vertical) position * dpToPx(4)
                else  -(position * dpToPx(4))
        }
    }

    override fun getCount(): Int = options.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`


    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val item = options[position]
        val binding = MathOptionBinding.inflate(
            LayoutInflater.from(context).inflate(R.layout.item_model35_options, container, false)
        )

        binding.setOption(item)

        // With a null imageId the image's visibility is not touched and keeps the layout default.
        item.imageId?.let { imageId ->
            binding.image.loadImage(
                image = getAppContext().getFileStreamPath(imageId),
            )
            binding.image.setVisible(imageId.isNotEmpty())
        }

        // The text size overrides the layout only when positive, so the default -1 keeps it. The
        // description shows only when showText is on and the text is non-empty.
        item.description?.let { description ->
            if (textSize > 0f) {
                binding.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            }
            binding.description.setVisible(description.isNotEmpty() && showText)
        }

        // Captures this page's position, which handleCardTouch uses to allow dragging only from
        // the first page.
        binding.root.setOnTouchListener { view, motionEvent ->
            handleCardTouch(item, this, position, view, motionEvent)
        }

        container.addView(binding.root)
        return binding.root
    }

    private fun handleCardTouch(
        card: MathOption,
        adapter: MathOptionPagerAdapter,
        position: Int,
        view: View,
        motionEvent: MotionEvent
    ): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // A blank or missing soundId falls back to the bundled drag-start feedback sound.
                if (card.soundId.isNullOrBlank()) {
                    adapter.listener.onFileReady(Uri.parse("file:///android_asset/sound/feedback_drag_start.mp3").toFile())
                } else {
                    adapter.listener.onFileReady(getAppContext().getFileStreamPath(card.soundId))
                }
                // Reports a click for the press, since this touch listener handles the events
                // itself.
                view.performClick()
            }

            MotionEvent.ACTION_MOVE -> {
                // The option's position travels as plain text in both the clip label and the item,
                // so a drop target can read which option was dragged.
                val item = ClipData.Item(card.position.toString())
                val dragData = ClipData(
                    card.position.toString(), arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item
                )

                // Only page 0 starts a drag. Below API 24 the older startDrag call is used, and
                // the dragged view is passed as local state in both cases.
                if (position == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.startDragAndDrop(dragData, ScaledDragShadowBuilder(view), view, 0)
                    } else {
                        view.startDrag(dragData, ScaledDragShadowBuilder(view), view, 0)
                    }
                }
            }
        }
        return true
    }

    inner class ScaledDragShadowBuilder(private val shadowView: View) :
        View.DragShadowBuilder(shadowView) {
        override fun onDrawShadow(canvas: Canvas) {
            // Draws the view at 75 percent, starting from the canvas origin.
            canvas?.scale(0.75f, 0.75f) // Reduz o tamanho para 75%

            shadowView.draw(canvas)
        }

        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
            // The shadow canvas keeps the full view size. A 400x300 view is drawn as 300x225 in
            // the top-left of a 400x300 shadow.
            outShadowSize?.set(shadowView.width, shadowView.height)

            val newWidth = if ((shadowView.width/2 - dpToPx(25)) > 0 )  shadowView.width/2 -  dpToPx(25) else shadowView.width
            val newHeight = if ((shadowView.height/2 - dpToPx(25)) > 0 )  shadowView.height/2 -  dpToPx(25) else shadowView.height

            // The touch point sits at the centre of the full-size canvas, (200,150) in that
            // example, regardless of the 75 percent drawing scale.
            outShadowTouchPoint?.set(shadowView.width / 2, shadowView.height / 2) // Define o ponto de toque central
        }
    }

}
