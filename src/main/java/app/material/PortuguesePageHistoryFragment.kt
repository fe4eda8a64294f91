/*
 * Shows a kid's Portuguese quiz history: a summary, per-axis results, recommendations, an
 * evolution line chart and action buttons. onViewCreated hides the content, shows the loading
 * animation, registers observers and calls loadKid. A successful kidState triggers loadKidQuizzes,
 * and a successful aptitudeState runs bindAptitudeState and then bindQuizState before the
 * animation gives way to the scroll view. remainingTime decides whether the redo button starts a
 * quiz or shows a wait alert, and reportFlow turns report requests into success or error alerts.
 * The top-level helpers turn the quiz list into per-axis series: x is the index of a result's date
 * among the distinct dates, and y is its percent scaled to 0–2.
 */
package app.material

import app.results.AxisResultAdapter
import app.results.RecommendationAdapter
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Axis
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.QuizAxisResult
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.kids.detail.KidsDetailsFragment
import br.org.ralretec.edu.presentation.ui.quiz.QuizActivity
import br.org.ralretec.edu.presentation.util.views.PaddinglessRecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.EntryXComparator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tapadoo.alerter.Alerter
import kids.KidsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore
import prompt.Prompt
import prompt.PromptSequence
import resource.Resource
import settings.SettingViewModel
import app.util.fromHtml
import app.util.SoundEffects
import util.buildPrompt
import app.util.ensureConnection
import app.util.getAppContext
import util.loadDrawable
import app.util.logFragmentMessage
import app.util.navigateIfNotCurrent
import app.util.setVisible
import java.util.Date

// Collects, for every axis of the latest quiz, that axis' result from each quiz.
private fun groupResultsByAxis(quizzes: List<Quiz>): Map<Axis, List<QuizAxisResult>> {
  val groupedResults = HashMap<Axis, List<QuizAxisResult>>()
  val axisList = ArrayList<Axis>()
  // The axis set comes only from the last quiz in the list, so axes that appear only in earlier
  // quizzes get no series; the non-null assertions throw if kars or an axis is null.
  for (karResults in quizzes.last().kars!!) axisList.add(karResults.axis!!)
  for (axisItem in axisList) {
    val listKars = ArrayList<QuizAxisResult>()
    for (quiz in quizzes) {
      // first throws NoSuchElementException when a quiz has no result with this axis code, so
      // every quiz must cover each axis of the last one; each list ends up with one entry per
      // quiz, in list order.
      listKars.add(quiz.kars!!.first { axisItem.code == it.axisCode })
    }
    groupedResults[axisItem] = listKars
  }
  // The returned TreeMap treats axes whose order values compare equal as one key, so only one of
  // them is kept.
  return groupedResults.toSortedMap(AxisOrderComparator())
}

private fun dateToChartX(date: Date?, groupedResults: Map<Axis, List<QuizAxisResult>>): Float {
  // Dates are collected in first-seen order: axes in sorted order, then quizzes in list order.
  // This is the same order getDateLabels uses, so label i describes x = i.
  val dateEntries = LinkedHashSet<Date>()
  for (groupedResult in groupedResults) {
    for (kar in groupedResult.value) dateEntries.add(kar.createdAt!!)
  }
  // With three distinct dates d1, d2 and d3, a result dated d2 maps to x = 1; a date not in the
  // set gives -1.
  return dateEntries.toList().indexOf(date).toFloat()
}

// Maps a 0-100 percentage onto the chart's 0-2 level scale.
private fun percentToChartY(percent: Int): Float {
  // For example, 50 gives 1.0, 75 gives 1.5 and 100 gives 2.0, which is the top of the y axis
  // fixed in setupChart.
  return percent * 0.02f
}

private fun getDateLabels(groupedResults: Map<Axis, List<QuizAxisResult>>): List<String> {
  val dateLabels = ArrayList<String>()
  // The date set is built exactly as in dateToChartX, so each label index matches a chart x value;
  // two distinct dates with the same day and month still produce two identical labels.
  val dateEntries = LinkedHashSet<Date>()
  for (groupedResult in groupedResults) {
    for (kar in groupedResult.value) dateEntries.add(kar.createdAt!!)
  }
  for (date in dateEntries.toList()) {
    // The result of HtmlUtils.formatDate is asserted non-null, so a null result throws here.
    dateLabels.add(HtmlUtils.formatDate(date, "dd/MM")!!)
  }
  return dateLabels
}

