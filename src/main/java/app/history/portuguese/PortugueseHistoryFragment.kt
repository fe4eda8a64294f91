/*
 * Shows a child's Portuguese quiz history by collecting the view model's history state for the
 * view's lifetime. Each emission starts the first fetch, shows the loading or failure views, or
 * binds the data. Successful data feeds the footer and list controls, the newest quiz summary and
 * axis results, an evolution line chart of up to three or five quizzes grouped by axis, and a
 * recommendations list. Chart x positions and their date labels come from the same sorted set of
 * distinct result dates, so both must be built from one grouped map. A one-time guided tour and a
 * one-shot footer click driven by a callaVel argument run after binding, and the tour is torn down
 * in onPause or once the view is gone.
 */
package app.history.portuguese

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.analytics.checkPlayServices
import app.analytics.formatDateOrEmpty
import app.analytics.fromHtmlCompat
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.logFragmentMessage
import app.analytics.navigateSafely
import app.analytics.playTapSound
import app.analytics.setVisible
import app.util.buildBanner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kids.AxisResultAdapter
import kids.RecommendationAdapter
import app.prefs.PreferenceStore
import app.presentation.viewmodel.Result
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import app.ui.binding.PortugueseHistoryBinding
import com.tapadoo.alerter.Alerter
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Axis
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.QuizAxisResult
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.kids.detail.KidsDetailsFragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.EntryXComparator
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections
import java.util.Date

class PortugueseHistoryFragment() : Fragment() {

    companion object {
        /**
         * Merges the caller's arguments over the bundle the kidId constructor creates, so a
         * "kidId" key in args replaces the one passed here and extra keys such as callaVel travel
         * with the fragment.
         */
        fun newInstance(kidId: String, args: Bundle?): PortugueseHistoryFragment {
            val fragment = PortugueseHistoryFragment(kidId)
            args?.let { fragment.requireArguments().putAll(it) }
            return fragment
        }
    }

    /**
     * kidId is kept in a field and in the arguments, where a fragment recreated through the
     * no-argument constructor finds it. Without one, onViewCreated navigates up.
     */
    constructor(kidId: String) : this() {
        this.kidId = kidId
        arguments = bundleOf("kidId" to kidId)
    }

