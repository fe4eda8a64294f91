/*
 * Shows a kid's math quiz history: it loads the kid by id, then that kid's math quizzes, and fills
 * a card with the latest quiz's per-axis results, recommendations and a line chart of each axis
 * across quizzes. Control runs through observers registered in onViewCreated. A kidState success
 * requests the quizzes, and a quizzes success binds the aptitude state and the results. A
 * syncStatus success reloads days left, and that value decides whether the redo button shows a
 * wait message or starts AptitudeActivity or MathActivity. A DownloadService bound on resume and
 * unbound on pause is handed to the shared download view model when the user requests a sync. The
 * chart helpers share one map from axis to per-quiz results, turning dates into x indices and
 * percentages into y values on a 0 to 2 scale.
 */
package app.material

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.navigation.findNavController
import app.results.AxisResultAdapter
import app.results.RecommendationAdapter
import app.resid.ViewIds
import app.data.util.ConnectivityCheck
import app.garderel.GardeRelViewModel
import kids.KidsViewModel
import app.util.ViewAnimations
import app.util.ensureConnection
import app.analytics.formatDate
import app.util.fromHtml
import app.util.getAppContext
import app.analytics.isVisibleFlag
import app.util.logFragmentMessage
import app.util.navigateIfNotCurrent
import app.util.playClickSound
import app.util.setVisible
import settings.SettingViewModel
import ui.kids.requestmaterial.RequestMaterialDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import resource.Resource
import app.ui.SnackbarBuilder
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MathQuizAxisResult
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.data.model.math.MathAxis
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.aptitude.AptitudeActivity
import br.org.ralretec.edu.presentation.ui.math.MathActivity
import br.org.ralretec.edu.presentation.util.DownloadService
import br.org.ralretec.edu.presentation.util.views.PaddinglessRecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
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
import ixbevik.ConfirmDownloadDialog
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.SortedMap

/**
 * kidId lives in a field and in the arguments bundle, where a fragment rebuilt through the no-arg
 * constructor finds it.
 */
class MathHistoryFragment() : Fragment() {
    /**
     * Stays null only when neither the secondary constructor nor the arguments bundle supplied an
     * id, in which case getKid in onResume receives null.
     */
    private var kidId: String? = null
        get() = field ?: arguments?.getString("kidId")

    /**
     * Sets both the field and the bundle, so the id survives even when the system rebuilds the
     * fragment without this constructor.
     */
    constructor(kidId: String) : this() {
        this.kidId = kidId
        arguments = bundleOf("kidId" to kidId)
    }

    companion object {
        /**
         * Delegates to the secondary constructor, so the returned fragment already carries its
         * arguments bundle.
         */
        fun newInstance(
            kidId: String
        ) = MathHistoryFragment(kidId)
    }

    /**
     * Written only by serviceConnection's callbacks; it is null until the service connects and
     * after it disconnects, and requestDownload starts no sync while it is null.
     */
    private var downloadService: DownloadService? = null
    /**
     * Resolved lazily through Koin and scoped to this fragment, so the first access must happen
     * after the fragment is attached.
     */
    private val kidViewModel: KidsViewModel by lazy {
        this.getViewModel()
    }

    /**
     * Obtained through getSharedViewModel, so this instance is shared with the host activity
     * rather than owned by this fragment.
     */
    private val downloadViewModel: GardeRelViewModel by lazy {
        this.getSharedViewModel()
    }


    private val mathViewModel: SettingViewModel by lazy {
        this.getSharedViewModel()
    }