private fun getLevelLabels(): List<String> {
  // The three labels are indexed 0 to 2, matching the three y-axis label positions 0, 1 and 2 set
  // in setupChart.
  val levelLabels = ArrayList<String>()
  levelLabels.add("Não Adequado")
  levelLabels.add("Quase lá")
  levelLabels.add("Adequado")
  return levelLabels
}

/**
 * kidId is set by the one-argument constructor, which also puts it into the arguments, so a
 * fragment recreated through the no-arg constructor reads it back from there.
 */
class PortuguesePageHistoryFragment : Fragment {
  constructor()
  constructor(kidId: String) : this() {
    this.kidId = kidId
    arguments = Bundle().apply { putString("kidId", kidId) }
  }

  /**
   * Koin shares this model with the host activity; here it only decides whether the report button
   * is shown.
   */
  private val aptitudeViewModel: SettingViewModel by sharedViewModel()
  private var tutorialPrompt: PromptSequence? = null
  /**
   * Set in bindAptitudeState from the first_kid_details preference, which defaults to true and is
   * written false by showTutorial; bindQuizState starts the tutorial while it is true.
   */
  private var firstKidTutorialShown = false
  /**
   * Kept so that rebinding removes the previous listener before adding a new one, which stops
   * listeners piling up on the recommendations list across repeated aptitude updates.
   */
  private var recommendationsTouchListener: RecyclerView.OnItemTouchListener? = null
  var kidId: String? = null

