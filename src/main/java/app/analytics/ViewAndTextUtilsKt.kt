/*
 * Extension and helper functions for Android views, text and images. addWordViews builds word
 * tiles as a horizontal chain of ConstraintLayout containers, using dpToPx for margins and
 * optionally adding an auto-sized label. loadImage picks between two Glide pipelines by checking
 * the string or calling isSvgFile. setClickableLinkText calls removeRippleEffect from inside its
 * span click. The other helpers each act alone on the receiver they extend: hiding the keyboard,
 * blocking paste, stripping accents, finding the checked radio button, setting saturation and
 * setting visibility.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ancestors
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as RoundedCorners
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Locale

/**
 * Replaces a ripple background with its layer whose id is 0, which becomes null if no layer has
 * that id. Any other kind of background is left as it is.
 */
inline fun View.removeRippleEffect() {
    if (background is RippleDrawable) {
        val rippleDrawable = background as RippleDrawable
        background = rippleDrawable.findDrawableByLayerId(0)
    }
}

inline fun CheckBox.setClickableLinkText(
    fullText: String, linkText: SpannableString, crossinline callback: () -> Unit
) {
    // The span covers the whole link text, so a tap anywhere on it cancels the checkbox's pending
    // input events and strips its ripple before running the callback.
    linkText.setSpan(object : ClickableSpan() {
        override fun onClick(checkBox: View) {
            checkBox.cancelPendingInputEvents()
            checkBox.removeRippleEffect()

            callback()
        }

        override fun updateDrawState(drawState: TextPaint) {
            super.updateDrawState(drawState)
            drawState.isUnderlineText = true
        }
    }, 0, linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    this.text = TextUtils.expandTemplate(
        fullText.replace(linkText.toString(), "^1"), linkText
    )
    // LinkMovementMethod routes touches on the text to the ClickableSpan. Without it the span is
    // drawn underlined but never fires.
    this.movementMethod = LinkMovementMethod.getInstance()
}


/**
 * Reads the file line by line and returns true as soon as a lowercased line contains a closing svg
 * tag such as </svg>. Reaching the end without one, or any IOException including a missing file,
 * gives false.
 */
inline fun isSvgFile(file: File): Boolean {
    try {
        BufferedReader(FileReader(file)).use { reader ->
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                line?.lowercase(Locale.getDefault())?.let {

                    if (Regex("<\\/\\w*svg\\w*>+").containsMatchIn(it)) {
                        return true
                    }
                }
            }
        }
    } catch (e: IOException) {
        // an unreadable file is treated as not being SVG
    }
    return false
}

/**
 * Each space-separated word of the trimmed title gets its own container, and consecutive spaces
 * produce empty words that still get a container with an empty label. Containers are appended to
 * parentView, which must be a ConstraintLayout for these constraints to take effect. They are also
 * collected into wordContainers when that list is given.
 */
