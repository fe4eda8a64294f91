/*
 * Exposes a composable lambda that draws an icon from a drawable resource, with a localized
 * content description.
 */
package app.melvatra.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.org.ralretec.edu.R

object AddUserComposables {

    /**
     * Stored as a value so it can be handed straight to a composable slot.
     */
    val addUserLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_add_24dp),
            stringResource(R.string.cd_shared_kid_add_user)
        )
    }
}
