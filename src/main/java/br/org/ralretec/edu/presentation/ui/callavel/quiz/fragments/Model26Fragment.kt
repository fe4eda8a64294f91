/*
 * Builds a drag-and-drop fill-in-the-blank quiz screen. Title text containing underscores becomes
 * words and empty drop zones inside a flexbox, and the answer options fill a grid recycler.
 * setupViewModels takes the first successful question, parses its rules, then showQuestion sets up
 * the title audio, image and text before building the option grid. One shared drag listener moves
 * option views between grid cells and zones, and checkAnswers re-scores the board after every
 * drop. The text must be laid out before the adapter is created, because addTextWithBlanks can
 * change the ratio the adapter receives.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.dpToPx
import app.util.dpToPx
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.util.isDescendantOf
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.support.createDragListener
import app.support.moveViewTo
import app.ui.binding.FlexboxBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.flexbox.FlexboxLayout
import callavel.quiz.adapters.GridOptionAdapter
import kotlinx.coroutines.flow.collectLatest
import java.io.File
import kotlin.math.ceil
import br.org.ralretec.edu.R

class Model26Fragment : BaseQuizFragment<FlexboxBinding>(), GridOptionAdapter.OptionPressListener {

	var contentView: View? = null
		private set
	/**
	 * Defaults to a square cell and switches to 3:2 when the title has blanks; it is read only
	 * when GridOptionAdapter is constructed.
	 */
	private var ratio = "1:1"
	override var binding: FlexboxBinding? = null
	/**
	 * Set at the start of showQuestion so that later emissions of the question flow do not rebuild
	 * the screen.
	 */
	private var questionShown = false
	private lateinit var rvAdapter: GridOptionAdapter

	fun currentBinding(): FlexboxBinding? = binding
	fun setFlexboxBinding(value: FlexboxBinding) {
		binding = value
	}

	/** Drop zones in order of their expected option position */
	val dropZones = mutableListOf<ViewGroup>()

	/**
	 * A zone counts as correct only when its first child maps through optionByView to an option
	 * whose position equals the zone's index; for example, zone 1 holding the option with position
	 * 2 is filled but wrong. With no zones at all, both flags stay true.
	 */
	fun checkAnswers() {
		var isFilled = true
		var isCorrect = true
		dropZones.forEachIndexed { idx, zone ->
			if (zone.childCount < 1) {
				isFilled = false
				isCorrect = false
			} else {
				val op = rvAdapter.optionByView[zone.getChildAt(0)]
				if (op == null || idx != op.position) {
					isCorrect = false
				}
			}
		}
		// The answer button depends only on every zone being filled, while correctness is stored
		// separately on the view model.
		quizActivity.setAnswerEnabled(isFilled)
		viewModel.isAnswered = isCorrect
	}

	override fun onPressedViewChanged(v: View?) {
		contentView = v
	}

	/**
	 * The dragged view comes from the event's local state, falling back to the view last reported
	 * by onPressedViewChanged.
	 */
	private val dragListener = createDragListener {
		locationHandler = { newParent ->
			val draggedView = (event.localState as? View) ?: contentView!!
			val previousParent = draggedView.parent as ViewGroup

			when {
				// Dropping on the grid only returns views whose parent is a direct child of the
				// flexbox, meaning a zone. A view with no entry in layoutPairs stays where it is.
				newParent == requireBinding().recyclerView -> {
					if (requireBinding().flexboxLayout.children.contains(previousParent)) {
						// Return to original parent
						draggedView.setBackgroundResource(R.drawable.bg_option_card)
						rvAdapter.layoutPairs[draggedView]?.also { draggedView.moveViewTo(it) }
					}
				}

				newParent is ConstraintLayout -> {
					// On drop in zone
					// Return another view if zone has one
					if (newParent.childCount > 0 && !previousParent.isDescendantOf(requireBinding().recyclerView)) {
						newParent.children.last().moveViewTo(previousParent)
					}

					// Place new view in zone
					draggedView.moveViewTo(newParent)
					draggedView.setBackgroundResource(R.drawable.bg_border_gray_state)

					//Return previous view in zone
					if ((previousParent == requireBinding().recyclerView || previousParent.isDescendantOf(requireBinding().recyclerView)) && newParent.childCount > 1) {
						val viewToReturn = newParent.children.first { it != draggedView }
						newParent.removeView(viewToReturn)
						viewToReturn.setBackgroundResource(R.drawable.bg_option_card)
						viewToReturn.moveViewTo(rvAdapter.layoutPairs[viewToReturn] ?: requireBinding().recyclerView)
					}
				}
			}

			checkAnswers()
		}
	}

	/**
	 * Two or more underscores widen zones to 60dp and give a 3:2 ratio; three or more also drop
	 * the text size from 22sp to 16sp.
	 */
	private fun addTextWithBlanks(line: String, container: ViewGroup) {
		var minWidth = dpToPx(40)
		if (line.contains("__")) {
			minWidth = dpToPx(60)
			ratio = "3:2"
		}

		var textSize = 22.toFloat()
		if (line.contains("___")) {
			minWidth = dpToPx(60)
			ratio = "3:2"
			textSize = 16.toFloat()
		}

		// Runs of underscores collapse to one, so "a ___ b" yields the tokens "a", "_", "b". The
		// split is on the two characters backslash and n, not on a newline.
		val parts = line.replace(Regex("_+"), "_").split("\\n")

		parts.forEachIndexed { lineIndex, linePart ->
			// Every line after the first starts on a new flex row
			var isFirst = lineIndex != 0

			linePart.trim().split(" ").forEachIndexed { _, text ->
				if (text.isNotEmpty()) {
					if (text == "_") {
						// Drop zone
						ConstraintLayout(requireContext()).apply {
							id = View.generateViewId()
							setBackgroundResource(R.drawable.bg_border_gray_state)
							container.addView(this)
							// Layout params are set after addView so that they replace whatever
							// params the container assigned.
							layoutParams = FlexboxLayout.LayoutParams(minWidth, dpToPx(40)).also { it.isWrapBefore = isFirst }
							dropZones.add(this)
							setOnDragListener(dragListener)
							isFirst = false
						}
					} else {
						// Regular text
						val textView = AppCompatTextView(requireContext()).apply {
							id = View.generateViewId()
							this.text = text
							setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
							gravity = Gravity.CENTER
							container.addView(this)
						}

						(textView.layoutParams as? FlexboxLayout.LayoutParams)?.let {
							it.isWrapBefore = isFirst
							textView.layoutParams = it
							isFirst = false
						}
					}
				}
			}
		}
	}

	override fun onSoundRequested(file: File) {
		playAudio(file)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		setFlexboxBinding(FlexboxBinding.inflate(layoutInflater, container, false))
		return requireBinding().root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		quizActivity.setMusicEnabled(false)
		setupViewModels()
	}

	fun showQuestion(question: DAQuestion) {
		questionShown = true

		question.titles?.forEach { title ->

			when (title.typeId) {
				EnumFile.AUDIO.code -> {
					when (title.position) {
						// Audio at position 4 drives the action button. Audio at position 0 drives
						// the second image, whose playback then triggers the action button.
						4 -> {
							requireBinding().actionButton.apply {
								// Set button action
								title.fileId?.let { fileId ->
									setOnClickListener {
										playAudio(getAppContext().getFileStreamPath(fileId))
									}

									// Assign visibility
									setVisible(!title.fileId.isNullOrBlank())
								}
							}
						}

						0 -> {
							requireBinding().secondImage.apply {
								// Set button action
								title.fileId?.let { fileId ->
									setOnClickListener {
										// Play the speech audio once this one has finished
										playTitleAudio(getAppContext().getFileStreamPath(fileId)) {
											// The chain only fires when the action button was made
											// visible by a position-4 audio title.
											requireBinding().actionButton.takeIf { it.visibility == View.VISIBLE }
												?.callOnClick()
										}
									}

									// Assign visibility
									setVisible(!title.fileId.isNullOrBlank())
								}
							}
						}

						else -> {}
					}
				}

				EnumFile.IMAGE.code -> {
					title.fileId?.let { fileId ->
						val imageFormat = rules["imageFormat"] ?: "svg"

						if (imageFormat == "svg") {
							requireBinding().firstImage.apply {
								loadImage(
									getAppContext().getFileStreamPath(fileId)
								)
							}
						} else {
							requireBinding().firstImage.apply {
								loadImage(
									getAppContext().getFileStreamPath(fileId)
								)
							}
						}

						requireBinding().firstImage.setVisible(true)
					}
				}

				EnumFile.TEXT.code -> {
					title.description?.also { descriptionText ->
						if (descriptionText.trim().length > 0) {
							when {
								// Any single underscore sends the text to the blank layout;
								// otherwise it is rendered as HTML in the title view.
								descriptionText.contains("_") -> {
									addTextWithBlanks(
										descriptionText,
										requireBinding().flexboxLayout
									)
								}

								else -> {
									requireBinding().titleText.apply {
										text = descriptionText.trim().fromHtmlCompat()
										setVisible(true)
									}
								}
							}
						}
					}
				}
			}
		}

		val rows = rules["nRows"]?.toInt() ?: 1
		// Columns are rounded up, so 5 options in 2 rows give 3 columns and a dimension ratio of
		// "3:2". The question must carry options.
		val cols = ceil((question.options!!.size.toFloat() / rows)).toInt()

		// Show options
		rvAdapter = GridOptionAdapter(question.options!!.toList(), this, rows, ratio)

		(requireBinding().recyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
			it.dimensionRatio = "${cols}:${rows}"
			requireBinding().recyclerView.layoutParams = it
		}

		requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), cols)

		requireBinding().recyclerView.setOnDragListener(dragListener)
		requireBinding().recyclerView.adapter = rvAdapter


		// On start, autoplay of the second image takes priority, and it chains the action button;
		// otherwise the action button plays by itself.
		when {
			requireBinding().secondImage.visibility == View.VISIBLE && isAutoplay -> requireBinding().secondImage.callOnClick()
			requireBinding().actionButton.visibility == View.VISIBLE -> requireBinding().actionButton.callOnClick()
			else -> quizActivity.setMusicEnabled(false)
		}
	}

	fun setupViewModels() {
		launchOnViewLifecycle {
			viewModel.questionFlow.collectLatest { result ->
				when (result) {
					is Result.Success -> {
						// parseRules must run before showQuestion, because showQuestion reads
						// rules for the image format and the row count.
						if (questionShown) return@collectLatest
						result.data?.let {
							if (questionShown) return@let
							parseRules(it)
							showQuestion(it)
						}
					}

					is Result.Loading -> {}
					is Result.Failure -> result.throwable.printStackTrace()
					null -> Unit
				}
			}
		}
	}
}
