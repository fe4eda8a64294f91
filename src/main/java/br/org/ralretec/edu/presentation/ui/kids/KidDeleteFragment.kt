/*
 * Confirmation screen that deletes one kid, whose id comes from the navigation arguments. When the
 * view is created with a non-null id, it starts collecting the view model's delete state and wires
 * two buttons: the primary one navigates up, and the secondary one disables itself and requests
 * the delete. On success it shows a banner, pops back to KidsFragment and logs an analytics event
 * and a score. On failure it re-enables the delete button and shows a toast. The binding is set in
 * onCreateView and cleared in onDestroy.
 */
package br.org.ralretec.edu.presentation.ui.kids

import android.widget.Toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.getAppContext
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.UserScore
import app.ui.binding.DialogButtonsBinding2
import app.util.AnalyticsEvent
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.kids.KidDeleteFragmentArgs
import app.kids.KidsViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.viewmodel.Result
import app.remote.FirebaseFunctions.Companion.logScore
import com.tapadoo.alerter.Alerter

class KidDeleteFragment : Fragment() {

    private val deleteViewModel: KidsViewModel by viewModel()
    private val args: KidDeleteFragmentArgs by navArgs()
    /**
     * Read lazily from the arguments once and nullable. onViewCreated checks it before anything
     * else uses it.
     */
    private val kidId: String? by lazy { args.kidId }

    private var _binding: DialogButtonsBinding2? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    private fun setupViewModel() {
        launchOnViewLifecycle {
            // collectLatest starts the block anew for each state and cancels unfinished handling
            // of the previous one.
            deleteViewModel.deleteKidStateFlow.collectLatest { state ->
                when (state) {
                    is Result.Success -> {
                        Alerter.create(
                            /* activity = */ requireActivity(),
                        ).setTitle(
                            /* stringRes = */ R.string.reminders,
                        ).setText(
                            /* stringRes = */ R.string.undo,
                        ).setDuration(
                            /* value = */ 2000L,
                        ).setBackgroundColorRes(
                            /* colorRes = */ R.color.colorBackgroundLight,
                        ).show()
                        // With inclusive false, every destination above KidsFragment is popped,
                        // including this screen, and KidsFragment stays on top.
                        findNavController().popBackStack(R.id.KidsFragment, false)
                        logFragmentEvent(
                            AnalyticsEvent.REMOVE_STUDENT,
                            "${this@KidDeleteFragment.javaClass.name}.setupViews()",
                        )
                        // logScore is an extension imported from the FirebaseFunctions companion
                        // and is called with this fragment as receiver.
                        this@KidDeleteFragment.logScore(UserScore.DELETED_STUDENT)
                    }

                    is Result.Loading -> {}
                    is Result.Failure -> {
                        // Undoes the disabling done in onDeleteClick so the user can try the
                        // delete again.
                        binding.secondaryButton.isEnabled = true
                        state.throwable.printStackTrace()
                        Toast.makeText(
                            /* context = */ context ?: getAppContext(),
                            /* message = */ "Failed",
                            /* duration = */ 1
                        ).show()
                    }
                    else -> {}
                }
            }
        }
    }

    /** Navigates back one stack level. */
    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun onDeleteClick(view: View) {
        // Blocks a second delete request while one is pending. Only the failure branch turns the
        // button back on.
        view.isEnabled = false
        // The non-null assertion relies on onViewCreated wiring this click only when kidId is
        // non-null.
        deleteViewModel.deleteKid(kidId!!)
    }

    private fun setupViews() {
        // The method references fit View.OnClickListener because each takes the clicked View.
        binding.primaryButton.setOnClickListener(this::navigateBack)
        binding.secondaryButton.setOnClickListener(this::onDeleteClick)
    }

    /** Creates the view. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogButtonsBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id sends the user back to KidsFragment without collecting state or wiring
        // buttons, so deleteKid is never reached.
        if (kidId == null) {
            // Invalid kid ID
            findNavController().popBackStack(R.id.KidsFragment, false)
        } else {
            setupViewModel()
            setupViews()
        }
    }
}
