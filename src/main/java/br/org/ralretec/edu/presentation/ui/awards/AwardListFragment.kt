/*
 * Shows a two-column grid of awards for one kid, enables each award whose code is in the unlocked
 * set, and plays an asset sound when an award is tapped. Awards arrive from the view model's flow,
 * collected on the view lifecycle, and a null value triggers a load for the kid id. An ExoPlayer
 * is created and released with the lifecycle: in onStart and onStop above SDK 23, and in onResume
 * and onPause on 23 and below.
 */
package br.org.ralretec.edu.presentation.ui.awards

import app.analytics.launchOnViewLifecycle
import app.analytics.playUri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import awards.AwardViewModel
import awards.AwardsState
import br.org.ralretec.edu.data.model.Award
import com.google.android.exoplayer2.ExoPlayer
import app.util.getAppContext
import app.ui.binding.ScrollListBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.viewmodel.Result
import com.google.android.exoplayer2.util.Util
import java.util.Locale

/**
 * The system recreates fragments through the no-arg constructor. kidId is also kept in the
 * arguments, where such a copy finds it.
 */
class AwardListFragment() : Fragment(),
    AwardAdapter.OnAwardClickListener {

    private var _binding: ScrollListBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModel<AwardViewModel>()
    private var player: ExoPlayer? = null
    /**
     * Falls back to the arguments when the field is null, as after recreation through the no-arg
     * constructor.
     */
    private var kidId: String? = null
        get() = field ?: arguments?.getString("kidId")

    constructor(kidId: String) : this() {
        this.kidId = kidId
        arguments = bundleOf("kidId" to kidId)
    }

    override fun onAwardSelected(award: Award) {
        player?.playUri(
            this.requireContext(),
            "file:///android_asset/sound/${award.audio.lowercase(Locale.getDefault())}".toUri()
        )
    }

    /**
     * Method that starts the media player
     */
    private fun startPlayer() {
        createPlayer()
    }

    /**
     * Method that creates the media player
     */
    private fun createPlayer() {
        player = ExoPlayer.Builder(this.requireContext()).build()
    }

    /**
     * Method that release the media player
     */
    private fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The SDK checks pair up, so each lifecycle cycle creates and releases the player exactly
        // once.
        if (Util.SDK_INT <= 23)
            releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23)
            startPlayer()
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23)
            startPlayer()
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23)
            releasePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAwards()
    }

    /*
        Private
    */
    private fun showAwards(state: AwardsState){

        // Mutates the awards in place, and awards outside the unlocked set keep their existing
        // enable value.
        state.awards.forEach { award->
            if(state.unlockedCodes.contains(award.code))
                award.enable=true
        }

        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(
                requireContext(), 2
            )
            // Each emission sets a new layout manager and adapter, with the awards sorted by
            // OrderComparator.
            adapter =
                AwardAdapter(state.awards.sortedWith(OrderComparator()),
                    requireContext(),
                    this@AwardListFragment)
        }
    }

    private fun observeAwards() {
        launchOnViewLifecycle {
            // collectLatest cancels handling of a previous value when a newer one arrives.
            viewModel.awards.collectLatest { result ->
                when (result) {
                    is Result.Success -> showAwards(result.data)
                    is Result.Loading -> {}
                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                        Toast.makeText(context ?: getAppContext(), "Failed", Toast.LENGTH_LONG).show()
                    }
                    // Null means nothing is loaded yet; without a kid id, no load is requested.
                    null -> kidId?.let(viewModel::loadAwards)
                }
            }
        }
    }

    companion object {
        fun newInstance(kidId: String) = AwardListFragment(kidId)
    }
}
