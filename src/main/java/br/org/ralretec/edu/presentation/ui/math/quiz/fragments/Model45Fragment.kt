/*
 * Shows a question answered inside a WebView page. An image title loads a local HTML file, and the
 * page reports chosen items back through a JavaScript bridge registered as "Android". A touch-down
 * on the web view posts a message to the handler, which waits 250 ms, asks the page for its answer
 * value, and grades 50 ms later. An answer is correct only when the reported items match the
 * option descriptions in count and every item is one of them. jsInterface is created in
 * onViewCreated and read by every grading call.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.resid.ViewIds
import app.util.fromHtml
import app.util.getAppContext
import app.util.loadLocalHtml
import app.util.setVisible
import app.audio.AudioHelper
import helper.ExtrasReader
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import resource.Resource
import java.io.File

class Model45Fragment : BaseMathQuizFragment(), View.OnTouchListener, Handler.Callback {
  private var multiSelection: Boolean = false
  /**
   * Must be initialised in onViewCreated before any touch or bridge callback reaches
   * applyCurrentOption.
   */
  private lateinit var jsInterface: JsInterface

  /**
   * Handler(Callback) binds to the Looper of the thread constructing the fragment and delivers
   * messages to handleMessage.
   */
  private val handler: Handler = Handler(this)
  private val checkMessage = 10

  /**
   * Holds the expected answers: every option description, with options lacking a description
   * skipped.
   */
  private var selectedOptions = mutableListOf<String>()

  private fun runAction(action: () -> Unit) {
    action()
  }

  private fun postDelayedAction(delay: Long, action: () -> Unit) {
    handler.postDelayed({ runAction(action) }, delay)
  }

  override fun setupQuizView() {
    questionViewModel.questionState.observe(viewLifecycleOwner) { resource ->
      when (resource) {
        is Resource.Success -> {
          // Loading and failure states are ignored here; only a success draws the question.
          showQuestion(resource.data!!)
          questionViewModel.questionState.removeObservers(viewLifecycleOwner)
        }
        else -> {}
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_model45, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    jsInterface = JsInterface(requireContext(), this)

    // onTouch returns false, so the page still receives the touch after the check is scheduled.
    view.findViewById<WebView>(ViewIds.path_image)?.setOnTouchListener(this)
    view.findViewById<WebView>(ViewIds.path_image)?.apply {
      addJavascriptInterface(jsInterface, "Android")
    }

    setupQuizView()
  }

  private fun showQuestion(question: MathQuestion) {
    for (qt in question.titles) {
      when (qt.type) {
        EnumFile.IMAGE.code -> {
          // An image title without a file id is skipped by continue.
          val path: File = getAppContext().getFileStreamPath(qt.fileId ?: continue)
          view?.findViewById<WebView>(ViewIds.path_image)?.loadLocalHtml(path)
        }
        EnumFile.AUDIO.code -> {
          view?.findViewById<AppCompatImageButton>(ViewIds.repeat_ib)?.apply {
            val path = qt.fileId ?: return@apply

            setOnClickListener { AudioHelper.AudioPlayer.play(this@Model45Fragment, getAppContext().getFileStreamPath(path)) }
            setVisible(true)
          }
        }
        EnumFile.TEXT.code -> {
          view?.findViewById<AppCompatTextView>(ViewIds.title_text)?.apply {
            text = qt.description!!.trim().fromHtml()
          }
        }
      }
    }

    for (option in question.options) {
      selectedOptions.add(option.description ?: continue)
    }
    // The extra is read under the lowercase key "multiselection" and defaults to single selection.
    multiSelection = (ExtrasReader.read(question)["multiselection"])?.toBoolean() ?: false
  }

  /**
   * JavascriptInterface methods are invoked on a WebView background thread, not the UI thread.
   */
  class JsInterface(context: Context, private var fragment: Model45Fragment?) {
    var selectedItems: List<String>? = null
      get() {
        return field
      }

    @JavascriptInterface
    fun getSelected(answer: String?) {
      // Strips brackets and quotes, then splits on commas. For example, ["a","b"] becomes a,b and
      // then [a, b]. Spaces are kept, so "a", "b" with a space yields " b". It grades immediately.
      selectedItems = answer?.replace(Regex("[\\[\\]\"]"), "")?.split(",")
      fragment?.applyCurrentOption()
    }

    @JavascriptInterface
    fun getSelecteds(answer: Array<String>?) {
      // Stores the array without grading; the delayed check in handleMessage grades it.
      selectedItems = answer?.toList()
    }
  }

  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    // Only a touch-down on the path_image view starts a check.
    if (v?.id == R.id.path_image && event?.action == MotionEvent.ACTION_DOWN)
      handler.sendEmptyMessage(checkMessage)
    return false
  }

  override fun handleMessage(message: Message): Boolean {
    if (message.what == checkMessage) {
      // Ask the page for its selection, then check it once the bridge has answered
      postDelayedAction(250) {
        if (multiSelection)
          view?.findViewById<WebView>(ViewIds.path_image)?.loadUrl("javascript:Android.getSelecteds(answer)")
        else
          view?.findViewById<WebView>(ViewIds.path_image)?.loadUrl("javascript:Android.getSelected(answer)")
        // The extra 50 ms gives the bridge time to store its reply. If it has not answered, the
        // previous selection is graded.
        postDelayedAction(50) {
          applyCurrentOption()
        }
      }
      return true
    }
    return false
  }

  override fun applyCurrentOption() {
    val selecteds = jsInterface.selectedItems
    var correct = false

    if (selecteds != null) {
      // Posted to the UI thread because this can run on the bridge thread. Buttons enable once any
      // reply exists, right or wrong.
      activity?.runOnUiThread { quizActivity.setButtonsEnabled(true) }

      // Order does not matter: with options 1 and 2, a reply of 2,1 is correct. Two empty lists
      // leave correct false, because the loop never runs.
      if (selecteds.size == selectedOptions.size) {
        for (item in selecteds) {
          if (selectedOptions.indexOf(item) != -1)
            correct = true
          else {
            correct = false
            break
          }
        }
      }
    }

    // With no reply yet, selecteds is null and the answer is recorded as wrong.
    applyOption(correct, null)
  }
}
