/*
 * Draws a button whose background is a two-layer drawable: a bottom layer shifted down by
 * shadowHeight that acts as a shadow, and a face layer above it. The constructors that take
 * attributes load defaults and then XML attributes, and the background is built in onFinishInflate
 * after inflation; the context-only constructor builds it at once. refreshBackground rebuilds both
 * the normal and the pressed drawables whenever the color, radius or enabled state changes.
 * setPressed swaps between those drawables and moves the padding so the content looks pushed down.
 */
package br.org.ralretec.edu.presentation.util.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import br.org.ralretec.edu.R

class FButton : AppCompatButton {
    private var buttonColor: Int = 0
    private var cornerRadius: Int = 0

    private var shadowColor: Int = 0
    /**
     * Pixel height of the shadow, used both as a layer inset and as extra padding;
     * refreshBackground sets it to 0 for good once the shadow is disabled.
     */
    private var shadowHeight: Int = 0
    private var shadowEnabled: Boolean = true

    /**
     * When false, refreshBackground derives shadowColor from buttonColor on every rebuild,
     * overwriting any earlier value.
     */
    private var hasCustomShadowColor: Boolean = false

    private var strokeColor: Int = 0
    private var strokeWidth: Int = 0

    private var pressedBackground : Drawable? = null
    private var normalBackground : Drawable? = null

    /**
     * Base padding read from XML. shadowHeight is added to these values each time, so repeated
     * refreshes and presses don't keep growing the padding.
     */
    private var paddingLeft: Int = 0
    private var paddingRight: Int = 0
    private var paddingTop: Int = 0
    private var paddingBottom: Int = 0

    private var image : Drawable? = null

    constructor(context: Context) : super(context) {
        initDefaults()
        refreshBackground()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initDefaults()
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr){
        initDefaults()
        readAttributes(context, attrs)
    }

