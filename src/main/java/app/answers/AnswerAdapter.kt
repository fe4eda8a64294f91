/*
 * Shows a list of answer cards, each with an optional image and optional text, and lets the user
 * mark one card as selected by giving it a green background. The item count comes from images when
 * present, otherwise from options, and binding hides whichever view has no data. Each bound card
 * layout is remembered in itemLayouts so that a click can reset every remembered card to the plain
 * background before highlighting the clicked one. Touch events on a card are passed to the
 * listener set through setOnAnswerTouchListener without consuming them, so the card's click
 * handling still runs.
 */
package app.answers

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import br.org.ralretec.edu.R

class AnswerAdapter(context: Context, private val options: Array<String>?, private val images: IntArray?, private val spanCount: Int = 1) :
    RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    /**
     * Holds each distinct card layout ever bound, which is one per created holder and not one per
     * position, so a click can clear the highlight on all cards currently in use.
     */
    var itemLayouts = mutableListOf<ConstraintLayout>()

    private var touchListener: OnAnswerTouchListener? = null

    /**
     * Stays NO_POSITION until the first click, so no card starts highlighted; only the click
     * handler changes it.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun setOnAnswerTouchListener(itemTouchListener: OnAnswerTouchListener) {
        touchListener = itemTouchListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view = inflater.inflate(R.layout.item_answer, parent, false)

        // Ajustar a altura do card quando há mais de 1 resposta na tela
        if (spanCount > 1) {
            // The cast requires the RecyclerView to use a GridLayoutManager whenever spanCount is
            // above 1; for example, a parent measured at 800 px with spanCount 2 gives each card
            // 400 px minus dpToPx(16).
            val params = view.layoutParams as GridLayoutManager.LayoutParams
            params.height = (parent.measuredHeight / spanCount) - dpToPx(16)
            view.layoutParams = params
        }

        return AnswerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // At least one array must be non-null, or options!! throws; when both are given, options
        // must be at least as long as images or binding goes out of bounds.
        return images?.size ?: options!!.size
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        if (images != null)
            holder.imageView.setImageResource(images[position])
        else
            holder.imageView.visibility = View.GONE

        if (options != null)
            holder.textView.text = options[position]
        else
            holder.textView.visibility = View.GONE
        // The contains check keeps a recycled holder's layout from being added again when it is
        // bound to another position.
        if(!itemLayouts.contains(holder.layout)) {
            itemLayouts.add(holder.layout)
        }
        // Sets the background again on every bind, so a recycled view that was green for another
        // position loses its highlight.
        holder.layout.setBackgroundResource(if (position == selectedPosition) R.drawable.bg_button_green else R.drawable.bg_button)

        holder.layout.setOnClickListener {
            itemLayouts.forEach {
                layout -> layout.setBackgroundResource(R.drawable.bg_button)
            }
            // Reads the holder's current adapter position at click time instead of the captured
            // position, which may be stale after the list changes.
            selectedPosition = holder.adapterPosition
            holder.layout.setBackgroundResource(R.drawable.bg_button_green)
        }
    }

    interface OnAnswerTouchListener {
        fun onAnswerTouch(view: View, position: Int, event: MotionEvent)
    }

    /**
     * Classe para recuperar as dependências do layout de um item de resposta.
     * */
    inner class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnTouchListener {
        val layout: ConstraintLayout = view.findViewById(R.id.item_answer_layout)!!
        val textView: TextView = view.findViewById(R.id.item_answer_textview)!!
        val imageView: ImageView = view.findViewById(R.id.item_answer_imageview)!!

        init {
            view.setOnTouchListener(this)
        }

        /**
         * Returning false leaves the event unconsumed, so the view can still handle it as a click
         * and update the selection.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            touchListener?.onAnswerTouch(v, adapterPosition, event)
            return false
        }
    }
}
