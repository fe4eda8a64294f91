/*
 * Shows a fixed list of cards in a RecyclerView, filling each row's image, title and HTML
 * description through a data-binding layout. Each row also has a speech button whose visibility
 * follows ttsEnabled; tapping it hands the card's plain text to the caller's ttsSpeak callback.
 * setTtsEnabled can change that flag later and redraws every row to match.
 */
package garrenor.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.GarrenorCardBinding
import app.util.fromHtml
import app.util.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard

class CardsAdapter(
    private val listOfCards: List<GarrenorCard>,
    ttsEnabled: Boolean = false,
    val ttsSpeak: (Array<String>) -> Unit
) : RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

    /**
     * Copied from the constructor parameter into a var so setTtsEnabled can change it after
     * construction.
     */
    private var ttsEnabled = ttsEnabled

    fun setTtsEnabled(enabled: Boolean) {
        ttsEnabled = enabled
        // Button visibility is only set in onBindViewHolder, so all rows must be bound again to
        // show the new flag.
        notifyDataSetChanged()
    }

    inner class CardViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the inflated view has no data-binding layout, in which case onBindViewHolder
         * leaves the row unfilled.
         */
        val binding: GarrenorCardBinding? = DataBindingUtil.bind(itemView)
    }

    override fun getItemCount(): Int {
        return listOfCards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fragment_garrenor_card_adapter,
            parent,
            false
        )
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.binding?.apply {
            val card = listOfCards[position]
            setCard(card)
            image.loadImage(card.url)
            title.text = card.title
            description.text = card.description.fromHtml()
            ttsButton.setVisible(ttsEnabled)
            // The listener is replaced on every bind, so a recycled holder always speaks the card
            // it currently shows.
            ttsButton.setOnClickListener { v -> speakCard(card, v) }
        }
    }

    fun speakCard(card: GarrenorCard, v: View) {
        // Both strings go through fromHtml and toString to strip markup, and the title is always
        // passed first, then the description.
        ttsSpeak(arrayOf(card.title.fromHtml().toString(), card.description.fromHtml().toString()))
    }
}
