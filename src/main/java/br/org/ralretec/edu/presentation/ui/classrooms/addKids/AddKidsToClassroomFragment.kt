/*
 * Shows a two-column grid of kids and lets the user pick which ones to add to a classroom, hosted
 * in a Fragment through a ComposeView. onViewCreated starts the observers first, then asks for the
 * kid list and for the classroom whose id comes from the nav args. The kid flow fills kidItems.
 * The classroom flow stores the classroom and preselects the kids already assigned to it. Card
 * clicks toggle selectedKids, and the save button sends the selected kids not yet in the classroom
 * to addKidsToClassroom. That call's result flow then swaps in a spinner, shows an error alert, or
 * shows a success alert and pops back.
 */
package br.org.ralretec.edu.presentation.ui.classrooms.addKids

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.domain.usecases.InvalidStudentsNumberException
import br.org.ralretec.edu.domain.usecases.StudentsExceededException
import app.classroom.ClassroomViewModel
import com.tapadoo.alerter.Alerter
import app.melvatra.ui.drawActionButton
import app.ui.classroom.DefaultGridCard
import app.ui.classroom.EmptyResultView
import app.ui.classroom.TopBarWithSearch
import app.kids.KidEntry
import app.analytics.hideKeyboardFromFragment
import app.analytics.launchOnViewLifecycle
import app.kids.KidsViewModel
import kotlinx.coroutines.flow.collectLatest
import navargs.AddKidsToClassroomFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.viewmodel.Result
import settings.SettingViewModel

class AddKidsToClassroomFragment : Fragment() {

    /**
     * Null until classroomByIdFlow emits a Success, and filterUnassignedKids does nothing while it
     * is null, so saving only works after the classroom has loaded.
     */
    private var classroom: Classroom? = null

    /**
     * Supplies the kid list, and the search field queries it again with a name filter.
     */
    private val snackbarViewModel by activityViewModel<KidsViewModel>()
    private val addKidsViewModel by viewModel<ClassroomViewModel>()
    private val args by navArgs<AddKidsToClassroomFragmentArgs>()
    private val userViewModel by activityViewModel<SettingViewModel>()
    /**
     * Snapshot-state lists, so the grid recomposes when either changes; kidItems holds the latest
     * kid list result.
     */
    private val kidItems = mutableStateListOf<KidEntry>()
    /**
     * Kids marked for the classroom, including preselected ones; contains and remove depend on Kid
     * equality.
     */
    private val selectedKids = mutableStateListOf<Kid>()

    /**
     * collectLatest replaces kidItems wholesale on each Success. A Failure empties it, so the
     * empty view is shown. Loading keeps the current list.
     */
    private fun collectKids() {
        launchOnViewLifecycle {
            snackbarViewModel.kidsStateFlow.collectLatest { state ->
                when (state) {
                    is Result.Success -> {
                        kidItems.clear()
                        kidItems.addAll(state.data)
                    }
                    is Result.Failure -> {
                        kidItems.clear()
                        state.throwable.printStackTrace()
                    }
                    is Result.Loading -> {}
                    else -> {}
                }
            }
        }
    }

