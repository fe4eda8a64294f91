/*
 * Full-screen dialog that shows the awards matching a list of award codes. The arguments carry
 * only the codes; onViewCreated reads them, and collectAwards observes the view model's items.
 * When there are no items yet it asks the model to load them; it then shows the list on success or
 * closes on failure. Whenever the adapter reports an award, a sound from the app's assets is
 * played through an ExoPlayer. Depending on API level, that player is created on start or resume
 * and released on stop or pause. Confirm calls the CheckListener and then dismisses; cancel only
 * dismisses.
 */
package br.org.ralretec.edu.presentation.ui.awards

import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Award
import com.google.android.exoplayer2.ExoPlayer
import app.ui.binding.RecyclerPanelBinding
import app.analytics.launchOnViewLifecycle
import app.analytics.playUri
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.viewmodel.Result
import awards.AwardViewModel
import java.util.Locale

class AwardDialogFragment : DialogFragment(), AwardAdapter.OnAwardClickListener {

    companion object {
        fun newInstance(
            awards: List<Award>,
            checkListener: CheckListener
        ): AwardDialogFragment {
            // The listener is stored only in the field, not the arguments, so a fragment recreated
            // by the system has no checkListener and confirm just dismisses.
            return AwardDialogFragment().also {
                it.arguments = bundleOf(
                    "args_awards_codes" to awards.map { c -> c.code }
                )
                it.checkListener = checkListener
            }
        }
    }

    fun interface CheckListener {
        fun onCheck()
    }

    val viewModel: AwardViewModel by viewModel()
    private var binding: RecyclerPanelBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroy.
     */
    val binder get() = binding!!

    private var checkListener: CheckListener? = null

    lateinit var audioPlayer: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerPanelBinding.inflate(layoutInflater)
        return binder.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // On API 23 and below the player follows pause and resume; above it, start and stop. So
        // exactly one pair of callbacks creates and releases it.
        if (SDK_INT <= 23) stopAudio()
    }

    override fun onResume() {
        super.onResume()
        if (SDK_INT <= 23) startAudio()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        if (SDK_INT > 23) startAudio()
    }

    override fun onStop() {
        super.onStop()
        if (SDK_INT > 23) stopAudio()
    }

    /**
     * Each call builds a new player and replaces the field, so stopAudio must run before the next
     * startAudio or the previous player is never released.
     */
    private fun startAudio() = createAudioPlayer()

    private fun stopAudio() = audioPlayer.release()

    private fun createAudioPlayer() {
        audioPlayer = ExoPlayer.Builder(requireContext()).build()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val codes = arguments
            ?.getStringArrayList("args_awards_codes")

        // Missing or empty codes close the dialog.
        if (codes == null || codes.isEmpty()) dismiss()

        binder.btnUpdate.setOnClickListener(::onConfirmClicked)
        binder.textView.setOnClickListener(::onCancelClicked)

        collectAwards(codes!!.toTypedArray())

    }

    private fun onConfirmClicked(view: View) {
        checkListener?.onCheck()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    fun collectAwards(codes: Array<String>) {
        launchOnViewLifecycle {
            // collectLatest cancels handling of the previous value when a newer one arrives.
            viewModel.items.collectLatest {
                when (it) {
                    is Result.Success -> {
                        val awards = it.data
                        showAwards(awards)
                    }
                    is Result.Failure -> dismiss()
                    // Nothing loaded yet: request the awards for these codes.
                    null -> viewModel.load(codes)
                    else -> Unit
                }
            }
        }
    }


    override fun onAwardSelected(award: Award) {
        val audioUri = Uri.parse(String.format("file:///android_asset/sound/%s",award.audio.lowercase(Locale.getDefault())))
        audioPlayer.playUri(requireContext(), audioUri)
    }

    fun showAwards(awards: List<Award>) = with(binder) {

        // Chooses the singular string for one award; otherwise uses the plural string with the
        // count.
        textView2.text = if (awards.size == 1)
            getString(R.string.awards_one)
        else
            getString(R.string.awards_many, awards.size)

        setupRecycler(awards)
    }

    fun setupRecycler(awards: List<Award>) {
        // A single award gets a horizontal linear list; two or more get a two-column grid.
        val manager = if (awards.size == 1)
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        else
            GridLayoutManager(requireContext(), 2)
        // Marks every award enabled, so the adapter always shows the animation and never the
        // disabled icon.
        awards.forEach { it.enable = true }

        binder.recyclerView.apply {
            layoutManager = manager
            setHasFixedSize(true)
            // The fragment is the click listener, so every animation the adapter reports, chained
            // or tapped, plays its sound.
            adapter = AnimatedAwardAdapter(awards, binder.recyclerView ,requireContext(), this@AwardDialogFragment)
        }
    }

}
