/*
 * Shows a paged list of videos under a horizontal category strip, with a search field in the
 * toolbar. onViewCreated wires everything in a fixed order: it handles an optional "videoId"
 * argument that loads a video and opens the player, then sets placeholders, attaches the paging
 * adapter and starts collectors for videos and categories. Category results pass through
 * applyCategoryFilter, which applies the "filterCategory" or "filterName" arguments once to
 * preselect a category or prefill the search. Selecting a category and searching both change view
 * model state and then call videoAdapter.refresh() so the pager reloads. The adapter's refresh
 * load state decides whether the shimmer, the list or the retry layout is visible.
 */
package br.org.ralretec.edu.presentation.ui.videos

import app.adapters.LoadStateFooter
import app.adapters.ShimmerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.support.AnalyticsFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.VideoNotFoundException
import br.org.ralretec.edu.data.model.ExtraCategory
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.presentation.util.Logger
import app.adapters.CategoryAdapter
import app.adapters.CategoryShimmerAdapter
import com.google.firebase.auth.FirebaseAuth
import com.tapadoo.alerter.Alerter
import app.util.AnalyticsEvent
import app.analytics.playChimeSound
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.navigateSafely
import app.analytics.setOnQueryChanged
import app.analytics.setVisible
import app.ui.binding.MainListBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.viewmodel.Result
import app.caltalor.ExtraCategoryDisplay
import video.ui.VideosViewModel