    /**
     * Supplies the remote keys math_min_year_quiz, min_material_year and digital_activity_math,
     * which gate what the card shows and launches.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.quiz_result_math_card, container, false)
    }

    /**
     * Binding happens on every resume, so downloadService can be replaced by a fresh connection.
     * onPause releases it, so at most one binding is held.
     */
    override fun onResume() {
        super.onResume()
        // Requesting the kid on every resume restarts the whole observer chain (kid, then
        // quizzes), so the screen reloads each time the user returns to it.
        kidViewModel.getKid(kidId)

        activity?.let {
            val intent = Intent(it, DownloadService::class.java)
            // The connection callback arrives asynchronously, so downloadService is still null
            // right after this call.
            it.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the bindService call in onResume, so the fragment holds no binding while it
        // is paused.
        activity?.unbindService(serviceConnection)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current visibility of the description decides the action: a visible description is
        // collapsed and the arrow rotated back, while a hidden one is expanded and the arrow
        // rotated forward.
        requireView().findViewById<View>(ViewIds.card_math_warning)!!
            .setOnClickListener {
                val warningDesc = requireView().findViewById<View>(ViewIds.card_math_warning_desc)!!
                if (warningDesc.isVisibleFlag()) {
                    ViewAnimations.rotateIndicator(requireView().findViewById<View>(ViewIds.arrow_warning)!!, false)
                    ViewAnimations.collapseWithCallback(requireView().findViewById<View>(ViewIds.card_math_warning_desc)!!)
                } else {
                    ViewAnimations.rotateIndicator(requireView().findViewById<View>(ViewIds.arrow_warning)!!, true)
                    ViewAnimations.expand(requireView().findViewById<View>(ViewIds.card_math_warning_desc)!!)
                }
            }
        // Starts in the loading state, with the animation shown and the content hidden until the
        // quizzes observer reveals it.
        requireView().findViewById<View>(ViewIds.card_aptitude)!!.setVisible(false)
        requireView().findViewById<View>(ViewIds.data_scrollview)!!.setVisible(false)
        requireView().findViewById<View>(ViewIds.lottie_view)!!.setVisible(true)
        // Every LiveData observer is tied to viewLifecycleOwner, so each is dropped when the view
        // is destroyed and registered again with the next view.
        observeViewModels()
    }

    private  fun observeViewModels() {
        kidViewModel.kidState.observe(viewLifecycleOwner) { kidState ->
            when (kidState) {
                is Resource.Success -> {
                    val kid = kidState.data
                    // The result of this request arrives through the quizzes observer below, which
                    // finishes binding the screen.
                    kidViewModel.getQuizzes(kid, EnumDomain.MATH)
                    logFragmentMessage(kid.name)

                }

                is Resource.Failure -> {
                    kidState.exception.printStackTrace()
                }

                null -> {}
                is Resource.Loading -> {
                    // A reload returns the card to the loading animation until new quizzes arrive.
                    requireView().findViewById<View>(ViewIds.card_aptitude)!!.setVisible(false)
                    requireView().findViewById<View>(ViewIds.data_scrollview)!!.setVisible(false)
                    requireView().findViewById<View>(ViewIds.lottie_view)!!.setVisible(true)
                }
            }
        }


        kidViewModel.quizzes.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Failure -> it.exception.printStackTrace()
                is Resource.Loading, null -> {}
                is Resource.Success -> {
                    // Reads the kid held by the view model rather than the kidState payload, so
                    // this relies on the view model having stored the kid before the quizzes
                    // succeed.
                    val kid =  kidViewModel.kid
                    // The order matters: bindAptitudeState may show card_aptitude, and
                    // showQuizResults hides it again whenever quizzes exist.
                    bindAptitudeState(kid)
                    showQuizResults(kid, it.data)

                    requireView().findViewById<View>(ViewIds.data_scrollview)!!.setVisible(true)
                    requireView().findViewById<View>(ViewIds.lottie_view)!!.setVisible(false)
                }
            }
        }

