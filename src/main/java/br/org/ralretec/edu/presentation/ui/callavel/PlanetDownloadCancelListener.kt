package br.org.ralretec.edu.presentation.ui.callavel

import kotlin.jvm.functions.Function0

class PlanetDownloadCancelListener(
    private val fragment: IxbeVikFragment,
) : Function0<Unit> {
    public override operator fun invoke() {
        // Cancels the pending selection first, then takes the planet view out of exploring mode.
        fragment.selectionManager.cancel()
        fragment.binding.planetView.setExploringPlanet(false)
    }
}
