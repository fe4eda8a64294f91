/*
 * Lists educational recommendations, each with an image and a text that names the kid. The image
 * is looked up by drawable name at runtime, with a fixed drawable used when no name is given. The
 * text has its placeholder replaced by kidName and is then rendered as HTML through fromHtml.
 */
package app.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds
import app.util.loadImage
import app.util.fromHtml
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Recommendation

/**
 * Adapter utilizado para exibir as indicações educacionais.
 */
class RecommendationAdapter(val kidName: String, private val recommendations: List<Recommendation>) :
    RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>() {
    /**
     * Classe recycler ViewHolder.
     * Utilizada para a reciclagem de views de um RecyclerView.
     */
    class RecommendationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return recommendations.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_educational_recommendation, parent, false)
        return RecommendationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        val recommendation = recommendations[position]
        val view = holder.itemView

        // A null or empty image name falls back to the atividades_emocional drawable, with no name
        // lookup.
        if (recommendation.image.isNullOrEmpty())
            view.findViewById<ImageView>(ViewIds.ivAvatar)!!.setImageResource(R.drawable.atividades_emocional)
        else {
            // getIdentifier resolves the name to a drawable in the app's package and returns 0
            // when no drawable has that name; the result goes to loadImage unchanged.
            val drawableId = holder.itemView.resources.getIdentifier(
                recommendation.image, "drawable", view.context.packageName
            )
            view.findViewById<ImageView>(ViewIds.ivAvatar)!!.loadImage(drawableId)
        }

        // This is a literal replacement and not string formatting, and every occurrence of %1$s is
        // replaced before the HTML is parsed; for example, "Leia com %1$s" with kidName "Kid"
        // becomes "Leia com Kid".
        view.findViewById<TextView>(ViewIds.tvRecommendation)!!.text =
            recommendation.description.replace("%1\$s", kidName).fromHtml()
    }
}