  companion object {
    fun newInstance(kidId: String): PortuguesePageHistoryFragment {
      return PortuguesePageHistoryFragment(kidId);
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_portuguese_history, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Starts in the loading state: the content and the aptitude card stay hidden and the animation
    // shows until onAptitudeStateChanged swaps them.
    requireView().findViewById<View>(R.id.card_aptitude)!!.setVisible(false)
    requireView().findViewById<View>(R.id.data_scrollview)!!.setVisible(false)
    requireView().findViewById<View>(R.id.recommendations_layout)!!.setVisible(false)
    requireView().findViewById<View>(R.id.lottie_view)!!.setVisible(true)
    // Observers are registered before loadKid, so the states produced by that load reach the
    // fragment.
    observeViewModels()
    // A fragment recreated through the no-arg constructor has no kidId field value, so it is
    // restored from the arguments.
    if (kidId == null) kidId = arguments?.getString("kidId")
    viewModel.loadKid(kidId)
  }

  private fun openHelp(view: View?) {
    val url = "eduedu://help/360040844432"
    val i = Intent(Intent.ACTION_VIEW)
    i.data = Uri.parse(url)
    // startActivity throws ActivityNotFoundException if nothing handles this ACTION_VIEW URI.
    startActivity(i)
  }

  private fun startAptitudeTest(view: View) {
    // Returns without action when the fragment is detached; navigation runs only when
    // ensureConnection returns true.
    if (isDetached) return
    if (ensureConnection()) {
      val navController = findNavController()
      val inputData = Bundle()
      inputData.putString("kidId", viewModel.kid.id)
      inputData.putSerializable("domain", EnumDomain.PORTUGUESE)
      navController.navigateIfNotCurrent(
        R.id.action_kidsDetailsFragment_to_aptitudeActivity,
        inputData
      )
      // The button is disabled only when navigation happened.
      view.isEnabled = false
    }
  }

  private fun scrollToAbstractPrompt(prompt: Prompt, position: Int) {
    // Each tutorial step scrolls to the next step's target: this one to material_layout, the
    // material step to btn_redo_portuguese, and the redo step to quiz_results_layout. Only
    // positions 7 and 8 trigger the scroll.
    if (position == 7 || position == 8) {
      val scrollView = view?.findViewById<ScrollView>(R.id.data_scrollview)
      if (scrollView != null) {
        // The cast throws if the view is missing or is not a LinearLayout; target.y is its offset
        // inside its parent.
        val target = view?.findViewById<View>(R.id.material_layout) as LinearLayout
        scrollView.smoothScrollTo(0, target.y.toInt())
      }
    }
  }

  private fun scrollToMaterialPrompt(prompt: Prompt, position: Int) {
    if (position == 7 || position == 8) {
      val scrollView = view?.findViewById<ScrollView>(R.id.data_scrollview)
      if (scrollView != null) {
        // Scrolls so that the redo button, the target of the following prompt, sits at the top of
        // the scroll view.
        val target = view?.findViewById<View>(R.id.btn_redo_portuguese) as View
        scrollView.smoothScrollTo(0, target.y.toInt())
      }
    }
  }

  private fun scrollToRedoPrompt(prompt: Prompt, position: Int) {
    if (position == 7 || position == 8) {
      val scrollView = view?.findViewById<ScrollView>(R.id.data_scrollview)
      if (scrollView != null) {
        // The cast throws if quiz_results_layout is missing or is not a ConstraintLayout.
        val target = view?.findViewById<View>(R.id.quiz_results_layout) as ConstraintLayout
        scrollView.smoothScrollTo(0, target.y.toInt())
      }
    }
  }

  /**
   * Handles the last tutorial step: position 8 ends and dismisses the prompt; position 4 starts
   * the parent KidsDetailsFragment's own prompts and jumps back to the top.
   */
  private fun onEvolutionPromptAction(prompt: Prompt, position: Int) {
    if (position == 8) {
      prompt.finish()
      prompt.dismiss()
    }
    if (position == 4) {
      val reportFragment = parentFragment
      if (reportFragment is KidsDetailsFragment) {
        reportFragment.showPrompts()
        val scrollView = view?.findViewById<ScrollView>(R.id.data_scrollview)
        scrollView?.scrollTo(0, 0)
      }
    }
  }

  private fun showTutorial() {
    val preferences = PreferenceStore(requireContext())
    // The preference is cleared before the sequence is built, so the tutorial is not offered again
    // even if building fails.
    preferences.putBoolean("first_kid_details", false)
    var sequence: PromptSequence? = null
    try {
      // Any exception while building is swallowed; sequence then stays null and neither start nor
      // resume runs.
      sequence = PromptSequence()
        .add(
          buildPrompt(
            R.id.abstract_title_tv,
            R.string.report,
            R.string.abstract_prompt_description,
            activity
          ) { prompt, position -> scrollToAbstractPrompt(prompt, position) }
        )
        .add(
          buildPrompt(
            R.id.material_layout,
            R.string.material_prompt,
            R.string.material_prompt_description,
            activity
          ) { prompt, position -> scrollToMaterialPrompt(prompt, position) }
        )
        .add(
          buildPrompt(
            R.id.btn_redo_portuguese,
            R.string.portuguese_retest_prompt,
            R.string.portuguese_retest_prompt_description,
            activity
          ) { prompt, position -> scrollToRedoPrompt(prompt, position) }
        )
        .add(
          buildPrompt(
            R.id.quiz_results_layout,
            R.string.evolution_prompt,
            R.string.evolution_prompt_description,
            activity
          ) { prompt, position -> onEvolutionPromptAction(prompt, position) }
        )
    } catch (e: Exception) {
    }
    tutorialPrompt = sequence
    sequence?.start()
    tutorialPrompt?.resume()
  }

  /**
   * bestResult is the newest quiz by createdAt. no_need_activities and request_material_layout are
   * shown as opposites, and a later remote-config rule can override both.
   */
  private fun updateActivityVisibility(kid: Kid, bestResult: Quiz) {
    if (bestResult.bestScenario) {
      requireView().findViewById<AppCompatTextView>(R.id.no_need_activities_desc)!!.text =
        getString(R.string.kid_details_no_need_activities_desc, kid.firstName())
    }
    requireView().findViewById<View>(R.id.no_need_activities)!!.setVisible(bestResult.bestScenario)
    requireView().findViewById<View>(R.id.request_material_layout)!!.setVisible(!bestResult.bestScenario)
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val minMaterialYear = remoteConfig.getLong("min_material_year")
    // For example, with min_material_year 3, a kid in school year 4 whose latest quiz is not best
    // scenario sees only no_activities.
    if (kid.schoolYear > minMaterialYear && !bestResult.bestScenario) {
      requireView().findViewById<View>(R.id.no_activities)!!.setVisible(true)
      requireView().findViewById<View>(R.id.no_need_activities)!!.setVisible(false)
      requireView().findViewById<View>(R.id.request_material_layout)!!.setVisible(false)
    }
    // Runs after bindAptitudeState, so for school year 0 the da_infantil_available flag overrides
    // the digital_activity visibility set there.
    if (bestResult.schoolYear == 0) {
      val daInfantilAvailable = remoteConfig.getBoolean("da_infantil_available")
      requireView().findViewById<View>(R.id.btn_portuguese_activities)!!.setVisible(daInfantilAvailable)
      requireView().findViewById<View>(R.id.btn_no_digital_activities)!!.setVisible(!daInfantilAvailable)
    }
  }

  private fun setupChart() {
    requireView().findViewById<LineChart>(R.id.evolution_chart)!!.let { chart ->
      chart.setDrawGridBackground(false)
      chart.description.isEnabled = false
      chart.setDrawBorders(false)
      chart.axisLeft.isEnabled = true
      chart.axisRight.isEnabled = false
      chart.xAxis.setDrawAxisLine(true)
      chart.xAxis.setDrawGridLines(true)
      chart.xAxis.apply {
        setAvoidFirstLastClipping(true)
        position = XAxis.XAxisPosition.BOTTOM
        // An x minimum of 0 and granularity 1 keep x labels on the integer date indexes produced
        // by dateToChartX.
        axisMinimum = 0f
        granularity = 1f
      }
      chart.getAxis(YAxis.AxisDependency.LEFT).apply {
        axisMinimum = 0f
        // A fixed 0–2 range with exactly three forced labels puts labels at 0, 1 and 2, the
        // indexes of getLevelLabels.
        axisMaximum = 2f
        setLabelCount(3, true)
        granularity = 1f
      }
      // Touch, drag, scaling and pinch are all off, so the chart is display-only.
      chart.setTouchEnabled(false)
      chart.isDragEnabled = false
      chart.setScaleEnabled(false)
      chart.setPinchZoom(false)
      chart.legend.apply {
        horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        orientation = Legend.LegendOrientation.VERTICAL
        form = Legend.LegendForm.LINE
        yOffset = 15f
        textSize = 14f
      }
    }
  }


  private fun populateChart(groupedResults: Map<Axis, List<QuizAxisResult>>) {
    val dataSets = ArrayList<ILineDataSet>()

    val dateLabels = getDateLabels(groupedResults)
    val levelLabels = getLevelLabels()

    // Builds one line per axis, in the map's axis order, with one point per quiz result.
    for (entry in groupedResults) {
      val entries = ArrayList<Entry>()
      for (kar in entry.value) {
        val x = dateToChartX(kar.createdAt, groupedResults)
        val y = percentToChartY(kar.percent)
        entries.add(Entry(x, y))
      }
      // MPAndroidChart expects line entries in ascending x order, and the date indexes follow list
      // order rather than time.
      entries.sortWith(EntryXComparator())
      val dataSet: LineDataSet = LineDataSet(entries, entry.key.description)
      dataSet.setDrawValues(false)
      dataSet.setDrawCircles(true)
      dataSet.setLineWidth(3f)
      dataSet.setCircleRadius(4f)
      dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
      // ColorTemplate.rgb parses colorHex as a hexadecimal colour, and the same colour is used for
      // both the line and its circles.
      val color = ColorTemplate.rgb(entry.key.colorHex)
      dataSet.setColor(color)
      dataSet.setCircleColor(color)
      dataSets.add(dataSet)
      dataSet.notifyDataSetChanged()
    }

    requireView().findViewById<LineChart>(R.id.evolution_chart)!!.apply {
      // The formatters map the integer axis values back to the date labels and level labels built
      // above.
      this.xAxis.valueFormatter = DateLabelFormatter(dateLabels)
      this.getAxis(YAxis.AxisDependency.LEFT).apply {
        valueFormatter = LevelLabelFormatter(levelLabels)
        isUseAutoScaleMinRestriction
      }
      val data = LineData(dataSets)
      // Setting data alone does not redraw; invalidate triggers the redraw.
      this.data = data
      invalidate()
    }
  }

  /**
   * The lazy delegate is resolved on first access, so declaring it below the methods that use it
   * changes nothing.
   */
  private val viewModel: KidsViewModel by viewModel()


  private fun bindQuizState(kid: Kid, results: List<Quiz>) {
    logFragmentMessage("Loadview ${kid.name}")

    // With no quizzes, the report sections are hidden and the action button reads as a first
    // start.
    if (results.isEmpty()) {
      requireView().findViewById<View>(R.id.abstract_title_tv)!!.setVisible(false)
      requireView().findViewById<View>(R.id.material_layout)!!.setVisible(false)
      requireView().findViewById<View>(R.id.quiz_results_layout)!!.setVisible(false)
      requireView().findViewById<View>(R.id.evolution_layout)!!.setVisible(false)

      requireView().findViewById<TextView>(R.id.abstract_description)!!.also {
        val aptitudePending = getString(R.string.aptitude_pending, kid.firstName())
        it.text = aptitudePending
      }

      requireView().findViewById<AppCompatTextView>(R.id.btn_action_text)!!.also {
        it.text = getString(R.string.start_quiz)
      }

      requireView().findViewById<View>(R.id.abstract_layout)!!.setVisible(false)
      requireView().findViewById<View>(R.id.requestReport)!!.setVisible(false)

    } else if (results.isNotEmpty()) {
      // A single quiz has no evolution to plot, so the chart is built only for two or more
      // quizzes; this also keeps groupResultsByAxis away from an empty list.
      val singleItem = results.size == 1
      requireView().findViewById<View>(R.id.evolution_no_data)!!.setVisible(singleItem)
      requireView().findViewById<View>(R.id.evolution_data)!!.setVisible(!singleItem)

      if (!singleItem) {
        setupChart()
        val groupedResults = groupResultsByAxis(results)
        populateChart(groupedResults)
      }

      requireView().findViewById<AppCompatTextView>(R.id.btn_action_text)!!.also {
        it.text = getString(R.string.doitagain)
      }

      // The summary and the axis list use the first quiz as the list orders it, whereas
      // updateActivityVisibility picks the newest by createdAt.
      val quiz = results.first()
      var resume = quiz.resume
      // Occurrences of the kid's full name in the summary are replaced with the first name.
      resume = resume.replace(kid.name, kid.firstName())

      requireView().findViewById<TextView>(R.id.abstract_description)!!.also {
        val fromHtml = Html.fromHtml(resume)
        // The HTML is parsed, and leading and trailing whitespace is trimmed from the resulting
        // text.
        it.text = fromHtml.trim()
      }

      requireView().findViewById<RecyclerView>(R.id.results_recyclerview)!!.also {
        it.adapter = AxisResultAdapter(quiz.karSorted, parentFragmentManager)
      }

      // The current value is read once rather than observed, so recommendations appear only if
      // they have already loaded when this runs.
      val remoteContent = viewModel.analyticsResource.value
      if (remoteContent is Resource.Success) {
        view?.findViewById<PaddinglessRecyclerView>(R.id.recommendations_list)?.also {
          val recommendations = remoteContent.data

          // The highlighted recommendation is the one with the longest description; the assertion
          // throws on an empty list.
          val timeRecommendation = recommendations.maxByOrNull { it.description.length }!!
          // first throws if no recommendation uses this image name.
          val screenTimeLimit =
            recommendations.first { it.image == "recommendation_tempo_de_tela" }
          val filteredRecommendations = mutableListOf<Recommendation>()

          bindRecommendation(timeRecommendation)

          // This moves the screen-time item to the end: [A, T, B] with T as that item becomes [A,
          // B, T]. The highlighted item stays in the list as well.
          recommendations
            .filter { it != screenTimeLimit }
            .forEach {
              filteredRecommendations.add(it)
            }
          filteredRecommendations.add(screenTimeLimit)

          it.adapter =
            RecommendationAdapter(kid.firstName(), filteredRecommendations.toList())
          // The list always holds at least the screen-time item here.
          requireView().findViewById<View>(R.id.recommendations_layout)!!
            .setVisible(filteredRecommendations.isNotEmpty())
        }
      }

      // QuizDateComparator sorts ascending, so last() is the newest quiz.
      updateActivityVisibility(kid, results.sortedWith(QuizDateComparator()).last())
      if (firstKidTutorialShown) {
        showTutorial()
      }
      requireView().findViewById<View>(R.id.requestReport)!!
        .setOnClickListener {
          requestReport(kid, it)
        }
    }

  }

  private fun observeViewModels() {
    // The LiveData observers are attached once the fragment reaches STARTED and are bound to the
    // view lifecycle, so they stop when the view is destroyed.
    lifecycleScope.launchWhenStarted {
      viewModel.kidState.observe(viewLifecycleOwner) {
        onKidStateChanged(it)
      }

      viewModel.aptitudeState.observe(viewLifecycleOwner) {
        onAptitudeStateChanged(it)
      }

      viewModel.remainingTime.observe(viewLifecycleOwner) {
        onRemainingTimeChanged(it)
      }
    }

    // Collection pauses whenever the view is not resumed, and collectLatest drops the handling of
    // a value when a newer one arrives.
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
      viewModel.reportFlow.collectLatest {
        // Loading is ignored; only the final outcome of a report request produces an alert.
        when (it) {
          is Resource.Loading -> {

          }
          is Resource.Success -> {
            Alerter.create(requireActivity())
              .setTitle(R.string.success)
              .setText(R.string.pdf_report_request_success)
              .setDuration(10000)
              .setBackgroundColorRes(R.color.success)
              .show()
          }
          is Resource.Failure -> {
            Alerter.create(requireActivity())
              .setTitle(R.string.error_request_content)
              .setText(R.string.user_content_request_error)
              .setBackgroundColorRes(R.color.error)
              .setDuration(15000)
              .enableSwipeToDismiss()
              .show()
          }
        }
      }
    }
  }

