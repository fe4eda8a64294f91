/*
 * Binds a fixed list of KidEntry items to RecyclerView rows, each showing the kid's name, school
 * year, an access caption, a days count and an avatar. Entries not marked new get a
 * zero-saturation avatar and a hidden count. Tapping a row passes the kid and its isNew flag to
 * OnKidClickListener, which receives it as isEditable. The adapter reads the list it was given and
 * never calls any notify method itself.
 */
package br.org.ralretec.edu.presentation.ui.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import app.ui.binding.StatsRowBinding
import app.analytics.loadImage
import app.analytics.setSaturation
import app.analytics.setVisible
import app.kids.KidEntry

class KidAdapter(
    private val context: Context,
    private val kidDisplay: List<KidEntry>,
    private val listener: OnKidClickListener,
) : RecyclerView.Adapter<KidAdapter.KidViewHolder>() {

    class KidViewHolder(val mBinding: StatsRowBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KidViewHolder {
        val binding = StatsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return KidViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KidViewHolder, position: Int) {
        val display = kidDisplay[position]
        holder.mBinding.apply {
            titleText.text = display.kid.name
            subtitleText.text =
                if (display.kid.schoolYear == 0) {
                    context.getString(R.string.grade_other)
                } else {
                    context.getString(R.string.grade, display.kid.schoolYear)
                }
            captionText.isVisible = display.isAccess

            // The count both picks the plural form (for example 1 versus 5) and fills the format
            // argument.
            valueText.text =
                context.resources.getQuantityString(
                    R.plurals.queryResultsNumber, display.daysToReleaseNextKid,
                    display.daysToReleaseNextKid,
                )
            // The count is shown only for new entries with days remaining, so a new entry with 0
            // days hides it.
            valueText.setVisible(display.isNew && display.daysToReleaseNextKid > 0)

            // Set icon
            iconImage.loadImage(
                context.resources.getIdentifier(
                    /* name = */ display.kid.avatar ?: "ic_avatar9",
                    /* defType = */ "drawable",
                    /* defPackage = */ context.packageName,
                ),
                radius = 10,
            )
            // New entries keep full colour, and all other entries get saturation 0.
            iconImage.setSaturation(if (display.isNew) 1.0f else 0.0f)

            // The listener is set again on every bind because holders are recycled. Each lambda
            // captures the entry for this position.
            root.setOnClickListener {
                listener.onKidSelected(display.kid, display.isNew)
            }
        }
    }

    override fun getItemCount() = kidDisplay.size

    interface OnKidClickListener {
        /**
         * The second argument receives the entry's isNew flag.
         */
        fun onKidSelected(kid: Kid, isEditable: Boolean)
    }
}
