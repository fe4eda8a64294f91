package br.org.ralretec.edu.presentation.ui.classrooms.create

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of CreateEditClassroomFragment, under the keys its openers send: id is the
 * classroom to edit ("classroomID", "0" when creating one) and schoolId the teacher that owns it
 * ("teacherID").
 */
data class CreateEditClassroomFragmentArgs(
    val id: String = "0",
    val schoolId: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateEditClassroomFragmentArgs {
            bundle.setClassLoader(CreateEditClassroomFragmentArgs::class.java.classLoader)
            val id = bundle.getString("classroomID") ?: "0"
            val schoolId = bundle.getString("teacherID") ?: ""
            return CreateEditClassroomFragmentArgs(id, schoolId)
        }
    }
}
