/*
 * Shows one classroom as a Compose screen hosted in a Fragment: a header with the classroom's
 * avatar, name, student count and creation date, a search field, and a two-column grid of its
 * kids. onCreateView builds a ComposeView whose Scaffold combines the top bar, the add-kid button
 * and the content area. onViewCreated then starts two view model loads keyed by the classroomID
 * from the navigation arguments. The composables collect classroomByIdFlow and kidsInClassroomFlow
 * and branch on Result, so they show whatever those flows hold until each load reports. Taps on
 * the add button, the edit icon or a kid card navigate onward with ids taken from the same
 * arguments.
 */
package br.org.ralretec.edu.presentation.ui.classrooms.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.data.model.Kid
import app.ui.classroom.EmptyResultView
import app.ui.classroom.DefaultGridCard
import app.ui.classroom.IconEditWithWriting
import app.ui.classroom.IconPreviousView
import app.ui.classroom.IconSearchWithWriting
import app.ui.classroom.SearchSection
import app.ui.classroom.TopBarDetails
import navargs.ClassroomDetailsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.widget.Toast
import app.presentation.viewmodel.Result
import app.util.formatDate
import app.analytics.hideKeyboardFromFragment
import app.analytics.playChimeSound
import app.classroom.ClassroomViewModel

/**
 * Keeps no screen state in fields; the data lives in the view model's flows, and the search toggle
 * lives in Compose state inside the top bar.
 */
class ClassroomDetailsFragment : Fragment() {

    /**
     * Resolved lazily through Koin; every composable here reads its flows or calls its load
     * methods.
     */
    private val viewModel: ClassroomViewModel by viewModel()
    /**
     * Supplies classroomID and teacherID, which are read both for the initial loads and for the
     * bundles handed to onward destinations.
     */
    private val args: ClassroomDetailsFragmentArgs by navArgs()

