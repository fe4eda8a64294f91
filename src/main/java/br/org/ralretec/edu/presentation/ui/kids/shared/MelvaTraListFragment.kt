/*
 * Shows, for one kid chosen by navigation arguments, the list of users the kid is shared with, and
 * lets each share be removed after a confirmation dialog. onCreateView asks MelvaTraViewModel to
 * load the kid and the shared-with list, then hosts a Compose tree. The screen appears once the
 * kid result arrives, and its list is filled from a Success result. A row's remove button hands
 * its entry to MelvaTraRemoveUserViewModel, whose sharingInProgressState decides whether the
 * dialog shows; the dialog's buttons either remove the share or reset. Separately, onCreate starts
 * a one-time watch that moves to kid_shared_start_fragment if the first loaded list is empty.
 */
package br.org.ralretec.edu.presentation.ui.kids.shared

import app.util.fromHtml
import app.analytics.navigateSafely
import app.analytics.playTapSound
import com.tapadoo.alerter.Alerter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import app.melvatra.ui.drawActionButton
import app.melvatra.ui.drawCaption
import app.melvatra.ui.drawKidCard
import app.melvatra.ui.drawTopBar
import app.melvatra.ui.fontFamily
import app.melvatra.ui.showConfirmDialog
import app.melvatra.ui.MelvaTraListFragmentArgs
import melvatra.MelvaTraViewModel
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.MelvaTraRemoveUserViewModel
import app.presentation.viewmodel.Result

class MelvaTraListFragment : Fragment() {
    /**
     * Holds navigation arguments, not a view model; kid name, school year and avatar are read from
     * it directly for the card and for the outgoing bundle.
     */
    private val kidViewModel: MelvaTraListFragmentArgs by navArgs()
    private val sharedViewModel: MelvaTraViewModel by viewModel()
    private val sharedListViewModel: MelvaTraRemoveUserViewModel by viewModel()
    /**
     * Read from the navigation arguments on first access, then reused by both loads in
     * onCreateView and by buildKidArguments.
     */
    private val kidId by lazy { kidViewModel.kidId }

    @Composable
    private fun MelvaTraScreen(fragment: Fragment, viewModel: MelvaTraViewModel) {
        val kidState = viewModel.kid.collectAsState()
        val sharedWithState = sharedViewModel.melvaTraWith.collectAsState()

        // Nothing is drawn until the kid result is non-null. Any non-null Result passes, not only
        // Success, whereas the list below needs a Success.
        if (kidState.value != null) {
            Scaffold(
                topBar = { drawTopBar(fragment) },
                floatingActionButton = {
                    FloatingActionButton(
                        onClick = { navigateToKidDetail() },
                        backgroundColor = colorResource(R.color.fab_background),
                        contentColor = colorResource(R.color.button_content)
                    ) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                },
            ) { paddingValues ->
                MelvaTraBody(paddingValues = paddingValues, kidState = kidState, sharedWithState = sharedWithState)
            }
        }
    }

