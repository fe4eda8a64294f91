/*
 * Shows a kid's history screen. Once the view exists, it takes the kid id from the field or the
 * arguments, resets the shared view model, observes its kid state and requests the kid. A
 * successful load then asks the view model for that kid's socio-emotional and special data. A
 * single-page ViewPager2 hosts a SybeZaFragment for the same id.
 */
package app.sybeza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import app.presentation.viewmodel.Result
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SybezaHistoryFragment : Fragment {
    /**
     * Koin scopes this view model to the host activity, so other fragments that inject it the same
     * way read and change the same state.
     */
    private val viewModel: SybezaViewModel by sharedViewModel()

    var kidId: String? = null

    constructor() : super()
    /**
     * kidId is kept in this field and in the arguments bundle, where setupPager finds it when the
     * pager recreates this fragment from its saved state through the no-arg constructor.
     */
    constructor(kidId: String, extra: String? = null) : this() {
        this.kidId = kidId
        arguments = bundleOf("kidId" to kidId)
    }

    private fun handleKidState(kidState: Result<Kid>) {
        // Loading and Failure states are ignored here; only a loaded kid starts the follow-up
        // requests.
        if (kidState is Result.Success) {
            viewModel.loadSocioData(kidState.data)
        }
    }

    private fun setupPager() {
        // Without a kid there is nothing to show, so leave the screen
        val kidId = this.kidId ?: arguments?.getString("kidId") ?: run {
            findNavController().popBackStack()
            return
        }

        bindViewModel(kidId)

        val tabs = listOf(SybeZaFragment.newInstance(kidId))

        requireView().findViewById<ViewPager2>(R.id.viewPager)!!.adapter =
            HistoryPagerAdapter(tabs, this)
        requireView().findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(0, false)
    }

    private fun bindViewModel(kidId: String) {
        // reset swaps kidState for a new LiveData, so the observer must be attached afterwards;
        // otherwise it would watch an object that loadKid no longer updates.
        viewModel.reset()
        viewModel.kidState.observe(viewLifecycleOwner) {
            handleKidState(it)
        }
        viewModel.loadKid(kidId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_sybeza_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    companion object {
        fun newInstance(kidId: String, extra: String?) = SybezaHistoryFragment(kidId, extra)
    }
}
