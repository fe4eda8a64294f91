package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.garderel.QuizMathViewModel
import app.util.AnalyticsEvent
import util.getAppContext
import util.logFragmentEventWithBundle

import helper.AudioHelper
import helper.ExtrasReader

import ink.InkModelManager

import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.ui.math.QuizMathActivityAbstract

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.io.File

abstract class BaseMathQuizFragment : Fragment(), AudioHelper {
	val questionViewModel: QuizMathViewModel by sharedViewModel()
	lateinit var videoPlayer: SimpleExoPlayer
	lateinit var audioPlayer: SimpleExoPlayer
	val params: MutableMap<String, String> = mutableMapOf()
	private val audioLanguageTags = InkModelManager()
	/**
	 * Evaluated once at construction, while params is still empty, so this starts true; onResume
	 * overwrites it from the question extras.
	 */
	var autoplay = params["autoplay"] != "false"
		private set
	open val quizActivity: QuizMathActivityAbstract by lazy { activity as QuizMathActivityAbstract }

	private fun initPlayers() {
		audioPlayer = SimpleExoPlayer.Builder(requireContext()).build()
		videoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
		quizActivity.setAudioPlayer(audioPlayer)
	}

	private fun releasePlayers() {
		audioPlayer.release()
		videoPlayer.release()
	}


	override fun onOptionSelected(option: MathOption) {
		// The option's correctness is what gets stored as quizStarted.
		applyOption(option.isCorrect, option)
		quizActivity.playOption(option)
	}

	open fun applyCurrentOption() {
		// Replays the saved state through applyOption, so overrides also see the restored
		// selection.
		applyOption(questionViewModel.quizStarted, questionViewModel.currentOption)
	}

	override fun openFile(file: File?) {
		quizActivity.openFile(file)
	}

	override fun playAudio(file: File?, isTitle: Boolean, onFinish: () -> Unit) {
		// Re-registered on each play because onStart replaces the player instance.
		quizActivity.setAudioPlayer(audioPlayer)
		quizActivity.playFile(file, audioPlayer, isTitle, onFinish)
	}

	override fun playVideo(file: File?, playerVideo: PlayerView, isTitle: Boolean) {
		playerVideo.player = videoPlayer
		quizActivity.setPlayerView(playerVideo)
		quizActivity.playFile(file, videoPlayer, isTitle)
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
		// Missing question or missing "autoplay" extra means autoplay; any value other than "true"
		// (case ignored) turns it off, e.g. "yes" gives false.
		autoplay = questionViewModel.getQuestionFromState()?.let { ExtrasReader.readExtras(it)["autoplay"] }?.toBoolean() ?: true
		if (autoplay) {
			// This local shadows the property. It becomes true only when a title audio file was
			// handed to playAudio, and it decides whether the progress indicator is hidden here.
			var autoplay = false
			questionViewModel.getQuestionFromState()?.apply {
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
		audioLanguageTags.setActiveModel("en")
		audioLanguageTags.setActiveModel("zxx-Zsym-x-autodraw")
		audioLanguageTags.downloadModels()
	}

	override fun onStart() {
		super.onStart()
		// Players are rebuilt on every start, so the lateinit fields are set before onResume plays
		// audio.
		initPlayers()
	}

	override fun onStop() {
		super.onStop()
		// Pairs with the API 23 branch in onPause, so players are released exactly once per stop.
		if (Util.SDK_INT > 23) {
			releasePlayers()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		logFragmentEventWithBundle(this, AnalyticsEvent.LOAD_FRAGMENT, "$this.onViewCreated()", bundleOf(
				"question_type_id" to questionViewModel.getQuestionFromState()?.modelId,
				"question_type" to questionViewModel.getQuestionFromState()?.modelId,
				"question_id" to questionViewModel.getQuestionFromState()?.id,
				"bundle_id" to questionViewModel.getQuestionFromState()?.bundleId,
				"level" to questionViewModel.getQuestionFromState()?.level,
				"domain" to questionViewModel.getQuizFromState()?.domainCode,
				"school_year" to questionViewModel.getQuizFromState()?.schoolYear
		))
		setupQuizView()
	}

	/**
	 * Configura a visão do fragmento.
	 */
	abstract fun setupQuizView()
}
