/*
 * Binds a list of Award items to Lottie item cards. Each card shows its title and description,
 * then either a raw Lottie animation (enabled award) or a drawable icon loaded with Glide
 * (disabled award). Tapping a card plays its animation and blocks further taps until the animation
 * ends. It then notifies the OnAwardClickListener, but only for enabled awards. The class is open,
 * and listener is public, so a subclass can extend onBindViewHolder and report awards itself.
 */
package br.org.ralretec.edu.presentation.ui.awards

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.data.model.Award
import com.bumptech.glide.Glide
import app.ui.binding.LottieItemBinding
import app.analytics.setVisible

open class AwardAdapter(private val awards: List<Award>,
                        private val context: Context,
                        val listener: AwardAdapter.OnAwardClickListener
                        ) : RecyclerView.Adapter<AwardAdapter.AwardViewHolder>() {

    interface OnAwardClickListener {
        fun onAwardSelected(award: Award)
    }

    override fun getItemCount(): Int = awards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LottieItemBinding.inflate(inflater, parent, false)
        return AwardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AwardViewHolder, position: Int) {
        val item = awards[position]
        holder.bind(item)
    }






    /**
     * Inner so the holder can reach the adapter's context and listener.
     */
    inner class AwardViewHolder(val binding: LottieItemBinding) :RecyclerView.ViewHolder(binding.root) {

        fun bind(award: Award) {
            bindContent(award)
            setClickListener(award)
        }

        fun bindContent(award: Award) = with(binding) {

            titleText.text = award.title
            subtitleText.text = award.description
            animationView.setVisible(award.enable)
            iconImage.setVisible(award.enable.not())

            // The lottie name may carry an extension, and only the part before the first dot is
            // used as the raw resource name, e.g. "star.json" becomes "star". getIdentifier looks
            // the name up in this app's package.
            if (award.enable) {
                //load animation
                val idLottie = context.resources.getIdentifier(
                    award.lottie.split(".").first(),
                    "raw",
                    context.packageName)
                animationView.setAnimation(idLottie)
                // Parks the view on frame 1 so a still image shows until playback starts.
                animationView.frame = 1
            } else {
                //load inactive image.
                val idDisable = context.resources.getIdentifier(award.iconDisable, "drawable", context.packageName)
                // The drawable is found by name in this app's package and loaded into the icon
                // view by Glide.
                Glide.with(context).load(idDisable).into(iconImage)
            }
        }

        fun setClickListener(award: Award) {
            binding.root.setOnClickListener { view ->
                binding.animationView.playAnimation()
                // Disables the card during playback so repeated taps cannot restart the animation
                // or stack more end listeners.
                view.isClickable = false
                // Make the item clickable again once the animation has finished.
                binding.animationView.addAnimatorListener(object: Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        view.isClickable = true
                        // Removes only this listener, leaving any others on the view, such as the
                        // chaining one added by AnimatedAwardAdapter.
                        binding.animationView.removeAnimatorListener(this)
                    }
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
                // The animation plays for every tap, but the listener hears only about enabled
                // awards.
                if (award.enable)
                    listener.onAwardSelected(award)
            }
        }
    }
}
