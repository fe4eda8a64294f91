/*
 * Binds a fixed list of cards into RecyclerView rows, each with an image, a title, a description
 * personalised with kidName and parsed as HTML, and an optional speech button. Pressing that
 * button passes the card's texts to the ttsSpeak callback; setLoading shows or hides the button on
 * all rows.
 */
package garrenor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.GarrenorCardListBinding
import app.util.fromHtml
import app.util.loadImage
import androidx.core.view.isVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard

class GarrenorSusCardAdapter(
  val kidName: String = "",
  private val listOfCards: List<GarrenorCard>,
  ttsEnabled: Boolean = false,
  val ttsSpeak: (card: Array<String>) -> Unit
) : RecyclerView.Adapter<GarrenorSusCardAdapter.SusCardViewHolder>() {

  private var ttsEnabled = ttsEnabled

  /**
   * Stores the flag, then rebinds every row so each button's visibility follows it.
   */
  fun setLoading(enabled: Boolean) {
    ttsEnabled = enabled
    notifyDataSetChanged()
  }

  override fun getItemCount() = listOfCards.size

  /**
   * Always sends two strings, title first, even when the title is blank.
   */
  private fun onCardTtsClick(card: GarrenorCard, description: CharSequence, it: View) =
    ttsSpeak(arrayOf(card.title.toString(), description.toString()))

  override fun onBindViewHolder(holder: SusCardViewHolder, position: Int) {
    holder.binding?.let {
      val card = listOfCards[position]
      it.setCard(card)

      // Image
      it.image.loadImage(card.url)

      // Title
      it.description.text = card.title

      // Description
      val description: CharSequence = card.description.replace("%s", kidName).fromHtml()
      // The title goes into the view named description and the text with %s replaced by kidName
      // into the view named title.
      it.title.text = description

      // TTS
      it.ttsButton.isVisible = ttsEnabled
      // Each bind replaces the previous listener, so a recycled row speaks its current card.
      it.ttsButton.setOnClickListener { view -> onCardTtsClick(card, description, view) }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SusCardViewHolder {
    return SusCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_garrenor_sus_card_adapter, parent, false))
  }

  inner class SusCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: GarrenorCardListBinding? = DataBindingUtil.bind(itemView)
  }
}
