/*
 * Supplies the fragment's host activity on demand; requireActivity throws IllegalStateException
 * when the fragment is not attached.
 */
package br.org.ralretec.edu.presentation.ui.callavel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

class OwnerGetter(private val fragment: Fragment) : Function0<FragmentActivity> {
    public override operator fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