    @Composable
    private fun MelvaTraBody(
        paddingValues: PaddingValues,
        kidState: State<Result<Kid?>?>,
        sharedWithState: State<Result<List<MelvaTraWith>>?>,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.screen_background))
                .padding(horizontal = 16.dp)
        ) {
            if (kidState.value != null) {
                // The card uses the navigation arguments, not the loaded kid; the loaded result
                // only decides whether the card appears.
                drawKidCard(kidViewModel.kidName, kidViewModel.kidSchoolYear, kidViewModel.kidAvatar)
            }
            Spacer(modifier = Modifier.height(22.dp))
            drawCaption(text = stringResource(R.string.title_shared_with))
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Only a Success result fills the list. A null or any other result leaves it
                // empty, with just the caption above.
                val content = sharedWithState.value
                if (content is Result.Success) {
                    val sharedWithList = content.data
                    // itemsIndexed passes the index, and the row looks the entry up in the same
                    // list, so each row gets sharedWithList[i] for i from 0 to size-1.
                    itemsIndexed(
                        items = sharedWithList,
                        itemContent = { i, _ ->
                            SharedWithUsersRow(sharedWith = sharedWithList[i])
                        }
                    )
                }
            }
            // The dialog is shown while this flag is true. Its user name comes from getSharedWith,
            // which holds the entry that a row's remove button passed to setSharedWith.
            if (sharedListViewModel.sharingInProgressState.value) {
                val destUserName = sharedListViewModel.getSharedWith().destUserName
                // Callbacks follow showConfirmDialog's parameter order: the first lambda resets
                // the sharing state, the confirm lambda removes the share, and the cancel lambda
                // resets again.
                showConfirmDialog(
                    { triggerRefresh() },
                    R.drawable.ic_dialog_remove,
                    stringResource(R.string.message_confirm_remove_shared, destUserName ?: "").fromHtml().toString(),
                    stringResource(R.string.label_confirm),
                    { confirmAndDismiss() },
                    stringResource(R.string.label_cancel),
                    { retryAndDismiss() }
                )
            }
        }
    }

    /**
     * The add button goes to the same destination, with the same bundle, as the empty-list
     * redirect in checkIfItIsEmpty.
     */
    private fun navigateToKidDetail() {
        findNavController().navigateSafely(
            R.id.kid_shared_start_fragment,
            args = buildKidArguments()
        )
    }

    /**
     * Clears the pending removal without removing anything and plays no sound; it is the dialog's
     * first callback.
     */
    private fun triggerRefresh() {
        sharedListViewModel.resetSharing()
    }

    /**
     * Removal runs first, then the tap sound; both button handlers play the sound, unlike
     * triggerRefresh.
     */
    private fun confirmAndDismiss() {
        sharedListViewModel.removeSharing()
        requireContext().playTapSound()
    }

    private fun retryAndDismiss() {
        sharedListViewModel.resetSharing()
        requireContext().playTapSound()
    }

    @Composable
    private fun SharedWithUsersRow(sharedWith: MelvaTraWith) {
        // requireContext throws if the fragment is not attached while this row composes.
        val context = requireContext()
        // destUserAvatar must be the name of a drawable in this package. getIdentifier returns 0
        // when no resource matches, and then no avatar image is drawn.
        val identifier = context.resources.getIdentifier(
            sharedWith.destUserAvatar,
            "drawable",
            context.packageName
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 4.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .border(1.dp, Color(0xFFE6E6E6), RoundedCornerShape(8.dp))
                .padding(start = 12.dp, top = 12.dp, end = 14.dp, bottom = 12.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                if (identifier != 0) {
                    Image(
                        painter = painterResource(id = identifier),
                        contentDescription = stringResource(R.string.title_info_avatar),
                        modifier = Modifier.size(43.dp).clip(CircleShape)
                    )
                }
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    // A null name or email falls back to fixed placeholder text. Ellipsis with
                    // maxLines 1 keeps each value to one line however long it is.
                    Text(
                        text = sharedWith.destUserName ?: "Usuário compartilhado",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = sharedWith.destUserEmail ?: "Email compartilhado",
                        fontSize = 10.sp,
                        fontFamily = fontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Sits after the avatar and text group in the card row and is centred vertically in
            // it.
            drawActionButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .height(32.dp)
                    .width(36.dp),
                cornerRadiusDp = 4,
                iconRes = R.drawable.ic_remove,
                text = stringResource(R.string.label_remove),
                paddingDp = 8,
                iconTintRes = R.color.button_content,
                backgroundRes = R.color.button_background,
                shadowRes = R.color.button_border,
                onClick = {
                    if (sharedWith.ownerEmail.isEmpty()) {
                        // An empty ownerEmail blocks removal: an error alert shows, and the return
                        // leaves the click handler before setSharedWith, so the dialog state is
                        // untouched.
                        Alerter.create(requireActivity())
                            .setText(R.string.error_cannot_remove_shared)
                            .setBackgroundColorRes(R.color.alert_error)
                            .show()
                        return@drawActionButton
                    }
                    sharedListViewModel.setSharedWith(sharedWith)
                }
            )
        }
    }

    /**
     * Keys must match the argument names the destination reads. kidId comes from the lazy
     * property; the other three come straight from the navigation arguments.
     */
    private fun buildKidArguments(): Bundle {
        return Bundle().apply {
            putString("kidName", kidViewModel.kidName)
            putInt("kidSchoolYear", kidViewModel.kidSchoolYear)
            putString("kidAvatar", kidViewModel.kidAvatar)
            putString("kidId", kidId)
        }
    }

    // Checks the first loaded list only; when nobody shares the kid, goes to the start screen.
    private fun checkIfItIsEmpty() {
        // launchWhenStarted holds collection until the fragment is started and suspends it while
        // the fragment is stopped, so navigation only happens in a started state.
        lifecycleScope.launchWhenStarted {
            sharedViewModel.melvaTraWith.collect { result ->
                if (result is Result.Success) {
                    // Cancelling only marks the coroutine cancelled. The code below still runs,
                    // because nothing in it suspends, and collection ends at the next suspension.
                    // Example: a first Success with an empty list cancels, then navigates; a first
                    // Success with two entries cancels and stays.
                    this@launchWhenStarted.cancel("Cancel scope after first check.")
                    if (result.data.isEmpty()) {
                        findNavController().navigateSafely(
                            R.id.kid_shared_start_fragment,
                            args = buildKidArguments()
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started here, once per fragment instance, so recreating the view does not repeat the
        // check. The loads in onCreateView feed the flow it watches.
        checkIfItIsEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both loads run each time the view is created, such as on return from the back stack.
        // kidId must be non-null here, or !! throws.
        sharedViewModel.getKid(kidId!!)
        sharedViewModel.getMelvaTraWith(kidId!!)
        // The Compose tree is the whole view. MelvaTraScreen gets this fragment for drawTopBar and
        // the shared view model for the kid state.
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    MelvaTraScreen(fragment = this@MelvaTraListFragment, viewModel = sharedViewModel)
                }
            }
        }
    }
}
