/*
 * Shows a confirmation screen for sharing a kid's profile with another user, built in Compose
 * inside a fragment and filled from navigation arguments. Tapping the confirm button checks a
 * permission, then asks the view model to share the kid by id with the recipient's email. The view
 * model's share result flows back as state: loading swaps the button for a spinner, success shows
 * an alert and pops back to the kid management screen, and failure shows an error alert and
 * restores the button.
 */
package br.org.ralretec.edu.presentation.ui.kids.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.org.ralretec.edu.R
import app.melvatra.ui.drawActionButton
import app.melvatra.ui.drawKidCard
import app.melvatra.ui.drawTopBar
import app.melvatra.ui.fontFamily
import app.melvatra.ui.MelvaTraConfirmFragmentArgs
import melvatra.MelvaTraViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionChecker
import app.util.playClickSound
import app.analytics.playNoticeSound
import app.presentation.viewmodel.Result
import com.tapadoo.alerter.Alerter

/**
 * Hosts the screen in a ComposeView; the view model and the navigation arguments are read lazily,
 * so they are first used once the composable runs.
 */
class MelvaTraConfirmFragment : Fragment() {

    /**
     * Obtained through Koin's viewModel delegate, so it is tied to this fragment's lifetime; its
     * shareResult state drives the loading, success and failure handling below.
     */
    private val sharedViewModel: MelvaTraViewModel by viewModel()
    /**
     * Supplies the kid's id, name, school year and avatar plus the recipient's name and email;
     * every displayed value and the share call come from here.
     */
    private val melvaTraArgs by navArgs<MelvaTraConfirmFragmentArgs>()

    /**
     * Lays out the kid card, title, recipient details and description in a centred, vertically
     * scrollable column, followed by either the confirm button or a spinner, and reacts to each
     * new share result.
     */
    @Composable
    fun MelvaTraConfirmScreen(fragment: Fragment) {
        val shareResult by sharedViewModel.shareResult.collectAsState()
        // Held with remember, not rememberSaveable, so it starts false again whenever this
        // composable enters composition anew.
        var pending by remember { mutableStateOf(false) }

        Scaffold(topBar = { drawTopBar(fragment) }) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.app_background))
                    .padding(start = 16.dp, end = 16.dp, bottom = 30.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                drawKidCard(
                    melvaTraArgs.kidName,
                    melvaTraArgs.kidSchoolYear,
                    melvaTraArgs.kidAvatar
                )
                Text(
                    text = stringResource(R.string.kid_shared_confirm_title),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(R.color.app_primary),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
                SharedWithInfo()
                Text(
                    text = stringResource(R.string.kid_shared_confirm_description),
                    color = Color(0xFF616161),
                    fontSize = 16.sp,
                    fontFamily = fontFamily
                )

                // While pending, the button is not drawn, so the user cannot fire a second share
                // request until a failure resets the flag.
                if (pending) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(15.dp),
                        color = colorResource(R.color.app_primary)
                    )
                } else {
                    drawActionButton(
                        modifier = Modifier.fillMaxWidth().padding(15.dp),
                        text = stringResource(R.string.confirm_share),
                        onClick = {
                            requireContext().playClickSound()
                            if (PermissionChecker.hasPermission(requireContext())) {
                                sharedViewModel.shareKid(melvaTraArgs.kidId, melvaTraArgs.destUserEmail)
                            } else {
                                requireContext().playNoticeSound()
                                Alerter.create(requireActivity())
                                    .setText(R.string.app_notification_no_permission)
                                    .setBackgroundColorRes(R.color.pink_500)
                                    .show()
                            }
                        }
                    )
                }

                // Keyed on shareResult, so the block runs again each time the view model emits a
                // different result, and a null result does nothing.
                DisposableEffect(shareResult) {
                    shareResult?.let { result ->
                        when (result) {
                            is Result.Loading -> pending = true
                            is Result.Success -> {
                                Alerter.create(requireActivity())
                                    .setText(getString(R.string.app_message_kid_shared_with_success, melvaTraArgs.destUserName))
                                    .setBackgroundColorRes(R.color.app_warning)
                                    .show()

                                // Pops every destination above manage_kid_fragment and keeps that
                                // fragment itself, because the second argument is false; pending
                                // is not reset here since this screen is leaving.
                                findNavController().popBackStack(R.id.manage_kid_fragment, false)
                            }
                            is Result.Failure -> {
                                requireContext().playNoticeSound()
                                Alerter.create(requireActivity())
                                    .setText(R.string.msg_error_sharing_kid_account)
                                    .setBackgroundColorRes(R.color.pink_500)
                                    .show()
                                // Resetting the flag brings the confirm button back, so the user
                                // can retry after the error alert.
                                pending = false
                            }
                        }
                    }
                    // Clears the share result when the effect leaves or the result changes
                    onDispose { sharedViewModel.setShareResultToDefault() }
                }
            }
        }
    }

    /**
     * Draws the recipient's name in bold above their email, inside a white card with rounded
     * corners and a light grey border.
     */
    @Composable
    fun SharedWithInfo() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .border(1.dp, Color(0xFFE6E6E6), RoundedCornerShape(8.dp))
                .padding(vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = melvaTraArgs.destUserName,
                color = Color(0xFF616161),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = melvaTraArgs.destUserEmail,
                color = Color(0xFF616161),
                fontSize = 16.sp,
                fontFamily = fontFamily
            )
        }
    }

    /**
     * Returns a ComposeView built on the fragment's context instead of inflating a layout, so the
     * whole UI is composed by setContent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            MaterialTheme {
                // Passes the fragment so drawTopBar receives it as its argument.
                MelvaTraConfirmScreen(this@MelvaTraConfirmFragment)
            }
        }
    }
}