    private fun setupObservers() {
        collectKids()
        // Collects only while the view lifecycle is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            addKidsViewModel.classroomByIdFlow.collect { state ->
                if (state is Result.Success) {
                    classroom = state.data

                    // Kids already assigned to this classroom start out selected
                    kidItems.forEach { item ->
                        if (classroom?.classId != null && item.kid.teacherClassId?.contains(classroom?.classId) == true)
                            selectedKids.add(item.kid)
                    }
                }
            }
        }
    }

    /**
     * Sends only selected kids whose teacherClassId lacks the classroom's classId. For example, if
     * A is already in the class and B is new, only B is sent. The resulting list may be empty and
     * is still passed on.
     */
    private fun filterUnassignedKids() {
        classroom?.let { classroom ->
            selectedKids.filterNot {
                it.teacherClassId?.contains(classroom.classId) == true
            }.also { unassignedKids ->
                addKidsViewModel.addKidsToClassroom(unassignedKids, this@AddKidsToClassroomFragment.classroom as Classroom)
            }
        }
    }

    private fun toggleKidSelection(kid: Kid) {
        // Adds the kid when it is absent and removes it when present, so two clicks restore the
        // original state.
        if (selectedKids.contains(kid)) selectedKids.remove(kid)
        else selectedKids.add(kid)
    }

    /**
     * Maps the two known exception types to their own messages; any other throwable gets the
     * generic helper text.
     */
    private fun showErrorMessage(error: Throwable) {
        val activity = activity
        val message = when (error) {
            is StudentsExceededException -> R.string.error_too_many_allocation
            is InvalidStudentsNumberException -> R.string.error_mandatory_students
            else -> R.string.error_generic_helper
        }
        Alerter.create(activity as Activity)
            .setText(message)
            .setBackgroundColorRes(R.color.alert_warning)
            .show()
    }

    /**
     * The alert is shown only if the fragment still has an activity, but the back stack is popped
     * either way.
     */
    private fun showSuccessMessage() {
        activity?.let {
            Alerter.create(it)
                .setText(R.string.student_saving_success)
                .setBackgroundColorRes(R.color.success)
                .show()
        }
        findNavController().popBackStack()
    }

    @Composable
    private fun addKidsContent() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.app_background))
                .padding(12.dp)
        ) {
            Column(
                modifier = Modifier.matchParentSize(),
                verticalArrangement = Arrangement.Center
            ) {
                // Also true after a failed load or a search that matched nothing.
                if (kidItems.isEmpty()) {
                    context?.let { context ->
                        EmptyResultView(
                            context,
                            stringResource(R.string.empty_kids_title),
                            stringResource(R.string.empty_kids_description)
                        )
                    }
                } else {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.padding(bottom = 58.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each entry is drawn by kidCardGrid from its kid; no item key is given.
                        items(kidItems) { item ->
                            kidCardGrid(item.kid)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun addKidsScreen(fragment: AddKidsToClassroomFragment) {
        Scaffold(
            topBar = { addKidsTopBar(fragment) },
            bottomBar = { bottomSaveButton() }
        ) {
            addKidsContent()
        }
    }

    @Composable
    private fun addKidsTopBar(fragment: AddKidsToClassroomFragment) {
        TopBarWithSearch(
            titleResId = R.string.kids_add_to_classroom,
            menuResId = R.string.kids_add_to_classroom_helper,
            fragmentToFindNavController = fragment,
            onValueChange = { query -> snackbarViewModel.getKids(name = query) },
            keyboardActions = KeyboardActions(onDone = { this@AddKidsToClassroomFragment.hideKeyboardFromFragment() })
        )
    }

    @Composable
    private fun bottomSaveButton() {
        // state mirrors the latest result of addKidsToClassroom; isLoading lives in this
        // composition and decides between button and spinner.
        val state by addKidsViewModel.addKidsToClassroomLoadingFlow.collectAsState()
        var isLoading by remember { mutableStateOf(false) }

        // Handled once per new state: Loading swaps the button for a spinner. Success with false
        // changes nothing.
        LaunchedEffect(state) {
            when (state) {
                is Result.Loading -> isLoading = true
                is Result.Failure -> {
                    // Brings the save button back so the user can retry after the error alert.
                    isLoading = false
                    showErrorMessage((state as Result.Failure).throwable)
                }
                is Result.Success -> if ((state as Result.Success<Boolean>).data) showSuccessMessage()
            }
        }

        if (!isLoading) {
            Box(modifier = Modifier.padding(8.dp)) {
                drawActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.kids_add_to_classroom),
                    onClick = { filterUnassignedKids() }
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }

    @Composable
    fun kidCardGrid(kid: Kid) {
        // Fallback drawable name used when the kid has no avatar.
        val avatar = kid.avatar ?: "ic_avatar9"
        // A schoolYear of 0 selects the not-in-school text; any other value is formatted into the
        // school-year string.
        val gradeLevel =
            if (kid.schoolYear == 0) stringResource(R.string.kids_not_in_school)
            else stringResource(R.string.kids_school_year, kid.schoolYear)
        // Cards are selectable only when the kid's userId differs from the current user's id,
        // which may be null.
        val isNotGuardian = kid.userId != userViewModel.user?.id
        // Counts the kid's classes for the plural subtitle. For example, 3 picks the plural form
        // for 3 and formats in 3, while 0 or a null list gives the pending text instead.
        val classSelected = kid.teacherClassId?.size ?: 0
        val subtitleText =
            if (classSelected == 0) stringResource(R.string.kids_maybe_pending)
            else resources.getQuantityString(R.plurals.kids_selected_class, classSelected, classSelected)
        // Remembered once per kid: true when the kid already belongs to the classroom from the
        // nav args. Such cards ignore clicks below.
        val itemSelected by remember(kid) { mutableStateOf(kid.teacherClassId?.contains(args.classroomId) == true) }
        // Local copy of the kid's selection, taken from selectedKids when the card is first
        // composed and refreshed after each toggle.
        var itemActivated by remember(kid) { mutableStateOf(kid in selectedKids) }

        DefaultGridCard(
            drawableName = avatar,
            bigText = kid.name,
            smallText = "$gradeLevel\n$subtitleText",
            isDownloaded = itemSelected,
            isSelectable = isNotGuardian,
            isSelected = itemActivated,
        ) {
            // Kids already in this classroom can't be toggled
            if (itemSelected) return@DefaultGridCard
            toggleKidSelection(kid)
            // Read back from selectedKids rather than flipped, so the card matches the list after
            // the toggle.
            itemActivated = kid in selectedKids
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The UI is built entirely in Compose, so no layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    addKidsScreen(this@AddKidsToClassroomFragment)
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once per view: a composable runs again on every redraw.
        setupObservers()
        val classId = args.classroomId
        // Both requests go out after the observers are set up, so their first results are
        // collected.
        snackbarViewModel.getKids()
        addKidsViewModel.getClassroomById(classId)
    }
}
