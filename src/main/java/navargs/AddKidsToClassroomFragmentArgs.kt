package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of AddKidsToClassroomFragment: the classroom the picked kids join, passed under
 * "classroomID" as ClassroomDetailsFragment sends it.
 */
data class AddKidsToClassroomFragmentArgs(
    val classroomId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddKidsToClassroomFragmentArgs {
            bundle.setClassLoader(AddKidsToClassroomFragmentArgs::class.java.classLoader)
            val classroomId = requireNotNull(bundle.getString("classroomID")) { "Argument \"classroomID\" is missing" }
            return AddKidsToClassroomFragmentArgs(classroomId)
        }
    }
}
