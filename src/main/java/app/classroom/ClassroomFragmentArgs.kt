/*
 * Carries one required string argument for navigation and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the "userID" key is absent or maps to null.
 */
package app.classroom

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClassroomFragmentArgs(
    val userID: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassroomFragmentArgs {
            bundle.setClassLoader(ClassroomFragmentArgs::class.java.classLoader)
            // The absent key and the null value are checked separately, so each failure gets its
            // own message.
            if (!bundle.containsKey("userID")) {
                throw IllegalArgumentException("Required argument \"userID\" is missing and does not have an android:defaultValue")
            }
            val userid= bundle.getString("userID")
                ?: throw IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.")
            return ClassroomFragmentArgs(userid)
        }
    }
}
