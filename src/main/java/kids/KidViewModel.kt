package kids

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the kid form (kids/addedit KidsEditFragment): the kid to edit, null when adding
 * one, and whether the signed-in user is anonymous.
 */
data class KidViewModel(
    val kidId: String? = null,
    val anonymousUser: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KidViewModel {
            bundle.setClassLoader(KidViewModel::class.java.classLoader)
            val kidId = if (bundle.containsKey("kidId")) bundle.getString("kidId") else null
            val anonymousUser = if (bundle.containsKey("anonymousUser")) bundle.getBoolean("anonymousUser") else false
            return KidViewModel(kidId, anonymousUser)
        }
    }
}
