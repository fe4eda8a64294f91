/*
 * Shows kids as a vertical list with circular avatars, and passes taps to a listener. A letter
 * header appears above each run of names that share an initial. Because each row is compared only
 * with the previous row, the runs group properly only when the list is ordered by name.
 * onKidClicked passes the tapped kid to OnKidClickListener.
 */
package kids

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds
import app.util.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import java.util.Locale

/** List items adapter for rendering Profile of selected kids. */
class KidsListAdapter(val kids: List<Kid>, val listener: OnKidClickListener) : RecyclerView.Adapter<KidsListAdapter.ListViewHolder>() {

    override fun getItemCount(): Int = kids.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder =
        ListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_kid_list,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val kid = kids[position]
        with(holder.itemView) {
            findViewById<TextView>(ViewIds.TITLE)!!.text = kid.name
            // A schoolYear of 0 selects the elementary label, and other values fill the schoolYear
            // format.
            findViewById<TextView>(ViewIds.SUBTITLE)!!.text =
                if (kid.schoolYear == 0) context.getString(R.string.elementary_year) else context.getString(
                    R.string.schoolYear, kid.schoolYear)
            findViewById<ImageView>(ViewIds.IV_AVATAR)!!
                .loadImage(resources.getIdentifier(kid.avatar ?: "ic_avatar9", "drawable", context.packageName), isCircle = true)
            // Initials are uppercased with Locale.ROOT, so "ana" and "Alice" both give "A". An
            // empty name gives "NULL", because toString() on a null Char returns "null".
            val currentFirst = kid.name.firstOrNull().toString().uppercase(Locale.ROOT)
            // At position 0, getOrNull returns null and previousFirst becomes "NULL"; the position
            // == 0 check below still forces the header. For example, "Bruno" after "Alice"
            // compares "B" with "A" and shows a header.
            val previousFirst = kids.getOrNull(position-1)?.name?.firstOrNull().toString().uppercase(Locale.ROOT)
            // Show the letter header only where the first letter changes
            findViewById<LinearLayout>(ViewIds.LL_HEADER)!!.setVisible(position == 0 || previousFirst != currentFirst)
            findViewById<LinearLayout>(ViewIds.LL_HEADER)!!.setOnClickListener(null)
            findViewById<TextView>(ViewIds.HEADER_LETTER)!!.text = currentFirst
            setOnClickListener { onKidClicked(kid, it) }
        }
    }

    private fun onKidClicked(kid: Kid, view: View) {
        listener.onKidSelected(kid)
    }

    interface OnKidClickListener {
        fun onKidSelected(kid: Kid)
    }

    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