  private fun onKidStateChanged(it: Resource<*>) {
    when (it) {
      is Resource.Loading -> {
        requireView().findViewById<View>(R.id.card_aptitude)!!.setVisible(false)
        requireView().findViewById<View>(R.id.data_scrollview)!!.setVisible(false)
        requireView().findViewById<View>(R.id.lottie_view)!!.setVisible(true)
      }
      is Resource.Failure -> it.throwable.printStackTrace()
      is Resource.Success -> {
        val kid = it.data as Kid
        val domain = EnumDomain.PORTUGUESE
        // A loaded kid immediately triggers loading its Portuguese quizzes, whose result arrives
        // through aptitudeState.
        viewModel.updateKid(kid, domain)
        viewModel.loadKidQuizzes(kid.id, domain)
        logFragmentMessage(kid.name)
      }
    }
  }

  private fun onAptitudeStateChanged(it: Resource<*>) {
    when (it) {
      is Resource.Success -> {
        // The unchecked cast assumes the success payload is a quiz list.
        val quizzes = it.data as List<Quiz>
        // bindAptitudeState must run first: it sets firstKidTutorialShown, which bindQuizState
        // reads, and bindQuizState then overrides some button visibilities.
        bindAptitudeState(viewModel.kid)
        bindQuizState(viewModel.kid, quizzes)
        requireView().findViewById<View>(R.id.lottie_view)!!.setVisible(false)
        requireView().findViewById<View>(R.id.data_scrollview)!!.setVisible(true)
      }
      is Resource.Loading -> {

      }
      is Resource.Failure -> {
        it.throwable.printStackTrace()
        // On failure the scroll view is still revealed, showing whatever was bound before.
        requireView().findViewById<View>(R.id.lottie_view)!!.setVisible(false)
        requireView().findViewById<View>(R.id.data_scrollview)!!.setVisible(true)
      }
    }
  }

