/*
 * Animates views by changing layout height, rotation, translation and alpha, and counts an integer
 * up from 0. Expand and collapse use Animation subclasses that rewrite layoutParams.height each
 * frame and call requestLayout. Their duration in milliseconds equals the height in dp. Fades and
 * rotation use the view's property animator, whose end listeners set the final visibility.
 * animateValue runs a ValueAnimator that pushes each int to a callback. The object holds no state
 * between calls; each call reads the view's current size when it starts.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Agrupa utilitários de animação de views.
 */
object ViewAnimations {

    /**
     * Animação de colapsar com callback ao concluir.
     */
    fun collapseWithCallback(view: View, onEnd: AnimationEndCallback? = null) {
        // Uses the last measured height, so the view must already be laid out. For example, 300 px
        // at density 2.0 gives a 150 ms animation.
        val initialHeight = view.measuredHeight
        val collapseAnimation = CollapseAnimation(view, onEnd, initialHeight)
        val density = view.context.resources.displayMetrics.density
        collapseAnimation.duration = (initialHeight / density).toInt().toLong()
        view.startAnimation(collapseAnimation)
    }

    /**
     * Expande a view com animação de altura.
     */
    fun expand(view: View) {
        view.startAnimation(createExpandAnimation(view))
    }

    /**
     * Cria, inicia e retorna a animação de expansão.
     */
    fun createExpandAnimation(view: View): Animation {
        // Measures first to get the full content height used as the expansion target.
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val targetHeight = view.measuredHeight

        // Height becomes 0 before the view is made visible, so it starts collapsed instead of
        // showing at full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val expandAnimation = ExpandAnimation(view, targetHeight)
        val density = view.context.resources.displayMetrics.density
        // Uses the same timing rule as collapse: the target height in dp becomes the duration in
        // ms.
        expandAnimation.duration = (targetHeight / density).toInt().toLong()
        view.startAnimation(expandAnimation)
        return expandAnimation
    }

    /**
     * Anima valores inteiros entre 0 e targetValue.
     */
    fun animateValue(
        targetValue: Int,
        duration: Long = 2000L,
        onUpdated: (Int) -> Unit,
        onEnd: () -> Unit = EmptyAction
    ) {
        // Counts from 0 to targetValue, or down if the target is negative. onEnd also fires after
        // a cancel, because AnimatorListener.onAnimationEnd follows onAnimationCancel.
        val animator = ValueAnimator.ofInt(0, targetValue)
        animator.duration = duration
        animator.addUpdateListener { va -> notifyAnimatedValue(onUpdated, va) }
        animator.addListener(CallbackAnimatorListener(onEnd))
        animator.start()
    }

    private fun notifyAnimatedValue(onUpdated: (Int) -> Unit, va: ValueAnimator) {
        // ofInt yields Int animated values, so this cast holds.
        val animatedValue = va.animatedValue as Int
        onUpdated(animatedValue)
    }

    /**
     * Rotaciona a view até o ângulo informado quando expanded é true, ou de volta a 0 quando é false.
     */
    fun rotateIndicator(view: View, expanded: Boolean, to: Float = 180f, duration: Long = 200): Boolean {
        // The property animator starts by itself on the next frame. Rotation is absolute, so
        // repeated calls with the same flag don't add up.
        view.animate()
            .setDuration(duration)
            .setListener(SilentAnimatorListener())
            .rotation(if (expanded) to else 0f)
        // Returns expanded unchanged, so the caller can store it as the new state.
        return expanded
    }

    /**
     * Animação simples de revelar a view com fade e deslize.
     */
    fun fadeIn(view: View) {
        // The start state is fully transparent and shifted down by the view's own height. Before
        // layout that height is 0, which leaves only the fade.
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.translationY = view.height.toFloat()
        view.animate()
            .setDuration(200)
            .translationY(0f)
            .setListener(ShowAnimatorListener())
            .alpha(1f)
            .start()
    }

    /**
     * Animação de ocultar a view com deslize e fade.
     */
    fun fadeOut(view: View) {
        // Resets to fully shown first, so the hide always starts from a visible state, even if the
        // view was gone.
        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.translationY = 0f
        view.animate()
            .setDuration(200)
            .translationY(view.height.toFloat())
            .setListener(HideAnimatorListener(view))
            .alpha(0f)
            .start()
    }

    /**
     * Interface funcional para callback ao final da animação.
     */
    fun interface AnimationEndCallback {
        fun onFinished()
    }

    private object EmptyAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Shrinks the height linearly to 0; with 400 px at interpolatedTime 0.25, the height is 400 -
     * 100 = 300.
     */
    private class CollapseAnimation(
        private val view: View,
        private val onEnd: AnimationEndCallback?,
        private val initialHeight: Int
    ) : Animation() {

        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // On the last frame the view is hidden with GONE instead of being left at height 0,
            // then the callback is notified.
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
                onEnd?.onFinished()
            } else {
                val lp = view.layoutParams
                lp.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }
    }

    /**
     * Grows the height from 0 toward targetHeight; 0.5 of 200 px gives 100 px.
     */
    private class ExpandAnimation(private val view: View, private val targetHeight: Int) : Animation() {

        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val lp = view.layoutParams
            // The final frame restores WRAP_CONTENT, so later content changes resize the view
            // instead of keeping the measured target.
            lp.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    private class CallbackAnimatorListener(
        private val onEnd: () -> Unit
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onEnd.invoke()
        }
    }

    /**
     * Replaces any listener left on the view's shared property animator, such as
     * HideAnimatorListener, which would otherwise hide the view when this rotation ends.
     */
    private class SilentAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }

    /**
     * Overrides a HideAnimatorListener left on the view by an earlier fadeOut, so the view stays
     * visible after fading in.
     */
    private class ShowAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }

    private class HideAnimatorListener(
        private val view: View
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // GONE is applied only at the end, so the view stops taking layout space after it has
            // faded out.
            view.visibility = View.GONE
            super.onAnimationEnd(animation)
        }
    }
}
