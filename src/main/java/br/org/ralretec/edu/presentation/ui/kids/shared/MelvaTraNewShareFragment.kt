package br.org.ralretec.edu.presentation.ui.kids.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.analytics.navigateSafely
import app.util.playClickSound
import app.util.playErrorSound
import app.download.ConnectivityChecker
import app.presentation.viewmodel.Result
import app.ui.classroom.EduOutlinedTextField
import app.ui.classroom.FlatButton
import app.ui.classroom.KidShareHeader
import app.ui.classroom.ShareSectionTitle
import app.ui.classroom.ShareTopBar
import app.ui.classroom.fontFamily
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.User
import feedback.FeedbackUtils
import invite.InviteViewModel
import melvatra.EduOutlinedTextFieldDefaults
import melvatra.MelvaTraArgs
import melvatra.MelvaTraViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MelvaTraNewShareFragment : Fragment() {
    private val kidArgs: MelvaTraArgs by navArgs()
    private val shareViewModel: MelvaTraViewModel by viewModel()
    private val inviteViewModel: InviteViewModel by viewModel()

    @Composable
    fun KidNewShareScreen(fragment: Fragment) {
        // Because this uses remember, not rememberSaveable, the error flag starts false again
        // after the composition is recreated.
        var isEmailInvalid by remember { mutableStateOf(false) }
        val destUserResult by shareViewModel.destUser.collectAsState()
        val keyboardController = LocalFocusManager.current

        Scaffold(
            topBar = { ShareTopBar(fragment) },
            content = {
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(color = colorResource(id = R.color.subBackgroundColor))
                        .padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(
                        Modifier.fillMaxWidth()
                    ) {
                        KidShareHeader(
                            kidArgs.name,
                            kidArgs.schoolYear,
                            kidArgs.avatar
                        )

                        Spacer(modifier = Modifier.height(18.dp))
                        ShareSectionTitle(sectionTitle = stringResource(R.string.share_invite_title))

                        Spacer(modifier = Modifier.height(8.dp))
                        EduOutlinedTextField(
                            modifier = Modifier.fillMaxWidth(),
                            value = inviteViewModel.email.trim(),
                            onValueChange = { inviteViewModel.updateEmail(it.trim()) },
                            label = stringResource(R.string.share_invite_email_label),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                keyboardController.clearFocus()
                            }),
                            colors = EduOutlinedTextFieldDefaults.colors(),
                            isError = isEmailInvalid,
                            errorMessage = "Email inválido",
                            singleLine = true
                        )
                    }

                    Column(
                        Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = stringResource(R.string.kid_invite_sub_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 13.dp, vertical = 16.dp),
                            fontFamily = fontFamily,
                            fontSize = 10.sp
                        )

                        FlatButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 13.dp),
                            text = stringResource(R.string.btn_share_invite),
                            onClick = {
                                playClickSound(requireContext())
                                if (inviteViewModel.isEmailValid()) {
                                    // Clear the error flag first, so a previous invalid attempt
                                    // stops showing once the email passes.
                                    isEmailInvalid = false
                                    // The lookup is started only when online. Offline, the user
                                    // gets an error sound and a message, and the email stays as
                                    // typed.
                                    if (ConnectivityChecker.isOnline(requireContext())) {
                                        // This reads the stored email, which is already trimmed by
                                        // onValueChange.
                                        shareViewModel.fetchDestUser(inviteViewModel.email)
                                    } else {
                                        playErrorSound(requireContext())
                                        FeedbackUtils.create(requireActivity())
                                            .setText(R.string.error_without_internet)
                                            .setColor(R.color.c_eb5757)
                                            .show()
                                    }
                                } else {
                                    // The error appears only after a button press. Typing alone
                                    // does not set or clear it.
                                    isEmailInvalid = true
                                }
                            })
                    }

                    // Handles each lookup result and clears it when the effect leaves
                    DisposableEffect(destUserResult) {
                        // This runs once for each distinct destUserResult, because the effect is
                        // keyed on it. A repeated identical value does not trigger it again.
                        handleUserState(fragment, destUserResult)
                        onDispose {
                            // Clearing the result here means a stale success or failure is not
                            // replayed when the screen is composed again.
                            shareViewModel.resetDestUser()
                        }
                    }
                }
            }
        )
    }

    private fun handleUserState(fragment: Fragment, state: Result<User>) {
        // Results that are neither success nor failure are ignored here.
        when (state) {
            is Result.Success -> {
                (state.data).run {
                    // Navigation happens only when the returned user has a non-empty email.
                    // Otherwise this success shows no screen change and no message.
                    if (email.isNotEmpty()) {
                        NavHostFragment.findNavController(fragment).apply {
                            navigateSafely(
                                R.id.action_melvaTraNewShareFragment_to_kidShareInviteFragment,
                                Bundle().apply {
                                    // These keys must match the argument names the invite
                                    // destination reads. The kid's data comes straight from this
                                    // screen's nav args.
                                    putString("kidName", kidArgs.name)
                                    putInt("kidSchoolYear", kidArgs.schoolYear)
                                    putString("kidAvatar", kidArgs.avatar)
                                    putString("kidId", kidArgs.id)
                                    putString("destUserEmail", email)
                                    putString("destUserName", name)
                                    putString("destUserAvatar", avatar)
                                }
                            )
                        }
                    }
                }
            }
            is Result.Failure -> {
                (state.throwable).run {
                    // The error sound plays for every failure, before the message is chosen.
                    playErrorSound(requireContext())

                    // Any NullPointerException from the lookup is read as "user not found". Every
                    // other failure gets the generic message.
                    if (this is NullPointerException) {
                        FeedbackUtils.create(requireActivity())
                            .setText(R.string.user_not_found)
                            .setColor(R.color.c_eb5757)
                            .show()
                    } else {
                        FeedbackUtils.create(requireActivity())
                            .setText(R.string.something_went_wrong)
                            .setColor(R.color.c_eb5757)
                            .show()
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment's view is a ComposeView, so the whole screen comes from KidNewShareScreen
        // and this fragment is passed in for navigation and the top bar.
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    KidNewShareScreen(this@MelvaTraNewShareFragment)
                }
            }
        }
    }
}
