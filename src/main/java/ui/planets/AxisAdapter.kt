/*
 * Shows one row per Axis, and each row holds a nested RecyclerView whose PlanetAdapter lists that
 * axis's DABundle entries from mapActivities. A click on a planet passes through to the outer
 * listener together with the PlanetAdapter that raised it, so the caller can push download state
 * back into that adapter. selectedActivity is handed to every row's adapter until a row containing
 * it is bound.
 */
package ui.planets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Axis
import br.org.ralretec.edu.data.model.digital_activity.DABundle

class AxisAdapter(
    val axis: List<Axis>,
    val mapActivities: Map<Axis, List<DABundle>>,
    var selectedActivity: DABundle? = null,
    val listener: (DABundle, PlanetAdapter) -> Unit
) :
    RecyclerView.Adapter<AxisAdapter.AxisViewHolder>() {

    /**
     * Grows by one PlanetAdapter on every bind, including rebinds of recycled rows.
     */
    val planetAdapters = arrayListOf<PlanetAdapter>()
    override fun getItemCount(): Int {
        return mapActivities.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AxisViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_axis_planets, parent, false)
        return AxisViewHolder(view)
    }

    override fun onBindViewHolder(holder: AxisViewHolder, position: Int) {

        val axis = axis[position]

        // An axis with no entry in the map binds an empty planet list instead of failing.
        val bundles = mapActivities[axis].orEmpty()

        val planets = holder.itemView.findViewById<RecyclerView>(R.id.planets)

        // Every row gets the same selectedActivity, so whichever row holds that bundle opens it
        // the first time it is bound; after that the pending selection is cleared.
        val adapter = PlanetAdapter(bundles,
            selectedActivity, listener = { activity, adapter -> listener(activity, adapter) })
        if (bundles.any { it.id == selectedActivity?.id }) selectedActivity = null
        planetAdapters.add(adapter)
        // Replaces whatever adapter a recycled row's nested list held before.
        planets!!.adapter = adapter

    }

    class AxisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
