/*
 * Shows a list of categories in recyclerView and a paged list of materials in secondaryRecycler,
 * both fed by flows from the Koin-provided view model. onViewCreated starts collecting categories,
 * puts a five-item shimmer in bottomRecycler, wires the material adapter with a footer and swipe
 * refresh, and then collects paging data into it. Choosing a category, by tap or by a one-time
 * filterCategory argument, stores it in the view model, scrolls the category list to it and
 * refreshes the material pages. A material tap navigates to R.id.material_item with the material's
 * id.
 */
package br.org.ralretec.edu.presentation.ui.caltalor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.adapters.CategoryAdapter
import app.adapters.CategoryShimmerAdapter
import app.adapters.LoadStateFooter
import app.adapters.MaterialAdapter
import app.adapters.ShimmerAdapter
import app.caltalor.AdditionalMaterialViewModel
import app.caltalor.ExtraCategoryDisplay
import app.analytics.launchOnViewLifecycle
import app.analytics.playChimeSound
import app.analytics.setVisible
import app.presentation.viewmodel.Result
import app.support.AnalyticsFragment
import app.ui.binding.MotionSwipeBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.ExtraCategory
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class CaltaLorListFragment :
    AnalyticsFragment(),
    MaterialAdapter.Listener,
    CategoryAdapter.Listener {

    override val screenName = "additional_material_list"

    private val viewModel by viewModel<AdditionalMaterialViewModel>()
    private var _binding: MotionSwipeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Adapters belong to the fragment rather than the view, so they outlive view recreation and
     * keep their loaded data.
     */
    private var materialAdapter: MaterialAdapter? = null
    private var categoryAdapter: CategoryAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        categoryAdapter = CategoryAdapter(context, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the container argument goes unused.
        _binding = MotionSwipeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view tree be collected while the fragment stays on
        // the back stack.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectCategory()
        setupShimmer()
        // Creates materialAdapter before collectAndSubmitMaterials runs, because pages that reach
        // a null adapter are dropped by the safe call.
        setupMaterialList()
        collectAndSubmitMaterials()
    }

    override fun onCategorySelected(category: ExtraCategory, index: Int) {
        viewModel.selectCategory(category.description, index)
        binding.recyclerView.smoothScrollToPosition(index)
        // Reloads the pages from the start, with whatever category selectCategory just stored in
        // the view model.
        materialAdapter?.refresh()
    }

    override fun onMaterialClicked(material: AdditionalMaterial) {
        activity?.playChimeSound {
            // The callback can run after the view is destroyed, and returning here avoids
            // navigating from a fragment that has no view.
            if (view == null) return@playChimeSound
            findNavController().navigate(
                R.id.material_item,
                bundleOf("materialID" to material.id)
            )
        }
    }

    private fun collectAndSubmitMaterials() {
        launchOnViewLifecycle {
            // collectLatest cancels the wait on an older PagingData as soon as a newer one is
            // emitted.
            viewModel.materialPaging.collectLatest {
                materialAdapter?.submitData(it)
            }
        }
    }

    private fun collectCategory() {
        launchOnViewLifecycle {
            // Loading swaps in a category shimmer, Success restores categoryAdapter, and Failure
            // leaves the screen unchanged. A null value calls loadCategories, so the first
            // emission starts the fetch.
            viewModel.categories.collectLatest { result ->
                when (result) {
                    is Result.Loading -> showLoadFailure()

                    is Result.Success -> {
                        showList()
                        submitCategoryList(result.data)
                    }

                    is Result.Failure -> Unit

                    null -> viewModel.loadCategories()
                }
            }
        }
    }

    private fun handleLoadingOrErrorView() {
        launchOnViewLifecycle {
            // Only the refresh state is checked here. Error shows swipeRefreshLayout and hides
            // both lists, Loading shows the shimmer and hides the materials, and any other state
            // does the reverse.
            materialAdapter?.loadStateFlow?.collectLatest { loadState ->
                when (loadState.refresh) {
                    is LoadState.Error -> showErrorState()

                    else -> setLoadingVisible(loadState.refresh is LoadState.Loading)
                }
            }
        }
    }

    private fun showList() {
        // Skips re-setting the adapter on every Success emission, which would rebind every item.
        if (binding.recyclerView.adapter !is CategoryAdapter) {
            binding.recyclerView.adapter = categoryAdapter
        }
    }

    private fun setupMaterialList() {
        if (materialAdapter == null) {
            materialAdapter = MaterialAdapter(requireContext(), this)
        }

        // Wraps the adapter with LoadStateFooter, so secondaryRecycler holds a wrapped adapter
        // rather than materialAdapter itself.
        binding.secondaryRecycler.adapter = materialAdapter?.withLoadStateFooter(
            footer = LoadStateFooter()
        )

        setupRefresh()
        handleLoadingOrErrorView()
    }

    private fun setupShimmer() {
        binding.bottomRecycler.adapter = ShimmerAdapter(5)
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            materialAdapter?.refresh()
            // The spinner stops at once, and progress is shown by the loading views instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun submitCategoryList(categories: List<ExtraCategoryDisplay>) {
        val filterCategory = arguments?.getString("filterCategory") ?: ""
        categoryAdapter?.submitList(categories)

        // The filter applies only once, because the argument is removed afterwards. For categories
        // [A, B, C] and the filter "B", index 1 is selected. If several entries match, each is
        // selected in turn and the last one stays.
        if (filterCategory.isNotBlank()) {
            categories.forEachIndexed { index, output ->
                if (output.extraCategory.description == filterCategory) {
                    viewModel.selectCategory(output.extraCategory.description, index)
                    binding.recyclerView.smoothScrollToPosition(index)
                    materialAdapter?.refresh()
                }
            }

            arguments?.remove("filterCategory")
        } else {
            // -1 means nothing is selected. Otherwise the list jumps without animation back to the
            // stored position.
            if (viewModel.selectedIndex > -1) {
                binding.recyclerView.scrollToPosition(viewModel.selectedIndex)
            }
        }
    }

    private fun showErrorState() {
        binding.swipeRefreshLayout.setVisible(true)
        binding.bottomRecycler.setVisible(false)
        binding.secondaryRecycler.setVisible(false)
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.swipeRefreshLayout.setVisible(false)
        // For example, visible=true shows the shimmer and hides the materials, while
        // swipeRefreshLayout is hidden in both cases.
        binding.bottomRecycler.setVisible(visible)
        binding.secondaryRecycler.setVisible(!visible)
    }

    private fun showLoadFailure() {
        // Shown while categories load, and replaced by showList on Success.
        binding.recyclerView.adapter = CategoryShimmerAdapter(5)
    }

    companion object
}
