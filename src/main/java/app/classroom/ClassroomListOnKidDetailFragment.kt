/*
 * Shows the classrooms a kid is in and lets the user take the kid out of one through a
 * confirmation dialog. onViewCreated asks ClassroomViewModel for the kid's classrooms, then
 * collects two of its flows in the view lifecycle scope. The classroom flow switches between the
 * loading animation, the list and the empty header. The removal flow, on a true success, reloads
 * the list and shows a message. The kid must be set through the secondary constructor or
 * newInstance before the view is created, because onViewCreated reads it.
 */
package app.classroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.setVisible
import app.presentation.viewmodel.Result
import app.ui.binding.LottieListBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.data.model.Kid
import dialog.JoinClassroomDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import com.tapadoo.alerter.Alerter
import android.widget.TextView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingViewModel

class ClassroomListOnKidDetailFragment() : Fragment() {

  private var _binding: LottieListBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it while _binding is null throws.
   */
  private val binding get() = _binding!!

  /**
   * Scoped to this fragment; it supplies the classroom list and handles removals.
   */
  private val kidViewModel by viewModel<ClassroomViewModel>()
  /**
   * Shared with the host activity; read once, only for the current user's id.
   */
  private val classroomViewModel by activityViewModel<SettingViewModel>()

  /**
   * Read when the adapter is built, so an adapter built while this is null gets an empty string.
   */
  private var userId: String? = null

  lateinit var kid: Kid

  /**
   * The kid is kept only in this field, not in the fragment arguments, so a fragment made with the
   * no-arg constructor has no kid, and reading it throws.
   */
  constructor(kid: Kid) : this() {
    this.kid = kid
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = LottieListBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A kid with a null teacherClassId is queried with an empty list.
    kidViewModel.getAllClassroomsFromKid(kid.teacherClassId ?: listOf())
    observeViewModels()
  }

  private fun observeViewModels() {
    viewLifecycleOwner.lifecycleScope.launch {
      launch {
        kidViewModel.classroomsFromKidFlow.collectLatest { result ->
          when (result) {
            is Result.Loading -> binding.animationView.setVisible(true)

            is Result.Success -> {
              binding.animationView.setVisible(false)

              if (result.data.isEmpty()) {
                showEmptyState()
              } else {
                showClassrooms(result)
              }
            }

            is Result.Failure -> {
              binding.animationView.setVisible(false)

              showErrorSnackbar()
            }
              else -> {}
          }
        }
      }

      launch {
        // The first emitted value is skipped, so a value already present when collection starts is
        // not handled as a fresh removal result.
        kidViewModel.removeKidLoadingFlow.drop(1).collectLatest { result ->
          when (result) {
            is Result.Failure -> showErrorSnackbar()
            is Result.Success -> {
              val isLoaded = result.data

              // Only a true result reloads the list with the extra true flag and shows the
              // message; false does nothing.
              if (isLoaded) {
                kidViewModel.getAllClassroomsFromKid(kid.teacherClassId ?: listOf(), true)

                showNoClassroomsMessage()
              }
            }

            else -> {}
          }
        }
      }

      // Reads the value once rather than observing it; if the user or id is null, userId stays
      // null.
      launch { classroomViewModel.user?.id?.let { userId = it } }
    }
  }

  private fun showClassrooms(result: Result.Success<List<Classroom>>) {
    binding.recyclerView.adapter = ClassroomAdapter(
      result.data,
      requireContext(),
      userId ?: "",
      kid.userId
    ) { classroom -> showJoinClassroomDialog(classroom) }
  }

  private fun showNoClassroomsMessage() {
    Alerter.create(requireActivity())
      .setText(getString(R.string.no_more_classrooms_to_join_kid, kid.name.split(" ").first()))
      .setBackgroundColorRes(R.color.shape_background_theme_dark)
      .show()
  }

  private fun showEmptyState() {
    binding.recyclerView.setVisible(false)

    binding.includedHeader.root.findViewById<TextView>(R.id.text)!!.text =
      getString(R.string.message_joining_took_wrong, kid.name.split(" ").first())
    binding.includedHeader.root.setVisible(true)
  }

  private fun showJoinClassroomDialog(classroom: Classroom) {
    JoinClassroomDialog(
      kid.name,
      classroom.className
    ) {
      // The result of this call arrives through removeKidLoadingFlow, which the second collector
      // handles.
      kidViewModel.removeKidFromClassroom(kid, classroom.classId)
    }.show(parentFragmentManager, null)
  }

  private fun showErrorSnackbar() {
    Alerter.create(requireActivity())
      .setText(R.string.default_error_message)
      .setBackgroundColorRes(R.color.shape_background_theme)
      .show()
  }

  companion object {
    fun newInstance(kid: Kid) =
      ClassroomListOnKidDetailFragment(kid)
  }
}
