/*
 * Plays the award animations one after another, starting when position 0 is bound. Each finished
 * animation starts the next item's animation, but only if that item's view holder is currently
 * attached. Every animation started this way also reports its award to the listener inherited from
 * AwardAdapter. The RecyclerView is kept so the chain can look up the next holder by adapter
 * position.
 */
package br.org.ralretec.edu.presentation.ui.awards

import android.animation.Animator
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.data.model.Award
import com.airbnb.lottie.LottieAnimationView

class AnimatedAwardAdapter(private val awards: List<Award>,
                           private val rv: RecyclerView,
                           context: Context,
                           mListener: AwardAdapter.OnAwardClickListener
) : AwardAdapter(awards, context, mListener) {

    override fun onBindViewHolder(holder: AwardViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only the first item starts the chain here. Later items are started by
        // chainNextAnimation, not by binding.
        if (position == 0) {
            playAnimation(holder, position)
        }
    }


    fun playAnimation(holder: AwardViewHolder, position: Int) {
        awards.getOrNull(position)?.let { award ->
            with(holder.binding.animationView) {
                // An animation that is already running is left alone, so rebinding position 0
                // mid-play neither restarts it nor attaches a second chaining listener.
                if (isAnimating) return
                playAnimation()
                listener.onAwardSelected(award)
                chainNextAnimation(this, position)
            }
        }
    }

    // When this animation ends, starts the one of the next item, if it is shown.
    fun chainNextAnimation(c: LottieAnimationView, b: Int) = c.addAnimatorListener(
        object: Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // If position b + 1 has no attached holder (scrolled away or past the last item),
                // the chain stops here.
                rv.findViewHolderForAdapterPosition(b + 1)?.let { holder ->
                    (holder as? AwardViewHolder)?.let { playAnimation(it, b + 1) }
                }
                // Clears every listener on this view so the chaining listener cannot fire again on
                // a later play.
                c.removeAllAnimatorListeners()
            }
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
}