inline fun addWordViews(
    context: Context,
    titleString: String,
    parentView: ViewGroup,
    dimensionRatio: String = "3:4",
    wordContainers: ArrayList<ViewGroup>? = null,
    noMargins: Boolean = false
) {
    for (word in titleString.trim().split(" ")) {
        val wordContainer = ConstraintLayout(context).apply container@{
            setBackgroundResource(2131231567)
            wordContainers?.add(this)
            id = View.generateViewId()
            // The container is added before its layout params are built, so childCount and
            // indexOfChild below already count it.
            parentView.addView(this)

            // Words are laid out as a packed horizontal chain inside the parent
            layoutParams = ConstraintLayout.LayoutParams(parentView.layoutParams).apply {
                this.dimensionRatio = dimensionRatio
                topToTop = parentView.id
                bottomToBottom = parentView.id

                (if (noMargins) 0 else 4.dpToPx()).run {
                    // Uses a 4dp margin on every side, or 0 when noMargins is set.
                    marginStart = this
                    marginEnd = this
                    topMargin = this
                    bottomMargin = this
                }

                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                horizontalWeight = 1f
                // The first container is pinned to both parent edges. Each later one starts at the
                // previous child's end and takes over the parent end. The previous child's end
                // moves from the parent (-1 clears endToEnd) to this container, so the packed
                // chain grows by one link per word.
                if (parentView.childCount == 1) {
                    startToStart = parentView.id
                    endToEnd = parentView.id
                } else {
                    val v = parentView.getChildAt(parentView.indexOfChild(this@container) - 1)
                    (v.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        endToEnd = -1
                        endToStart = this@container.id
                        v.layoutParams = this
                    }
                    startToEnd = v.id
                    endToEnd = parentView.id
                }
            }
        }

        // A word of "_" yields a blank container with no label and no tag, and the container stays
        // enabled.
        if (word != "_") {
            val wordText = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )

                text = word.toString()
                gravity = Gravity.CENTER
                setTypeface(null, Typeface.BOLD)
                setTextColor(ContextCompat.getColor(this.context, 2131100671))
                isEnabled = false
                // The text scales between 4sp and 32sp in 2sp steps to fit its container.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 4, 32, 2, TypedValue.COMPLEX_UNIT_SP)
            }

            with(wordContainer) {
                isEnabled = false
                // The container's tag carries the word text.
                tag = wordText.text
                addView(wordText)
            }
            wordText.invalidate()
        }
        wordContainer.invalidate()
        parentView.invalidate()
    }
}

// Disables the paste menu and reverts any single change that adds more than theValue characters
fun EditText.blockPasteAboveLength(
    theValue: Int = 4,
    onPasteDenied: (text: String) -> Unit = {},
) {
    // Returning false from onCreateActionMode stops the insertion action mode, so the paste popup
    // on the cursor handle never opens.
    this.customInsertionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = true

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    // Captured once here as the baseline, then replaced after each accepted change.
    var previousText = this.text.toString()
    this.addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // A change is reverted only when the new text exceeds the last accepted text
                    // by more than theValue characters. With theValue 4 and a previous length of
                    // 10, a length of 14 is kept and 15 is reverted. setText re-enters this
                    // listener with previousText, which passes the check and leaves the baseline
                    // unchanged.
                    if ((it.length - theValue) > previousText.length) {
                        this@blockPasteAboveLength.setText(previousText)
                        this@blockPasteAboveLength.setSelection(previousText.length)
                        onPasteDenied(it.toString())
                    } else {
                        previousText = it.toString()
                    }
                }
            }
        })
}

/**
 * Uses the system display density rather than a given context's. Adding 0.5 rounds to the nearest
 * pixel: 4dp at density 2.75 gives 11.5, which truncates to 11.
 */
