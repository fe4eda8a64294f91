/*
 * Shows a paged, searchable list of videos, with a placeholder list while data loads and an alert
 * with a retry button when loading fails. The view model's paging flow is submitted to
 * VideosAdapter, and the adapter's refresh load state decides which of the two lists is visible or
 * whether the alert appears. Text typed in the search field goes to the view model, followed by an
 * adapter refresh. A tapped row logs an analytics event, plays a sound and then navigates to the
 * detail destination with the video's fields as arguments. Collectors are started through
 * launchOnViewLifecycle, and binding is only usable between onCreateView and onDestroyView.
 */
package br.org.ralretec.edu.presentation.ui.storiesInVideo

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.util.AnalyticsEvent
import app.analytics.hideKeyboardFromFragment
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.navigateSafely
import app.analytics.playChimeSound
import app.util.playErrorSound
import app.analytics.playTapSound
import app.analytics.setOnTextChanged
import app.analytics.setVisible
import app.support.AnalyticsFragment
import app.ui.binding.SearchLayoutBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Video
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.tapadoo.alerter.Alerter
import app.adapters.LoadStateFooter
import app.adapters.ShimmerAdapter

/**
 * Implements OnVideoClickListener so that rows of its own adapter call back into onVideoClick.
 */
class StoriesInVideoFragment : AnalyticsFragment(), VideosAdapter.OnVideoClickListener {
    override val screenName = "stories_in_video"
    /**
     * Holds a value only while the view exists, and the binding getter throws if it is read while
     * this is null.
     */
    private var _binding: SearchLayoutBinding? = null
    private val viewModel: VideosViewModel by viewModel()
    /**
     * Created once per fragment instance, so it keeps its paging data across view recreation and
     * is simply re-attached to the new list.
     */
    private val videosAdapter = VideosAdapter(this)
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment creation, not per view; user_id is null when no user is signed
        // in.
        logFragmentEvent(
            AnalyticsEvent.STORIES_VIDEOS_STARTED,
            StoriesInVideoFragment::class.java.name + ".onCreate()",
            bundle = bundleOf(
                "screen" to StoriesInVideoFragment::class.java.name,
                "user_id" to FirebaseAuth.getInstance().currentUser?.uid
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated from the fragment's own layoutInflater and not attached to container, which the
        // fragment manager attaches instead.
        _binding = SearchLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the views here stops the fragment from holding a destroyed view hierarchy.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lists get their adapters before any data is collected, so the first load state and
        // page have somewhere to go.
        setupShimmerList()
        setupVideosList()
        collectVideos()
        setupSearchButton()
        setupBackButton()
        setupSearch()
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener(::onBackClick)
    }

    private fun setupSearchButton() {
        binding.closeButton.setOnClickListener(::onSearchIconClick)
    }

    /**
     * The toggle runs in the sound callback, and the value the callback passes is ignored.
     */
    private fun onSearchIconClick(v: View) = requireContext().playTapSound { _ -> v.toggleSearchLayout() }

    private fun View.toggleSearchLayout() {
        binding.inputLayout.apply {
            isVisible = !isVisible
        }
    }

    private fun onBackClick(v: View) = requireContext().playChimeSound { navigateBack(it) }

    private fun navigateBack(mediaPlayer: MediaPlayer) {
        // Skips navigation when the view is already gone by the time the sound callback runs.
        if (view == null) return
        findNavController().navigateUp()
    }


    private fun setupSearch() {
        binding.inputText.setOnFocusChangeListener(::onSearchFocusChanged)
        binding.inputText.setOnTouchListener(::onSearchTouch)
        binding.inputText.setOnTextChanged { search(it.toString()) }
    }

    // A tap on the end drawable of the focused search field clears the query
    private fun onSearchTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 is the end (right) drawable, the icon that onSearchFocusChanged sets.
            val drawableEnd = binding.inputText.compoundDrawables[2]
            // A release at or past the icon's left edge counts as a tap on it, e.g. width 1000 and
            // icon width 48 gives x >= 952.
            val isClick = event.x >= binding.inputText.width - drawableEnd.bounds.width()

            if (binding.inputText.hasFocus() && isClick) {
                binding.inputText.text?.clear()
                binding.inputText.clearFocus()
                hideKeyboardFromFragment()
                // Returning true consumes this release so the field does not also react to it; any
                // other touch returns false and is handled normally.
                return true
            }
        }
        return false
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        // Uses a white icon while the field has focus and a black one otherwise.
        val drawableEnd = if (hasFocus) {
            requireContext().resources.getDrawable(R.drawable.ic_baseline_search_white, requireActivity().theme)
        } else {
            requireContext().resources.getDrawable(R.drawable.ic_baseline_search_black, requireActivity().theme)
        }

