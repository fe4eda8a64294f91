/*
 * Builds navigation arguments from a Bundle, reading the "position" int and falling back to 0 when
 * the key is absent.
 */
package garrenor.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class GarrenorTestFragmentArgs(val position: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarrenorTestFragmentArgs {
            bundle.setClassLoader(GarrenorTestFragmentArgs::class.java.classLoader)
            return GarrenorTestFragmentArgs(if (bundle.containsKey("position"))
                bundle.getInt("position") else 0
            )
        }
    }
}
