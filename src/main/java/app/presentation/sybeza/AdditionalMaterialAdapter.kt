/*
 * Shows a paged list of additional materials as cards, each with a title, a rounded image, an
 * action button and an age badge. The paging base class receives items and compares them through
 * DiffCallback. onBindViewHolder hands each loaded item to the inner holder, whose bind fills the
 * card and then styles the age labels. The holder uses the adapter's context for strings and
 * colors, and its onClick for button taps, which receive only the material id.
 */
package app.presentation.sybeza

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType
import app.analytics.dpToPx
import app.analytics.loadImage
import app.ui.binding.ButtonCardBinding2
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.AdditionalMaterial

class AdditionalMaterialAdapter(
    private val context: Context,
    private val onClick: (String) -> Unit
) : PagingDataAdapter<AdditionalMaterial, AdditionalMaterialAdapter.ExpectationViewHolder>(DiffCallback) {

    /**
     * The binding is inflated with attachToRoot false because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpectationViewHolder {
        val binding = ButtonCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExpectationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExpectationViewHolder, position: Int) {
        // getItem returns null for a slot whose page has not loaded yet, and the holder then keeps
        // whatever it was bound to before.
        val item = getItem(position)
        item?.let { holder.bind(it) }
    }

    inner class ExpectationViewHolder(private val binding: ButtonCardBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once when the holder is created, before any tint, so clearAgeStyle can restore the
         * original colors on a recycled holder.
         */
        private val defaultTitleColors = binding.titleText.textColors

        fun bind(material: AdditionalMaterial) {
            binding.footerText.text = material.title
            binding.subtitleText.text = material.age
            // Both age labels first get the raw age, and applyAgeStyle replaces this text for
            // every non-null age.
            binding.titleText.text = material.age
            // The listener is replaced on each bind, so a recycled holder reports the id of its
            // current material.
            binding.actionButton.setOnClickListener {
                onClick(material.id)
            }
            binding.imageView.loadImage(material.image, null, radius = 10.dpToPx(), cornerType = CornerType.ALL)
            // A null age clears any earlier styling, leaving both labels empty and uncolored.
            applyAgeStyle(material.age ?: return clearAgeStyle())

        }

        private fun clearAgeStyle() {
            binding.subtitleText.background.colorFilter = null
            binding.titleText.setTextColor(defaultTitleColors)
        }

        /**
         * Each branch sets both labels and primaryColor, and the shared tail then tints the badge
         * and the title. For example, "7" formats year_old_value and age_range with "7" and uses
         * pastel_teal. "4" does the same with pastel_green, and "A" puts any_age in both labels
         * with pastel_blue. Any other value, such as "2" or "11", gets age_na with pastel_violet.
         * Matching is on the exact string.
         */
        fun applyAgeStyle(ageValue: String) {
            val primaryColor: Int
            when(ageValue) {
                "3", "4", "5" -> {
                    val ageRange = context.getString(R.string.year_old_value, ageValue)
                    binding.subtitleText.text = ageRange
                    binding.titleText.text = context.getString(R.string.age_range, ageValue)
                    primaryColor = context.resources.getColor(R.color.pastel_green, null)
                }
                "6", "7", "8", "9", "10" -> {
                    val ageRange = context.getString(R.string.year_old_value, ageValue)
                    binding.subtitleText.text = ageRange
                    binding.titleText.text = context.getString(R.string.age_range, ageValue)
                    primaryColor = context.resources.getColor(R.color.pastel_teal, null)
                }
                "A" -> {
                    val ageRange = context.getString(R.string.any_age)
                    binding.subtitleText.text = ageRange
                    binding.titleText.text = ageRange
                    primaryColor = context.resources.getColor(R.color.pastel_blue, null)
                }
                else -> {
                    val ageRange = context.getString(R.string.age_na)
                    binding.subtitleText.text = ageRange
                    binding.titleText.text = ageRange
                    primaryColor = context.resources.getColor(R.color.pastel_violet, null)
                }
            }
            // SRC_IN keeps the background's shape and replaces its color with primaryColor.
            binding.subtitleText.background.colorFilter = PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            binding.titleText.setTextColor(primaryColor)
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<AdditionalMaterial>() {
        /**
         * Equal ids mark the same row, so a changed material is redrawn in place instead of being
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: AdditionalMaterial, newItem: AdditionalMaterial): Boolean {
            // Compare os itens com base no ID
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: AdditionalMaterial, newItem: AdditionalMaterial): Boolean {
            // Compare o conteúdo dos itens
            return oldItem == newItem
        }
    }
}
