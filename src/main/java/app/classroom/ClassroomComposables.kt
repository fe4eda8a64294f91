/*
 * Provides a shared composable lambda that draws the desc_icon drawable as a decorative Image,
 * with no accessibility description.
 */
package app.classroom

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import br.org.ralretec.edu.R

object ClassroomComposables {
    val classroomImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.desc_icon),
            contentDescription = null,
        )
    }
}
