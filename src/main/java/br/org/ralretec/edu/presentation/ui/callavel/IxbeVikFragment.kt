package br.org.ralretec.edu.presentation.ui.callavel

import app.analytics.AnalyticsEvent
import analytics.logFragmentEventWithOptions
import analytics.startCountdownTimer
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAPortugueseQuiz
import br.org.ralretec.edu.data.model.digital_activity.DisplayableDAItem
import br.org.ralretec.edu.data.util.NotEnoughStorageException
import core.AppContext
import dialogs.FeedbackDialog
import app.download.BundleDownloadResult
import feedback.FeedbackUtils
import selection.reset
import toast.ToastMaker
import viewmodel.Result

class IxbeVikFragment : Fragment() {
    private suspend fun PlanetsCollector(box: IxbeVikFragment, value: Result<List<DisplayableDAItem>>) {
        if (value is Result.Success) {
            onBundlesLoaded(box, value.data)
            // Only the first Portuguese quiz item drives the quiz status. With none, no quiz
            // update happens.
            val quizStatus =
                value.data.firstOrNull { it is DAPortugueseQuiz }
            if (quizStatus is DAPortugueseQuiz) {
                onQuizStatusUpdate(box, quizStatus.quizStatus)
            }
            bindingOf(box).errorGroup.visibility = View.GONE
        } else if (value is Result.Failure) {
            bindingOf(box).errorGroup.visibility = View.VISIBLE
            // The adapter is cleared so stale planets do not stay visible behind the error.
            bindingOf(box).recyclerView.adapter = null
            bindingOf(box).retryButton.setOnClickListener { reloadPlanets(box, it) }
        } else {
            // Any other state, neither success nor failure, resets the adapter and hides the
            // error.
            onAdapterReset(box)
            bindingOf(box).errorGroup.visibility = View.GONE
        }
    }

    private suspend fun KidCollector(box: IxbeVikFragment, value: Result<Kid?>) {
        if (value is Result.Success) {
            // A successful load with no kid is treated as a sync failure. The screen is left and
            // the return keeps null out of onKidLoaded.
            if (value.data == null) {
                FeedbackUtils.make(box.requireActivity())
                    .setMessage(R.string.google_sync_fatal_error)
                    .setColor(R.color.red)
                    .setDuration(5000)
                    .build().show()
                box.findNavController().navigateUp()
                return
            }
            onKidLoaded(box, value.data)
        } else if (value is Result.Failure) {
            // The fragment may have no context by now, so the app context is the fallback.
            ToastMaker.makeText(
                box.context ?: AppContext.get(), R.string.error_fatal_try_restart, Toast.LENGTH_SHORT,
            ).show()
            box.findNavController().navigateUp()
        }
    }

    private fun reloadPlanets(box: IxbeVikFragment, it: View) {
        // This throws if the kid id is null.
        viewModelOf(box).loadPlanets(kidIdOf(box)!!, domainOf(box))
    }

    private suspend fun BundleCheckCollector(box: IxbeVikFragment, result: Result<Pair<DABundle, Boolean>>) {
        if (result is Result.Success) {
            val (bundle, available) = result.data
            // Only an unavailable bundle goes through the fade before starting. Each tick takes
            // 0.075 off the volume, so five ticks over 500 ms lower it by about 0.375.
            if (available) {
                viewModelOf(box).openBundle(bundle)
            } else {
                // Fades the audio out before the activity is started.
                startCountdownTimer(
                    totalTimeMillis = 500,
                    intervalMillis = 100,
                    onTick = { box.audioPlayer.volume -= .15f / 2 },
                    onFinish = { startBundleFromCallback(box, bundle.id, bundle.level, kidIdOf(box)!!, bundle.stars, bundle.title) }
                )
            }
        } else if (result is Result.Failure) {
            // A failure here is only printed and shows nothing to the user.
            result.throwable.printStackTrace()
        }
    }

    private suspend fun SelectedDaCollector(box: IxbeVikFragment, result: Result<BundleDownloadResult>) {
        if (result is Result.Success) {
            onBundleUpdate(box, result.data)
        } else if (result is Result.Failure) {
            // Storage shortage gets its own message. Every other error gets the generic restart
            // message.
            val message = when (result.throwable) {
                is NotEnoughStorageException -> R.string.digital_activity_not_enough_storage_error
                else -> R.string.error_fatal_try_restart
            }
            FeedbackUtils.make(box.requireActivity())
                .setMessage(message)
                .setColor(R.color.red)
                .setDuration(5000)
                .build().show()
            // The selection is cleared and exploring is switched off so another planet can be
            // picked.
            `selectionManagerOf`(box).reset()
            bindingOf(box).planetsView.setExploringPlanet(false)
        }
        // This runs whether the download succeeded or failed.
        viewModelOf(box).resetSelectedDaState()
    }

    private suspend fun DownloadsCollector(box: IxbeVikFragment, result: Result<Int>) {
        if (result is Result.Success) {
            onStarsUpdated(box, result.data)
        } else if (result is Result.Failure) {
            FeedbackUtils.make(box.requireActivity())
                .setMessage(R.string.google_sync_fatal_error)
                .setColor(R.color.red)
                .setDuration(5000)
                .build().show()
        }
        // This clears the downloads state on both outcomes.
        viewModelOf(box).resetDownloadsState()
    }

    private suspend fun ProcessResultCollector(box: IxbeVikFragment, result: Result<DABundle>) {
        if (result is Result.Success) {
            val dabBundle = result.data
            box.logFragmentEventWithOptions(
                name = AnalyticsEvent.DIGITAL_ACTIVITY_FINISH,
                screenName = "$box.processDAResults()",
                bundleOf(
                    "planetId" to dabBundle.id,
                    "title" to dabBundle.title,
                    "stars" to dabBundle.stars.toString(),
                    "duration" to dabBundle.duration,
                ),
            )
            val fragmentManager = box.parentFragmentManager
            val feedbackDialog =
                FeedbackDialog(
                    numberOfStars = dabBundle.stars,
                    activityName = dabBundle.title,
                    onTryAgain = {
                        startBundleFromCallback(box, dabBundle.id, dabBundle.level, kidIdOf(box)!!, dabBundle.stars, dabBundle.title)
                    },
                    onNextPlanet = {
                        val adapterCount = motionAdapterOf(box)?.itemCount != 0
                        if (motionAdapterOf(box) == null || !adapterCount) {
                            onRefreshRequested(box)
                        } else {
                            // The view model and the adapter both get the finished bundle before
                            // the flight, so the next planet shows the new stars.
                            viewModelOf(box).updateBundle(dabBundle)
                            motionAdapterOf(box)!!.updateBundle(dabBundle)
                            flyToNextPlanetFromCallback(box)
                        }
                    },
                    onHome = { box.findNavController().navigateUp() }
                )
            feedbackDialog.show(fragmentManager, "DAFeedback")
        } else if (result is Result.Failure) {
            result.throwable.printStackTrace()
        }
        // These resets run on success and failure alike, so the consumed result is cleared either
        // way.
        viewModelOf(box).resetSelectedDaState()
        viewModelOf(box).resetVM()
    }
}
