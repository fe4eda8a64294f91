/*
 * Shows each Recommendation as a card with an icon and a text. The icon is a default drawable or a
 * drawable found by name. The text is the description with the kid's name put in and then passed
 * through fromHtmlCompat.
 */
package kids

import app.analytics.fromHtmlCompat
import app.analytics.loadImage
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding5
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Recommendation

class RecommendationAdapter(
    private val context: Context,
    private val kidName: String,
    private val recommendations: List<Recommendation>
) :
    RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardItemBinding5.inflate(
            inflater, parent, false
        )
        return RecommendationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        val recommendation = recommendations[position]
        holder.mBinding.apply {
            // A null or empty image name falls back to the default icon.
            if (recommendation.image.isNullOrEmpty()) {
                itemListIndentIcon.setImageResource(R.drawable.ic_icoraio)
            } else {
                // Looks up a drawable by the image name in this app's package. If no drawable has
                // that name, getIdentifier returns 0, and that 0 is what gets passed on.
                val drawableId = context.resources.getIdentifier(
                    recommendation.image, "drawable",
                    context.packageName
                )
                itemListIndentIcon.loadImage(drawableId)
            }
            // Only the literal "%1$s" is replaced, every time it occurs, before the HTML is
            // parsed. For example, with kidName "X", "Read with %1$s" becomes "Read with X".
            itemListIndentTitle.text = recommendation.description.replace("%1\$s",kidName).fromHtmlCompat()
        }
    }

    override fun getItemCount(): Int {
        return recommendations.size
    }

    class RecommendationViewHolder(val mBinding: CardItemBinding5) :
        RecyclerView.ViewHolder(mBinding.root)
}