        kidViewModel.daysLeft.observe(viewLifecycleOwner) { daysLeftState ->
            when (daysLeftState) {
                is Resource.Success -> {
                    // A positive count blocks the quiz. For a count of 3, the label shows
                    // available_in formatted with 3, and a tap shows a snackbar whose plural text
                    // is chosen for the quantity 3.
                    if (daysLeftState.data.toInt() > 0) {
                        requireView().findViewById<AppCompatTextView>(ViewIds.btn_redo_math_label)!!.text = getString(R.string.available_in).format(daysLeftState.data)
                        requireView().findViewById<View>(ViewIds.btn_redo_math)!!
                            .setOnClickListener {

                                SnackbarBuilder.from(requireActivity())
                                    .title(R.string.quiz_blocked_by_time)
                                    .description(resources.getQuantityString(R.plurals.quiz_blocked_by_time_description, daysLeftState.data.toInt(), daysLeftState.data))
                                    .backgroundColor(R.color.error)
                                    .duration(5000)
                                    .action(getString(R.string.why_question)) {
                                        val bundle = Bundle().also {
                                            it.putString("article", getString(R.string.article_why_wait_too_long))
                                        }
                                        // The action button opens the help screen with the article
                                        // explaining the wait.
                                        findNavController().navigate(R.id.helpFragment, bundle)
                                    }
                                    .build()
                                    .show()
                            }

                    } else {
                        // With zero or fewer days left, this branch acts as soon as the value
                        // arrives rather than on a tap, launching the next step directly.
                        val kid = kidViewModel.kid

                        if (kid.needAptitude()) {
                            // The aptitude activity starts only if ensureConnection returns true,
                            // and it receives the kid id and the math domain.
                            if (ensureConnection()) {
                                startActivity(
                                    Intent(requireContext(), AptitudeActivity::class.java).apply {
                                        putExtra("arg_key_kid_id", kidViewModel.kid.id)
                                        putExtra("arg_key_domain", EnumDomain.MATH)
                                    })
                            }

                        } else {
                            // The math quiz starts only for school years at or below the remote
                            // minimum. For example, with a minimum of 5, year 3 launches
                            // MathActivity, while year 6 only changes the button label.
                            val minYear = remoteConfig.getLong("math_min_year_quiz").toInt()
                            requireView().findViewById<AppCompatTextView>(ViewIds.btn_redo_math_label)!!.text =
                                getString(R.string.start_quiz)
                            if (kidViewModel.kid.schoolYear <= minYear) {
                                Intent(requireContext(), MathActivity::class.java).apply {
                                    putExtra("domainCode", EnumDomain.MATH.code)
                                    putExtra("kidId", kid.id)
                                }.also { startActivity(it) }
                            }
                        }
                    }
                }

                is Resource.Failure -> daysLeftState.exception.printStackTrace()
                else -> {}
            }
        }