    private val viewModel: PortuguesePageViewModel by viewModel()
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private var binding: PortugueseHistoryBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; callbacks that may
     * fire after the view is gone check binding instead.
     */
    private val kidsBinding get() = binding!!
    private var showFirstKidTour = false
    /**
     * Falls back to the arguments bundle while the field is unset, as it is after the system
     * recreates the fragment through the no-argument constructor.
     */
    private var kidId: String? = null
        get() = field ?: arguments?.getString("kidId")
    /**
     * Held so onPause and dismissTourIfDetached can stop a tour that is still on screen.
     */
    private var tourSequence: MaterialTapTargetSequence? = null
    /**
     * Kept so setupKidControls can remove the previous listener before it adds a new one on each
     * successful emission.
     */
    private var itemsTouchListener: RecyclerView.OnItemTouchListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PortugueseHistoryBinding.inflate(layoutInflater, container, false)
        return kidsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy; any later
        // access through kidsBinding would throw.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Stops any running tour and forgets it, so its prompts do not stay attached once the
        // fragment is paused.
        with(tourSequence) {
            this?.dismiss()
            this?.finish()
        }
        this.tourSequence = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every fetch below uses kidId!!, so without an id the screen cannot load and leaves
        // instead.
        if (kidId == null) {
            findNavController().navigateUp()
            return
        }
        showLoading()
        collectPortugueseHistory()
    }

    private fun collectPortugueseHistory() {
        launchOnViewLifecycle {
            // collectLatest cancels the handling of an older state when a newer one arrives; each
            // state ends with the loading and failure visibility lines below, unless the Success
            // branch returns early.
            viewModel.historyState.collectLatest { result ->
                val isUserPro: Boolean
                when (result) {
                    is Result.Success -> {
                        val data = result.data
                        val kid = data.kid
                        val quizResult = data.quizzes
                        // Controls are set up first because bindQuizResults reads
                        // showFirstKidTour, which is set here, along with the footer visibility
                        // set here.
                        setupKidControls(kid, data.isUserPro)
                        isUserPro = data.isUserPro
                        bindQuizResults(kid, quizResult.quizzes, quizResult.isFromRemote, isUserPro)
                        // Keeps the failure views shown by bindQuizResults when there is nothing to display
                        if (quizResult.quizzes.isEmpty() && !quizResult.isFromRemote) {
                            kidsBinding.lottieView.visibility = View.GONE
                            return@collectLatest
                        }
                        kidsBinding.dataScrollview.setVisible(true)
                        // Recommendations are shown only for a non-null, non-empty list, which is
                        // what lets showRecommendations assume a maximum exists.
                        data.recommendations?.takeIf { it.isNotEmpty() }?.let { showRecommendations(it, kid) }
                    }

                    is Result.Failure -> {
                        // Only the retry listener is set here; the failure text and button are
                        // shown by the shared lines after the when.
                        kidsBinding.btnFail.setOnClickListener  {
                            viewModel.fetchPortugueseHistory(kidId!!)
                        }
                    }

                    // A null state means nothing has been requested yet, so the first emission
                    // starts the fetch; its results come back through this same collector.
                    null -> {
                        viewModel.fetchPortugueseHistory(kidId!!)
                    }

                    else -> {}
                }
                kidsBinding.lottieView.visibility = if (result is Result.Loading) View.VISIBLE else View.GONE
                val isFailure = result is Result.Failure
                kidsBinding.txtFail.visibility = if (isFailure) View.VISIBLE else View.GONE
                kidsBinding.btnFail.visibility = if (isFailure) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Called once before collecting, so content and recommendations stay hidden until the first
     * Success turns the scroll view back on.
     */
    private fun showLoading() {
        kidsBinding.dataScrollview.setVisible(false)
        kidsBinding.recommendationsLayout.setVisible(false)
        kidsBinding.lottieView.setVisible(true)
    }

    private fun updateEvolutionSection(quizzes: List<Quiz>, isUserPro: Boolean) {
        // Zero quizzes never reach this method because bindQuizResults returns first; a single
        // quiz shows the no-data view, since a line needs at least two points.
        val singleEntry = quizzes.size == 1
        kidsBinding.evolutionNoData.setVisible(singleEntry)
        kidsBinding.evolutionData.setVisible(!singleEntry)
        if (!singleEntry) {
            setupChart()
            // Takes quizzes from the front of the list: with 4 quizzes a non-pro user charts
            // indices 0 to 2 and a pro user all 4; a list shorter than the limit is charted whole.
            val limit = if (isUserPro) 5 else 3
            val data = quizzes.subList(0, if (limit > quizzes.size) quizzes.size else limit)
            renderChart(groupResultsByAxis(data))
            if (!isUserPro) {
                // For non-pro users every asterisk is removed from the unit text and the chart
                // label is hidden.
                kidsBinding.unitText.text = kidsBinding.unitText.text.filter { it != '*' }
                kidsBinding.chartLabel.visibility = View.GONE
            }
        }
    }

    private fun showRecommendations(recommendationList: List<Recommendation>, kid: Kid) {
        // The list is non-empty whenever this runs, so the assertion holds; the recommendation
        // with the longest description fills the avatar row.
        val weighted = recommendationList
            .maxByOrNull { it.description.length }!!

        val timeRecommendation = recommendationList
            .firstOrNull { it.image == "recommendation_tempo_de_tela" }

        val ordered = mutableListOf<Recommendation>()
        bindRecommendationAvatar(weighted, kid.name)

        // Every recommendation with the screen-time image is filtered out and then the one found
        // is appended, so it ends up last; when none is found, entries keep their order.
        ordered += recommendationList.filter { it.image != timeRecommendation?.image }
        timeRecommendation?.let { ordered += it }

        kidsBinding.itemsList.adapter =
            RecommendationAdapter(requireContext(), kid.firstName(), ordered.toList())

        // The list keeps at least one entry here, so the layout is shown.
        kidsBinding.recommendationsLayout.setVisible(ordered.isNotEmpty())
    }

    private fun bindRecommendationAvatar(
        recommendation: Recommendation,
        kidName: String
    ) = with(kidsBinding.includedRow) {
        // Padding comes from two dimensions: if they resolve to 28 and 14 pixels, left and top get
        // 56, right 42 and bottom 28.
        val sizeLarge = resources.getDimensionPixelSize(R.dimen.spp_28)
        val sizeSmall = resources.getDimensionPixelSize(R.dimen.spp_14)
        root.setPadding(
            sizeLarge * 2,
            sizeLarge * 2,
            sizeSmall + sizeLarge,
            sizeLarge
        )
        // The drawable is looked up by the recommendation's image name at run time; getIdentifier
        // returns 0 when no drawable has that name.
        kidsBinding.includedRow.ivAvatar.loadImage(
            resources.getIdentifier(
                recommendation.image,
                "drawable",
                context?.packageName
            )
        )
        // The "%1$s" placeholder is replaced with the kid's name before the text is parsed as
        // HTML.
        text.text = recommendation.description.replace("%1\$s", kidName).fromHtmlCompat()
    }

    /**
     * flag is the remote-origin marker of the quiz result; for an empty list it chooses between
     * hiding the sections and showing the failure views.
     */
    private fun bindQuizResults(kid: Kid, quizList: List<Quiz>, flag: Boolean, isUserPro: Boolean) {
        logFragmentMessage("Loadview ${kid.name}")
        if (quizList.isEmpty()) {
            if (flag) {
                kidsBinding.abstractLayout.setVisible(false)
                kidsBinding.includedSummary.root.setVisible(false)
                kidsBinding.quizResultsLayout.setVisible(false)
                kidsBinding.evolutionLayout.setVisible(false)
                // With nothing to show, a pending callaVel argument still opens the footer; the
                // return value is ignored because no tour starts on this path.
                consumeCallaVelFlag()
            } else {
                kidsBinding.txtFail.visibility = View.VISIBLE
                kidsBinding.btnFail.visibility = View.VISIBLE
            }
            return
        }

        // The chart uses quizList in its given order, while the material check below picks the
        // newest quiz by createdAt.
        updateEvolutionSection(quizList, isUserPro)

        val quiz = quizList.first()
        // Replaces the full name with the first name inside the quiz summary, with case-sensitive
        // matching, before it is parsed as HTML and trimmed.
        val quizResolved = quiz.resume.replace(kid.name, kid.firstName(), false)
        kidsBinding.titleText.text = Html.fromHtml(quizResolved).trim()
        // Only the first quiz's sorted axis results feed this list.
        kidsBinding.recyclerView.adapter = AxisResultAdapter(requireContext(), quiz.karSorted, parentFragmentManager)

        // Runs before consumeCallaVelFlag because it can change footer visibility, which
        // that check reads. It gets the quiz with the latest createdAt, not quizList.first().
        updateMaterialVisibility(kid, quizList.sortedBy { it.createdAt }.last())
        val consume = consumeCallaVelFlag()
        // The tour starts only when the preference still allows it and no footer click was just
        // performed.
        if (showFirstKidTour && !consume) {
            startFirstKidTour()
        }

        // Clicking the summary, which is visible only to pro users, requests a report for this
        // kid.
        kidsBinding.includedSummary.root.setOnClickListener {
            requestReport(kid.id)
        }
    }

    /**
     * Clicks the footer once for a callaVel argument and then removes the argument, so
     * later emissions don't open it again. Returns true so the first-kid tour is skipped when the
     * click happens.
     */
    private fun consumeCallaVelFlag(): Boolean {
        // Both conditions must hold; while the footer is hidden the argument stays in place, so a
        // later emission can still act on it.
        if (arguments?.getBoolean("callaVel") == true && kidsBinding.footerBinding.root.isVisible) {
            arguments?.remove("callaVel")
            kidsBinding.footerBinding.root.performClick()
            return true
        }
        return false
    }

    private fun updateMaterialVisibility(kid: Kid, firstQuiz: Quiz) {
        // Hides the material request for kids above the remote minimum school year unless the quiz
        // is marked best scenario; this method only ever hides it.
        val minSchool = remoteConfig.getLong("min_material_year")
        if (kid.schoolYear > minSchool && !firstQuiz.bestScenario) {
            kidsBinding.requestMaterialLayout.setVisible(false)
        }

        // For a school-year-0 quiz the remote flag shows either the footer or the toolbar, never
        // both, and overrides the footer state set in setupKidControls.
        if (firstQuiz.schoolYear == 0) {
            // da_infantil_available
            val infantAvailable = remoteConfig.getBoolean("da_infantil_available")
            kidsBinding.footerBinding.root.setVisible(infantAvailable)
            kidsBinding.toolbarBinding.root.setVisible(!infantAvailable)
        }
    }

    private fun requestReport(kidId: String) {
        launchOnViewLifecycle {
            // Each emitted result shows an alert: success for 10 seconds, failure for 15 seconds
            // with swipe to dismiss.
            viewModel.requestReport(kidId, EnumDomain.PORTUGUESE).collectLatest { result ->
                if (result) {
                    Alerter.create(requireActivity())
                        .setTitle(R.string.request_report)
                        .setText(R.string.report_ready)
                        .setDuration(10000L)
                        .setBackgroundColorRes(R.color.success)
                        .show()
                } else {
                    Alerter.create(requireActivity())
                        .setTitle(R.string.request_report_error_title)
                        .setText(R.string.request_report_error_description)
                        .setBackgroundColorRes(R.color.warning)
                        .setDuration(15000L)
                        .enableSwipeToDismiss()
                        .show()
                }
            }
        }
    }

    private fun onIxbeVikClick(kid: Kid, view: View) {
        // Navigation happens only when checkPlayServices passes; the tap sound plays only when the
        // host is MainActivity.
        if (checkPlayServices()) {
            (activity as? MainActivity)?.playTapSound()
            val bundle = Bundle().apply {
                putString("kidId", kid.id)
                putSerializable("domain", EnumDomain.PORTUGUESE)
            }
            findNavController().navigateSafely(R.id.dialogDaAsks, bundle)
        }
    }

    private fun setupKidControls(kid: Kid, isUserPro: Boolean) {
        // Footer visibility follows the remote digital_activity flag, and updateMaterialVisibility
        // may override it later in the same emission.
        val daAvailable = remoteConfig.getBoolean("digital_activity")
        kidsBinding.footerBinding.root.setVisible(daAvailable)
        kidsBinding.footerBinding.root.setOnClickListener {
            onIxbeVikClick(kid, it)
        }

        // Removing the old listener first keeps exactly one listener attached across repeated
        // Success emissions.
        itemsTouchListener?.let { kidsBinding.itemsList.removeOnItemTouchListener(it) }
        itemsTouchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // During a move, while the list's last item is not yet visible, the parent is
                // asked not to take the gesture, so the inner list scrolls first; returning false
                // leaves the event to the list's normal handling.
                if (e.action == MotionEvent.ACTION_MOVE && !rv.isLastItemVisible()) {
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }.also { kidsBinding.itemsList.addOnItemTouchListener(it) }

        kidsBinding.includedSummary.root.setVisible(isUserPro)
        kidsBinding.btnFail.setOnClickListener {
            viewModel.fetchPortugueseHistory(kidId!!)
        }

        // Defaults to true, so the tour is offered until startFirstKidTour stores false.
        showFirstKidTour = PreferenceStore(requireContext()).getBoolean("first_kid_details", true)
    }

    private fun startFirstKidTour() {
        // Stored before anything else, so the tour is offered only once, even if building it fails
        // or the view is gone.
        PreferenceStore(requireContext()).putBoolean("first_kid_details", false)
        if (binding == null) {
            return
        }
        // Three prompts target the axis list, the recommendations title and the header; any
        // exception while building them leaves tourSequence null, and nothing is shown.
        this.tourSequence = try {
            MaterialTapTargetSequence()
                .addPrompt(buildBanner(R.id.recyclerView, R.string.prompt_kids_list_skills_title, R.string.prompt_kids_list_skills_description, activity) { tourPrompt, i ->
                    onFirstTourStepShown(tourPrompt, i)
                })
                .addPrompt(buildBanner(R.id.itemsListTitle, R.string.prompt_kids_list_summary_title, R.string.prompt_kids_list_summary_description, activity) { tourPrompt, i ->
                    onSecondTourStepShown(tourPrompt, i)
                })
                .addPrompt(buildBanner(R.id.includedHeader, R.string.prompt_kids_list_items_title, R.string.prompt_kids_list_items_description, activity) { tourPrompt, i ->
                    onThirdTourStepShown(tourPrompt, i)
                })
        } catch (e: Exception) {
            null
        }
        tourSequence?.dismiss()
        tourSequence?.show()
    }

    private fun onSecondTourStepShown(tourPrompt: MaterialTapTargetPrompt, i: Int) {
        // The state values 7 and 8 scroll the quiz results section into view.
        if (i == 7 || i == 8) {
            kidsBinding.dataScrollview.smoothScrollTo(0, kidsBinding.quizResultsLayout.y.toInt())
        }
    }

    private fun onThirdTourStepShown(tourPrompt: MaterialTapTargetPrompt, i: Int) {
        // On state 8 this prompt is finished and dismissed; on state 4 a KidsDetailsFragment
        // parent shows its tutorial and this scroll view returns to the top.
        if (i == 8) {
            tourPrompt.finish()
            tourPrompt.dismiss()
        }
        if (i == 4) {
            (parentFragment as? KidsDetailsFragment)?.let {
                it.showTutorial()
                kidsBinding.dataScrollview.scrollTo(0, 0)
            }
        }
    }

    private fun onFirstTourStepShown(tourPrompt: MaterialTapTargetPrompt, i: Int) {
        if (i == 7 || i == 8) {
            // This callback can fire after onDestroyView, so a missing binding tears the tour down
            // instead of touching the views.
            if (dismissTourIfDetached()) return
            kidsBinding.dataScrollview.smoothScrollTo(0, kidsBinding.buttonsLayout.y.toInt())
        }
    }

    /**
     * Returns true after stopping and clearing the tour when the view is gone; otherwise returns
     * false and does nothing.
     */
    private fun dismissTourIfDetached(): Boolean {
        if (binding == null) {
            tourSequence?.dismiss()
            tourSequence?.finish()
            tourSequence = null
            return true
        }
        return false
    }

    private fun setupChart() {
        kidsBinding.lineChart.setDrawGridBackground(false)
        kidsBinding.lineChart.description.isEnabled = false
        kidsBinding.lineChart.setDrawBorders(false)

        kidsBinding.lineChart.axisLeft.isEnabled = true
        kidsBinding.lineChart.axisRight.isEnabled = false
        kidsBinding.lineChart.xAxis.setDrawAxisLine(true)
        kidsBinding.lineChart.xAxis.setDrawGridLines(false)

        val xAxis = kidsBinding.lineChart.xAxis
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        // Whole x steps starting at 0 match the indexes of the date labels built in renderChart.
        xAxis.axisMinimum = 0f
        xAxis.granularity = 1f

        val yAxis = kidsBinding.lineChart.getAxis(YAxis.AxisDependency.LEFT)
        // The y range is fixed at 0 to 2 with a label at each whole step, so the three labels from
        // buildLevelLabels line up with 0, 1 and 2.
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 2f // 3 levels
        yAxis.setLabelCount(3, true) // Set the number of labels to three
        yAxis.granularity = 1f

        // Touch, drag, scaling and pinch zoom are all turned off, so the chart only displays.
        kidsBinding.lineChart.setTouchEnabled(false)
        kidsBinding.lineChart.isDragEnabled = false
        kidsBinding.lineChart.setScaleEnabled(false)
        kidsBinding.lineChart.setPinchZoom(false)

        val legend = kidsBinding.lineChart.legend
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.form = Legend.LegendForm.LINE
        legend.yOffset = 15f
        legend.textSize = 14f
    }

    private fun groupResultsByAxis(quizzes: List<Quiz>): Map<Axis, List<QuizAxisResult>> = quizzes.run {
        // Axes are taken from the last quiz in the list; every quiz must hold a result for each of
        // those axis codes, or first throws NoSuchElementException.
        val axisResultList: List<QuizAxisResult> = last().kars!!
        val axisList = axisResultList.map { it.axis!! }
        val axisMap = hashMapOf<Axis, List<QuizAxisResult>>().apply {
            axisList.forEach {
                val result = quizzes.map { quiz ->
                    quiz.kars!!.first { kar -> it.code == kar.axisCode }
                }
                put(it, result)
            }
        }
        // Sorting by each axis's order value sets the order of the lines and legend entries.
        axisMap.toSortedMap(compareBy { it.order })
    }

    private fun getDateOffset(date: Date, entries: Map<Axis, List<QuizAxisResult>>): Float {
        // Rebuilds the sorted set of distinct dates on each call: results dated d2, d1 and d2 give
        // d1, d2, so d2 maps to x = 1, and a date outside the set gives -1.
        val dateSet = mutableSetOf<Date>()
        entries.values.forEach { dateList ->
            dateList.forEach {
                dateSet.add(it.createdAt!!)
            }
        }
        val dateList = dateSet.sorted()
        return dateList.indexOf(date).toFloat()
    }

    private fun percentToY(percent: Int): Float {
        // Maps a percentage onto the 0 to 2 y range: 100 gives 2, 50 gives 1 and 0 gives 0.
        return percent * (2f / 100)
    }

    private fun renderChart(entries: Map<Axis, List<QuizAxisResult>>) {
        val allLineDataSet = mutableListOf<ILineDataSet>()
        // Labels come from the same sorted distinct dates as getDateOffset, so label i names x
        // position i.
        val labels = buildDateLabels(entries)
        val levelLabels = buildLevelLabels()
        entries.forEach { item ->
            val chartEntries = mutableListOf<Entry>()
            item.value.forEach {
                // Each axis result becomes a point at its date index and scaled percentage.
                val entry = Entry(getDateOffset(it.createdAt!!, entries), percentToY(it.percent))
                chartEntries.add(entry)
            }

            // Ordenar a lista de entradas pelo valor de x
            Collections.sort(chartEntries, EntryXComparator())

            val vl = LineDataSet(chartEntries, item.key.description)
            vl.setDrawValues(false)
            vl.setDrawCircles(true)
            vl.lineWidth = 3f
            vl.circleRadius = 4f

            vl.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

            // Each axis line and its circles take the color parsed from the axis colorHex.
            val rgb = ColorTemplate.rgb(item.key.colorHex)
            vl.color = rgb
            vl.setCircleColor(rgb)
            allLineDataSet.add(vl)
            vl.notifyDataSetChanged()
        }

        val xAxis = kidsBinding.lineChart.xAxis
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The x value is truncated to an index into labels; the x granularity of 1 keeps
                // axis values on whole indexes.
                return labels[value.toInt()]
            }
        }

        val yAxis = kidsBinding.lineChart.getAxis(YAxis.AxisDependency.LEFT)
        yAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The modulo keeps the index inside the three labels: y values 0, 1 and 2 get the
                // empty, middle and top labels.
                return levelLabels[value.toInt() % levelLabels.size]
            }
        }
        yAxis.isUseAutoScaleMinRestriction
        // Setting the data and invalidating redraws the chart with one line per axis.
        kidsBinding.lineChart.data = LineData(allLineDataSet)
        kidsBinding.lineChart.invalidate()
    }

    private fun buildDateLabels(entries: Map<Axis, List<QuizAxisResult>>): List<String> {
        val labels = mutableListOf<String>()
        val dateSet = mutableSetOf<Date>()
        entries.values.forEach { list ->
            list.forEach {
                dateSet.add(it.createdAt!!)
            }
        }
        val dateList = dateSet.sorted()
        dateList.forEach {
            // Each sorted date becomes a day/month label at the same index as its x position.
            labels.add(it.formatDateOrEmpty("dd/MM"))
        }
        return labels
    }

    private fun buildLevelLabels(): List<String> {
        // Index 0 is empty, so the bottom of the y axis shows no text; indexes 1 and 2 label the y
        // values 1 and 2.
        val levelLabels = mutableListOf("")
        levelLabels.add(" Quase lá")
        levelLabels.add("Adequado")
        return levelLabels
    }
}