class VideoListFragment : AnalyticsFragment(), VideoAdapter.OnVideoClickListener,
    CategoryAdapter.Listener {

    override val screenName: String = "videos_list"

    private var _binding: MainListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding, so only touch it
     * while the view exists.
     */
    private val binding get() = _binding!!
    val viewModel: VideosViewModel by viewModel()

    /**
     * Created with the fragment rather than with the view, so the same adapter and its paged data
     * are reattached to each new recycler in setupVideosList.
     */
    private var videoAdapter = VideoAdapter(this)

    /**
     * Null until onAttach, because building it needs a Context.
     */
    var categoryAdapter: CategoryAdapter? = null

    /**
     * Set in onCreateOptionsMenu; the delayed search in applyCategoryFilter reaches it only
     * through safe calls, so nothing happens while it is still null.
     */
    var searchView: SearchView? = null

    var optionsMenu: Menu? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        categoryAdapter = CategoryAdapter(context, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the fragment's own layoutInflater and passes no container.
        _binding = MainListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so any code that touches views must run on the
        // view lifecycle or check that the view exists.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this flag onCreateOptionsMenu is never called, and searchView and optionsMenu
        // stay null.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        arguments?.getString("videoId")?.let { videoId ->
            handleVideoFromIntent(videoId)
            // Removing the id stops the player from opening again when the view is recreated, for
            // example after returning from the player.
            arguments?.remove("videoId")
        }

        // The shimmer adapter goes on items first; setupVideosList then starts the load-state
        // collector that switches between the shimmer and the list.
        setShimmerAdapter()
        setupVideosList()
        collectAndSubmitVideos()
        collectCategory()
        setupCategoryFilterClick()
    }

    /**
     * Handles video navigation when accessing via intent
     *
     * @param videoId The ID of the video to be opened
     */
    private fun handleVideoFromIntent(videoId: String) {
        // Load the video
        viewModel.loadVideo(videoId)

        // Observe video loading state
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // A null result means no load has started yet and is ignored; Success hides the
            // shimmer and goes through the same navigation as a normal tap.
            viewModel.video.collectLatest { result: Result<Video>? ->
                when (result) {
                    is Result.Success -> {
                        Logger.forTag("VIDEOS").log(
                            "Opening the video $videoId from an Intent",
                            Log.INFO
                        )

                        showShimmer(false)
                        // Open video after loading
                        onVideoClick(result.data)
                    }

                    is Result.Loading -> {
                        showShimmer(true)
                    }

                    null -> Unit

                    is Result.Failure -> {
                        // Only VideoNotFoundException is logged and gets the no-content message;
                        // every other failure shows the generic loading error.
                        val message = if (result.throwable is VideoNotFoundException) {
                            Logger.forTag("VIDEOS").log(
                                "Fail to open $videoId from an Intent. Cause: ${result.throwable.message}",
                                Log.ERROR
                            )
                            getString(R.string.error_no_content)
                        } else {
                            getString(R.string.error_problem_loading_video)
                        }

                        // The alert stays for 7000 ms unless dismissed with its OK button.
                        Alerter.create(requireActivity())
                            .setIcon(R.drawable.ic_bottom_sheet)
                            .setTitle(R.string.attention)
                            .setEnterAnimation(R.anim.alert_enter)
                            .setBackgroundColorRes(R.color.active)
                            .setDuration(7000)
                            .setText(message)
                            .addButton(
                                getString(R.string.ok),
                            ) {
                                Alerter.hide()
                            }.show()
                    }
                }
            }
        }
    }

    private fun collectAndSubmitVideos() {
        launchOnViewLifecycle {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.videos.collectLatest {
                videoAdapter.submitData(it)
            }
        }
    }

    private fun collectCategory() {
        launchOnViewLifecycle {
            viewModel.categories.collectLatest { result ->
                when (result) {
                    is Result.Success<List<ExtraCategoryDisplay>> -> {
                        val list = binding.list
                        // The adapter is replaced only when the shimmer adapter is attached, so
                        // later emissions keep the same adapter and its scroll position.
                        if (list.adapter !is CategoryAdapter) {
                            list.adapter = categoryAdapter
                        }
                        applyCategoryFilter(result.data)
                    }

                    is Result.Failure -> {
                        binding.content.setVisible(false)
                    }

                    is Result.Loading -> {
                        // Shows four placeholder chips until the categories arrive.
                        binding.list.adapter = CategoryShimmerAdapter(4)
                    }

                    null -> {
                        // A null value means nothing has been requested yet; loading it makes the
                        // flow emit again into this same collector.
                        viewModel.loadCategories()
                    }
                }
            }
        }
    }

    private fun applyCategoryFilter(categories: List<ExtraCategoryDisplay>) {

        // filterName, when present, overrides this value in the block below.
        var filterCategory: String = arguments?.getString("filterCategory") ?: ""
        var initialSearch: String = ""

        // A filter name selects its matching category; without a match it becomes the search query
        arguments?.getString("filterName")?.let {
            val selectedCat: ExtraCategoryDisplay? = categories.find { s ->
                s.extraCategory.name == it
            }
            // Example: filterName "Music" matching a category named "Music" sets filterCategory to
            // that category's description; with no match filterCategory becomes empty, so only the
            // search branch runs, with "Music" as the query.
            filterCategory = selectedCat?.extraCategory?.description.orEmpty()
            initialSearch = it
        }

        categoryAdapter?.submitList(categories)

        if (filterCategory.isNotBlank()) {
            // Categories are matched by description; if several share it, each is selected in
            // turn, so the last match stays selected.
            categories.forEachIndexed { index, category ->
                if (category.extraCategory.description == filterCategory) {
                    viewModel.selectCategory(
                        category = category.extraCategory.description,
                        index
                    )
                    binding.list.scrollToPosition(
                        index
                    )
                    videoAdapter.refresh()
                }
            }
            // remove value
            arguments?.remove("filterCategory")
            arguments?.remove("filterName")
        } else if (initialSearch.isNotBlank()) {
            // The 500 ms delay gives onCreateOptionsMenu time to set optionsMenu and searchView
            // before the search view is expanded and filled. The query is not submitted; it only
            // fills the field.
            Handler(Looper.getMainLooper()).postDelayed({
                optionsMenu?.findItem(R.id.search)?.expandActionView()
                searchView?.setQuery(initialSearch, false)
            }, 500)
            // remove value
            arguments?.remove("filterName")
        } else {
            // A selectedIndex of -1 means no category is selected; otherwise the strip scrolls
            // back to the saved selection.
            if (viewModel.selectedIndex > -1) {
                binding.list.smoothScrollToPosition(
                    viewModel.selectedIndex
                )
            }
        }
    }

    private fun setShimmerAdapter() {
        binding.items.adapter = ShimmerAdapter(6)
    }

    private fun setupVideosList() {

        // The footer shows the append load state below the videos in a combined adapter.
        val concatAdapter = videoAdapter
            .withLoadStateFooter(LoadStateFooter())

        binding.recycler.adapter = concatAdapter

        setupRefresh()
        handleLoadingOrErrorView()
    }

    private fun setupRefresh() {
        binding.refreshLayout.apply {
            setOnRefreshListener {
                videoAdapter.refresh()
                // The spinner is cleared at once; progress after this is shown by the shimmer
                // through the load-state collector.
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun handleLoadingOrErrorView() {
        launchOnViewLifecycle {
            // Refresh errors swap the lists for the refresh layout so the user can pull to retry;
            // Loading shows the shimmer and NotLoading shows the recycler.
            videoAdapter.loadStateFlow.collectLatest { state ->
                when (state.refresh) {
                    is LoadState.Error -> showRefreshing()
                    else -> showShimmer(state.refresh is LoadState.Loading)
                }
            }
        }
    }

    private fun showRefreshing() {
        binding.refreshLayout.setVisible(true)

        binding.items.setVisible(false)
        binding.recycler.setVisible(false)
    }

    private fun showShimmer(showShimmer: Boolean) {
        binding.items.setVisible(showShimmer)

        binding.recycler.setVisible(!showShimmer)

        binding.refreshLayout.setVisible(false)
    }

    // Set the click event for the stories videos content
    private fun setupCategoryFilterClick() {
        binding.emptyKids.root.setOnClickListener { view ->
            // Analytics event
            logFragmentEvent(
                event = AnalyticsEvent.STORIES_VIDEOS_FROM,
                method = this::class.java.name + ".stories_videos()",
                bundle = bundleOf(
                    "screen" to VideoListFragment::class.java.name,
                    "user_id" to FirebaseAuth.getInstance().currentUser?.uid
                )
            )

            // Play sound and navigate safely to the player
            requireContext().playChimeSound {
                // The sound callback can run after the view has been destroyed; returning early
                // avoids navigating from a fragment that no longer has a view.
                if (this@VideoListFragment.view == null) return@playChimeSound
                findNavController().navigateSafely(R.id.action_go_to_kids_player)
            }
        }
    }

    override fun onCategorySelected(category: ExtraCategory, index: Int) {
        // The view model is updated before refresh so the pager reloads with the new category.
        viewModel.selectCategory(category.description, index)
        binding.list.scrollToPosition(
            index
        )
        videoAdapter.refresh()
    }

    override fun onVideoClick(video: Video) {
        val navController = findNavController()
        // These keys form the argument bundle for the player destination.
        val bundle = Bundle().apply {
            putString("videoId", video.id)
            putString("videoOrientation", video.orientation)
            putString("videoTitle", video.title)
            putString("videoURL", video.url)
        }
        navController.navigateSafely(R.id.action_to_player, bundle)
    }

    /* SEARCH MENU */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search_menu, menu)
        optionsMenu = menu

        val searchItem = menu.findItem(R.id.search)
        // The cast assumes the search item's action view is a SearchView.
        searchView = searchItem.actionView as SearchView

        if (searchView != null) {

            searchView?.setIconifiedByDefault(true)
            val params = ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            )
            searchView?.layoutParams = params
            // Each query change runs filterVideos, which reloads the list.
            searchView?.setOnQueryChanged {
                filterVideos(it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            // Opens the search view in the toolbar and consumes the click so the default handling
            // is skipped.
            item.expandActionView()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Performs the filtering operation when the user types a word to search for videos.
     * Triggers the search method in the ViewModel.
     *
     * @param filterString The filter string for keywords.
     */
    private fun filterVideos(filterString: String?) {
        // A null or blank query calls search() with no argument and then reloads the full list.
        // Otherwise the text is read from searchView instead of from the parameter, so "cat" typed
        // in the field searches for "cat".
        if (filterString.isNullOrBlank()) {
            viewModel.search()
            videoAdapter.refresh()
        } else {
            viewModel.search(searchView?.query.toString())
            videoAdapter.refresh()
        }
    }
}