        // The progress value is a fraction, so 0.4567 is shown as "45.7 %" on both the button
        // label and the progress label.
        downloadViewModel.progress.observe(viewLifecycleOwner) { progressState ->
            when (progressState) {
                is Resource.Loading -> {
                    view?.findViewById<AppCompatTextView>(ViewIds.btn_redo_math_label)?.text = getString(R.string.loading)
                    view?.findViewById<AppCompatTextView>(ViewIds.download_progress_label)?.text = getString(R.string.loading)
                }

                is Resource.Success -> {
                    logFragmentMessage(String.format("%.1f %%", progressState.data * 100,))
                    view?.findViewById<AppCompatTextView>(ViewIds.btn_redo_math_label)?.text = String.format("%.1f %%", progressState.data * 100)
                    view?.findViewById<AppCompatTextView>(ViewIds.download_progress_label)?.text = String.format("%.1f %%", progressState.data * 100)
                }

                is Resource.Failure -> {
                    view?.findViewById<AppCompatTextView>(ViewIds.btn_redo_math_label)?.text = getString(R.string.try_again)
                    view?.findViewById<AppCompatTextView>(ViewIds.download_progress_label)?.text = getString(R.string.try_again)
                }
            }
        }
        // take() yields the wrapped status or null, and a null status is ignored.
        downloadViewModel.syncStatus.observe(viewLifecycleOwner) { statusEvent ->
            statusEvent.take()?.let { status ->
                when (status) {
                    is Resource.Success -> {
                        // On success, progress updates stop reaching the labels, and reloading
                        // days left feeds the daysLeft observer, which decides what to launch
                        // next.
                        downloadViewModel.progress.removeObservers(
                            viewLifecycleOwner
                        )
                        kidViewModel.loadDaysLeft(kidViewModel.kid.id, EnumDomain.MATH)
                        statusEvent.setConsumed(true)
                    }

                    is Resource.Loading -> {
                        statusEvent.setConsumed(false)
                    }

                    is Resource.Failure -> {
                        // On failure, progress updates also stop, and the start button disabled by
                        // the tap in bindAptitudeState is enabled again.
                        downloadViewModel.progress.removeObservers(
                            viewLifecycleOwner
                        )
                        requireView().findViewById<View>(ViewIds.btn_start_aptitude)!!.isEnabled = true
                        SnackbarBuilder.from(requireActivity())
                            .icon(R.drawable.ic_error_red)
                            .title(R.string.quiz_download_error)
                            .backgroundColor(R.color.error)
                            .duration(5000)
                            .build()
                            .description(R.string.quiz_download_error_desc)
                            .show()

                    }
                }
            }
        }
        kidViewModel.recommendations.observe(viewLifecycleOwner) { recommendation ->
            when (recommendation) {
                is Resource.Failure -> {
                    requireView().findViewById<View>(ViewIds.recommendations_layout)!!.setVisible(false)
                }

                is Resource.Loading, null -> { }
                is Resource.Success -> {
                    val recommendationCard = requireView().findViewById<View>(ViewIds.recommendations_layout)!!
                    // The recommendations card is shown only when at least one recommendation
                    // exists.
                    recommendationCard.setVisible(recommendation.data.isNotEmpty())
                    if (recommendation.data.isNotEmpty()) {
                        // The entry with the longest description becomes the highlighted card, and
                        // maxByOrNull cannot return null here because the list is non-empty.
                        val mainRecommendation = recommendation.data.maxByOrNull { it.description.length }!!
                        // The list must contain an entry with the image
                        // recommendation_tempo_de_tela, otherwise first throws
                        // NoSuchElementException.
                        val recommendScreenTime = recommendation.data.first { it.image == "recommendation_tempo_de_tela" }
                        val orderedRecommendation = arrayListOf<Recommendation>()

                        bindRecommendation(mainRecommendation)
                        // The screen time recommendation always goes last
                        orderedRecommendation.addAll(recommendation.data.filter { it != recommendScreenTime  })
                        // The filter removes every element equal to the screen time entry and then
                        // appends one copy at the end, so a list [A, S, B] becomes [A, B, S].
                        orderedRecommendation.add(recommendScreenTime)

                        requireView().findViewById<PaddinglessRecyclerView>(ViewIds.recommendations_list)!!.run {
                            this.adapter = RecommendationAdapter(
                                kidName = kidViewModel.kid.name,
                                recommendations = orderedRecommendation.toList()
                            )
                        }
                    }
                }
            }
        }

