/*
 * Shows a list of classrooms in a RecyclerView. onCreateViewHolder inflates one item binding per
 * row, and onBindViewHolder hands the classroom at that position to the holder's bind. bind fills
 * in the name, the teacher text and the avatar, and shows a leave button whose click passes the
 * classroom to the leaveClassroom callback.
 */
package app.classroom

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.loadImage
import app.analytics.setVisible
import app.ui.binding.ListItemBinding
import br.org.ralretec.edu.data.model.Classroom

class ClassroomAdapter(
    private val classroomList: List<Classroom>,
    private val context: Context,
    private val userId: String,
    private val kidParent: String,
    val leaveClassroom: (Classroom) -> Unit
) : RecyclerView.Adapter<ClassroomAdapter.ClassroomViewHolder>() {

    inner class ClassroomViewHolder(private val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(classroom: Classroom) {
            binding.primaryText.text = classroom.className
            binding.secondaryText.text = context.getString(
                br.org.ralretec.edu.R.string.teacher_placeholder,
                classroom.teacherName
            )
            binding.secondaryText.isSelected = true // Para scroll de texto longo

            // Finds the drawable by name at run time and falls back to a fixed name when avatar is
            // null; getIdentifier returns 0 when no drawable has that name.
            val avatarId = itemView.resources.getIdentifier(
                classroom.avatar ?: "ic_avatar_escola4",
                "drawable",
                itemView.context.packageName
            )
            binding.ivAvatar.loadImage(
                avatarId,
                radius = 10
            )

            // The button shows when the user teaches this classroom or when userId equals
            // kidParent; for example, teacherId "t1" with userId "t1" shows it.
            val isTeacher = classroom.teacherId == userId
            val isKidParent = userId == kidParent
            binding.leaveClassroomButton.setVisible(isTeacher || isKidParent)

            // A new listener is set on each bind, so a recycled row acts on the classroom it now
            // shows.
            binding.leaveClassroomButton.setOnClickListener {
                leaveClassroom(classroom)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClassroomViewHolder {
        return ClassroomViewHolder(
            ListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ClassroomViewHolder,
        position: Int
    ) = holder.bind(classroomList[position])

    override fun getItemCount(): Int = classroomList.size
}
