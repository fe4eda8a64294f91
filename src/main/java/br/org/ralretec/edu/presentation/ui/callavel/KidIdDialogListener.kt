/*
 * Callback that disables the given fragment's control view each time it is invoked.
 */
package br.org.ralretec.edu.presentation.ui.callavel

import kotlin.jvm.functions.Function0

class KidIdDialogListener(
    private val fragment: IxbeVikFragment,
) : Function0<Unit> {
    public override operator fun invoke() {
        fragment.binding.controlView.setEnabled(false)
    }
}