        // Collection runs only while the fragment is at least STARTED, and collectLatest cancels
        // the handling of an older value when a newer one arrives.
        lifecycleScope.launchWhenStarted {
            kidViewModel.reportFlow.collectLatest { reportState ->
                when (reportState) {
                    is Resource.Failure -> {
                        SnackbarBuilder.from(requireActivity())
                            .title(R.string.error_request_content)
                            .description(R.string.user_content_request_error)
                            .backgroundColor(R.color.error)
                            .duration(15000)
                            .build()
                            .show()
                    }
                    is Resource.Loading -> {}
                    is Resource.Success ->  {
                        // A successful report request is confirmed with a success snackbar, while
                        // a failure shows an error snackbar for a longer duration.
                        SnackbarBuilder.from(requireActivity())
                            .title(R.string.success)
                            .description(R.string.pdf_report_request_success)
                            .duration(10000)
                            .backgroundColor(R.color.success)
                            .show()
                    }
                }
            }
        }
    }


    /**
     * Four sections are shown only when at least one quiz exists, and the empty case instead
     * prompts the user to begin.
     */
    private  fun showQuizResults(kid: Kid, quizzes: List<Quiz>) {
        logFragmentMessage("${"loadQuizzes"} ${kid.name}")
        requireView().findViewById<View>(ViewIds.abstract_layout)!!.setVisible(quizzes.isNotEmpty())
        requireView().findViewById<View>(ViewIds.material_layout)!!.setVisible(quizzes.isNotEmpty())
        requireView().findViewById<View>(ViewIds.quiz_results_layout)!!.setVisible(quizzes.isNotEmpty())
        requireView().findViewById<View>(ViewIds.evolution_layout)!!.setVisible(quizzes.isNotEmpty())


        if (quizzes.isEmpty()) {
            requireView().findViewById<View>(ViewIds.abstract_title_tv)!!.setVisible(false)
            requireView().findViewById<TextView>(ViewIds.abstract_tv)!!.text =
                getString(R.string.aptitude_pending, kid.firstName())
            requireView().findViewById<AppCompatTextView>(ViewIds.btn_redo_math_label)!!.text = getString(R.string.begin)
            requireView().findViewById<View>(ViewIds.evolution_no_data)!!.setVisible(false)
            requireView().findViewById<View>(ViewIds.requestReport)!!.setVisible(false)
        } else if (quizzes.isNotEmpty()) {
            requireView().findViewById<View>(ViewIds.card_aptitude)!!.setVisible(false)
            // The first element of the list is bound as the latest quiz, so the order of the list
            // is set by the view model.
            val lastQuiz = quizzes.firstOrNull()
            if (lastQuiz != null) {
                val resultText = StringBuilder()
                // The summary concatenates each axis's resume in mKarsSorted order and renders the
                // result as HTML.
                for (result in lastQuiz.mKarsSorted) {
                    resultText.append(result.resume)
                }
                requireView().findViewById<TextView>(ViewIds.abstract_tv)!!.text = resultText.toString().fromHtml()
                requireView().findViewById<RecyclerView>(ViewIds.quiz_results_list)!!.adapter =
                    AxisResultAdapter(
                        lastQuiz.mKarsSorted,
                        parentFragmentManager
                    )
                // In the best scenario the material request is replaced by a message saying no
                // activities are needed.
                if (lastQuiz.bestScenario) {
                    requireView().findViewById<View>(ViewIds.no_need_activities)!!.setVisible(true)
                    requireView().findViewById<View>(ViewIds.request_material_layout)!!.setVisible(false)
                    requireView().findViewById<AppCompatTextView>(ViewIds.no_need_activities_desc)!!.text =
                        getString(R.string.kid_details_no_need_activities_desc, kid.firstName())
                } else {
                    requireView().findViewById<View>(ViewIds.no_need_activities)!!.setVisible(false)
                    requireView().findViewById<View>(ViewIds.request_material_layout)!!.setVisible(true)

                    // Compares the school year with the remote minimum. For example, with a
                    // minimum of 3, year 4 shows no_activities and year 2 shows the material
                    // request.
                    val minAvailableYearToDownload = remoteConfig.getLong("min_material_year")
                    requireView().findViewById<View>(ViewIds.no_activities)!!.setVisible(
                        kid.schoolYear > minAvailableYearToDownload
                    )
                    requireView().findViewById<View>(ViewIds.request_material_layout)!!.setVisible(
                        kid.schoolYear <= minAvailableYearToDownload
                    )

                    // Only school year 0 switches between the digital and non-digital activity
                    // buttons according to the remote flag.
                    if (kid.schoolYear == 0) {
                        val isDigitalActEnabled = remoteConfig.getBoolean("digital_activity_math")
                        requireView().findViewById<View>(ViewIds.btn_digital_activities)!!.setVisible(isDigitalActEnabled)
                        requireView().findViewById<View>(ViewIds.btn_no_digital_activities)!!.setVisible(!isDigitalActEnabled)
                    }
                }

                // The chart needs at least two quizzes, and a single quiz shows the no-data view
                // instead.
                val hasHistorical = quizzes.size > 1
                requireView().findViewById<View>(ViewIds.evolution_no_data)!!.setVisible(!hasHistorical)
                requireView().findViewById<View>(ViewIds.evolution_chart)!!.setVisible(hasHistorical)
                requireView().findViewById<View>(ViewIds.evolution_data)!!.setVisible(true)

                if (hasHistorical) {
                    setupChart()
                    val groupedData = groupResultsByAxis(quizzes)
                    setupChartData(groupedData)
                }
            }

        }
    }
    private fun bindRecommendation(mainRecommendation: Recommendation) {
        val cardView = requireView().findViewById<View>(ViewIds.recommendation_card)!!

        // Applies padding of 2×left on the left and top, right+left on the right, and left on the
        // bottom. For left 8 and right 16, that gives (16, 16, 24, 8).
        val originalPadding = cardView.resources.getDimensionPixelSize(R.dimen.recommendation_padding_left)
        val horizontalPadding = cardView.resources.getDimensionPixelSize(R.dimen.recommendation_padding_right)

        requireView().findViewById<View>(ViewIds.recommendation_card)!!.setPadding(
            originalPadding * 2,
            originalPadding * 2,
            horizontalPadding + originalPadding,
            originalPadding
        )

        // The image is looked up by name at runtime, and getIdentifier returns 0 when no drawable
        // has that name.
        val image = cardView.resources.getIdentifier(
            mainRecommendation.image, "drawable", cardView.context.packageName)

        val imageView = cardView.findViewById<ImageView>(ViewIds.ivAvatar)!!
        imageView.setImageResource(image)
        // The %1$s placeholder is replaced with the kid's full name before the HTML is parsed.
        cardView.findViewById<TextView>(ViewIds.tvDescription)!!.text  = mainRecommendation.description.replace("%1\$s", kidViewModel.kid.name ).fromHtml()
    }

    /**
     * Kids still needing the aptitude step see only the aptitude card, while the others get the
     * material, digital activity, redo and report actions wired up.
     */
    private fun bindAptitudeState(kid: Kid) {
        val needAptitude = kid.needAptitude()
        if (needAptitude) {
            requireView().findViewById<View>(ViewIds.btn_redo_math)!!.setVisible(false)
            requireView().findViewById<View>(ViewIds.card_aptitude)!!.setVisible(true)
            requireView().findViewById<TextView>(ViewIds.aptitude_pending_tv)!!.text = getString(
                R.string.aptitude_pending,
                kid.name.split(" ").first()
            )
            requireView().findViewById<View>(ViewIds.btn_start_aptitude)!!
                .setOnClickListener {
                    // The sync started here ends up in the syncStatus observer, which reloads days
                    // left on success.
                    requestDownload()
                    // The button is disabled while the tap's sync runs, so repeated taps cannot
                    // queue more downloads. A failed sync enables it again.
                    it.isEnabled = downloadViewModel.syncStatus.value?.get() !is Resource.Loading
                }
        } else {

            requireView().findViewById<View>(ViewIds.card_aptitude)!!.setVisible(false)
            // The material dialog is created for this kid and plays the click sound first when the
            // host is MainActivity.
            requireView().findViewById<View>(ViewIds.btn_request_material)!!
                .setOnClickListener(){
                    (activity as? MainActivity)?.playClickSound()
                    RequestMaterialDialog.newInstance(kid.id) {}
                        .show(parentFragmentManager, null)
                }

            val isDigitalActEnabled = remoteConfig.getBoolean("digital_activity_math")
            requireView().findViewById<View>(ViewIds.btn_digital_activities)!!.setVisible(isDigitalActEnabled)

            requireView().findViewById<View>(ViewIds.btn_digital_activities)!!
                .setOnClickListener { it ->
                    (activity as? MainActivity)?.playClickSound()
                    // The destination receives the kid id and the math domain as a serializable
                    // argument.
                    findNavController().navigateIfNotCurrent(R.id.action_kidsDetailsFragment_to_ixbeVikFragment, Bundle().apply { putString("kidId", kid.id)
                        putSerializable("domain", EnumDomain.MATH)
                    })
                }
            requireView().findViewById<View>(ViewIds.btn_redo_math)!!
                .setOnClickListener { requestDownload() }
            requireView().findViewById<PaddinglessRecyclerView>(ViewIds.recommendations_list)!!
                .addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {

                    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                        // During a move, while the last item is not yet visible, the parent of the
                        // fragment's root is asked not to intercept, so the list keeps the
                        // gesture. Returning false leaves the event to the RecyclerView itself.
                        if (event.action == MotionEvent.ACTION_MOVE && !rv.isLastItemVisible()) {
                            view?.parent?.requestDisallowInterceptTouchEvent(true)
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })

            // The report button follows the analyticsEnabled setting, and its result comes back
            // through reportFlow.
            requireView().findViewById<View>(ViewIds.requestReport)!!.setVisible(mathViewModel.analyticsEnabled)

            requireView().findViewById<View>(ViewIds.requestReport)!!.setOnClickListener {
                kidViewModel.requestReport(kid.id, domain =  EnumDomain.MATH)
            }

        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // A binder of any other type leaves downloadService null.
            val binder = service as? DownloadService.LocalBinder
            downloadService = binder?.getService()
        }
        override fun onServiceDisconnected(className: ComponentName) {
            downloadService = null
        }
    }
    private  fun requestDownload() {
        // With ensureConnection true but ConnectivityCheck reporting not connected, the sync waits
        // for the user's confirmation in the dialog. With both true, it starts at once, and
        // otherwise a no-connection snackbar is shown.
        if (ensureConnection() && !ConnectivityCheck.isConnected(getAppContext())) {
            ConfirmDownloadDialog {
                downloadViewModel.sync(downloadService ?: return@ConfirmDownloadDialog)
            }.show(parentFragmentManager, null)
        } else if (ensureConnection()) {
            // Returns without syncing while the service is not yet bound.
            downloadViewModel.sync(downloadService ?: return )
        } else {
            SnackbarBuilder.from(requireActivity())
                .icon(R.drawable.ic_signal_wifi_off_black_24dp)
                .title(R.string.connection_error)
                .backgroundColor(R.color.error)
                .duration(5000)
                .build()
                .description(R.string.no_connection)
                .show()
        }
    }

    private fun setupChart() {
        val chart = requireView().findViewById<LineChart>(ViewIds.evolution_chart)!!
        chart.setDrawGridBackground(false)
        chart.description.isEnabled = false
        chart.setDrawBorders(false)

        // Only the left axis is drawn, so the aptitude formatter set in setupChartData applies to
        // it alone.
        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = true
        chart.axisRight.isEnabled = false

        chart.xAxis.setDrawAxisLine(true)
        chart.xAxis.setDrawGridLines(true)
        val xAxis = chart.xAxis
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0f
        xAxis.granularity = 1f

        val yAxis: AxisBase = chart.getAxis(YAxis.AxisDependency.LEFT)
        // A fixed 0 to 2 range with three forced labels puts a tick at 0, 1 and 2, one for each
        // aptitude label.
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 2f
        yAxis.setLabelCount(3, true)
        yAxis.granularity = 1f


        // The chart is display-only, with touch, drag and zoom all disabled.
        chart.setTouchEnabled(false)
        chart.isDragEnabled = false
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)

        val legend = chart.legend
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.form = Legend.LegendForm.LINE
        legend.yOffset = 25f
        legend.textSize = 14f
    }

    /**
     * The axes come from the list's last quiz. Each axis then collects one result per quiz in list
     * order, so 2 quizzes with 3 axes give 3 keys holding 2 results each.
     */
    private fun groupResultsByAxis(quizzes: List<Quiz>): SortedMap<MathAxis, List<MathQuizAxisResult>> {
        val axisMap = HashMap<MathAxis, List<MathQuizAxisResult>>()
        val axes = mutableListOf<MathAxis>()

        // A null or empty list makes the !! below throw, and showQuizResults calls this only with
        // more than one quiz.
        val mathQuiz = quizzes.lastOrNull()

        mathQuiz?.mKars!!.forEach {
            axes.add(it.axis!!)
        }

        axes.forEach { currentAxis ->
            val axisResults = mutableListOf<MathQuizAxisResult>()
            quizzes.forEach { quiz ->
                // Every quiz must hold a result for each axis
                axisResults.add(quiz.mKars!!.first { result -> currentAxis.code == result.axisCode })
            }
            axisMap[currentAxis] = axisResults
        }

        // Keys are ordered by position, and since the sorted map treats equal comparisons as the
        // same key, two axes sharing a position keep only one entry.
        return axisMap.toSortedMap(compareBy { it.position })
    }

    /**
     * Collects the distinct creation dates of all results, sorts them and returns the index of the
     * given date. With dates d1 < d2 < d3, d2 maps to 1f, and a date not in the set gives -1f.
     */
    private  fun getXPosition(
        date: Date?,
        axisResultMap: Map<MathAxis, List<MathQuizAxisResult>>
    ): Float {
        val allDates = mutableSetOf<Date>()

        axisResultMap.forEach { (_, results) ->
            results.forEach { result -> allDates.add(result.createdAt!!) }
        }

        val sortedDates = allDates.sorted()
        return sortedDates.indexOf(date).toFloat()
    }

    // Maps a 0-100 percentage onto the chart's 0-2 aptitude scale
    private fun percentToY(percent: Int): Float {

        // For example, 75 percent becomes 1.5 and 100 percent becomes 2.0.
        return percent * 0.02f
    }

    /**
     * Builds the labels from the same sorted distinct dates as getXPosition, so label i names x
     * position i, and results sharing a date share a single label.
     */
    private fun getDateLabels(axisResultMap: Map<MathAxis, List<MathQuizAxisResult>>): List<String> {
        val allDates = mutableSetOf<Date>()
        val labels = mutableListOf<String>()

        axisResultMap.forEach { (_, results) ->
            results.forEach { result -> allDates.add(result.createdAt!!) }
        }
        val sortedDates = allDates.sorted()
        sortedDates.forEach { date ->
            labels.add(date.formatDate("dd/MM")!!)
        }

        return labels
    }

    /**
     * Label i matches y value i on the 0 to 2 aptitude scale.
     */
    private fun getAptitudeLabels(): List<String> {
        val labels = mutableListOf<String>()
        labels.add("Não adequado")
        labels.add("Quase lá")
        labels.add("Adequado")


        return labels
    }


    private  fun setupChartData(axisResultMap: Map<MathAxis, List<MathQuizAxisResult>>) {
        val dataSets = mutableListOf<ILineDataSet>()
        val labels = getDateLabels(axisResultMap)
        val aptitudeLabels = getAptitudeLabels()

        // Each axis becomes one line whose points pair a date index with a scaled score.
        axisResultMap.forEach { (axis, results) ->
            val entries = mutableListOf<Entry>()
            for (result in results) {
                val x = getXPosition(result.createdAt, axisResultMap)
                val y = percentToY(result.percent)

                entries.add(Entry(x, y))
            }

            // The chart library expects entries in ascending x order, which EntryXComparator
            // provides.
            Collections.sort(entries, EntryXComparator())
            val dataSet = LineDataSet(entries, axis.name)
            dataSet.setDrawValues(false)
            dataSet.setDrawCircles(true)
            dataSet.lineWidth = 3f
            dataSet.circleRadius = 4f
            dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

            // The line and its circles take the axis's own color.
            dataSet.color = ColorTemplate.rgb(axis.colorHex)
            dataSet.setCircleColor(dataSet.color)
            dataSets.add(dataSet)
            dataSet.notifyDataSetChanged()
        }
        val chart = requireView().findViewById<LineChart>(ViewIds.evolution_chart)!!
        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String? {
                // The float tick is truncated to an index into the date labels, so 2.0 shows the
                // third date.
                return labels[value.toInt()]
            }
        }

        chart.getAxis(YAxis.AxisDependency.LEFT).valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String? {
                // The modulo keeps the index within the three labels, so value 1.0 shows the
                // second label.
                return aptitudeLabels[value.toInt() % aptitudeLabels.size]
            }
        }

        // The data is set only after both formatters exist, and invalidate triggers the redraw.
        chart.setData(LineData(dataSets))
        requireView().findViewById<LineChart>(ViewIds.evolution_chart)!!.invalidate()
    }
}
