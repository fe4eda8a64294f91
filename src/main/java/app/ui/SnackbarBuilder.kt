package app.ui

import android.app.Activity
import com.tapadoo.alerter.Alerter

/**
 * A top banner built step by step and shown through Alerter. build() hands back the same builder,
 * so a text can still be set after it and before show().
 */
class SnackbarBuilder private constructor(private val alerter: Alerter) {

    fun title(titleId: Int) = apply { alerter.setTitle(titleId) }

    fun description(text: CharSequence) = apply { alerter.setText(text) }

    fun description(textId: Int) = apply { alerter.setText(textId) }

    fun icon(iconId: Int) = apply { alerter.setIcon(iconId) }

    fun backgroundColor(colorResId: Int) = apply { alerter.setBackgroundColorRes(colorResId) }

    fun duration(milliseconds: Long) = apply { alerter.setDuration(milliseconds) }

    fun action(text: CharSequence, onClick: () -> Unit) = apply { alerter.addButton(text, onClick = { onClick() }) }

    fun build() = this

    fun show() {
        alerter.show()
    }

    companion object {
        fun from(activity: Activity) = SnackbarBuilder(Alerter.create(activity))
    }
}
