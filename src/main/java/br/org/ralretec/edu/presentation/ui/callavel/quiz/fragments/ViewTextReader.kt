/*
 * Reads the text of a view group's first child, as a function object usable wherever a
 * View-to-CharSequence function is expected.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

object ViewTextReader : (@ParameterName(name = "view") View) -> CharSequence {

    override fun invoke(view: View): CharSequence {
        (view as? ViewGroup)?.getChildAt(0).let { textView ->
            return (textView as? AppCompatTextView)?.text ?: ""
        }
    }
}
