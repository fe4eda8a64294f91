/*
 * Small extension functions for formatting, view state, maps and deferred work. Dates and currency
 * use a fixed Brazilian Portuguese locale rather than the device locale. isFullyVisible builds on
 * getAncestors, while the others each stand alone.
 */
package app.analytics

import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.google.android.material.textfield.TextInputLayout
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

fun Date.formatDate(pattern: String): String {
    val sdf = SimpleDateFormat(pattern, Locale("pt", "BR"))
    return sdf.format(this)
}


@Suppress("DEPRECATION")
inline fun String.fromHtmlCompat(): CharSequence {
    return when {
        // On API 24 and above, FROM_HTML_MODE_LEGACY matches the single-argument overload used
        // below. Both results are trimmed of surrounding whitespace.
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N -> {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).trim()
        }

        else -> {
            Html.fromHtml(this).trim()
        }
    }
}

inline fun View.isVisibleFlag(): Boolean {
    return this.visibility == View.VISIBLE
}

/**
 * Collects parents nearest first and stops at the first parent that is not a View, such as the
 * window root.
 */
fun View.getAncestors(): List<View> {
    val ancestors = mutableListOf<View>()
    var parent: View? = this.parent as? View

    while (parent != null) {
        ancestors.add(parent)
        parent = parent.parent as? View
    }
    return ancestors
}


inline fun <K, V> HashMap<K, ArrayList<V>>.appendToListMap(key: K, value: V) {
    if (this[key] == null) {
        this[key] = arrayListOf()
    }
    this[key]?.add(value)
}

inline fun <K> HashMap<K, CharSequence>.appendToTextMap(key: K, value: CharSequence) {
    if (this[key] == null) {
        this[key] = value
    } else {
        // Joins the values as strings, so once a second value is appended the stored value is a
        // plain String without spans. For example, "ab" followed by "c" gives "abc".
        this[key] = (this[key].toString() + value).toString()
    }
}

inline fun postDelayedBlock(
    delayMillis: Long, noinline block: () -> Unit
) {
    // Handler() binds to the calling thread's Looper, so the caller must be on a thread that has
    // one, such as the main thread.
    Handler().postDelayed({
        block()
    }, delayMillis)
}


// Shows the error on the surrounding TextInputLayout if there is one, else on the field itself
inline fun EditText.setErrorOnEditText(
    textError: CharSequence?
) {
    (this.parent.parent as? TextInputLayout)?.let {
        it.error = textError
    } ?: run {
        this.error = textError
    }
}

inline fun RecyclerView?.setTouchEnabled(enabled: Boolean) {
    // With enabled false the listener returns true and consumes every touch, which blocks
    // scrolling and item touches. A null receiver is ignored.
    this?.setOnTouchListener { _, _ -> !enabled }
}

inline fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Parses with the pt-BR currency format, where "." groups thousands and "," marks decimals. Empty
 * input gives 0.0, and text that does not match the format makes parse throw a ParseException.
 */
inline fun String.parseCurrencyBr(): Double = when (this.isNullOrEmpty()) {
    true -> 0.0
    else -> NumberFormat.getCurrencyInstance(Locale("pt", "BR")).parse(this).toDouble()
}

inline fun Date?.formatDateOrEmpty(pattern: String): String {
    return if (this != null) {
        val sdf = SimpleDateFormat(pattern, Locale("pt", "BR"))
        sdf.format(this)
    } else {
        ""
    }
}

// Calls the view's non-public item refresh through reflection
inline fun BubbleNavigationConstraintView.refreshNavItems() {
    // getDeclaredMethod searches only the runtime class itself, so a subclass instance throws
    // NoSuchMethodException.
    val updateMethod =
        this::class.java.getDeclaredMethod("updateChildNavItems").apply { isAccessible = true }
    updateMethod.invoke(this)
}

/**
 * True only when this view and every View ancestor are VISIBLE. Bounds, alpha and on-screen
 * position are not checked.
 */
fun View.isFullyVisible(): Boolean {
    val isVisible = this.visibility == View.VISIBLE
    val ancestors = getAncestors()

    val hiddenAncestor = ancestors.firstOrNull { it.visibility != View.VISIBLE }

    return isVisible && hiddenAncestor == null
}
