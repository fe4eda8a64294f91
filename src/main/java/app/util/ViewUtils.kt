/*
 * Helpers for views, text and images: they detect SVG content in files, build a vertical stack of
 * bordered tag boxes from a space-separated string, reject sudden bursts of input, convert dp to
 * pixels, strip accents, hide the soft keyboard and load images or local HTML. loadImage calls
 * containsSvgTag and sends SVG sources to the private loadSvgImage, while other sources go
 * straight to Glide. addTagViews uses dpToPx for its margins. limitInputLength keeps the last
 * accepted text in a local variable that its watcher reads and updates.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.TypedValue
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ancestors
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType
import br.org.ralretec.edu.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Locale

/**
 * # Extension functions for several purposes: HTML, View, Legacy Views, Locale and Etc...
 */

/**
 * ## Helpers to deal with regular expressions
 */
fun containsSvgTag(file: File): Boolean { return try {
  // Reads one line at a time, lowercased, and returns true at the first closing tag whose name
  // contains "svg", such as "</svg>" or "</SVG>". Opening tags alone do not match. Any
  // IOException, including a missing file, gives false.
  BufferedReader(FileReader(file)).use { reader ->
  val regex = Regex("<\\/\\w*svg\\w*>+")
  var line: String?
  while (reader.readLine().also { line = it } != null) {
    val lowCaseLine = line!!.lowercase(Locale.getDefault())
    if (regex.containsMatchIn(lowCaseLine)) {
      return true
    }
  }
  reader.close()
  false
  }
} catch (e: IOException) {
  false
} }

/**
 * ## Add tags dinamically in the view | useful for some specific tags
 */
fun addTagViews(
  context: Context,
  titleString: String,
  parentView: ViewGroup,
  dimensionRatio: String = "3:4",
  outList: ArrayList<ViewGroup>? = null,
  noMargin: Boolean = false
) {
  // The string is split on single spaces, and each token becomes one box. For "A B _" three boxes
  // are stacked, and the last one has no text. Two spaces in a row produce an empty token, which
  // gets a box with empty text.
  val titleTx = titleString.trim().split(" ")
  titleTx.forEach {
    val parentCCL = ConstraintLayout(context)
    parentCCL.setBackgroundResource(R.drawable.bg_border_gray_state)
    outList?.add(parentCCL)
    parentCCL.id = View.generateViewId()
    parentView.addView(parentCCL)
    // Width and height are copied from the parent's own layout params. The dimension ratio then
    // sets the box's shape, with "3:4" meaning width to height.
    val params = ConstraintLayout.LayoutParams(parentView.layoutParams)
    params.dimensionRatio = dimensionRatio
    params.endToEnd = parentView.id
    params.startToStart = parentView.id
    val marginChildren = if (noMargin) 0 else dpToPx(4)
    params.marginStart = marginChildren
    params.marginEnd = marginChildren
    params.topMargin = marginChildren
    params.bottomMargin = marginChildren
    // The width is a percentage of the parent, and 1f fills the whole width.
    params.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
    params.matchConstraintPercentWidth = 1f
    // A child count of 1 means the new box is the only child, so it is pinned to the parent's top
    // and bottom. Otherwise the previous child's bottom is moved from the parent onto this box's
    // top, which extends the vertical chain, and the new box takes over the parent-bottom anchor.
    if (parentView.childCount == 1) {
      params.topToTop = parentView.id
      params.bottomToBottom = parentView.id
    } else {
      val viewTop = parentView.getChildAt(
        parentView.indexOfChild(parentCCL) - 1
      )
      // If the previous child lacks ConstraintLayout params, only the new box's top link is set.
      val paramsTop = viewTop.layoutParams as? ConstraintLayout.LayoutParams
      paramsTop?.let { tParams ->
        tParams.bottomToBottom = -1
        tParams.bottomToTop = parentCCL.id
        viewTop.layoutParams = tParams
      }
      params.topToBottom = viewTop.id
      params.bottomToBottom = parentView.id
    }
    parentCCL.layoutParams = params
    // The "_" token yields an empty placeholder box with no text view.
    if (it != "_") {
      val textView = AppCompatTextView(context)
      textView.id = View.generateViewId()
      textView.gravity = Gravity.CENTER
      textView.isEnabled = false
      textView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      )
      textView.setTypeface(null, Typeface.BOLD)
      textView.text = it
      textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
      // Text auto-sizes between 4 and 32 sp in 2 sp steps to fit the box.
      TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 4, 32, 2, TypedValue.COMPLEX_UNIT_SP)
      // Each box is tagged with its word, so callers can find a box by its text.
      parentCCL.tag = textView.text
      parentCCL.addView(textView)
      parentCCL.isEnabled = false
      textView.invalidate()
    }
    parentCCL.invalidate()
    parentView.invalidate()
  }

}

