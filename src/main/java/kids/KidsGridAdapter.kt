/*
 * Shows a fixed list of kids as grid cards with name, school year and rounded avatar, and passes
 * taps to a listener. onCreateViewHolder inflates each cell. onBindViewHolder fills the cell from
 * the kid at that position and attaches a click handler. onKidClicked then hands that kid to
 * OnKidClickListener.
 */
package kids

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds
import app.util.loadImage
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid

/** Grid items adapter for rendering Profile of selected kids. */
class KidsGridAdapter(private val kids: List<Kid>, val listener: OnKidClickListener) : RecyclerView.Adapter<KidsGridAdapter.GridViewHolder>() {

    override fun getItemCount(): Int = kids.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder =
        GridViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_kid_grid,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val kid = kids[position]
        with(holder.itemView) {
            findViewById<TextView>(ViewIds.TITLE)!!.text = kid.name
            // A schoolYear of 0 shows the elementary label; any other value, for example 3, is
            // formatted into the schoolYear string.
            findViewById<TextView>(ViewIds.SUBTITLE)!!.text =
                if (kid.schoolYear == 0) context.getString(R.string.elementary_year) else context.getString(
                    R.string.schoolYear, kid.schoolYear)
            // The avatar text is looked up as a drawable name in the app package, and a null
            // avatar uses "ic_avatar9".
            findViewById<ImageView>(ViewIds.IV_AVATAR)!!
                .loadImage(resources.getIdentifier(kid.avatar ?: "ic_avatar9", "drawable", context.packageName), radiusPixel = 10)
            setOnClickListener { onKidClicked(kid, it) }
        }
    }

    private fun onKidClicked(kid: Kid, view: View) {
        listener.onKidSelected(kid)
    }

    interface OnKidClickListener {
        fun onKidSelected(kid: Kid)
    }

    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
