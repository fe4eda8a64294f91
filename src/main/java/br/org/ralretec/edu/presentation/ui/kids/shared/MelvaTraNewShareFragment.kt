/*
 * Shows a kid's card from navigation arguments, an email field and a share button, and turns a
 * valid email into a lookup of the destination user. On click the screen checks the email through
 * the invite view model, then connectivity, and only then asks the share view model for that user.
 * The share view model's destUser state is collected in the composable, and each new value is
 * passed to handleUserState. That method either navigates to the invite screen with a bundle or
 * shows an error alert. The handled value is reset when the effect is disposed.
 */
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
import app.data.util.ConnectivityCheck
import app.presentation.viewmodel.Result
import app.ui.classroom.EduOutlinedTextField
import app.melvatra.ui.drawActionButton
import app.melvatra.ui.drawCaption
import app.melvatra.ui.drawKidCard
import app.melvatra.ui.drawTopBar
import app.melvatra.ui.fontFamily
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.User
import com.tapadoo.alerter.Alerter
import viewmodel.EmailInputViewModel
import app.ui.classroom.EduOutlinedTextFieldDefaults
import app.melvatra.ui.MelvaTraNewShareFragmentArgs
import melvatra.MelvaTraViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MelvaTraNewShareFragment : Fragment() {
    /**
     * Supplies kidName, kidSchoolYear, kidAvatar and kidId, which are used both for the card on
     * screen and for the bundle sent onward on success.
     */
    private val kidArgs: MelvaTraNewShareFragmentArgs by navArgs()
    /**
     * Koin view model that owns the destUser lookup and its reset; handleUserState reacts to its
     * state.
     */
    private val shareViewModel: MelvaTraViewModel by viewModel()
    /**
     * Holds the typed email and decides whether it counts as valid; the composable reads both from
     * it.
     */
    private val inviteViewModel: EmailInputViewModel by viewModel()

    @Composable
    fun KidNewShareScreen(fragment: Fragment) {
        // Changes only when the button is clicked, not while typing, so an error stays shown until
        // the next click. It uses remember rather than rememberSaveable, so it resets when the
        // activity is recreated.
        var isEmailInvalid by remember { mutableStateOf(false) }
        // Every new value recomposes the screen and, as the DisposableEffect key below, runs the
        // handler again.
        val destUserResult by shareViewModel.destUser.collectAsState()
        // Used only to clear focus when the keyboard's Done action fires.
        val keyboardController = LocalFocusManager.current

        Scaffold(
            topBar = { drawTopBar(fragment) },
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
                        drawKidCard(
                            kidArgs.kidName,
                            kidArgs.kidSchoolYear,
                            kidArgs.kidAvatar
                        )

                        Spacer(modifier = Modifier.height(18.dp))
                        drawCaption(text = stringResource(R.string.share_invite_title))

                        Spacer(modifier = Modifier.height(8.dp))
                        EduOutlinedTextField(
                            modifier = Modifier.fillMaxWidth(),
                            value = inviteViewModel.email.trim(),
                            onValueChange = { inviteViewModel.email = it.trim() },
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

                        drawActionButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 13.dp),
                            text = stringResource(R.string.btn_share_invite),
                            onClick = {
                                requireContext().playClickSound()
                                if (inviteViewModel.isEmailValid) {
                                    isEmailInvalid = false
                                    // The lookup is sent only when online. Offline, the error
                                    // sound and a red alert replace the request, and the flag
                                    // stays false because the email itself was valid.
                                    if (ConnectivityCheck.isConnected(requireContext())) {
                                        shareViewModel.getDestUser(inviteViewModel.email)
                                    } else {
                                        requireContext().playErrorSound()
                                        Alerter.create(requireActivity())
                                            .setText(R.string.error_without_internet)
                                            .setBackgroundColorRes(R.color.c_eb5757)
                                            .show()
                                    }
                                } else {
                                    // An invalid email only shows the field error; it plays no
                                    // error sound and sends no request.
                                    isEmailInvalid = true
                                }
                            })
                    }

                    // Handles each lookup result and clears it when the effect leaves
                    DisposableEffect(destUserResult) {
                        // Runs in the effect body rather than during composition, so navigation
                        // and alerts fire once per distinct result instead of on every
                        // recomposition.
                        handleUserState(fragment, destUserResult)
                        onDispose {
                            // Runs when the key changes or the screen leaves composition, so an
                            // outcome that was already handled is not kept as the current destUser
                            // value.
                            shareViewModel.setDestUserToDefault()
                        }
                    }
                }
            }
        )
    }

    /**
     * Maps a lookup outcome to an action. Null and any Result other than Success or Failure fall
     * into else and do nothing.
     */
    private fun handleUserState(fragment: Fragment, state: Result<User>?) {
        when (state) {
            is Result.Success -> {
                (state.data).run {
                    // A Success whose user has an empty email neither navigates nor shows a
                    // message.
                    if (email.isNotEmpty()) {
                        // The fragment passed in is used to find the nav controller, so this works
                        // from the composable's callback as well as from the fragment.
                        NavHostFragment.findNavController(fragment).apply {
                            navigateSafely(
                                R.id.action_melvaTraNewShareFragment_to_kidShareInviteFragment,
                                Bundle().apply {
                                    // These keys must match the argument names the destination
                                    // expects; kid fields come from this screen's own arguments,
                                    // and destUser fields come from the looked-up User.
                                    putString("kidName", kidArgs.kidName)
                                    putInt("kidSchoolYear", kidArgs.kidSchoolYear)
                                    putString("kidAvatar", kidArgs.kidAvatar)
                                    putString("kidId", kidArgs.kidId)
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
                    // Every failure plays the error sound before its alert is shown.
                    requireContext().playErrorSound()

                    // A NullPointerException from the lookup is shown as "user not found". Any
                    // other throwable gets the generic "something went wrong" alert.
                    if (this is NullPointerException) {
                        Alerter.create(requireActivity())
                            .setText(R.string.user_not_found)
                            .setBackgroundColorRes(R.color.c_eb5757)
                            .show()
                    } else {
                        Alerter.create(requireActivity())
                            .setText(R.string.something_went_wrong)
                            .setBackgroundColorRes(R.color.c_eb5757)
                            .show()
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Returns a ComposeView instead of inflating a layout; its content is the screen wrapped in
     * MaterialTheme, and the fragment is passed in for the top bar and navigation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    KidNewShareScreen(this@MelvaTraNewShareFragment)
                }
            }
        }
    }
}