        // Intrinsic bounds give the icon a real width, which onSearchTouch uses for its hit area.
        binding.inputText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null)
    }

    private fun navigateToVideo(video: Video, mediaPlayer: MediaPlayer) {
        if (view == null) return
        val controller = findNavController()
        // The detail destination receives four string arguments taken from the video.
        val bundle = Bundle()
        bundle.putString("videoId", video.id)
        bundle.putString("videoOrientation", video.orientation)
        bundle.putString("videoTitle", video.title)
        bundle.putString("videoURL", video.url)

        controller.navigateSafely(R.id.action_storiesInVideoFragment_to_nav_videoDetail, bundle)
    }

    private fun setupShimmerList() {
        // Fills the placeholder list with 5 shimmer rows.
        binding.secondListView.adapter = ShimmerAdapter(5)
    }

    private fun setupVideosList() {
        // The footer shows load states for further pages below the items.
        binding.listView.adapter = videosAdapter.withLoadStateFooter(LoadStateFooter())
        observeLoadingState()
    }

    fun collectVideos() = launchOnViewLifecycle {
        // collectLatest cancels a still-running submitData when a newer PagingData is emitted.
        viewModel.videos.collectLatest {
            videosAdapter.submitData(it)
        }
    }

    private fun observeLoadingState() = launchOnViewLifecycle {
        videosAdapter.loadStateFlow
            .collectLatest {
                // Only the refresh state is checked here, because the footer already reports
                // errors on later pages.
                if (it.refresh is LoadState.Error) {
                    requireContext().playErrorSound()
                    showErrorSnackbar()
                } else {
                    // Loading shows the shimmer list, and NotLoading shows the real list.
                    loading(it.refresh is LoadState.Loading)
                }
            }
    }

    override fun onVideoClick(video: Video) {
        logFragmentEvent(
            AnalyticsEvent.STORIES_VIDEOS_WATCHING,
            StoriesInVideoFragment::class.java.name + ".onSelect()",
            bundle = Bundle().apply {
                putString("videoId", video.id)
                putString("videoTitle", video.title)
                putString("videoURL", video.url)
            }
        )
        // Navigation waits for the chime callback.
        requireContext().playChimeSound { navigateToVideo(video, it) }
    }

    fun search(query: String?) {
        // A null or blank query, such as "  ", calls search() without an argument instead of
        // searching for whitespace.
        if (!query.isNullOrBlank()) {
            viewModel.search(query)
            // Makes the adapter reload from the view model's current source.
            videosAdapter.refresh()
        } else {
            viewModel.search()
            videosAdapter.refresh()
        }
    }

    private fun showErrorSnackbar() {
        // Both lists are hidden so neither the shimmer nor stale items stay visible under the
        // alert.
        binding.listView.setVisible(false)
        binding.secondListView.setVisible(false)
        // The alert stays up for 5000 ms unless retry is tapped.
        Alerter.create(requireActivity())
            .setTitle(R.string.error_title)
            .setText(R.string.unknown_error)
            .setBackgroundColorRes(R.color.error)
            .setDuration(5000L)
            .addButton(getString(R.string.retry), R.style.SnackbarRetryButtonStyle, ::onRetryClick)
            .show()
    }

    private fun onRetryClick(v: View) {
        Alerter.hide()
        // The new refresh goes back through observeLoadingState, which shows the shimmer again.
        videosAdapter.refresh()
    }

    private fun loading(loading: Boolean = false){
        // Exactly one of the two lists is visible at a time.
        binding.secondListView.setVisible(loading)
        binding.listView.setVisible(!loading)
    }
}
