/*
 * Reads the classroom screen's two required string arguments from a navigation Bundle and builds
 * the args object.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of ClassroomDetailsFragment: the teacher who owns the classroom and the classroom.
 */
data class ClassroomDetailsFragmentArgs(
    val teacherID: String,
    val classroomID: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassroomDetailsFragmentArgs {
            bundle.setClassLoader(ClassroomDetailsFragmentArgs::class.java.classLoader)
            // A missing or null key throws IllegalArgumentException naming that argument;
            // teacherID is checked first, so if both are absent only its message shows.
            val teacherID = requireNotNull(bundle.getString("teacherID")) { "Argument \"teacherID\" is missing" }
            val classroomID = requireNotNull(bundle.getString("classroomID")) { "Argument \"classroomID\" is missing" }
            return ClassroomDetailsFragmentArgs(teacherID, classroomID)
        }
    }
}
