/*
 * Draws a row of DABundle activities as planets, each showing its lock state, stars and download
 * state. The lock state is computed at bind time from the previous bundle's stars and written back
 * into the bundle. Download changes arrive through setDownloading, which triggers a full rebind,
 * and updateProgress, which sends a Bundle payload with a "progress" int to the payload overload.
 * Clicks pass the bundle and this adapter to listener, so the caller can report progress back to
 * the same adapter.
 */
package ui.planets

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DABundle


import android.widget.ProgressBar
import android.widget.TextView
import app.analytics.appContext
import app.util.fromHtml
import app.util.loadImage
import app.util.setVisible

class PlanetAdapter(
    private val bundles: List<DABundle>,
    private var pendingBundle: DABundle? = null,
    val listener: (DABundle, PlanetAdapter) -> Unit
) :
    RecyclerView.Adapter<PlanetAdapter.PlanetViewHolder>() {

    override fun getItemCount(): Int = bundles.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanetViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_planet, parent, false)
        return PlanetViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlanetViewHolder, position: Int) {
        val bundle = bundles[position]

        val itemView = holder.itemView

        val available = isUnlocked(bundles, bundle, position)

        // Stores the computed lock state on the model, which animateAvailable reads further down.
        bundle.available = available
        itemView.findViewById<ProgressBar>(R.id.progressBar)!!.setVisible(bundle.isDownloading)
        itemView.findViewById<TextView>(R.id.title)!!.text = bundle.title.fromHtml()

        // The check mark and the stars only show once the activity has at least one star.
        itemView.findViewById<ImageView>(R.id.ivCheck)!!.setVisible(bundle.stars > 0)
        itemView.findViewById<ViewGroup>(R.id.starsContainer)!!.setVisible(bundle.stars > 0)

        // Locked planets show the blocked drawable, hide the stars and clear the click listener,
        // so a recycled view cannot keep an older row's click.
        if (bundle.available) {
            itemView.findViewById<ImageView>(R.id.ivPlanet)!!.loadImage(bundle.avatar)
            itemView.setOnClickListener { listener(bundle, this) }
        } else {
            itemView.findViewById<ImageView>(R.id.ivPlanet)!!.loadImage(R.drawable.da_planet_blocked)
            itemView.findViewById<ViewGroup>(R.id.starsContainer)!!.setVisible(false)
            itemView.setOnClickListener(null)
        }

        // While downloading, stars are hidden and clicks are removed even for unlocked planets,
        // which overrides the branch above.
        if (!bundle.isDownloading) {
            if (bundle.stars > 0) {
                itemView.findViewById<ViewGroup>(R.id.starsContainer)!!.children.forEachIndexed { index, view ->

                    val newPosition = index + 1
                    // For stars = 2 and three star views, indices 0 and 1 give positions 1 and 2,
                    // which are yellow, and index 2 gives position 3, which is white.
                    val starColor = (if (newPosition > bundle.stars) {
                        R.color.white
                    } else {
                        R.color.yellow_400
                    })
                    (view as ImageView).setColorFilter(
                        ContextCompat.getColor(itemView.context, starColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        } else {
            itemView.findViewById<ViewGroup>(R.id.starsContainer)!!.setVisible(false)
            itemView.setOnClickListener(null)
        }

        // Only unlocked planets without stars get the animation.
        itemView.findViewById<ImageView>(R.id.ivPlanet)!!.also { imageView ->
            animateAvailable(bundle, imageView)
        }

        // The pending bundle is opened once, as soon as it gets bound
        if (pendingBundle != null && pendingBundle!!.id == bundle.id) {
            listener(bundle, this)
            pendingBundle = null
        }

    }

    override fun onBindViewHolder(
        holder: PlanetViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation forwards to the full bind, so every payload update first redraws
        // the whole row, then overrides the progress bar and title.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.firstOrNull() != null) {
            holder.itemView.apply {

                // Several updates can be merged before one bind, so only the newest counts: with
                // payloads for 40 and 55 the row shows 55.
                val lastBundle = payloads.last()

                val progress = (lastBundle as Bundle).getInt("progress")

                this.findViewById<ProgressBar>(R.id.progressBar)!!.progress = progress
                // At 100 the bar hides but the title still reads "100 %" until the next full bind.
                this.findViewById<ProgressBar>(R.id.progressBar)!!.setVisible(progress != 100)
                this.findViewById<TextView>(R.id.title)!!.text = "${progress} %"
            }
        }
    }

    /**
     * The flag is set on the entry matched by id, while the refreshed position comes from indexOf,
     * which uses DABundle's equality.
     */
    fun setDownloading(ixbeVik: DABundle, isDownloading: Boolean) {
        findBundle(ixbeVik)?.isDownloading = isDownloading

        notifyItemChanged(bundles.indexOf(ixbeVik))

    }

    fun updateProgress(ixbeVik: DABundle, progress: Int) {

        findBundle(ixbeVik)?.progress = progress

        val itemPosition = bundles.indexOf(ixbeVik)

        // Passing a payload routes this refresh through the payload overload instead of a plain
        // bind.
        notifyItemChanged(itemPosition, Bundle().apply {
            putInt("progress", progress)
        })
    }

    private fun findBundle(ixbeVik: DABundle) = bundles.find {
        it.id == ixbeVik.id
    }

    // A planet is unlocked when it is the first one, already has stars, or the previous one has stars
    private fun isUnlocked(
        bundles: List<DABundle>,
        bundle: DABundle,
        position: Int
    ): Boolean {
        val isFirst = position == 0
        val hasFinishedThis = bundle.stars > 0
        // At position 2 with no stars of its own, the planet is locked if the bundle at position 1
        // has 0 stars and unlocked if it has 1.
        val hasFinishedPrevious = if (isFirst) true else bundles[position - 1].stars > 0

        return isFirst || hasFinishedThis || hasFinishedPrevious
    }

    private fun animateAvailable(bundle: DABundle, imageView: ImageView) {
        if (bundle.stars == 0 && bundle.available) {
            // A fresh animator is loaded and started on every bind that matches.
            val anim = AnimatorInflater.loadAnimator(
                appContext,
                R.animator.rotate_and_scale
            ) as AnimatorSet
            anim.setTarget(imageView)
            anim.start()

        }
    }

    class PlanetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
