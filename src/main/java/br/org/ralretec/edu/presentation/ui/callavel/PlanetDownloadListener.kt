/*
 * Forwards the click response's bundle to the fragment's view model; the cast throws unless
 * daBundle is a non-null DABundle.
 */
package br.org.ralretec.edu.presentation.ui.callavel

import app.support.MotionClickResponse
import br.org.ralretec.edu.data.model.digital_activity.DABundle

class PlanetDownloadListener(
    private val fragment: IxbeVikFragment,
    private val response: MotionClickResponse,
) : () -> Unit {
    public override operator fun invoke() {
        fragment.viewModel.handleSelectedDa(response.daBundle as DABundle)
    }
}
