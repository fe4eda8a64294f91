/*
 * Builds a garrenor screen from the view model's card flow. The one SYMPTOM_INTRO card is bound to
 * the top player area (video, title, description and a speak button), and the SYMPTOM_CARD entries
 * go to a CardsAdapter list. A StateHandler held as textToSpeech is fetched in onAttach; its
 * observed state toggles backButton visibility and TTS enabling in the adapter, and speak requests
 * go through its requestPermissions. The injected ExoPlayer is attached to the view when a card is
 * bound and detached in onDestroyView. All view setup starts in onViewCreated, after the binding
 * exists.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.AnalyticsEvent
import app.analytics.checkPlayServices
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.logFragmentEventWithOptions
import app.analytics.navigateSafely
import app.analytics.playTapSound
import app.util.playErrorSound
import app.util.setVisible
import app.state.ScreenState
import app.state.StateHandler
import app.support.AnalyticsFragment
import garrenor.fragment.CardsAdapter
import app.garrenor.ui.GarrenorViewModel
import app.ui.binding.PlayerScreenBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard
import br.org.ralretec.edu.data.model.garrenor.EnumGarrenorCard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import app.presentation.viewmodel.Result
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GarrenorFragment : AnalyticsFragment() {

    override val screenName = "garrenor_screen"

    private val viewModel by viewModel<GarrenorViewModel>()

    private val player: ExoPlayer by inject()
    /**
     * This is assigned in onAttach, so onPause, onDestroy and the view setup can rely on it, but
     * any earlier access throws.
     */
    private lateinit var textToSpeech: StateHandler

    private var binding: PlayerScreenBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, where binding holds a value.
     */
    private val requireBinding get() = binding!!

    /**
     * This is rebuilt on every successful cards emission and stays null until the first one, so
     * the TTS collector's adapter?. calls do nothing before then.
     */
    private var adapter: CardsAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        textToSpeech = get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerScreenBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The player is unhooked from the PlayerView before the view goes away, so the injected
        // player keeps no reference to a discarded view.
        binding?.playerView?.player = null
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        textToSpeech.stop()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        logFragmentEvent(AnalyticsEvent.GARRENOR_SCREEN, GarrenorFragment::class.java.name + ".onViewCreated")
    }

    override fun onPause() {
        super.onPause()
        textToSpeech.start()
        // The player is only paused here, not released, so playback stops when the fragment leaves
        // the foreground.
        player.pause()
    }

    private fun setupViews() {
        requireBinding.toolbar.setNavigationOnClickListener { onBackButtonClick(it) }
        setupHelpButton()
        observeGarrenorCards()
        collectTtsStatus()
    }

    private fun collectTtsStatus() {
        launchOnViewLifecycle {
            // collectLatest cancels handling of an older state when a new one arrives. Empty shows
            // backButton and enables TTS in the adapter, Success hides it and disables TTS, and
            // any other state leaves both unchanged.
            textToSpeech.observeState().collectLatest {
                when (it) {
                    is ScreenState.Empty -> {
                        requireBinding.backButton.setVisible(true)
                        adapter?.setTtsEnabled(true)
                    }
                    is ScreenState.Success -> {
                        requireBinding.backButton.setVisible(false)
                        adapter?.setTtsEnabled(false)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun setupCardList(cardList: List<GarrenorCard>) {
        // The adapter's callback forwards its argument to textToSpeech.requestPermissions, the
        // same call onCardSpeakClick makes for the intro card.
        adapter = CardsAdapter(cardList) {
            textToSpeech.requestPermissions(it)
        }
        // The collector only updates an adapter that already exists, so a freshly built adapter is
        // seeded from the state's current value.
        adapter?.setTtsEnabled(textToSpeech.observeState().value == ScreenState.Empty)
        requireBinding.recyclerView.adapter = adapter
    }

    private fun observeGarrenorCards() {
        launchOnViewLifecycle {
            // Non-success results are ignored. For example, a success holding one SYMPTOM_INTRO
            // and three SYMPTOM_CARD items binds the intro to the header and lists three cards,
            // and cards of any other type are dropped. Without an intro, the header is untouched
            // but the list is still replaced.
            viewModel.cardsFlow.collectLatest { result ->
                if (result is Result.Success) {
                    val introCard = result.data.firstOrNull { it.type == EnumGarrenorCard.SYMPTOM_INTRO }
                    introCard?.let { showIntroCard(it) }
                    val cardList = result.data.filter { it.type == EnumGarrenorCard.SYMPTOM_CARD }
                    setupCardList(cardList)
                }
            }
        }
    }

    private fun setupHelpButton() {
        requireBinding.playerControls.root.setOnClickListener { onInfoButtonClick(it) }
    }

    private fun showIntroCard(garrenorCard: GarrenorCard) {
        with(garrenorCard) {
            // Video and text are bound first; setupTtsButton then wires the speak button and logs
            // the analytics event.
            bindCardVideo(this)
            bindCardText(this)
            setupTtsButton(this)
        }
    }

    private fun setupTtsButton(garrenorCard: GarrenorCard) {
        // backButton serves as the intro card's speak button, and its visibility is driven by
        // collectTtsStatus.
        requireBinding.backButton.setOnClickListener { onCardSpeakClick(garrenorCard, it) }
        // This logs the TTS event each time an intro card is shown, meaning on every success
        // emission that contains one.
        openWhatIsGarrenor()
    }

    private fun bindCardText(garrenorCard: GarrenorCard) {
        requireBinding.durationText.setText(garrenorCard.title.fromHtmlCompat())
        requireBinding.subtitleText.setText(garrenorCard.description.fromHtmlCompat())
    }

    private fun bindCardVideo(garrenorCard: GarrenorCard) {
        // The player is attached even when url is null; in that case no new media item is set.
        requireBinding.playerView.player = player
        // With a url, the media item is replaced and prepared, but playWhenReady false keeps it
        // from starting on its own.
        garrenorCard.url?.let { url -> MediaItem.fromUri(url) }?.let { mediaItem ->
            player.setMediaItem(mediaItem)
            player.prepare()
            player.setPlayWhenReady(false)
        }
    }

    private fun openWhatIsGarrenor() {
        logFragmentEventWithOptions(
            AnalyticsEvent.TTS,
            GarrenorFragment::class.java.name,
            mapOf(
                "screen" to GarrenorFragment::class.java.name,
                "title" to "What is garrenor?"
            )
        )
    }

    private fun onInfoButtonClick(view: View) {
        // When checkPlayServices passes, a tap sound plays and the app navigates; otherwise only
        // the error sound plays.
        if (checkPlayServices()) {
            getAppContext().playTapSound()
            findNavController().navigateSafely(R.id.nav_garrenor)
        } else {
            getAppContext().playErrorSound()
        }
    }

    private fun onCardSpeakClick(garrenorCard: GarrenorCard, view: View) {
        // Title and description are sent as plain strings, after their HTML has been parsed into
        // text.
        textToSpeech.requestPermissions(
            arrayOf(garrenorCard.title.fromHtmlCompat().toString(), garrenorCard.description.fromHtmlCompat().toString())
        )
    }

    private fun onBackButtonClick(view: View) {
        // The boolean result is ignored, so with nothing to pop the screen simply stays.
        findNavController().popBackStack()
    }
}