/**
 * ## Blocks pasting: reverts any change that adds more than [limit] characters at once and reports it to [onPasteDenied]
 */
fun EditText.limitInputLength(limit: Int = 4, onPasteDenied: (it: String) -> Unit = {}) {

  // User cannot paste
  customInsertionActionModeCallback = object : ActionMode.Callback {
    // Returning false from onCreateActionMode cancels the insertion action mode, so the paste menu
    // never appears.
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
      return true
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
      return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }
  }

  // Holds the last accepted text. It starts from the field's content when the watcher is
  // installed.
  var previousText = text?.toString() ?: ""
  addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(seq: CharSequence?, st: Int, count: Int, after: Int) {}
    override fun onTextChanged(seq: CharSequence?, st: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
      if (s != null) {
        // Rejects any change that grows the text by more than the limit at once. With limit 4 and
        // "ab" accepted, a new length of 7 gives 3 > 2 and is reverted, while a length of 6 gives
        // 2 > 2 and is kept. The revert's own setText comes back through the else branch and does
        // not loop.
        if (s.length - limit > previousText.length) {
          setText(previousText)
          setSelection(previousText.length)
          onPasteDenied.invoke(s.toString())
        } else {
          previousText = s.toString()
        }
      }
    }
  })
}

/**
 * Uses the system display density rather than a context's. Adding 0.5 rounds to the nearest pixel:
 * 4 dp at density 2.75 gives 11.5, which becomes 11.
 */
fun dpToPx(dp: Int): Int {
  val density = Resources.getSystem().displayMetrics.density
  return (dp * density + 0.5f).toInt()
}

/**
 * ## Extension function to remove accents from string, then trim and lowercase it
 */
fun String.removeAccents(): String {
  val sb = StringBuilder()
  for (i in this.indices) {
    val characterAtPosition = this[i]
    // Each character is looked up by its index in the source table and replaced with the character
    // at the same index in the target table. Both tables hold 47 characters in matching order.
    // Characters that are not found pass through unchanged.
    val indexAt = "\u00e0\u00e1\u00e2\u00e3\u00e4\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f2\u00f3\u00f4\u00f5\u00f6\u00f9\u00fa\u00fb\u00fc\u00c0\u00c1\u00c2\u00c3\u00c4\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00d2\u00d3\u00d4\u00d5\u00d6\u00d9\u00da\u00db\u00dc\u00e7\u00c7\u00f1\u00d1".indexOf(characterAtPosition)
    val replacer = if (indexAt >= 0) {
      "aaaaaeeeeiiiiooooouuuuAAAAAEEEEIIIOOOOOUUUUcCnN"[indexAt]
    } else {
      characterAtPosition
    }
    sb.append(replacer)
  }
  // Trimming and lowercasing happen after the mapping, so "  Ab " becomes "ab" and uppercase
  // replacements end up lowercase.
  return sb.toString().trim().lowercase(Locale.getDefault())
}

/**
 * ## Hide the soft keyboard
 */
fun Activity.hideActivityKeyboard() = this.hideKeyboard(currentFocus ?: View(this))

