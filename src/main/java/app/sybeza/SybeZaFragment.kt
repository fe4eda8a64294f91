/*
 * Shows one kid's emotional records: a mood card with an animation, recommendation cards picked
 * from the latest record's status, and a line chart of statuses across dates. Data arrives through
 * the shared view model's socioState, which is observed in onResume and released in onPause. Each
 * resume therefore subscribes again, and the current value is delivered again, so bindContent can
 * run several times on the same views and must undo earlier binds. handleState switches between
 * the loading animation and the scroll content, and on success hands the kid and records to
 * bindContent. bindContent calls setupChart and populateChart only when there are at least two
 * records.
 */
package app.sybeza

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.presentation.viewmodel.Result
import app.analytics.fromHtmlCompat
import app.util.playClickSound
import app.util.setVisible
import app.analytics.formatDate

import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.EntryXComparator

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.util.Date

/**
 * The no-arg primary constructor lets the system recreate the fragment. Any kid id must then come
 * from the arguments bundle.
 */
class SybeZaFragment() : Fragment() {

    /**
     * Kept in this field and in the fragment's arguments, where a copy the system recreates
     * through the no-arg constructor finds it.
     */
    var kidId: String? = null
        get() = field ?: arguments?.getString("kidId")
        private set

    // Shared with the hosting activity
    private val viewModel: SybezaViewModel by sharedViewModel()

    /**
     * Sets both the backing field and the arguments. The field is lost when the fragment is
     * recreated, but the bundle survives.
     */
    constructor(kidId: String) : this() {
        this.kidId = kidId
        arguments = bundleOf("kidId" to kidId)
    }

    /**
     * Loading uses INVISIBLE rather than hiding, so the scroll view keeps its layout space. On
     * success, content is bound before the scroll view is shown, so stale views never appear.
     */
    private fun handleState(state: Result<Pair<Kid, List<SybeZa>>>) {
        when (state) {
            is Result.Loading -> {
                requireView().findViewById<View>(R.id.lottie_view)!!.setVisible(true)
                requireView().findViewById<ScrollView>(R.id.scroll_content)!!.visibility = View.INVISIBLE
            }
            is Result.Success -> {
                requireView().findViewById<View>(R.id.lottie_view)!!.setVisible(false)
                bindContent(kid = state.data.first, listSybeZa = state.data.second)
                requireView().findViewById<ScrollView>(R.id.scroll_content)!!.visibility = View.VISIBLE
            }
            is Result.Failure -> {
                // Logs the error, then the loading animation gives way to the content, whose start
                // button still works.
                state.throwable.printStackTrace()
                requireView().findViewById<View>(R.id.lottie_view)!!.setVisible(false)
                requireView().findViewById<ScrollView>(R.id.scroll_content)!!.visibility = View.VISIBLE
            }
        }
    }

    private fun observeState() {
        // Tied to viewLifecycleOwner, with a matching removeObservers in onPause, so only one
        // observer is attached at a time. LiveData replays its latest value to the new observer,
        // and that rebinds the screen on every resume.
        viewModel.socioState.observe(viewLifecycleOwner) { handleState(state = it) }
    }

    /**
     * Navigation waits for the click sound's callback. If kidId is null, the bundle goes out
     * without the key.
     */
    private fun onPlayButtonClick(view: View) {
        requireContext().playClickSound {
            findNavController().navigate(R.id.action_global_sybeza_nav_graph, Bundle().apply {
                kidId?.let {
                    putString("kidId", it)
                }
            })
        }
    }

    private fun setupListeners() {
        requireView().findViewById<View>(R.id.button_start)!!
            .setOnClickListener(::onPlayButtonClick)
    }

