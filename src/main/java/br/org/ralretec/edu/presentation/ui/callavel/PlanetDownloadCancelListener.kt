/*
 * Resets the fragment's motion click controller and clears the rocket view's exploring-planet
 * flag.
 */
package br.org.ralretec.edu.presentation.ui.callavel

class PlanetDownloadCancelListener(
    private val fragment: IxbeVikFragment,
) : () -> Unit {
    public override operator fun invoke() {
        fragment.motionClickController.reset()
        fragment.binding.rocketView.isExploringPlanet = false
    }
}
