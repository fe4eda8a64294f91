/*
 * Binds a fixed list of result cards into RecyclerView rows, each with an image, a title, an HTML
 * description personalised with kidName, an optional speech button and an optional link button.
 * Clicks are handed to the ttsSpeak and goToURL callbacks, so the adapter itself neither speaks
 * nor navigates. setLoading switches the speech buttons on every row at once.
 */
package garrenor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.GarrenorCardResultBinding
import app.util.fromHtml
import app.util.loadImage
import androidx.core.view.isVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult

class GarrenorResultsAdapter(
  val kidName: String = "",
  private val listOfCards: List<GarrenorCardResult>,
  ttsEnabled: Boolean = false,
  val ttsSpeak: (card: Array<String>) -> Unit,
  val goToURL: (link: String) -> Unit
) : RecyclerView.Adapter<GarrenorResultsAdapter.ResultViewHolder>() {

  /**
   * Read only at bind time, so a change shows only after rows are rebound.
   */
  private var ttsEnabled = ttsEnabled

  fun setLoading(enabled: Boolean) {
    ttsEnabled = enabled
    // Rebinds every row so each speech button picks up the new visibility.
    notifyDataSetChanged()
  }

  override fun getItemCount() = listOfCards.size

  private fun onCardTtsClick(card: GarrenorCardResult, description: CharSequence, it: View) {
    // A null or blank title is left out, so the callback gets one string instead of title followed
    // by description.
    if(!card.title.isNullOrBlank()) {
      ttsSpeak(arrayOf(card.title.toString(), description.toString()))
    } else {
      ttsSpeak(arrayOf(description.toString()))
    }
  }

  private fun onLinkClick(link: String, it: View) {
    goToURL(link)
  }

  override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
    holder.binding?.let {
      val card = listOfCards[position]
      it.setResult(card)

      // Image
      it.image.loadImage(card.url)

      // Title
      it.description.text = card.title

      // Description
      val description: CharSequence = card.description.replace("%s", kidName).fromHtml()
      // The card's title goes into the view named description and the formatted text into the view
      // named title; each %s becomes kidName before HTML parsing, e.g. "Ola %s" with kidName "Ana"
      // reads "Ola Ana".
      it.title.text = description

      // TTS
      it.ttsButton.isVisible = ttsEnabled
      it.ttsButton.setOnClickListener { view -> onCardTtsClick(card, description, view) }

      //Button
      it.cardButton.isVisible = false
      // The button was hidden first because rows are recycled; otherwise a card without a link
      // would show the previous card's button.
      card.link?.let { link ->
        it.cardButton.setOnClickListener { view -> onLinkClick(link, view) }
        it.cardButton.isVisible = true
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
    return ResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_garrenor_card_result_adapter, parent, false))
  }

  inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Nullable; when null, onBindViewHolder leaves the row untouched.
     */
    val binding: GarrenorCardResultBinding? = DataBindingUtil.bind(itemView)
  }
}
