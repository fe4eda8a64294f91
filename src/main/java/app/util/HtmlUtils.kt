package app.util

import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.EditText
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.google.android.material.textfield.TextInputLayout
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * # Extension functions for several purposes: HTML, View, Legacy Views, Locale and Etc...
 */
fun String.fromHtml() = Html.fromHtml(this).trim()

/**
 * ## Is View visible
 */
val View.isVisible
  get() = this.visibility == View.VISIBLE

val View.ancestorViews: List<View>
  get() {
    val result = mutableListOf<View>()
    // Stops at the first parent that is not a View; the nearest ancestor comes first.
    var parentView = this.parent as? View
    while (parentView != null) {
      result.add(parentView)
      parentView = parentView.parent as? View
    }
    return result
  }

/**
 * ## Dealing with Hash Maps as we love them! **ArrayList<V>**
 */
fun <K, V : Any> HashMap<K, ArrayList<V>>.addToMultiMap(key: K, value: V) {
  if (this[key] == null)
    this[key] = arrayListOf()
  this[key]?.add(value)
}

fun <K> HashMap<K, CharSequence>.appendValue(key: K, value: CharSequence) {
  if (this[key] == null)
    this[key] = value
  else
    this[key] = "${this[key]}$value"
}

/**
 * ## Run a block after a delay
 */
fun runDelayed(delay: Long, block: () -> Unit) {
  // Binds to the calling thread's Looper, so the block runs on that thread.
  Handler().postDelayed({ block.invoke() }, delay)
}

/**
 * ## Set the error on the surrounding TextInputLayout, or on the field itself when there is none
 */
fun EditText.setFieldError(error: CharSequence?) {
  // Checks the grandparent, since TextInputLayout holds its EditText inside an inner frame.
  this.parent.parent?.let { layout ->
    if (layout is TextInputLayout) {
      layout.error = error
      return
    }
  }
  this.error = error
}

fun String.parseCurrency(): Double {
  if (this.isEmpty())
    return 0.0
  // Text must follow the pt-BR currency format, with a comma as the decimal separator; otherwise
  // parse throws ParseException. Empty text gives 0.0.
  return NumberFormat.getCurrencyInstance(Locale("pt", "BR")).parse(this).toDouble()
}

/**
 * ## Format with ease any date you like, just set the pattern according needs
 * @param date date to format; null gives an empty string
 * @param pattern just like that: "dd, MMM, yyyy"
 */
fun formatDate(date: Date?, pattern: String): String = date?.let {
  SimpleDateFormat(pattern, Locale("pt", "BR")).format(it)
} ?: ""

/**
 * ## Refresh a Bubble Navigation View by invoking its private updateChildNavItems
 */
fun BubbleNavigationConstraintView.refreshBubbleItems() {
  // getDeclaredMethod looks only at methods declared on this exact class and throws
  // NoSuchMethodException if none is named updateChildNavItems; setting isAccessible is what
  // allows invoking a private method.
  val privateMethod = this.javaClass.getDeclaredMethod("updateChildNavItems")
  privateMethod.isAccessible = true
  privateMethod.invoke(this)
}

/**
 * True only when this view and every View ancestor are VISIBLE.
 */
val View.isFullyVisible
  get() = this.isVisible && ancestorViews.none { !it.isVisible }
