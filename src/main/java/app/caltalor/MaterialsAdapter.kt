/*
 * Shows a list of additional materials as cards, with one extra placeholder row at the end while
 * showShimmer is true. getItemCount adds that slot, getItemViewType marks its position, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only real item rows:
 * title, description, rounded image, an age badge coloured by age band, and an access button that
 * hands the material to the listener. removeShimmer drops the placeholder once loading ends.
 */
package app.caltalor

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds
import app.util.RoundedCorners.CornerType
import app.util.dp
import app.util.loadImage
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.AdditionalMaterial

class MaterialsAdapter(
    private val materials: List<AdditionalMaterial> 
, val listener: OnMaterialClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts true, so the placeholder row shows before any call to removeShimmer, which is the
     * only code here that clears it.
     */
    var showShimmer: Boolean = true

    companion object {
        const val SHIMMER_VIEW = 1
        const val ITEM_VIEW = 0
    }

    override fun getItemCount(): Int {
        // For example, 3 materials with the flag set give 4 rows: items at 0 to 2 and the
        // placeholder at 3.
        return if (showShimmer) {
            materials.size + 1
        } else {
            materials.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position equal to materials.size is one past the last material, so it exists only
            // while the placeholder slot is counted.
            materials.size -> SHIMMER_VIEW
            else -> ITEM_VIEW
        }
    }

    fun removeShimmer() {
        if (showShimmer) {
            // materials.size is the placeholder's index; the guard makes repeat calls do nothing.
            notifyItemRemoved(materials.size)
            showShimmer = false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders get no binding and keep their inflated layout as is.
        if (holder is ItemViewHolder) {
            val material = materials[position]

            holder.itemView.findViewById<AppCompatTextView>(ViewIds.tvTitle)!!.text = material.title
            holder.itemView.findViewById<AppCompatTextView>(ViewIds.tvDescription)!!.text = material.description

            holder.itemView.findViewById<AppCompatImageView>(ViewIds.material_image)!!.loadImage(material.image, radius = dp(10), corner = CornerType.ALL)

            val ageCircle = holder.itemView.resources.getDrawable(R.drawable.ic_shape_circle)
            // Every branch of the when below assigns this, so 0 never reaches the colour filter.
            var circlePrimaryColor = 0

            // Age is matched as text. For example, "7" shows "7+" and "7 anos" in the second
            // band's colour, while any value not listed falls to "L" and "Livre".
            when (material.age) {
                "3", "4", "5" -> {
                    holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircleTitle)!!.text = "${material.age}+"
                    holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircle)!!.text = "${material.age} anos"
                    circlePrimaryColor = ContextCompat.getColor(holder.itemView.context, R.color.age_circle_5)
                }

                "6", "7", "8", "9", "10" -> {
                    holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircleTitle)!!.text = "${material.age}+"
                    holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircle)!!.text = "${material.age} anos"
                    circlePrimaryColor = ContextCompat.getColor(holder.itemView.context, R.color.age_circle_8)
                }

                "A" -> {
                    holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircleTitle)!!.text = "A"
                    holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircle)!!.text = "Adultos"
                    circlePrimaryColor = ContextCompat.getColor(holder.itemView.context, R.color.age_circle_A)
                }

                else -> {
                    holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircleTitle)!!.text = "L"
                    holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircle)!!.text = "Livre"
                    circlePrimaryColor = ContextCompat.getColor(holder.itemView.context, R.color.age_circle_L)
                }
            }

            // SRC_IN tints the circle shape with the band colour, and the same colour is applied
            // to the label text so badge and label match.
            ageCircle.setColorFilter(circlePrimaryColor, PorterDuff.Mode.SRC_IN)
            holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircleTitle)!!.background = ageCircle
            holder.itemView.findViewById<AppCompatTextView>(ViewIds.ageCircle)!!.setTextColor(circlePrimaryColor)

            // Set on every bind, so a recycled row's button reports its current material rather
            // than the one it last showed.
            holder.itemView.findViewById<AppCompatButton>(ViewIds.btnAccess)!!.setOnClickListener {
                listener.onItemClick(material)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // viewType comes from getItemViewType, so only the position after the last material
            // gets this layout.
            SHIMMER_VIEW -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_additional_materials_shimmer_layout, parent, false)
                ShimmerViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_additional_materials, parent, false)
                ItemViewHolder(itemView)
            }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnMaterialClickListener {
        fun onItemClick(material: AdditionalMaterial)
    }
}
