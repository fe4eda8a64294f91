/*
 * Exposes a composable lambda that draws a tinted icon from a drawable resource.
 */
package app.melvatra.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import br.org.ralretec.edu.R

object BackArrowComposables {

    /**
     * A null content description marks the icon as decorative for accessibility, and the tint
     * recolors it with colorAccent.
     */
    val backArrowLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_eduedu_back_arrow_blue),
            null,
            tint = colorResource(R.color.colorAccent)
        )
    }
}