    private fun initDefaults() {
        shadowEnabled = true
        strokeWidth = 0
        strokeColor = Color.BLACK
        image = null

        // Without resources, the colors and dimensions stay 0.
        val res = resources ?: return
        buttonColor = ContextCompat.getColor(context, R.color.colorPrimary)
        shadowColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)
        shadowHeight = res.getDimensionPixelSize(R.dimen.shadow_height)
        cornerRadius = res.getDimensionPixelSize(R.dimen.corner_radius)
    }

    private fun createLayerDrawable(rad : Int, topColor: Int, bottomColor: Int) : LayerDrawable {
        // When disabled, the stroke keeps its hue and brightness but drops to a quarter of its
        // saturation; for example, a stroke at saturation 1.0 becomes 0.25.
        val stroke =
                if (this@FButton.isEnabled)
                    strokeColor
                else FloatArray(3).let {
                    Color.colorToHSV(strokeColor, it)
                    it[1] *= .25f
                    Color.HSVToColor(it) }

        val radius = rad.toFloat()
        val topDrawable = GradientDrawable().apply{
            setCornerRadius(radius)
            setColor(topColor)
            // A topColor of 0 means a transparent face, which then gets no stroke.
            if(topColor != 0) setStroke(strokeWidth, stroke)
        }

        val bottomDrawable = GradientDrawable().apply {
            setCornerRadius(radius)
            setColor(bottomColor)

            // With a border, the bottom layer takes the normal stroke width when the face is
            // transparent, and otherwise a stroke as wide as shadowHeight.
            if (strokeWidth > 0)
                if (topColor == 0)
                    setStroke(strokeWidth, stroke)
                else setStroke(shadowHeight, stroke)

        }

        val buttonInnerDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_enabled), topDrawable)
        }

        // The bottom layer is inset from the top, and the face from the bottom, by shadowHeight;
        // with 4 px the shadow shows as a 4 px band under the face.
        return LayerDrawable(arrayOf<Drawable>(bottomDrawable, topDrawable)).apply {
            setLayerInset(0, 0, shadowHeight, 0, 0)
            setLayerInset(1, 0, 0, 0, shadowHeight) }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.FButton).run {
            // Only attributes that are actually set are visited, so unset ones keep the values
            // from initDefaults.
            for (i in 0 until indexCount)
                when (val attr = getIndex(i)) {
                    R.styleable.FButton_fb_defaultColor -> {
                        buttonColor = getColor(
                                attr,
                                ContextCompat.getColor(context, R.color.colorPrimary))
                    }
                    R.styleable.FButton_fb_radius -> {
                        cornerRadius = getDimensionPixelSize(attr, R.dimen.corner_radius)
                    }
                    R.styleable.FButton_fb_image -> {
                        image = getDrawable(attr)
                        setImage(image)

                    }
                    R.styleable.FButton_fb_shadowColor -> {
                        shadowColor = getColor(attr,
                                ContextCompat.getColor(context, R.color.colorPrimaryDark))
                        // Marks the color as chosen, so refreshBackground won't replace it with an
                        // automatic shadow.
                        hasCustomShadowColor = true
                    }
                    R.styleable.FButton_fb_shadowEnabled -> {
                        shadowEnabled = getBoolean(attr, true)
                    }
                    R.styleable.FButton_fb_shadowHeight -> {
                        shadowHeight = getDimensionPixelSize(attr, R.dimen.shadow_height)
                    }
                    R.styleable.FButton_fb_strokeColor -> {
                        strokeColor = getColor(attr, Color.BLACK)
                    }
                    R.styleable.FButton_fb_strokeWidth -> {
                        strokeWidth = getDimensionPixelSize(attr, R.dimen.stroke_width)
                    }
                }
            recycle()
            context.obtainStyledAttributes(attrs,
                    intArrayOf(android.R.attr.paddingLeft, android.R.attr.paddingRight, android.R.attr.paddingTop, android.R.attr.paddingBottom)
            ).run {
                // The indexes follow the order of the requested array: left, right, top, bottom.
                paddingLeft = getDimensionPixelSize(0, 0)
                paddingRight = getDimensionPixelSize(1, 0)
                paddingTop = getDimensionPixelSize(2, 0)
                paddingBottom = getDimensionPixelSize(3, 0)
                recycle()
            }
        }
    }

    /** Updates the background when property changes   */
    private fun refreshBackground() {
        val alpha = Color.alpha(buttonColor)
        val hsv = FloatArray(3)
        // An automatic shadow keeps the button's hue, saturation and alpha with 80% of its
        // brightness; for example, a value of 0.9 becomes 0.72.
        if (!hasCustomShadowColor) {
            Color.colorToHSV(buttonColor, hsv)
            hsv[2] *= .8f // Moderate the BRIGHTNESS (value) when calculating an automatic shadow
            @ColorInt val autoShadowColor = Color.HSVToColor(alpha, hsv)
            shadowColor = autoShadowColor
        }
        if (isEnabled) {
            if (shadowEnabled){
                // Pressed shows a transparent face over a buttonColor bottom layer, so the button
                // color appears shifted down by shadowHeight.
                pressedBackground = createLayerDrawable(cornerRadius, 0, buttonColor)
                normalBackground = createLayerDrawable(cornerRadius, buttonColor, shadowColor)
            } else {
                shadowHeight = 0

                // Without a shadow, pressing only swaps the face to shadowColor.
                pressedBackground = createLayerDrawable(cornerRadius, shadowColor, 0)
                normalBackground = createLayerDrawable(cornerRadius, buttonColor, 0)
            }
            // Skipped while pressed, because setPressed sets the padding then. For example, a base
            // top of 10 and a shadowHeight of 4 give a top of 14, and the bottom padding also
            // gains 4.
            if (!isPressed)
                setPadding(getPaddingLeft(), paddingTop + shadowHeight,
                        paddingRight, paddingBottom + shadowHeight)
            applyBackground(normalBackground)
        } else FloatArray(3).run {
            Color.colorToHSV(buttonColor, this)
            this[1] *= .25f // Desaturate the color of the face, so less attention is drawn to disabled actions
            @ColorInt val fadeFaceColor = Color.HSVToColor(this)

            pressedBackground = createLayerDrawable(cornerRadius, fadeFaceColor, 0)
            normalBackground = createLayerDrawable(cornerRadius, fadeFaceColor, 0)

            applyBackground(pressedBackground)
        }
    }

    private fun applyBackground(background: Drawable?) {
        if (background == null) return

        setBackground(background)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        refreshBackground()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        refreshBackground()
    }

    /**
     * Puts the drawable at the start edge and sets the left padding to a fixed 22 px.
     */
    fun setImage(background: Drawable?) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(background,
                null,
                null,
                null)
        setPadding(22, paddingTop, paddingRight, paddingBottom)
    }

    fun setImage(drawbleName: Int) {
        if (resources == null) return

        val drawable =
                ContextCompat.getDrawable(context, drawbleName) ?: return

        setImage(drawable)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Pressed keeps the extra top padding but drops it from the bottom, so the content box
        // gains shadowHeight at its bottom edge and vertically centered content moves down by half
        // of it.
        if (pressed) {
            setPadding(getPaddingLeft(), paddingTop + shadowHeight,
                    paddingRight, paddingBottom)

            applyBackground(pressedBackground)
        } else {
            setPadding(getPaddingLeft(), paddingTop + shadowHeight,
                    paddingRight, paddingBottom + shadowHeight)

            applyBackground(normalBackground)
        }
    }

    fun setButtonColor(@ColorInt color: Int) {
        buttonColor = color

        refreshBackground()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius

        refreshBackground()
    }

    @ColorInt
    fun getButtonColor() = buttonColor

    /**
     * Overrides TextView's text-shadow color getter, so it returns the background shadow color
     * instead.
     */
    @ColorInt
    override fun getShadowColor() = shadowColor

    fun getCornerRadius() = cornerRadius
}