  private fun onRemainingTimeChanged(resource: Resource<*>) {
    if (resource is Resource.Success) {
      // A positive value, for example 3, puts the formatted wait text on the button and makes taps
      // show the blocked alert; 0 or less restores the quiz start. Values other than Success leave
      // the listener unchanged.
      if ((resource.data as Number).toInt() > 0) {
        requireView().findViewById<AppCompatTextView>(R.id.btn_action_text)!!.also {
          val string = getString(R.string.available_in)
          val finalString = String.format(string, resource.data)
          it.text = finalString
        }
        view?.findViewById<View>(R.id.btn_redo_portuguese)
          ?.setOnClickListener { showBlockedByTimeMessage(resource, it) }
      } else {
        view?.findViewById<View>(R.id.btn_redo_portuguese)
          ?.setOnClickListener { onRedoClicked(it) }
      }
    }
  }

  private fun showBlockedByTimeMessage(it: Resource.Success<*>, viewIdInterceptor: View) {
    (activity as? MainActivity)?.apply {
      // The error sound plays only when the host is MainActivity; the alert shows either way.
      SoundEffects.playErrorSound(this)
    }
    Alerter.create(requireActivity())
      .setTitle(R.string.quiz_blocked_by_time)
      .setText(
        resources.getQuantityString(
          R.plurals.quiz_blocked_by_time_description,
          (it.data as Number).toInt(),
          it.data
        )
      )
      .setBackgroundColorRes(R.color.error)
      .setDuration(5000)
      .addButton(getString(R.string.why_question)) {
        openHelpAfterDelay(it)
      }
      .enableSwipeToDismiss()
      .show()
  }

