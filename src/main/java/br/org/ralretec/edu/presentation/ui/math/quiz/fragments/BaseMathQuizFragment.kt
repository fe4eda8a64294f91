/*
 * Base for math quiz fragments that share a QuizMathViewModel with their host activity and send
 * option selection, audio and video playback through that activity. Two ExoPlayer instances are
 * built in onStart and released in onStop, or in onPause up to API 23, where onResume rebuilds
 * them when the release flag is set. On resume, the fragment either auto-plays the question's
 * first audio title or restores the stored option state. Subclasses build their views in
 * setupQuizView, which runs after the load event is logged.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.garderel.QuizMathViewModel
import app.util.AnalyticsEvent
import app.util.getAppContext
import app.util.logFragmentEventWithBundle

import app.audio.AudioHelper
import helper.ExtrasReader

import ink.InkModelManager

import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.ui.math.BaseMathAudioActivity

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.io.File

abstract class BaseMathQuizFragment : Fragment(), AudioHelper {
	val questionViewModel: QuizMathViewModel by sharedViewModel()
	/**
	 * Both players are created in initPlayers from onStart; because they are lateinit, touching
	 * either one earlier throws.
	 */
	lateinit var videoPlayer: SimpleExoPlayer
	lateinit var audioPlayer: SimpleExoPlayer
	val params: MutableMap<String, String> = mutableMapOf()
	private val audioLanguageTags = InkModelManager()
	private var playersReleased = false
	/**
	 * This is evaluated at construction, while params is still empty, so it starts true; onResume
	 * overwrites it from the question extras.
	 */
	var autoplay = params["autoplay"] != "false"
		private set
	/**
	 * The cast fails on first use if the host activity is not a BaseMathAudioActivity.
	 */
	open val quizActivity: BaseMathAudioActivity by lazy { activity as BaseMathAudioActivity }

	private fun initPlayers() {
		audioPlayer = SimpleExoPlayer.Builder(requireContext()).build()
		videoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
		// The activity keeps its own reference to the audio player, so each rebuild must hand it
		// the new instance.
		quizActivity.audioPlayer = audioPlayer
		playersReleased = false
	}

	private fun releasePlayers() {
		audioPlayer.release()
		videoPlayer.release()
		playersReleased = true
	}


	override fun onOptionSelected(option: MathOption) {
		// The option's correctness is stored in quizStarted, next to the option itself.
		applyOption(option.isCorrect, option)
		quizActivity.playOption(option)
	}

	open fun applyCurrentOption() {
		// Passes the view model's own values back through applyOption, so subclass overrides can
		// redraw the stored state.
		applyOption(questionViewModel.quizStarted, questionViewModel.currentOption)
	}

	override fun openFile(file: File?) {
		quizActivity.playFile(file)
	}

	override fun playAudio(file: File?, isTitle: Boolean, onFinish: () -> Unit) {
		quizActivity.audioPlayer = audioPlayer
		quizActivity.playTitle(file, audioPlayer, isTitle, onFinish)
	}

	override fun playVideo(file: File?, playerVideo: PlayerView, isTitle: Boolean) {
		playerVideo.player = videoPlayer
		quizActivity.attachPlayerView(playerVideo)
		quizActivity.playTitle(file, videoPlayer, isTitle)
	}

	open fun applyOption(value: Boolean, option: MathOption?) {
		questionViewModel.quizStarted = value
		questionViewModel.currentOption = option
	}

	override fun onPause() {
		super.onPause()
		audioPlayer.stop()
		videoPlayer.stop()
		// Até a API 23 os players são liberados em onPause; nas demais, em onStop
		if (Util.SDK_INT <= 23) {
			releasePlayers()
		}
	}

	override fun onResume() {
		super.onResume()
		// Up to API 23 onPause released the players; a resume without a stop rebuilds them.
		if (playersReleased) {
			initPlayers()
		}
		// A missing extra yields true; any value other than a case-insensitive "true" yields
		// false.
		autoplay = questionViewModel.questionFromState?.let { ExtrasReader.read(it)["autoplay"] }?.toBoolean() ?: true
		if (autoplay) {
			// This local shadows the property and only records whether an audio title actually
			// started. For example, a title list with no AUDIO entry, or one with an empty fileId,
			// leaves it false, and the progress indicator is then hidden.
			var autoplay = false
			questionViewModel.questionFromState?.apply {
				titles?.firstOrNull { it.type == EnumFile.AUDIO.code }?.apply {
					if (!fileId.isNullOrEmpty()) {
						playAudio(getAppContext().getFileStreamPath(fileId), true)
						autoplay = true
					}
				}
			}
			if (!autoplay) quizActivity.setProgressVisible(false)
		} else {
			quizActivity.setProgressVisible(false)
			applyCurrentOption()
		}
		// Marks two model tags as active and then requests their download.
		audioLanguageTags.setActiveModel("en")
		audioLanguageTags.setActiveModel("zxx-Zsym-x-autodraw")
		audioLanguageTags.downloadModels()
	}

	override fun onStart() {
		super.onStart()
		initPlayers()
	}

	override fun onStop() {
		super.onStop()
		if (Util.SDK_INT > 23) {
			releasePlayers()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Logs the question and quiz identifiers before subclasses build their views; missing
		// state gives null values.
		logFragmentEventWithBundle(AnalyticsEvent.LOAD_FRAGMENT, "$this.onViewCreated()", bundleOf(
				"question_type_id" to questionViewModel.questionFromState?.modelId,
				"question_type" to questionViewModel.questionFromState?.modelId,
				"question_id" to questionViewModel.questionFromState?.id,
				"bundle_id" to questionViewModel.questionFromState?.bundleId,
				"level" to questionViewModel.questionFromState?.level,
				"domain" to questionViewModel.quizFromState?.domainCode,
				"school_year" to questionViewModel.quizFromState?.schoolYear
		))
		setupQuizView()
	}

	/**
	 * Configura a visão do fragmento.
	 */
	abstract fun setupQuizView()
}
