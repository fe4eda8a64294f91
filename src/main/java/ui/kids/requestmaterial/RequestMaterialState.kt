/*
 * Pairs the loaded user with the kid that the material request is for.
 */
package ui.kids.requestmaterial

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.User

data class RequestMaterialState(val user: User, val kid: Kid)