  private fun openHelpAfterDelay(viewIdInterceptor: View) {
    lifecycleScope.launch {
      // The alert is hidden first, and the 300 ms delay lets it go before navigating; the
      // coroutine is cancelled if the fragment is destroyed during the wait.
      Alerter.hide()
      delay(300)
      val inputData = Bundle()
      val article = getString(R.string.article_why_wait_too_long)
      inputData.putString("article", article)
      val mainNavHost = findNavController()
      mainNavHost.navigateIfNotCurrent(
        R.id.action_global_navigation_help,
        inputData
      )
    }
  }

  private fun onRedoClicked(viewIdInterceptor: View) {
    // The quiz starts from the completion callback, so only after the click sound has finished;
    // when the host is not MainActivity, neither the sound nor the quiz start.
    val listener = MediaPlayer.OnCompletionListener { startQuizActivity(it) }
    (activity as? MainActivity)?.apply {
      SoundEffects.playClickSound(this, listener)
    }
  }

  private fun startQuizActivity(it: MediaPlayer?) {
    // The quiz activity is started from the application context, with the domain and kid id as
    // extras.
    val context = getAppContext()
    val intent: Intent =
      Intent(context, QuizActivity::class.java)
    intent.putExtra("domainCode", EnumDomain.PORTUGUESE)
    intent.putExtra("kidId", viewModel.kid.id)
    startActivity(intent)
    // The redo button is made unclickable after launch to block a second start; bindAptitudeState
    // sets clickability again on the next bind.
    view?.findViewById<View>(R.id.btn_redo_portuguese)?.isClickable = false
  }