    @Composable
    private fun ClassroomContent() {
        // Recomposes the column on each emission, so the flow's initial value decides what appears
        // before the first load finishes.
        val result by viewModel.kidsInClassroomFlow.collectAsState()
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.background_color))
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Binding result to state lets the smart cast expose data or throwable; any other
            // state, including loading, falls through to the spinner.
            when (val state = result) {
                is Result.Success -> {
                    val kidsList = state.data

                    // An empty list shows the empty-result view instead of a grid with no cards.
                    if (kidsList.isEmpty()) {
                        // The fragment's context is null once it is detached, and then this branch
                        // draws nothing.
                        context?.let {
                            EmptyResultView(
                                it,
                                stringResource(R.string.no_kids_found),
                                stringResource(R.string.choose_your_first_kid)
                            )
                        }
                    } else {
                        KidsGridLayout(kidsList)
                    }
                }

                is Result.Failure -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.failed_to_fetch_data),
                            color = colorResource(R.color.text_blue),
                            fontSize = 25.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                else -> CircularProgressIndicator()
            }
        }
    }

    /**
     * The fragment is passed down only so the top bar can hand it to IconPreviousView.
     */
    @Composable
    private fun AddClassroomDetailScreen(fragment: ClassroomDetailsFragment) {
        Scaffold(
            topBar = { ClassroomTopBarCompleted(fragment) },
            floatingActionButton = {
                AddKidToClassroomButton()
            },
            content = { ClassroomContent() }
        )
    }

    @Composable
    private fun AddKidToClassroomButton() {
        FloatingActionButton(
            onClick = {
                activity?.let {
                    // Navigation runs inside the chime callback, so it happens only when
                    // playChimeSound invokes that callback.
                    it.playChimeSound {
                        // Skips navigation if the fragment's view no longer exists when the
                        // callback runs.
                        if (view == null) return@playChimeSound
                        // The bundle key must match the argument name the add-kid destination
                        // reads.
                        findNavController().navigate(R.id.buttonAddKidClickFromClassroomDetails, bundleOf("classroomID" to args.classroomID))
                    }
                }
            },
            backgroundColor = colorResource(R.color.text_blue)
        ) {
            Icon(Icons.Filled.Add, contentDescription = null)
        }
    }

    @Composable
    fun ClassroomTopBarCompleted(classroomDetailsFragment: ClassroomDetailsFragment) {
        // This one flag both shows the search field and makes back close it; remember keeps it
        // across recompositions but not across configuration changes.
        var showMenu by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .background(colorResource(R.color.text_blue))
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Takes 63% of the bar, about 227dp of a 360dp-wide bar; the icon row after it
                // gets the rest.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(0.63f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconPreviousView(classroomDetailsFragment)
                    ClassroomTopBarDataFactory()
                }
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp, end = 5.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Sends both ids so the edit page knows the classroom and its teacher.
                    IconEditWithWriting {
                        findNavController().navigate(
                            R.id.buttonEditClassroomDetailsPage,
                            bundleOf(
                                "teacherID" to args.teacherID,
                                "classroomID" to args.classroomID,
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(5.dp))
                    // The icon is told whether search is open and flips the same flag the search
                    // section and back handler read.
                    IconSearchWithWriting(isSearchOpen = showMenu) {
                        showMenu = !showMenu
                    }
                }
            }
            // Each change of the typed text asks the view model to fetch the classroom's kids with
            // that text; the grid changes only when kidsInClassroomFlow emits.
            SearchSection(
                R.string.search_kids,
                showMenu,
                onValueChange = { value ->
                    viewModel.fetchAllKidsFromClassroom(args.classroomID, value)
                },
                KeyboardActions(
                    onDone = {
                        hideKeyboardFromFragment()
                    }
                )
            )
            // Back closes the search first, otherwise leaves the screen
            BackHandler {
                if (showMenu) {
                    showMenu = !showMenu
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    @Composable
    fun ClassroomTopBarDataFactory() {
        // Collected separately from the kids flow, so the header and the grid load, fail and
        // recompose independently.
        val classroomResult by viewModel.classroomByIdFlow.collectAsState()
        when (val result = classroomResult) {
            is Result.Success -> {
                val classroom = result.data
                // A success that carries null data draws no header.
                classroom?.let {
                    ClassroomTopBarDetails(classroom)
                }
            }
            is Result.Failure -> {
                // The failure text, the stack trace and the toast all come from the same branch;
                // the stack trace and toast run once for each new failure result.
                FailToSetupClassroomDetails()
                LaunchedEffect(result) {
                    result.throwable.printStackTrace()
                    Toast.makeText(requireContext(), "Failed", Toast.LENGTH_LONG).show()
                }
            }
            is Result.Loading -> CircularProgressIndicator()
            else -> {}
        }
    }

    @Composable
    private fun ClassroomTopBarDetails(classroom: Classroom) {
        val context = LocalContext.current
        // getIdentifier returns 0 when no drawable has the classroom's avatar name; remember
        // avoids repeating this reflective lookup on each recomposition.
        val resourceId = remember {
            val name = classroom.avatar
            context.resources.getIdentifier(
                name,
                "drawable",
                context.packageName
            )
        }
        // Zero uses its own string instead of the plural; for 3 students the quantity string for 3
        // is chosen and 3 is inserted as its format argument.
        val studentsQuantity =
            if (classroom.numberOfStudents == 0) context.getString(R.string.no_students)
            else resources.getQuantityString(
                R.plurals.numberOfStudents,
                classroom.numberOfStudents,
                classroom.numberOfStudents
            )
        // The small text puts the creation date, formatted as day/month/two-digit year, into the
        // created_at_date string.
        TopBarDetails(
            currentImage = resourceId,
            bigTitle = classroom.className,
            mediumText = studentsQuantity,
            smallText = stringResource(
                R.string.created_at_date,
                formatDate(classroom.createdAt, "dd/MM/yy")
            )
        )
    }

    /**
     * Shows the same message as the content area's failure branch, but for the header load.
     */
    @Composable
    private fun FailToSetupClassroomDetails() {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.failed_to_fetch_data),
                color = colorResource(R.color.text_blue),
                fontSize = 25.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun KidsGridLayout(kids: List<Kid>) {
        // Two fixed columns with 8dp gaps both ways; five kids fill three rows, the last holding
        // one card.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A kid whose avatar is null gets a fixed string as its drawable name, so each card
            // receives a non-null name.
            items(kids) { item ->
                val avatar = item.avatar ?: "2131231871"
                val schoolCurrentGrade =
                    if (item.schoolYear == 0) {
                        stringResource(R.string.not_estabilished)
                    } else {
                        stringResource(R.string.kid_item_current_grade, item.schoolYear)
                    }
                // Kids registered by the classroom's teacher are not editable here
                val editableItemOrNot =
                    args.teacherID != item.userId
                // isDownloaded is true exactly when the kid's userId equals the teacherID
                // argument, and selection is turned off for every card.
                DefaultGridCard(
                    drawableName = avatar,
                    bigText = item.name,
                    smallText = schoolCurrentGrade,
                    isDownloaded = !editableItemOrNot,
                    isSelectable = false,
                    isSelected = false
                ) {
                    // Opens the kid's details, keyed by the kid's id under kidId.
                    findNavController().navigate(
                        R.id.action_classroomDetailsFragment_to_kidDetailsFragment,
                        bundleOf("kidId" to item.id)
                    )
                }
            }
        }
    }

    /**
     * The whole UI is a single ComposeView; no layout file is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // The fragment instance is passed in because the back icon in the top bar
                    // needs it.
                    AddClassroomDetailScreen(this@ClassroomDetailsFragment)
                }
            }
        }
    }

    /**
     * The loads start only after the view exists, so the composition shows the flows' initial
     * values first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val classroomID = args.classroomID
        viewModel.getClassroomById(classroomID)
        // The first kid load passes teacherID, while later searches call fetchAllKidsFromClassroom
        // with the typed text instead.
        viewModel.getAllKidsFromClassroom(classroomID, args.teacherID)
    }
}
