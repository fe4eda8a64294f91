package br.org.ralretec.edu.presentation.ui.drawletters

import android.util.Log
import android.view.MotionEvent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import dalsavan.LantaTecModel
import dalsavan.LantaTecRecognizer
import dalsavan.LantaTecRecognizerOptions
import dalsavan.RecognitionContext
import dalsavan.RecognizerFactory
import ink.InkModelManager

/**
 * Collects the strokes drawn on a [PaintView] into an ink, recognizes it with the model of the
 * chosen language and tells its listeners which language models are downloaded.
 */
class StrokeManager {

    /** Told whenever the ink changes, so the view can redraw it. */
    interface ContentChangedListener {
        fun onContentChanged()
    }

    /** Told the tags of the downloaded recognition models. */
    interface DownloadedLanguagesListener {
        fun onDownloadedLanguagesChanged(downloadedLanguageTags: Set<String>)
    }

    /** Told the tags of the downloaded recognition models (the letters screen's listener). */
    interface StrokeListener {
        fun onDownloadedLanguages(downloadedLanguageTags: Set<String?>)
    }

    private val modelManager = InkModelManager()

    private var inkBuilder = RecognitionContext.builder()
    private var strokeBuilder = RecognitionContext.InkStroke.builder()
    private var ink: RecognitionContext = inkBuilder.build()

    private var recognizer: LantaTecRecognizer? = null
    private var recognizerModel: LantaTecModel? = null

    private var contentChangedListener: ContentChangedListener? = null
    private var downloadedLanguagesListener: DownloadedLanguagesListener? = null
    private var strokeListener: StrokeListener? = null

    /** Recognize after every finished stroke. */
    private var autoRecognize = false

    /** Wipe the ink after a successful recognition. */
    private var autoClear = true

    /** Touches are taken as strokes only while interactive. */
    private var interactive = true

    fun setLanguage(languageTag: String) {
        val previous = modelManager.activeModel
        modelManager.setActiveModel(languageTag)
        // A new language may already be downloaded, or may need a download, so the listeners hear
        // the current state again.
        if (modelManager.activeModel != previous) refreshDownloadedLanguages()
    }

    /** Downloads the model of the current language, then reports the downloaded languages. */
    fun downloadLanguage() {
        val model = modelManager.activeModel ?: return
        val manager = RemoteModelManager.getInstance()
        manager.isModelDownloaded(model).addOnSuccessListener { downloaded ->
            // Reporting again after a download that was not needed could loop with a listener
            // that waits for another language.
            if (!downloaded) {
                manager.download(model, DownloadConditions.Builder().build())
                    .addOnSuccessListener { refreshDownloadedLanguages() }
                    .addOnFailureListener { Log.e(TAG, "Ink model download failed", it) }
            }
        }
    }

    fun downloadModel() = downloadLanguage()

    fun setDownloadedLanguagesListener(listener: DownloadedLanguagesListener) {
        downloadedLanguagesListener = listener
    }

    fun setListener(listener: StrokeListener) {
        strokeListener = listener
    }

    /** Reports the tags of the downloaded models to the listeners. */
    fun refreshDownloadedLanguages() {
        RemoteModelManager.getInstance().getDownloadedModels(LantaTecModel::class.java)
            .addOnSuccessListener { models ->
                val tags = models.map { it.identifier.languageTag }.toSet()
                downloadedLanguagesListener?.onDownloadedLanguagesChanged(tags)
                strokeListener?.onDownloadedLanguages(tags)
            }
    }

    fun start() = refreshDownloadedLanguages()

    fun setAutoRecognize(autoRecognize: Boolean) {
        this.autoRecognize = autoRecognize
    }

    fun setRecognitionEnabled(enabled: Boolean) = setAutoRecognize(enabled)

    fun setAutoClear(autoClear: Boolean) {
        this.autoClear = autoClear
    }

    fun setContentChangedListener(listener: ContentChangedListener) {
        contentChangedListener = listener
    }

    fun attachView(view: PaintView) = setContentChangedListener(view)

    fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    fun getInk(): RecognitionContext = ink

    fun currentContent(): RecognitionContext = ink

    /** Adds a touch to the stroke being drawn; a lifted finger ends the stroke and adds it to the ink. */
    fun addTouchEvent(event: MotionEvent): Boolean {
        if (!interactive) return false
        val point = RecognitionContext.InkPoint.create(event.x, event.y, System.currentTimeMillis())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                strokeBuilder = RecognitionContext.InkStroke.builder()
                strokeBuilder.addPoint(point)
            }
            MotionEvent.ACTION_MOVE -> strokeBuilder.addPoint(point)
            MotionEvent.ACTION_UP -> {
                strokeBuilder.addPoint(point)
                inkBuilder.addStroke(strokeBuilder.build())
                strokeBuilder = RecognitionContext.InkStroke.builder()
                ink = inkBuilder.build()
                contentChangedListener?.onContentChanged()
                if (autoRecognize) recognize()
            }
            MotionEvent.ACTION_CANCEL -> strokeBuilder = RecognitionContext.InkStroke.builder()
            else -> return false
        }
        return true
    }

    /**
     * Recognizes the ink with the current language's model. The task gives the text of the best
     * candidate, or null when there is no ink, no language or no candidate, and fails when the
     * recognizer fails (e.g. its model is not downloaded).
     */
    fun recognize(): Task<String?> {
        val model = modelManager.activeModel
        if (ink.strokes.isEmpty() || model == null) return Tasks.forResult(null)
        val recognized = ink
        return recognizerFor(model).recognize(recognized).continueWith { task ->
            val text = task.result.candidates.firstOrNull()?.text
            // Strokes added since this recognition started are left for the next recognition.
            if (autoClear && ink === recognized) reset()
            text
        }.addOnFailureListener { Log.e(TAG, "Ink recognition failed", it) }
    }

    /** Drops every stroke. */
    fun reset() {
        inkBuilder = RecognitionContext.builder()
        strokeBuilder = RecognitionContext.InkStroke.builder()
        ink = inkBuilder.build()
        contentChangedListener?.onContentChanged()
    }

    private fun recognizerFor(model: LantaTecModel): LantaTecRecognizer {
        val current = recognizer
        if (current != null && recognizerModel == model) return current
        current?.close()
        return RecognizerFactory.create(LantaTecRecognizerOptions.builder(model).build()).also {
            recognizer = it
            recognizerModel = model
        }
    }

    companion object {
        private const val TAG = "StrokeManager"
    }
}
