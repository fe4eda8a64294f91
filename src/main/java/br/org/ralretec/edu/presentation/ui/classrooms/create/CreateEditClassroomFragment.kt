/*
 * Shows a Compose form for creating a classroom or editing an existing one, with an avatar picker,
 * a name field and, in edit mode, a delete button. onViewCreated asks the fragment-scoped
 * ClassroomViewModel to load the classroom for the navigation id. The composables then read that
 * flow and the create, update and delete result flows, showing spinners while loading, Alerter
 * banners on failure, and popping the back stack on success. isEditing is recomputed from the id
 * on each composition of the root composable, and the top bar, form and delete button all read it.
 * The avatar name is held in Compose state, so the picker callback redraws the image.
 */
package br.org.ralretec.edu.presentation.ui.classrooms.create

import com.tapadoo.alerter.Alerter
import android.widget.Toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.getAppContext
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.presentation.ui.auth.register.AvatarPickerDialog
import app.melvatra.ui.drawActionButton
import app.melvatra.ui.fontFamily
import app.melvatra.ui.showConfirmDialog
import app.ui.classroom.EduOutlinedTextField
import app.ui.classroom.IconPreviousView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingViewModel
import app.presentation.viewmodel.Result
import app.analytics.checkPlayServices
import app.analytics.hideKeyboard
import app.analytics.hideKeyboardFromFragment
import app.analytics.playChimeSound
import app.util.playClickSound
import app.classroom.ClassroomViewModel

/**
 * Implements the picker dialog's AvatarEscolhido interface; onAvatarChosen is its callback and
 * writes into avatarResource.
 */
class CreateEditClassroomFragment : Fragment(), AvatarPickerDialog.AvatarEscolhido {

    private val classroomViewModel by viewModel<ClassroomViewModel>()
    /**
     * Koin's sharedViewModel scopes SettingViewModel to the hosting activity, so the user read for
     * teacherName is the one held there rather than a fresh instance.
     */
    private val userViewModel by sharedViewModel<SettingViewModel>()
    private val navArgs: CreateEditClassroomFragmentArgs by navArgs()

    /**
     * A plain field, not Compose state, so writing it does not itself trigger recomposition;
     * ClassroomSetupCreateOrEdit sets it before the composables that read it are composed.
     */
    private var isEditing = false

    companion object

    /**
     * Drawable resource name, resolved to an id with getIdentifier when the image is drawn;
     * because it is backed by mutableStateOf, assigning it from onAvatarChosen or the edit-mode
     * LaunchedEffect recomposes the Image.
     */
    private var avatarResource by mutableStateOf("ic_avatar_adultos_1")

    override fun onAvatarChosen(name: String) {
        avatarResource = name
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is hosted in a ComposeView, so the fragment has no XML layout and every
        // screen state is driven from Compose.
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    ClassroomSetupCreateOrEdit(this@CreateEditClassroomFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is requested for every id, including "0"; in create mode its result is simply
        // never read, because the composable takes the else branch.
        classroomViewModel.getClassroomById(navArgs.id)
    }

    /**
     * Chooses between the two modes. In edit mode it waits on classroomByIdFlow: Success with a
     * non-null classroom renders the form, Success with null renders nothing, Loading shows a
     * spinner and Failure shows a toast. In create mode it renders the form at once with a default
     * Classroom().
     */
    @Composable
    fun ClassroomSetupCreateOrEdit(fragment: CreateEditClassroomFragment) {

        // id "0" means a new classroom is being created
        isEditing = navArgs.id != "0"

        if (isEditing) {
            when (val response = classroomViewModel.classroomByIdFlow
                .collectAsState().value) {
                is Result.Success -> {
                    val classroom = response.data
                    if (classroom != null) {
                        CreateOrEditClassroomScreen(fragment, classroom)
                    }
                }
                is Result.Failure -> {
                    // Keyed on the failure object, so the stack trace and toast happen once per
                    // distinct failure rather than on every recomposition.
                    LaunchedEffect(response) {
                        response.throwable.printStackTrace()
                        // Here context is Fragment.getContext(), which can be null once the
                        // fragment is detached, hence the fallback to the application context.
                        Toast.makeText(context ?: getAppContext(), "Failed", 1).show()
                    }
                }
                is Result.Loading -> {
                    CircularProgressIndicator()
                }
                else -> {}
            }
        } else {
            CreateOrEditClassroomScreen(fragment, Classroom())
        }
    }

    @Composable
    private fun CreateClassroomTopBar(fragment: CreateEditClassroomFragment) {
        // The title follows isEditing, so it is correct only because the root composable sets that
        // flag first.
        val stringResId = if (isEditing) R.string.edit_classroom else R.string.new_classroom
        TopAppBar(
            backgroundColor = colorResource(R.color.colorWhite),
            elevation = 0.dp,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconPreviousView(fragment)
                Text(
                    text = stringResource(stringResId),
                    color = colorResource(R.color.colorDarkGrey),
                    fontSize = 20.sp,
                    fontFamily = fontFamily,
                )
            }
        }
    }

