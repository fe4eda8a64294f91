/*
 * Shows kids in a RecyclerView as one LinearCardBinding card per KidEntry, grouped under
 * first-letter headers. onBindViewHolder fills the name, school year, avatar and header from the
 * entry at the position and forwards taps to the KidClickListener. Each header depends on the
 * previous entry, so kidsDisplay must be ordered by name for a letter to get a single header.
 */
package app.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.loadImage
import app.analytics.setSaturation
import app.analytics.setVisible
import app.ui.binding.LinearCardBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import java.util.Locale

class KidsAdapter(val context: Context, val kidsDisplay: List<KidEntry>, val listener: KidClickListener) : RecyclerView.Adapter<KidsAdapter.KidViewHolder>() {

    class KidViewHolder(val mBinding: LinearCardBinding) : RecyclerView.ViewHolder(mBinding.root)

    override fun onBindViewHolder(holder: KidViewHolder, position: Int) {
        val kidDisplay = kidsDisplay[position]
        with(holder.mBinding) {
            subtitleText.text = kidDisplay.kid.name
            // A school year of 0 shows the no-school-year label instead of the formatted year.
            footerText.text = if (kidDisplay.kid.schoolYear == 0) context.getString(R.string.kid_no_school_year_label) else context.getString(R.string.schoolYear, kidDisplay.kid.schoolYear)
            // The avatar is looked up by drawable resource name, falling back to ic_avatar9 when
            // the kid has none.
            val avatarName = context.resources.getIdentifier(kidDisplay.kid.avatar ?: "ic_avatar9", "drawable", context.packageName)
            icon.loadImage(avatarName, radius = 10)
            // New entries keep full colour; all others are drawn in greyscale.
            icon.setSaturation(if (kidDisplay.isNew) 1.0f else 0.0f)

            // Show the letter header only when the first letter differs from the previous kid's
            val firstLetter = kidDisplay.kid.name.firstOrNull().toString().uppercase(Locale.ROOT)
            // For names Ana, Alice and Bruno, headers show at positions 0 and 2 only.
            container.setVisible(position == 0 || kidsDisplay.getOrNull(position - 1)?.kid?.name?.firstOrNull().toString().uppercase(Locale.ROOT) != firstLetter)
            container.setOnClickListener(null)
            titleText.text = firstLetter
            root.setOnClickListener {
                // The entry's isNew flag is passed as the isSelected argument.
                listener.onKidSelected(kidDisplay.kid, kidDisplay.isNew)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KidViewHolder =
        KidViewHolder(LinearCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = kidsDisplay.size

    interface KidClickListener {
        fun onKidSelected(kid: Kid, isSelected: Boolean)
    }
}
