/*
 * Small view animations. animateValue counts an Int from 0 up to a target, by default over 2000 ms
 * (ten times the 200 ms base), reporting every frame and calling onEnd at the end. fadeIn and
 * fadeOut slide a view by its own height while changing its alpha over 200 ms. fadeOut then hides
 * the view.
 */
package app.analytics

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

object ViewAnimator {

    private const val DEFAULT_ANIMATION_DURATION = 200L

    fun animateValue(
        value: Int,
        duration: Long = DEFAULT_ANIMATION_DURATION * 10,
        onUpdated: (Int) -> Unit, onEnd: () -> Unit = {}
    ) {

        val animator = ValueAnimator.ofInt(0, value).apply {
            setDuration(duration)
            // The cast to Int holds because the animator was built with ofInt.
            addUpdateListener { notifyAnimatedValue(onUpdated, it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onEnd()
                }
            })
        }
        animator.start()
    }

    private fun notifyAnimatedValue(
        onUpdated: (Int) -> Unit,
        animation: ValueAnimator
    ) =
        onUpdated(animation.animatedValue as Int)

    fun fadeIn(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 0.0F
        // The view starts one view-height below its place; a view with height 0 only fades.
        v.translationY = v.height.toFloat()
        v.animate()
                .setDuration(DEFAULT_ANIMATION_DURATION)
                .translationY(0f)
                .setListener(object : AnimatorListenerAdapter() {})
                .alpha(1.0f)
                .start()
    }

    fun fadeOut(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 1.0f
        v.translationY = 0f
        v.animate()
                .setDuration(DEFAULT_ANIMATION_DURATION)
                .translationY(v.height.toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // GONE frees the view's layout space once the fade ends; fadeIn sets
                        // VISIBLE again before it animates.
                        v.visibility = View.GONE
                        super.onAnimationEnd(animation)
                    }
                })
                .alpha(0.0f)
                .start()
    }

}
