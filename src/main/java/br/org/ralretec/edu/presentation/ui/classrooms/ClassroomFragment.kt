/*
 * Shows a teacher's classrooms as a two-column Compose grid, with a search top bar and a button to
 * create a classroom. onCreate may first put up an age check; onCreateView installs the Compose
 * tree; onViewCreated asks the view model to load classrooms for the userID taken from the
 * navigation arguments. ClassroomContent collects classroomsFlow and picks an empty-state view,
 * the grid, an error text or a spinner. Search edits call getClassroomByName with the same userID,
 * and card taps and the floating button navigate onward carrying that userID as "teacherID".
 */
package br.org.ralretec.edu.presentation.ui.classrooms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Classroom
import ageverification.AgeVerificationDialog
import ageverification.AgeVerificationFragment
import app.classroom.ClassroomFragmentArgs
import app.classroom.ClassroomViewModel
import androidx.compose.foundation.text.KeyboardActions
import app.ui.classroom.EmptyResultView
import app.ui.classroom.DefaultGridCard
import app.ui.classroom.TopBarWithSearch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore
import app.presentation.viewmodel.Result
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.hideKeyboardFromFragment
import app.analytics.playTapSound

class ClassroomFragment : Fragment() {

    /**
     * Injected through Koin's viewModel delegate; it owns classroomsFlow, which both the initial
     * load and the search feed.
     */
    private val viewModel: ClassroomViewModel by viewModel()
    /**
     * Holds the navigation arguments, not a view model; its userID is used for loading, searching
     * and both navigation bundles.
     */
    private val sharedViewModel: ClassroomFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is rebuilt, including on return from the back stack, so the list
        // is fetched again; results arrive only through classroomsFlow.
        viewModel.getClassrooms(sharedViewModel.userID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate, not onViewCreated, so returning from the back stack does not show
        // the verification again. On recreation the fragment manager restores any open prompt.
        if (savedInstanceState == null) showAgeVerificationIfNeeded()
    }

    private fun showAgeVerificationIfNeeded() {
        // The stored flag defaults to true, so a missing "age_verification" entry still shows the
        // check.
        if (PreferenceStore(requireContext()).getBoolean("age_verification", true)) {
            // Only emptiness matters here: any non-empty remote config string selects
            // AgeVerificationFragment, an empty one selects AgeVerificationDialog.
            val ageVerificationNumbersProbability =
                FirebaseRemoteConfig.getInstance().getString("age_verification_numbers_probability").isNotEmpty()

            val verificationFragment = when (ageVerificationNumbersProbability) {
                true -> AgeVerificationFragment()
                else -> AgeVerificationDialog()
            }
            // With cancel disabled, back presses and outside taps cannot dismiss the prompt, so it
            // stays until it closes itself.
            verificationFragment.isCancelable = false
            // Shown through the parent's fragment manager with no tag, so it is not a child of
            // this fragment.
            verificationFragment.show(parentFragmentManager, null)
        }
    }

    /**
     * The whole UI is Compose hosted in a ComposeView; the other Composables below are its
     * content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    ClassroomScreen(this@ClassroomFragment)
                }
            }
        }


    @Composable
    private fun ClassroomContent() {
        // collectAsState recomposes this block on every emission; any state other than Success or
        // Failure, such as loading, falls to the spinner.
        val classroomsResult by viewModel.classroomsFlow.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (val result = classroomsResult) {
                is Result.Success -> {
                    if (result.data.isEmpty())
                        // If the fragment is detached and context is null, the empty case draws
                        // nothing.
                        context?.run {
                            EmptyResultView(
                                context = this,
                                title = stringResource(id = R.string.no_classroom_associated),
                                desc = stringResource(id = R.string.contact_school_to_register),
                            )
                        }
                    else ClassroomsGridLayout(result.data)
                }

                is Result.Failure -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(id = R.string.default_search_error),
                        color = colorResource(id = R.color.pink),
                        fontSize = 25.sp,
                        textAlign = TextAlign.Center
                    )
                }

                else -> CircularProgressIndicator()
            }
        }
    }

    @Composable
    fun ClassroomsGridLayout(classrooms: List<Classroom>) {
        // Two fixed columns, so for example five classrooms fill three rows, with 8dp between
        // cells both ways.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(classrooms) { classroom ->
                classroom.run {
                    DefaultGridCard(
                        drawableName = avatar ?: IMG_AVATAR,
                        bigText = className,
                        smallText = if (numberOfStudents == 0) {
                            stringResource(id = R.string.no_registered_students)
                        } else resources.getQuantityString(
                            R.plurals.number_students,
                            classroom.numberOfStudents,
                            classroom.numberOfStudents
                        ),
                        isSelectable = false,
                        isSelected = false
                    ) {
                        // Card taps open details with both the teacher's userID and this
                        // classroom's classId.
                        findNavController().navigate(
                            R.id.openDetails,
                            bundleOf(
                                "teacherID" to sharedViewModel.userID,
                                "classroomID" to classId
                            )
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun ClassroomScreen(fragment: ClassroomFragment) {
        Scaffold(
            topBar = { ClassroomTopBar(fragment) },
            floatingActionButton = { ClassroomCreateEditButton() }
        ) {
            // The padding values Scaffold passes to this content lambda are not applied.
            ClassroomContent()
        }
    }

    @Composable
    private fun ClassroomCreateEditButton() {
        FloatingActionButton(
            onClick = {
                activity?.run {
                    // Navigation is passed as the callback to playTapSound rather than running
                    // directly in onClick.
                    playTapSound {
                        findNavController().navigate(
                            R.id.openCreate,
                            bundleOf("teacherID" to sharedViewModel.userID)
                        )
                    }
                }
            },
            backgroundColor = colorResource(id = R.color.pink)
        ) {
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = null
            )
        }
    }

    @Composable
    private fun ClassroomTopBar(fragment: ClassroomFragment) {
        TopBarWithSearch(
            titleResId = R.string.classroom_list,
            menuResId = R.string.find_classroom,
            fragmentToFindNavController = fragment,
            onValueChange = {
                viewModel.getClassroomByName(
                    classroomName = it,
                    userId = sharedViewModel.userID
                )
            },
            keyboardActions = KeyboardActions(
                onSearch = { hideKeyboardFromFragment() }
            )
        )
    }

    companion object {
        /**
         * Fallback drawable name for cards whose classroom has no avatar.
         */
        private const val IMG_AVATAR = "ic_avatar_escola6"
    }
}