  private fun bindRecommendation(recommendation: Recommendation) {
    val view = requireView().findViewById<View>(R.id.recommendation_highlight)
    val paddingLeft =
      view.resources.getDimensionPixelSize(R.dimen.recommendation_padding_left)
    val paddingRight =
      view.resources.getDimensionPixelSize(R.dimen.recommendation_padding_right)

    // With a left padding L of 8 and a right padding R of 4, the padding becomes left 16, top 16,
    // right 12 and bottom 8.
    requireView().findViewById<View>(R.id.recommendation_highlight)!!
      .setPadding(paddingLeft * 2, paddingLeft * 2, paddingLeft + paddingRight, paddingLeft)

    // getIdentifier looks up a drawable named by recommendation.image and returns 0 when none
    // exists.
    val id = view.resources.getIdentifier(
      recommendation.image,
      "drawable",
      view.context.packageName
    )
    view.findViewById<ImageView>(R.id.ivAvatar)!!.loadDrawable(id)

    view.findViewById<TextView>(R.id.tvDescription)!!.also {
      // The %1$s placeholder is replaced with the kid's full name before the text is parsed as
      // HTML; the list adapter is given only the first name.
      it.text =
        
          recommendation.description.replace(
            "%1\$s",
            viewModel.kid.name
          )
        .fromHtml()
    }
  }