inline fun Int.dpToPx(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

/**
 * Maps each character through the two parallel strings by index, then trims and lowercases the
 * result. For example, " Ação " becomes "acao". Characters not listed, such as ý, pass through
 * apart from lowercasing.
 */
fun String.removeAccents(): String {
    val sb = StringBuilder()
    val accents = "àáâãäèéêëìíîïòóôõöùúûüÀÁÂÃÄÈÉÊËÌÍÎÒÓÔÕÖÙÚÛÜçÇñÑ"
    val replacements = "aaaaaeeeeiiiiooooouuuuAAAAAEEEEIIIOOOOOUUUUcCnN"
    toCharArray().forEach { char ->
        sb.append(
            accents.indexOf(char).let { index ->
                if (index >= 0) replacements[index] else char
            })
    }
    return sb.toString().trim().lowercase(Locale.getDefault())
}

/**
 * Returns the position among all children, not only radio buttons. It returns -1 when nothing is
 * checked or no child has the checked id.
 */
fun RadioGroup.getCheckedRadioButtonIndex(): Int {
    val checkedRadioButtonId = this.checkedRadioButtonId
    if (checkedRadioButtonId == -1) {
        return -1
    }
    val childCount = this.childCount
    for (i in 0 until childCount) {
        if (this.getChildAt(i).id == checkedRadioButtonId) {
            return i
        }
    }
    return -1
}


fun Activity.hideKeyboard() {
    // With no focused view, a new unattached View is passed, and its window token is null.
    hideKeyboardFromView(currentFocus ?: View(this))
}

fun Context.hideKeyboardFromView(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboardFromFragment() {
    // Does nothing if the fragment has no view or is not attached to an activity.
    view?.let {
        activity?.hideKeyboardFromView(it)
    }
}

fun View.isDescendantOf(other: ViewParent): Boolean {
    // Walks the androidx ancestors sequence up to the root and stops at the first match.
    return ancestors.contains(other)
}

/**
 * A String counts as SVG if it contains "svg" in any case or names a local file with a closing svg
 * tag, and a File counts if its contents do. SVGs go to loadImageWithGlide, and everything else
 * goes through plain Glide with full disk caching. Both paths apply the placeholder, add center
 * crop then rounded corners when a radius is set, and skip animation when removeImage is true.
 */
inline fun ImageView.loadImage(
    image: Any?,
    placeHolderDrawable: Drawable? = null,
    radius: Int? = null,
    cornerType: RoundedCorners.CornerType = RoundedCorners.CornerType.ALL,
    removeImage: Boolean = false
) {
    // For a URL string, isSvgFile tries to open it as a path, hits an IOException and returns
    // false, so only the substring test can match.
    val isSvg = (image is String && (image.lowercase(Locale.getDefault()).contains("svg") || isSvgFile(File(image)))) || (image is File && isSvgFile(image))

    if (isSvg) {
        loadImageWithGlide(this, image, placeHolderDrawable, radius, cornerType, removeImage)
    } else {
        val requestOptions = RequestOptions()
        placeHolderDrawable?.let { requestOptions.placeholder(it) }
        radius?.let {
            requestOptions.transform(
                CenterCrop(), RoundedCorners(it, 0, cornerType)
            )
        }

        when (removeImage) {
            true -> {
                requestOptions.dontAnimate()
            }

            false -> {}
        }


        Glide.with(this).load(image).diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(requestOptions).into(this)
    }
}

/**
 * Builds the request from GlideToVectorYou's request builder, caches only the decoded resource and
 * cross-fades the image in. If any step of the builder chain yields null, no load is started.
 */
inline fun loadImageWithGlide(
    view: ImageView,
    image: Any?,
    placeHolderDrawable: Drawable?,
    radius: Int?,
    cornerType: RoundedCorners.CornerType,
    removeImage: Boolean
) {
    val requestBuilder =
        GlideToVectorYou.init()?.with(view.context)?.requestBuilder
    val requestOptions = RequestOptions()
    placeHolderDrawable?.let { requestOptions.placeholder(it) }
    radius?.let {
        requestOptions.transform(
            CenterCrop(), RoundedCorners(it, 0, cornerType)
        )
    }

    when (removeImage) {
        true -> {
            requestOptions.dontAnimate()
        }

        false -> {}
    }

    requestBuilder?.load(image)
        ?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ?.transition(DrawableTransitionOptions.withCrossFade())
        ?.apply(requestOptions)
        ?.into(view)
}

/**
 * A saturation of 0 renders grayscale and 1 leaves colors unchanged. The new filter replaces any
 * existing color filter.
 */
fun ImageView.setSaturation(saturation: Float) {
    val colorMatrix = ColorMatrix()
    colorMatrix.setSaturation(saturation)
    this.colorFilter = ColorMatrixColorFilter(colorMatrix)
}

/**
 * When the position is past the end, retries one character earlier: 6 on a 5-character text
 * becomes 5. Any other exception is only printed.
 */
inline fun EditText.setCursorPositionSafe(position: Int) {

    try {
        this.setSelection(position)
    } catch (e: IndexOutOfBoundsException) {
        this.setSelection(position - 1)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

inline fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = when {
        isVisible -> View.VISIBLE
        else -> View.GONE
    }
}
