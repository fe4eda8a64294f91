/*
 * Shows a child's screening result: a risk level with a coloured progress bar, a header
 * explanation card, a sorted list of recommendation cards, a list of suspicion cards and an
 * optional external link card. When the view is created, the nav args decide whether the
 * activity-scoped GarrenorViewModel reloads a stored result and its cards or generates a new one.
 * Four blocks started through launchOnViewLifecycle collect the view model's flows and the
 * StateHandler's state, and bind each emission into ProfileScreenBinding. The kid's name is read
 * from kidFlow's current value at bind time, so names and adapters appear only if that value is
 * already a Success. Back press and toolbar navigation both clear view model state before
 * navigating up.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.util.AnalyticsEvent
import app.analytics.fromHtmlCompat
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.analytics.logFragmentEventWithOptions
import app.analytics.openUrl
import app.analytics.setVisible
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.garrenor.ui.GarrenorViewModel
import app.history.portuguese.isLastItemVisible
import app.presentation.viewmodel.Result
import garrenor.ui.GarrenorResultsAdapter
import garrenor.ui.GarrenorResultsFragmentArgs
import garrenor.ui.GarrenorSusCardAdapter
import app.state.ScreenState
import app.state.StateHandler
import app.support.AnalyticsFragment
import app.ui.binding.ProfileScreenBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard
import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult
import br.org.ralretec.edu.data.model.garrenor.EnumGarrenorCardResult
import br.org.ralretec.edu.data.model.garrenor.EnumGarrenorRisk
import br.org.ralretec.edu.presentation.util.views.PaddinglessRecyclerView
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GarrenorResultsFragment : AnalyticsFragment() {

    override val screenName: String
        get() = "garrenor_result_screen"

    /**
     * Despite its name, this holds the navigation arguments of the screen, not a view model.
     */
    private val resultsViewModel: GarrenorResultsFragmentArgs by navArgs()

    private val garrenorViewModel by activityViewModel<GarrenorViewModel>()

    /**
     * Obtained from Koin in onAttach, so it is ready before any view callback. All speech requests
     * and the loading state of the speak buttons go through it.
     */
    private lateinit var textToSpeech: StateHandler

    /**
     * Chooses the loading path in onViewCreated: true reloads an existing result, false generates
     * a new one from resultId.
     */
    private val reloading by lazy { resultsViewModel.hasResults }

    private val resultId by lazy { resultsViewModel.kidId }

    private var _binding: ProfileScreenBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Both adapters are recreated on each bind and cleared in onDestroyView, so they never outlive
     * the view they were attached to.
     */
    private var recommendationAdapter: GarrenorResultsAdapter? = null

    private var suspicionAdapter: GarrenorSusCardAdapter? = null

    /**
     * Orders result cards by ascending position; for example, positions 3, 1, 2 come out as 1, 2,
     * 3.
     */
    internal class ResultComparator : Comparator<GarrenorCardResult> {
        override fun compare(
            garrenorCardResult: GarrenorCardResult,
            otherGarrenorCardResult: GarrenorCardResult,
        ): Int = compareValues(garrenorCardResult.position, otherGarrenorCardResult.position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        textToSpeech = get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileScreenBinding.inflate(inflater, container, false)
        // Registered here, once the view lifecycle exists, so the callback is removed
        // automatically when the view is destroyed.
        registerBackCallback()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapters and the binding lets the destroyed view hierarchy be collected
        // while the fragment itself stays on the back stack.
        recommendationAdapter = null
        suspicionAdapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        textToSpeech.stop()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Calls start on the StateHandler whenever the fragment pauses; stop is called only in
        // onDestroy.
        textToSpeech.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
        setupToolbar()
        // The reload path issues two separate requests, one for the result (resultFlow) and one
        // for its cards (cardResultsFlow). The generate path makes a single call, and the same
        // flows are observed either way.
        if (reloading) {
            garrenorViewModel.loadResult()
            garrenorViewModel.fetchResultCards(resultId)
        } else {
            garrenorViewModel.generateQuizResult(resultId)
        }
    }

    /*
     * Open url in browser
     * */
    private fun String.openUrl() {
        // If no activity can handle the intent, or the parse fails, the exception is caught and
        // the raw URL is shown in a long toast instead.
        try {
            val uri = Uri.parse(this)
            val intent = Intent(Intent.ACTION_VIEW)
            // The text/html type together with CATEGORY_BROWSABLE narrows resolution to activities
            // that can show web content.
            intent.setDataAndType(uri, "text/html")
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), this, Toast.LENGTH_LONG).show()
        }
    }

    /*
     * Bind header card UI
     * */
    private fun bindHeaderCard(result: GarrenorCardResult) {
        // If the kid has not loaded yet, kid is null and the name placeholder becomes empty text.
        val kid = (garrenorViewModel.kidFlow.value as? Result.Success)?.data
        binding.avatarImage.loadImage(result.url)
        binding.emailText.text = result.title
        // Every "%s" is replaced before HTML parsing. With no kid loaded, "Help %s read" becomes
        // "Help  read", with a double space.
        val description = result.description.replace("%s", kid?.name ?: "").fromHtmlCompat()
        binding.nameText.text = description
        // The tap speaks the parsed description, so HTML tags are not read aloud.
        binding.editButton.setOnClickListener { speakCard(result, description, it) }
    }

    /*
     * Show the external link card when it is enabled in the remote config
     * */
    private fun setupPracaCard() {
        // A key missing from remote config returns Firebase's static default of false, which keeps
        // the card hidden.
        val isEnabled = FirebaseRemoteConfig
            .getInstance()
            .getBoolean("praca_dislexia_card_enabled")
        binding.mBinding2.root.isVisible = isEnabled
        binding.mBinding2.root.setOnClickListener { onPracaCardClick(it) }
    }

    private fun onPracaCardClick(view: View) {
        // The analytics event is logged before the link opens, so it is recorded even if opening
        // fails.
        logFragmentEventWithOptions(
            event = AnalyticsEvent.PRACA_DISLEXIA,
            method = this::class.java.name,
            options = emptyMap(),
        )
        // This uses the imported Context.openUrl extension, not the private String.openUrl defined
        // above.
        requireContext().openUrl("https://www.reading-corner.example/")
    }

    /*
     * Bind recommendations UI
     * */
    private fun bindRecommendations(recyclerView: PaddinglessRecyclerView, result: List<GarrenorCardResult>) {
        val kid = (garrenorViewModel.kidFlow.value as? Result.Success)?.data
        // With no loaded kid the adapter stays null, and the list below ends up with no adapter.
        recommendationAdapter = kid?.let {
            GarrenorResultsAdapter(
                kidName = it.name,
                listOfCards = result,
                ttsSpeak = { text -> textToSpeech.requestPermissions(text) },
                goToURL = { url -> url.openUrl() },
            )
        }
        // Applies the current speech state right away, because the state collector only updates
        // adapters that already exist when it emits.
        recommendationAdapter?.setLoading(textToSpeech.observeState().value == ScreenState.Empty)
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

            // While the list can still scroll toward its last item, the parent is told not to
            // intercept MOVE events, so the inner list scrolls first. Returning false means this
            // listener never consumes the event.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_MOVE) {
                    if (!rv.isLastItemVisible()) {
                        view?.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }
        })
        recyclerView.adapter = recommendationAdapter

        val recommendationsLayout = binding.firstListLayout
        // An empty card list hides the whole recommendations section instead of showing an empty
        // list.
        recommendationsLayout.setVisible(result.isNotEmpty())

        binding.run {
            firstList.invalidate()
            firstList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // Captured when the listener is added; it rises only when a later measurement is
                // larger.
                private var height = binding.firstList.measuredHeight

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val currentHeight = binding.firstList.measuredHeight
                    // minimumHeight only grows, so the list never shrinks back after its content
                    // has expanded. A height of zero, seen before layout, is ignored.
                    if (currentHeight > 0 && currentHeight > height) {
                        height = currentHeight
                        binding.firstList.minimumHeight = height
                    }
                }
            })
        }
    }

    /*
     * Bind suspicions UI
     * */
    private fun bindSuspicions(result: List<GarrenorCard>) {
        // This speaks countText, not the adapter's cards.
        binding.closeButton.setOnClickListener { onSuspicionTtsClick(it) }
        val kid = (garrenorViewModel.kidFlow.value as? Result.Success)?.data
        // As with recommendations, the adapter stays null until kidFlow holds a Success.
        suspicionAdapter = kid?.let { GarrenorSusCardAdapter(it.name, result, ttsSpeak = { text -> textToSpeech.requestPermissions(text) }) }

        // Uses the same nested-scroll rule as the recommendations list.
        binding.secondList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_MOVE) {
                    if (!rv.isLastItemVisible()) {
                        view?.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })
        binding.secondList.adapter = suspicionAdapter
        binding.secondList.invalidate()
        binding.secondList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var height = binding.secondList.measuredHeight

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val currentHeight = binding.secondList.measuredHeight
                if (currentHeight > 0 && currentHeight > height) {
                    height = currentHeight
                    binding.secondList.minimumHeight = height
                }
            }
        })
    }

    /**
     * The Empty speech state maps to true and Success maps to false. The flag shows or hides the
     * three speak buttons and is passed on to both adapters.
     */
    private fun setTtsLoading(isLoading: Boolean) {
        binding.run {
            editButton.setVisible(isLoading)
            closeButton.setVisible(isLoading)
            menuButton.setVisible(isLoading)
        }
        suspicionAdapter?.setLoading(isLoading)
        recommendationAdapter?.setLoading(isLoading)
    }

    /*
     * Handle speak card event
     * */
    private fun speakCard(result: GarrenorCardResult, description: CharSequence, view: View) {
        // Title first, then the HTML-parsed description, sent as one request.
        val textToHear = arrayOf(result.title.toString(), description.toString())
        textToSpeech.requestPermissions(textToHear)
    }

    /*
     * Handle speak suspicion card event
     * */
    private fun onSuspicionTtsClick(view: View) {
        textToSpeech.showMessage(binding.countText.text.toString())
    }

    /*
    * Handle speak card event
    * */
    private fun onCardTtsClick(screenBinding: ProfileScreenBinding, view: View) {
        // Subtitle is spoken before title.
        textToSpeech.requestPermissions(arrayOf(
            screenBinding.subtitleText.text.toString(),
            screenBinding.titleText.text.toString(),
        ))
    }

    private fun onToolbarNavigate(view: View) {
        // View model state is cleared before leaving, the same sequence as the back callback.
        garrenorViewModel.clearVolunteerAndQuestion()
        findNavController().navigateUp()
    }

    private fun setupViewModels() {
        launchOnViewLifecycle {
            // collectLatest cancels an unfinished bind when a newer value arrives.
            garrenorViewModel.cardResultsFlow.collectLatest {
                when (it) {
                    is Result.Success -> {
                        // first throws NoSuchElementException if no CARD carries exactly this
                        // title, so the data must always include the header card.
                        val headerCard = it.data.first { card ->
                            card.type == EnumGarrenorCardResult.CARD && card.title == "O que isso significa?"
                        }
                        bindHeaderCard(headerCard)
                        // The header card is excluded by title, and the remaining CARD entries are
                        // sorted by position before binding.
                        val cardList = it.data.filter { card ->
                            card.type == EnumGarrenorCardResult.CARD && card.title != "O que isso significa?"
                        }.sortedWith(ResultComparator())
                        bindRecommendations(binding.firstList, cardList)
                        // The link card is set up only after cards load successfully, so it stays
                        // in its layout default until then.
                        setupPracaCard()
                    }
                    is Result.Failure -> {
                        Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        /** Do nothing**/
                    }
                }
            }
        }
        launchOnViewLifecycle {
            garrenorViewModel.resultFlow.collectLatest {
                when (it) {
                    is Result.Failure -> {
                        it.throwable.printStackTrace()
                    }
                    is Result.Success -> {
                        val kid = (garrenorViewModel.kidFlow.value as? Result.Success)?.data
                        // HIGH sets 75 with a red bar, MEDIUM 50 with yellow and LOW 25 with
                        // green. Only HIGH and MEDIUM show the suspicion section, and a null risk
                        // leaves the bar untouched.
                        when (it.data?.risk) {
                            EnumGarrenorRisk.HIGH -> {
                                binding.statusText.text = getString(R.string.binadyslexia_result_high_risk_title, kid?.firstName())
                                binding.progressBar.progressDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    br.org.ralretec.edu.R.drawable.background_progressbar_progress_red,
                                )
                                binding.progressBar.progress = 75
                                binding.secondListLayout.setVisible(true)
                            }
                            EnumGarrenorRisk.MEDIUM -> {
                                binding.statusText.text = getString(R.string.binadyslexia_result_medium_risk_title, kid?.firstName())
                                binding.progressBar.progressDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    br.org.ralretec.edu.R.drawable.background_progressbar_progress_yellow,
                                )
                                binding.progressBar.progress = 50
                                binding.secondListLayout.setVisible(true)
                            }
                            EnumGarrenorRisk.LOW -> {
                                binding.statusText.text = getString(R.string.binadyslexia_result_low_risk_title, kid?.firstName())
                                binding.progressBar.progressDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    br.org.ralretec.edu.R.drawable.background_progressbar_progress_green,
                                )
                                binding.progressBar.progress = 25
                                binding.secondListLayout.setVisible(false)
                            }
                            else -> {
                                /** Do nothing**/
                            }
                        }
                        // max and secondCardLayout visibility are set for every Success, including
                        // a null or unmatched risk.
                        binding.progressBar.max = 100
                        binding.secondCardLayout.setVisible(true)
                    }
                    else -> {
                        /** Do nothing**/
                    }
                }
            }
        }
        launchOnViewLifecycle {
            garrenorViewModel.susGuideFlow.collectLatest {
                when (it) {
                    is Result.Success -> {
                        // Suspicions are bound whenever the guide loads, but their section is
                        // visible only for HIGH or MEDIUM risk.
                        bindSuspicions(it.data)
                    }
                    else -> {
                        /** Do nothing**/
                    }
                }
            }
        }
        launchOnViewLifecycle {
            // Drives setTtsLoading from the speech state; states other than Empty and Success
            // leave the buttons as they are.
            textToSpeech.observeState().collectLatest { state ->
                when (state) {
                    is ScreenState.Empty -> setTtsLoading(true)
                    is ScreenState.Success -> setTtsLoading(false)
                    else -> Unit
                }
            }
        }
        binding.run {
            // Here this is the binding itself, so the subtitle and title are read from the same
            // binding instance.
            menuButton.setOnClickListener { onCardTtsClick(this, it) }
        }
    }

    private fun registerBackCallback() {
        // The callback is enabled from the start (true), so it always replaces the default back
        // behaviour while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                garrenorViewModel.clearVolunteerAndQuestion()
                findNavController().navigateUp()
            }
        })
    }

    /*
     * Setup back function for toolbar
     * */
    private fun setupToolbar() {
        // Toolbar up-navigation follows the same clear-then-navigate path as the system back
        // button.
        binding.toolbar.setNavigationOnClickListener { onToolbarNavigate(it) }
    }

    companion object
}