  private fun bindAptitudeState(kid: Kid) {
    // A kid who no longer needs the aptitude test gets the activity buttons, the help link, the
    // recommendations touch handling and the report button; otherwise only the aptitude card and
    // its start button are shown.
    if (!kid.needAptitude()) {
      requireView().findViewById<View>(R.id.card_aptitude)!!.visibility = View.GONE

      val remoteConfig = FirebaseRemoteConfig.getInstance()
      val ixbeVik = remoteConfig.getBoolean("digital_activity")
      requireView().findViewById<View>(R.id.btn_portuguese_activities)!!.setVisible(ixbeVik)
      requireView().findViewById<View>(R.id.btn_portuguese_activities)!!
        .setOnClickListener { openIxbeVik(kid, it) }

      requireView().findViewById<View>(R.id.no_need_activities)!!.setOnClickListener {
        openHelp(it)
      }

      val recommendationsList = requireView().findViewById<PaddinglessRecyclerView>(R.id.recommendations_list)!!
      recommendationsTouchListener?.let { recommendationsList.removeOnItemTouchListener(it) }
      recommendationsList.addOnItemTouchListener(object :
        RecyclerView.OnItemTouchListener {
        // While a move is in progress and isLastItemVisible does not return true, the parent is
        // asked not to intercept, so the list keeps the gesture. Returning false lets the list
        // handle the events itself.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
          if (e.action == MotionEvent.ACTION_MOVE) {
            if (!isLastItemVisible(rv)) {
              rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
          }
          return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

      }.also { recommendationsTouchListener = it })

      // The report button is shown only when the shared SettingViewModel allows a report request.
      requireView().findViewById<View>(R.id.requestReport)!!
        .setVisible(aptitudeViewModel.canRequestReport())
    } else {
      val viewIdInterceptor = requireView()
      viewIdInterceptor.findViewById<View>(R.id.btn_redo_portuguese)!!.setVisible(false)
      viewIdInterceptor.findViewById<View>(R.id.lottie_view)!!.setVisible(false)
      // The pending text uses the part of the name before the first space.
      viewIdInterceptor.findViewById<TextView>(R.id.tv_aptitude_pending)!!.text =
        getString(R.string.aptitude_pending, kid.name.split(" ").first())

      viewIdInterceptor.findViewById<View>(R.id.card_aptitude)!!.setVisible(true)
      viewIdInterceptor.findViewById<View>(R.id.start_aptitude_button)!!.also {
        it.setOnClickListener { startAptitudeTest(it) }
      }
    }
    // The redo button is clickable only while aptitude is still needed or remainingTime currently
    // equals Success(0); any other or missing value leaves it unclickable.
    val isKidDetailsButtonEnabled =
      kid.needAptitude() || viewModel.remainingTime.value == Resource.Success(0)
    val viewIdInterceptor = view?.findViewById<View>(R.id.btn_redo_portuguese)
    viewIdInterceptor?.isClickable = isKidDetailsButtonEnabled

    val preferences: PreferenceStore = PreferenceStore(requireContext())
    // The preference defaults to true, so the tutorial runs on the first bind until showTutorial
    // writes false.
    firstKidTutorialShown = preferences.getBoolean("first_kid_details", true)
  }

  private fun openIxbeVik(kid: Kid, viewIdInterceptor: View) {
    (activity as? MainActivity)?.apply {
      // The tap sound plays only when the host is MainActivity, and navigation happens either way.
      SoundEffects.playTapSound(this)
    }
    val navController = findNavController()
    val inputData = Bundle()
    inputData.putString("kidId", kid.id)
    inputData.putSerializable("domain", EnumDomain.PORTUGUESE)
    navController.navigateIfNotCurrent(
      R.id.action_kidsDetailsFragment_to_ixbeVikFragment,
      inputData
    )
  }

  private fun requestReport(kid: Kid, viewIdInterceptor: View) {
    // The outcome arrives through reportFlow, which observeViewModels turns into an alert.
    viewModel.requestReport(kid.id, EnumDomain.PORTUGUESE)
  }
}
