/*
 * Returns the fragment's arguments bundle on each call, throwing IllegalStateException that names
 * the fragment when no arguments were set.
 */
package br.org.ralretec.edu.presentation.ui.callavel

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class StoreOwnerProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    public override operator fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
