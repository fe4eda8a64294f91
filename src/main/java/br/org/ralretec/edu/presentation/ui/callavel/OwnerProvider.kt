/*
 * Hands back the fragment it was built with, unchanged, each time it is invoked.
 */
package br.org.ralretec.edu.presentation.ui.callavel

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class OwnerProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    public override operator fun invoke(): Fragment {
        return fragment
    }
}