fun Context.hideKeyboard(view: View) {
  val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // Hiding is tied to the view's window token, and flags 0 add no special conditions.
  inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideFragmentKeyboard() {
  // Does nothing when the fragment has no view or is not attached to an activity.
  view?.let { activity?.hideKeyboard(it) }
}

/**
 * ## Whether [other] is one of this view's ancestors
 */
fun View.isDescendantOf(other: ViewParent): Boolean = ancestors.contains(other)

/**
 * ## Generic loader for nearly any image needed with Svg support included
 * @param any can be an url or even drawable or even drawable id
 * @param drawable optional | a drawable used by you
 * @param radiusPixel optional | apply rounded corners
 * @param cornerType ALL by default, but you can specify which corners will be rounded
 * @param noAnimate apply or not animation
 */
fun ImageView.loadImage(
  any: Any?,
  drawable: Drawable? = null,
  radiusPixel: Int? = null,
  cornerType: CornerType = CornerType.ALL,
  noAnimate: Boolean = false
) {
  // A string counts as SVG if it contains "svg" in any case, as in a URL ending ".SVG". Otherwise
  // it is read as a file path and scanned, and a string that is not a readable path gives false.
  val isSvg = if (any is String) any.lowercase(Locale.getDefault()).contains("svg") || containsSvgTag(File(any))
  else false
  if (isSvg || (any is File && containsSvgTag(any))) {
    loadSvgImage(any, drawable, radiusPixel, cornerType, noAnimate)
    return
  }
  val options = RequestOptions()
  drawable?.let {
    options.placeholder(it)
  }
  // A radius applies a center crop first, then rounded corners with zero margin on the chosen
  // corners.
  radiusPixel?.let { radiusPixels ->
    val transform = CenterCrop()
    val corner = RoundedCornersTransformation(radiusPixels, 0, cornerType)
    options.transform(transform, corner)
  }
  if (noAnimate) {
    options.dontAnimate()
  }
  // DiskCacheStrategy.ALL caches both the source data and the transformed result.
  Glide.with(this)
    .load(any)
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .apply(options)
    .into(this)
}

/**
 * ## Load local HTML file with ease
 */
fun WebView.loadLocalHtml(
  file: File
) {
  // Reads the whole file into memory and loads it as Base64 without padding, declared as
  // text/html.
  loadData(
    Base64.encodeToString(
      file.readBytes(),
      Base64.NO_PADDING
    ),
    "text/html",
    "base64"
  )
  // Turns on JavaScript and DOM storage, and fits the page to the view width with zoom disabled.
  settings.apply {
    javaScriptEnabled = true
    setSupportZoom(false)
    builtInZoomControls = false
    loadWithOverviewMode = true
    useWideViewPort = true
    domStorageEnabled = true
  }
  isVerticalScrollBarEnabled = false
  isHorizontalScrollBarEnabled = false
  isNestedScrollingEnabled = false
}

private fun ImageView.loadSvgImage(
  any: Any?,
  drawable: Drawable?,
  radiusPixel: Int?,
  cornerType: CornerType,
  noAnimate: Boolean
) {
  // Unlike the raster path, this one caches only the decoded resource, cross-fades by default and
  // applies corners as an optional MultiTransformation.
  val requestBuilder = GlideToVectorYou.init().with(context).requestBuilder
  val options = RequestOptions()
  drawable?.let {
    options.placeholder(it)
  }
  radiusPixel?.let { radiusPixels ->
    val transform = CenterCrop()
    val corner = RoundedCornersTransformation(radiusPixels, 0, cornerType)
    options.optionalTransform(MultiTransformation(transform, corner))
  }
  if (noAnimate) {
    options.dontAnimate()
  }
  requestBuilder
    .load(any)
    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    .transition(DrawableTransitionOptions.withCrossFade())
    .apply(options)
    .into(this)
}

/**
 * ## Extension | Converts a string to an Editable
 */
fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

/**
 * Uses GONE rather than INVISIBLE, so a hidden view takes up no layout space.
 */
fun View.setVisible(visible: Boolean) {
  this.visibility = if (visible) View.VISIBLE else View.GONE
}