    private fun setupChart() {
        requireView().findViewById<LineChart>(R.id.evolution_chart)!!.run {
            // no grid background
            setDrawGridBackground(false)

            // disable description text
            description.isEnabled = false

            // disable outer border
            setDrawBorders(false)

            // hide the y-axes
            axisLeft.isEnabled = false
            axisRight.isEnabled = false

            // show x-axis values
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(true)
            xAxis.setAvoidFirstLastClipping(true)

            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisMinimum = 0f
            xAxis.granularity = 1f
        }
        // Looks up the same chart again and turns off all touch interaction, making the chart
        // display-only.
        requireView().findViewById<LineChart>(R.id.evolution_chart)!!.run {

            // disable touch gestures
            setTouchEnabled(false)
            setDragEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)

            // hide legend
            legend.isEnabled = false
        }
    }

    /**
     * Turns an x value into a date label by truncating it to an index. The x values come from
     * indexOfDate, so they range from 0 to labels.size - 1, and granularity 1 keeps axis ticks on
     * whole numbers. For example, labels ["03/05", "04/05"] with value 1.0 give "04/05".
     */
    class DateAxisFormatter(private val labels: List<String>) :
        ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return labels[value.toInt()]
        }
    }

    /**
     * Collects the distinct createdAt dates, sorts them ascending, and returns the position of the
     * given date. For example, dates D3, D1, D1, D2 give the sorted set [D1, D2, D3], so D2 maps
     * to 1f. Records with equal Date share an x position. Date equality is to the millisecond, so
     * two records from the same day at different times get separate positions.
     */
    private fun indexOfDate(date: Date, listSybeZa: List<SybeZa>): Float {
        val dates: MutableSet<Date> = mutableSetOf()
        listSybeZa.forEach { dates.run { add(it.createdAt!!) } }
        return dates.sorted().indexOf(date).toFloat()
    }

    /**
     * Uses the same distinct, ascending ordering as indexOfDate, so the label at index i belongs
     * to x = i. Two positions on the same day both show the same "dd/MM" text.
     */
    private fun buildDateLabels(listSybeZa: List<SybeZa>): List<String> {
        val labels = mutableListOf<String>()
        val dates: MutableSet<Date> = mutableSetOf()
        listSybeZa.forEach { dates.run { add(it.createdAt!!) } }
        dates.sorted().forEach {
            labels.add(it.formatDate("dd/MM"))
        }
        return labels
    }

    private fun populateChart(listSybeZa: List<SybeZa>) {
        val dataSets = mutableListOf<ILineDataSet>()

        val labels = buildDateLabels(listSybeZa = listSybeZa)

        val entries = mutableListOf<Entry>()

        // Indexed by status - 1, so status 1 gets the cry icon and status 5 gets the stunning
        // icon. Statuses must lie from 1 to 5.
        val icons = listOf(
            requireContext().getDrawable(R.drawable.ic_emoji_cry),
            requireContext().getDrawable(R.drawable.ic_emoji_sad),
            requireContext().getDrawable(R.drawable.ic_emoji_indifferent),
            requireContext().getDrawable(R.drawable.ic_emoji_happy),
            requireContext().getDrawable(R.drawable.ic_emoji_stunning)
        )

        listSybeZa.forEach {
            entries.add(
                Entry(
                    indexOfDate(
                        date = it.createdAt!!,
                        listSybeZa = listSybeZa
                    ),
                    it.status.toFloat(),
                    icons[it.status - 1]
                )
            )
        }

        // The records come newest first, so their x values run backwards. The chart's line data
        // needs entries in ascending x order.
        entries.sortWith(EntryXComparator())

        // The empty label has no effect because the legend is hidden. Each point shows its mood
        // icon in place of a circle and value text.
        LineDataSet(entries, "").run {
            setDrawValues(false)
            setDrawIcons(true)
            setDrawCircles(false)
            lineWidth = 6f
            circleRadius = 4f
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            dataSets.add(this)
            notifyDataSetChanged()
        }

        // The formatter gets the labels built in this same call, so labels and x indices stay
        // matched after a rebind.
        requireView().findViewById<LineChart>(R.id.evolution_chart)!!.run {
            xAxis.valueFormatter = DateAxisFormatter(labels = labels)
            data = LineData(dataSets)
            invalidate()
        }
    }

    private fun bindContent(
        kid: Kid,
        listSybeZa: List<SybeZa>
    ) {
        // Recommendation content variables
        var messageExercises: Array<String>
        var drawable: List<Int>
        var lastBackground: Drawable?
        var resID: Int

        requireView().findViewById<TextView>(R.id.text_title)!!
            .setText(getString(R.string.socioemocional_detail_title, kid.firstName()))

        val container = requireView().findViewById<ViewGroup>(R.id.recommendations_container)!!

        // With no records, the mood card is hidden and the start button reads "begin" instead of
        // "redo".
        if (listSybeZa.isEmpty()) {
            requireView().findViewById<View>(R.id.card_mood)!!.setVisible(false)
            requireView().findViewById<AppCompatTextView>(R.id.text_button_start)!!.setText(getString(R.string.begin))
        } else {

            requireView().findViewById<AppCompatTextView>(R.id.text_button_start)!!.setText(getString(R.string.redo))
            // Shown again here, as an earlier bind with no records hid it.
            requireView().findViewById<View>(R.id.card_mood)!!.setVisible(true)

            // Hidden for a single record. The chart section is shown again further down once there
            // are two or more.
            if (listSybeZa.size < 2) {
                requireView().findViewById<View>(R.id.evolution_data)!!.setVisible(false)
            }

            container.setVisible(true)

            // Keeps only the container's first child and drops the cards added by an earlier bind.
            // For example, after a bind that added three cards, childCount 4 drops back to 1.
            // Without this, every resume would append duplicates.
            if (container.childCount > 1) {
                val firstChild = container.getChildAt(0)
                container.removeAllViews()
                container.addView(firstChild)
            }

            // The list comes newest first, so the mood shown is its first element's.
            val last = listSybeZa.first()

            // Statuses 1–2 select the sad set, 4–5 the happy set, and anything else the neutral
            // set. Only the neutral branch replaces the title set above with its alternate string.
            when(last.status){
                1, 2 -> {
                    messageExercises = resources.getStringArray(R.array.socioemocional_recommended_sad)
                    drawable = listOf(
                        R.drawable.triste_1,
                        R.drawable.triste_2,
                        R.drawable.triste_3
                    )
                    resID = R.raw.socioemocional_triste
                    lastBackground = resources.getDrawable(R.drawable.bg_emocional_sad, null)
                }
                4,5 -> {
                    messageExercises = resources.getStringArray(R.array.socioemocional_recommended_happy)
                    drawable = listOf(
                        R.drawable.feliz_1,
                        R.drawable.feliz_2,
                        R.drawable.feliz_3,
                        R.drawable.feliz_4
                    )
                    resID = R.raw.socioemocional_feliz
                    lastBackground = resources.getDrawable(R.drawable.bg_emocional_happy, null)
                }
                else -> {
                    messageExercises = resources.getStringArray(R.array.socioemocional_recommended_neutral)
                    drawable = listOf(
                        R.drawable.neutro_1,
                        R.drawable.neutro_2,
                        R.drawable.neutro_3
                    )
                    resID = R.raw.socioemocional_neutro
                    lastBackground = resources.getDrawable(R.drawable.bg_emocional_neutral, null)
                    requireView().findViewById<TextView>(R.id.text_title)!!
                        .setText(getString(R.string.socioemocional_detail_title_not, kid.firstName()))
                }
            }

            requireView().findViewById<LottieAnimationView>(R.id.lottie_mood)!!.setAnimation(resID)
            requireView().findViewById<ConstraintLayout>(R.id.card_mood)!!.background = lastBackground
            // Each message takes the image at the same index. The string array must therefore have
            // no more entries than the drawable list for that branch (three, or four for happy).
            // Every "%s" is replaced with the kid's first name before HTML parsing.
            messageExercises.forEachIndexed { index, message ->
                val viewMessage = LayoutInflater.from(requireContext()).inflate(
                    R.layout.adapter_sybeza_recommendation,
                    container,
                    false
                )

                viewMessage.findViewById<ImageView>(R.id.image_recommendation)!!
                    .setImageDrawable(requireContext().getDrawable(drawable[index]))
                viewMessage.findViewById<TextView>(R.id.text_recommendation)!!.text =
                    message.replace("%s", kid.firstName()).fromHtmlCompat()

                container.addView(viewMessage)
            }

            // The exercise block is added only for sad statuses, after the regular recommendation
            // cards.
            if (listOf(1, 2).contains(last.status)) {
                // Exercises
                val exercisesView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.adapter_sybeza_recommendation_exercise,
                    container,
                    false
                )

                messageExercises = requireContext().resources.getStringArray(R.array.socioemocional_recommended_exercises)
                drawable = listOf((R.drawable.atividades_emocional), R.drawable.respiracao, R.drawable.exerciciofisico)

                // The first exercise message becomes the block's own text. Each later message
                // becomes a nested row using drawable[index - 1], so message 1 gets the activities
                // image and message 2 the breathing image.
                messageExercises.forEachIndexed { index, message ->
                    if (index == 0){
                        exercisesView.findViewById<TextView>(R.id.text_recommendation)!!
                            .setText(message.replace("%s", kid.firstName()).fromHtmlCompat())
                    } else {
                        val viewMessage = LayoutInflater.from(requireContext()).inflate(
                            R.layout.adapter_sybeza_recommendation,
                            container,
                            false
                        )
                        // A transparent background and zero bottom padding make the nested rows
                        // blend into the exercise block.
                        viewMessage.setBackgroundColor(requireContext().getColor(android.R.color.transparent))
                        viewMessage.setPadding(
                            viewMessage.paddingLeft,
                            viewMessage.paddingTop,
                            viewMessage.paddingRight,
                            0
                        )

                        viewMessage.findViewById<ImageView>(R.id.image_recommendation)!!
                            .setImageDrawable(requireContext().getDrawable(drawable[index-1]))
                        viewMessage.findViewById<TextView>(R.id.text_recommendation)!!.text =
                            message.replace("%s", kid.firstName()).fromHtmlCompat()

                        (exercisesView as ViewGroup).addView(viewMessage)
                    }
                }

                container.addView(exercisesView)
            }


            // Set after the animation resource, so the chosen mood animation loops until the view
            // goes away.
            requireView().findViewById<LottieAnimationView>(R.id.lottie_mood)!!
                .setRepeatCount(LottieDrawable.INFINITE)
            requireView().findViewById<LottieAnimationView>(R.id.lottie_mood)!!.playAnimation()

            // Set content texts
            val emojiLabel = resources.getStringArray(R.array.socioemocional_mood)[last.status - 1]
            // Uses the same status - 1 index as the chart icons, so the label matches the mood
            // shown.
            requireView().findViewById<TextView>(R.id.text_mood)!!.text = emojiLabel

            requireView().findViewById<TextView>(R.id.text_card)!!.text =
                resources.getString(R.string.socioemocional_card, kid.firstName())

            // With two or more records, the chart is configured and filled on each bind. This also
            // re-shows the section if an earlier bind hid it.
            if (listSybeZa.size > 1) {
                requireView().findViewById<View>(R.id.evolution_data)!!.setVisible(true)
                setupChart()
                populateChart(listSybeZa = listSybeZa)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_sybeza_tab, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with observeState in onResume, so a paused fragment receives no state and a later
        // resume does not add a second observer.
        viewModel.socioState.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button listener is set once per view creation, unlike the state observer, which is
        // attached on each resume.
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        observeState()
    }

    companion object {
        /**
         * Goes through the secondary constructor, so the id is also stored in the arguments.
         */
        fun newInstance(kidId: String): SybeZaFragment {
            return SybeZaFragment(kidId)
        }
    }
}