    @Composable
    private fun CreateOrEditClassroomScreen(
        fragment: CreateEditClassroomFragment,
        classroom: Classroom
    ) {
        val createClassroomResponse =
            classroomViewModel.createClassroomLoadingFlow.collectAsState().value
        val updateClassroomResponse =
            classroomViewModel.updateClassroomLoadingFlow.collectAsState().value
        // Remembered across recompositions. saveResponseFlag swaps the save button for a spinner
        // while a save request is Loading and restores the button on Failure.
        var className by remember { mutableStateOf("") }
        var isNameError by remember { mutableStateOf(false) }
        var saveResponseFlag by remember { mutableStateOf(false) }

        // Create-mode string ids by default; the edit branch below overwrites them on each
        // composition.
        var popupText = R.string.new_classroom
        var popupBtnText = R.string.new_btn_yes
        var editText = R.string.new_classroom

        if (isEditing) {
            // Keyed on the classroom instance, so the loaded name and avatar are copied into the
            // form once. Later recompositions do not overwrite what the user has typed or picked.
            LaunchedEffect(classroom) {
                avatarResource = classroom.avatar!!
                className = classroom.className
            }
            popupText = R.string.edit_classroom
            popupBtnText = R.string.edit_btn_yes
            editText = R.string.edit_hint
        }

        val context = LocalContext.current

        if (isEditing) {
            // Success with data true plays the chime; the lambda passed to playChimeSound shows
            // the success banner and pops back to the previous screen. Success with false does
            // nothing here.
            when (updateClassroomResponse) {
                is Result.Success -> {
                    LaunchedEffect(updateClassroomResponse) {
                        if (updateClassroomResponse.data) {
                            activity?.let {
                                it.playChimeSound {
                                    Alerter.create(requireActivity())
                                        .setText(R.string.edit_classroom_success)
                                        .setBackgroundColorRes(R.color.colorSuccess)
                                        .show()
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                }
                is Result.Loading -> {
                    saveResponseFlag = true
                }
                is Result.Failure -> {
                    saveResponseFlag = false
                    // The error banner runs inside a LaunchedEffect keyed on the failure, so it
                    // appears once, while the flag reset re-enables the save button.
                    LaunchedEffect(updateClassroomResponse) {
                        Alerter.create(requireActivity())
                            .setText(R.string.msg_error_server)
                            .setBackgroundColorRes(R.color.colorError)
                            .show()
                    }
                }
            }
        } else {
            // Same handling as the update branch, but for createClassroomLoadingFlow and with the
            // new-classroom success text.
            when (createClassroomResponse) {
                is Result.Success -> {
                    LaunchedEffect(createClassroomResponse) {
                        if (createClassroomResponse.data) {
                            activity?.let {
                                it.playChimeSound {
                                    Alerter.create(requireActivity())
                                        .setText(R.string.new_classroom_success)
                                        .setBackgroundColorRes(R.color.colorSuccess)
                                        .show()
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                }
                is Result.Loading -> {
                    saveResponseFlag = true
                }
                is Result.Failure -> {
                    saveResponseFlag = false
                    LaunchedEffect(createClassroomResponse) {
                        Alerter.create(requireActivity())
                            .setText(R.string.msg_error_server)
                            .setBackgroundColorRes(R.color.colorError)
                            .show()
                    }
                }
            }
        }

        Scaffold(
            topBar = { CreateClassroomTopBar(fragment) }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 22.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(popupText),
                    color = colorResource(R.color.colorDarkGrey),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                )
                Text(
                    text = stringResource(popupBtnText),
                    modifier = Modifier.padding(bottom = 22.dp)
                )
                // getIdentifier maps the stored name to a drawable id at runtime, so
                // avatarResource must name a drawable in this package for painterResource to load
                // it.
                Image(
                    painter = painterResource(
                        context.resources.getIdentifier(avatarResource, "drawable", context.packageName)
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .height(140.dp)
                        .width(140.dp)
                        .clip(RoundedCornerShape(6.dp))
                )
                // Plays the click sound, hides the keyboard, then shows the picker as a child
                // fragment under the tag "avatarPickerDialog"; the chosen name comes back through
                // onAvatarChosen.
                Button(onClick = {
                    requireContext().playClickSound()
                    requireActivity().hideKeyboard()
                    AvatarPickerDialog(false).show(childFragmentManager, "avatarPickerDialog")
                }) {
                    Text(text = "Escolher avatar")
                }
                // Editing clears nothing; isNameError stays true after a failed check until a
                // later save attempt passes validation.
                EduOutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = className,
                    onValueChange = { className = it },
                    label = stringResource(R.string.class_name_hint),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        this@CreateEditClassroomFragment.hideKeyboardFromFragment()
                    }),
                    isError = isNameError,
                    singleLine = true
                )

                // Checks run in order and stop at the first failure: Play Services present, name
                // not empty, name at least 3 characters (for example "Ab" has length 2 and is
                // rejected, "Abc" passes), then non-empty schoolId and id. Each failure shows its
                // own error banner.
                if (!saveResponseFlag) {
                    drawActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(editText)
                    ) {
                        if (this@CreateEditClassroomFragment.checkPlayServices()) {
                            if (className == "") {
                                isNameError = true
                                showErrorSnackbar(R.string.error_empty_class_name)
                            } else if (className.length < 3) {
                                isNameError = true
                                showErrorSnackbar(R.string.error_short_class_name)
                            } else if (navArgs.schoolId != "" && navArgs.id != "") {
                                // Built on every valid save, but only passed on in create mode. It
                                // takes the school id as teacherId and the teacher name from the
                                // shared SettingViewModel, which may be null.
                                val newClassroom = Classroom(
                                    className = className,
                                    teacherId = navArgs.schoolId,
                                    avatar = avatarResource,
                                    teacherName = userViewModel.user?.name
                                )
                                if (isEditing) {
                                    // Edit mode changes the classroom object received from the
                                    // load result in place, so all its other fields are sent
                                    // unchanged together with the navigation id.
                                    classroom.className = className
                                    classroom.avatar = avatarResource
                                    classroomViewModel.updateClassroom(navArgs.id, classroom)
                                } else {
                                    classroomViewModel.createClassroom(newClassroom)
                                }
                            } else {
                                isNameError = true
                                showErrorSnackbar(R.string.error_missing_data)
                            }
                        } else {
                            showErrorSnackbar(R.string.error_google_playservices_missing)
                        }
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

                // Composed in both modes; it draws nothing unless isEditing is true.
                DeleteClassroomButton(classroom)
            }
        }
    }

    @Composable
    fun DeleteClassroomButton(classroom: Classroom) {
        val deleteClassroomResponse =
            classroomViewModel.deleteClassroomLoadingFlow.collectAsState().value

        // dialogClassroomResponse controls whether the confirmation dialog is shown.
        // dialogWriteResponse replaces the delete button with a spinner while a delete request is
        // Loading.
        var dialogClassroomResponse by remember { mutableStateOf(false) }
        var dialogWriteResponse by remember { mutableStateOf(false) }

        when (deleteClassroomResponse) {
            is Result.Success -> {
                LaunchedEffect(deleteClassroomResponse) {
                    if (deleteClassroomResponse.data) {
                        activity?.let {
                            it.playChimeSound {
                                Alerter.create(requireActivity())
                                    .setText(R.string.delete_classroom_success)
                                    .setBackgroundColorRes(R.color.colorSuccess)
                                    .show()
                                // Pops every destination above classroomsFragment and leaves it on
                                // top, because inclusive is false; this skips any screens between
                                // the list and this form.
                                findNavController().popBackStack(R.id.classroomsFragment, false)
                            }
                        }
                    }
                }
            }
            is Result.Failure -> {
                // Keyed on the failure object so the error banner shows once per failure. The flag
                // reset below runs on every composition while the Failure state lasts.
                LaunchedEffect(deleteClassroomResponse) {
                    activity?.let {
                        it.playChimeSound {
                            Alerter.create(requireActivity())
                                .setText(R.string.msg_error_server)
                                .setBackgroundColorRes(R.color.colorError)
                                .show()
                        }
                    }
                }
                dialogWriteResponse = false
            }
            is Result.Loading -> {
                dialogWriteResponse = true
            }
        }

        if (isEditing) {
            if (!dialogWriteResponse) {
                val delMessage = stringResource(R.string.delete_button)
                drawActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = delMessage,
                    backgroundRes = R.color.colorRed_E0,
                    shadowRes = R.color.colorRed_E1
                ) {
                    // The delete button only opens the confirmation dialog when Play Services is
                    // available; otherwise it shows the same banner that the save path uses.
                    if (this@CreateEditClassroomFragment.checkPlayServices()) {
                        dialogClassroomResponse = true
                    } else {
                        showErrorSnackbar(R.string.error_google_playservices_missing)
                    }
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

            // Early return keeps the confirmation dialog out of the composition until the delete
            // button has set the flag.
            if (!dialogClassroomResponse) return

            // Confirming calls deleteClassroom and closes the dialog, and the result then arrives
            // through deleteClassroomLoadingFlow above. Cancel and dismiss only close the dialog.
            showConfirmDialog(
                onDismissRequest = { dialogClassroomResponse = false },
                imageRes = R.drawable.ic_delete_alert,
                dialogText = "Deseja mesmo deletar essa turma?",
                affirmativeText = "Confirmar",
                affirmativeAction = {
                    classroomViewModel.deleteClassroom(classroom)
                    dialogClassroomResponse = false
                },
                negativeText = "Cancelar",
                negativeAction = { dialogClassroomResponse = false }
            )
        }
    }

    /**
     * Shows the message as an Alerter banner on the hosting activity with the error background.
     * requireActivity throws IllegalStateException if the fragment is no longer attached.
     */
    private fun showErrorSnackbar(messageId: Int) {
        Alerter.create(requireActivity())
            .setText(messageId)
            .setBackgroundColorRes(R.color.colorError)
            .show()
    }
}
