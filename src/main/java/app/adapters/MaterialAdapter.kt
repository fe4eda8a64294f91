/*
 * Binds paged AdditionalMaterial items to catalogue cards. Each card shows text, a rounded image,
 * an age badge with a label, and an access button that hands the material to Listener. Diff
 * matches cards by id and counts a card as changed only when its id, title or description differ.
 * A change to image or age alone therefore does not rebind a card already on screen.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.loadImage
import app.resid.ViewIds
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.AdditionalMaterial

/**
 * The paged materials catalogue: title, description, picture and age band of each material; its
 * access button hands the material to the listener.
 */
class MaterialAdapter(
    private val context: Context,
    private val listener: Listener,
) : PagingDataAdapter<AdditionalMaterial, MaterialAdapter.MaterialViewHolder>(Diff) {

    interface Listener {
        fun onMaterialClicked(material: AdditionalMaterial)
    }

    object Diff : DiffUtil.ItemCallback<AdditionalMaterial>() {
        /**
         * Identity is the id alone, so an item whose title changed is still the same card and is
         * rebound in place, not removed and inserted.
         */
        override fun areItemsTheSame(oldItem: AdditionalMaterial, newItem: AdditionalMaterial) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AdditionalMaterial, newItem: AdditionalMaterial) =
            oldItem.id == newItem.id && oldItem.title == newItem.title && oldItem.description == newItem.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MaterialViewHolder(LayoutInflater.from(context).inflate(R.layout.item_additional_materials, parent, false))

    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        // A null item is a paging placeholder, and the row is left unbound.
        val material = getItem(position) ?: return
        with(holder.itemView) {
            findViewById<AppCompatTextView>(ViewIds.tvTitle)!!.text = material.title
            findViewById<AppCompatTextView>(ViewIds.tvDescription)!!.text = material.description
            // The corner radius is 10 dp converted to pixels by dpToPx.
            findViewById<AppCompatImageView>(ViewIds.material_image)!!.loadImage(material.image, radius = 10.dpToPx())
            // The age band: 3 to 5, 6 to 10, adults, or free for all.
            val (badge, label, color) = when (material.age) {
                "3", "4", "5" -> Triple("${material.age}+", "${material.age} anos", R.color.age_circle_5)
                "6", "7", "8", "9", "10" -> Triple("${material.age}+", "${material.age} anos", R.color.age_circle_8)
                "A" -> Triple("A", "Adultos", R.color.age_circle_A)
                else -> Triple("L", "Livre", R.color.age_circle_L)
            }
            // For age "7" the badge reads "7+" and the label "7 anos" in age_circle_8. For "4" the
            // colour is age_circle_5. Any value other than "3" to "10" or "A" shows "L" and
            // "Livre".
            findViewById<AppCompatTextView>(ViewIds.ageCircleTitle)!!.text = badge
            findViewById<AppCompatTextView>(ViewIds.ageCircle)!!.apply {
                text = label
                // The colour is set on every bind, so a recycled card always takes the colour of
                // its current band.
                setTextColor(ContextCompat.getColor(context, color))
            }
            // The click closes over the bound material, so a recycled card reports the item of its
            // latest bind.
            findViewById<AppCompatButton>(ViewIds.btnAccess)!!.setOnClickListener { listener.onMaterialClicked(material) }
        }
    }

    class MaterialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
