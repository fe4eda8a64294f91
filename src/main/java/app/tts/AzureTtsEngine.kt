/*
 * Drives Azure speech synthesis for pt-BR text and publishes its progress as a ScreenState flow.
 * Construction reads the key from remote config and builds a synthesizer that plays to the default
 * speaker. It then registers the event listeners and runs a warm-up synthesis. Plain text or SSML
 * goes to showMessage, and lists of parts go to requestPermissions, which joins them into one SSML
 * document. Every speak call first asks any running synthesis to stop, and the listeners turn
 * started, completed and error-cancelled synthesis into Error, Empty and Success.
 */
package app.tts

import android.util.Log
import app.util.AnalyticsEvent
import app.util.getAppContext
import app.state.ScreenState
import app.state.StateHandler
import br.org.ralretec.edu.data.tts.TTSAzureSynthesizerException
import br.org.ralretec.edu.data.tts.TTSException
import br.org.ralretec.edu.presentation.util.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.cognitiveservices.speech.CancellationErrorCode
import com.microsoft.cognitiveservices.speech.CancellationReason
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AzureTtsEngine : StateHandler {

    private val settings = FirebaseRemoteConfig.getInstance()
    /**
     * Read once at construction, so later remote config activations do not change the key this
     * instance uses.
     */
    private val subscriptionKey = settings.getString("azure_speech_key")

    /**
     * Synthesized audio goes straight to the device's default speaker; closed in stop together
     * with the synthesizer and speech config.
     */
    private var audioConfig: AudioConfig = AudioConfig.fromDefaultSpeakerOutput()
    /**
     * Starts as Loading; the listeners registered in registerEventHandlers only move it to Error,
     * Empty or Success.
     */
    private val state = MutableStateFlow<ScreenState>(ScreenState.Loading)

    private var speechConfig: SpeechConfig? = null
    private var synthesizer: SpeechSynthesizer? = null

    init{
        Logger.forTag("TTS_EDU_EDU").log("Initializing TextToSpeech with Azure TTS...", Log.INFO)

        // The same voice name is repeated inside every SSML document built by buildSsml.
        val config = SpeechConfig.fromSubscription(subscriptionKey, AZURE_SERVICE_REGION)
        config.setSpeechRecognitionLanguage(AZURE_SERVICE_LANGUAGE)
        config.setSpeechSynthesisVoiceName(AZURE_VOICE_FRANCISCA)

        speechConfig = config

        val synth = SpeechSynthesizer(config, audioConfig)

        synth.WordBoundary.addEventListener{ sender,
                                                      event ->
            // Audio offset is reported in ticks of 100 ns; rounded to milliseconds
            val audioOffsetMs = (event.audioOffset + 5000) / 10000
            event.textOffset
            event.wordLength
        }

        synthesizer = synth

        // Listeners are attached before warmUp, so the warm-up synthesis already updates the state
        // flow.
        registerEventHandlers()
        warmUp()
    }

    /**
     * Asks the synthesizer to stop only when isPlaying sees the Error state; the state itself is
     * left for the event listeners to update.
     */
    override fun start() {
        if(this.isPlaying()){
            synthesizer?.StopSpeakingAsync()
        }
    }

    /**
     * Closes synthesizer, speech config and audio config in that order; any exception is swallowed
     * and only a fixed message is logged, without its details, and the fields are not cleared.
     */
    override fun stop() {
        try{
            synthesizer?.close()
            speechConfig?.close()
            audioConfig.close()

            Logger.forTag("TTS_EDU_EDU").log("The Azure TTS connection was closed!", Log.INFO)
        } catch (e: Exception){
            Logger.forTag("TTS_EDU_EDU").log("The Azure TTS connection was closed with error!", Log.ERROR)
        }
    }

    override fun requestPermissions(textList: Array<String>) {
        val text = buildSsml(textList)

        this.speakSsml(text)
    }

    override fun showMessage(text: String) {
        // The prefix check ignores case, so "<SPEAK ..." is also sent as SSML; anything else,
        // including an empty string, takes the plain-text path.
        if (text.startsWith("<speak", true) == true){
            this.speakSsml(text)
        } else {
            this.speakPlainText(text)
        }
    }

    override fun observeState(): StateFlow<ScreenState> {
        return state
    }

    /**
     * An empty string has no "<speak" prefix, so this runs an empty plain-text synthesis.
     */
    fun warmUp() {
        this.showMessage("")
    }

    /**
     * TooManyRequests is logged and sent as an analytics event rather than to Crashlytics; every
     * other error code is wrapped with its details in a TTSAzureSynthesizerException and reported.
     */
    fun handleCancellation(cancellation: SpeechSynthesisCancellationDetails) {
        val isTrialLimitReached = cancellation.errorCode == CancellationErrorCode.TooManyRequests

        if (!isTrialLimitReached) {
            val exception = TTSAzureSynthesizerException(
                cancellation.errorCode.toString(),
                cancellation.errorDetails
            )
            reportError(exception)
        }
        else{
            Logger.forTag("TTS_EDU_EDU").log("Error initializing textToSpeech with Azure TTS: Azure free tier limit reached.", Log.ERROR)

            FirebaseAnalytics.getInstance(getAppContext()).logEvent(AnalyticsEvent.TTS_AZURE_LIMITED_REACHED.event, null)
        }
    }

    /**
     * True only between SynthesisStarted, which sets Error, and the completed or error-cancelled
     * listener that replaces it.
     */
    fun isPlaying(): Boolean {
        return this.observeState().value == ScreenState.Error
    }

    fun reportError(e: TTSException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.message?.let { Logger.forTag("TTS_EDU_EDU").log(it, Log.ERROR) }
    }

    fun registerEventHandlers() {
        this.synthesizer?.SynthesisStarted?.addEventListener{ _, _ ->
                Logger.forTag("TTS_EDU_EDU").log("Changing the TTSState to Playing!", Log.INFO)

                this.state.value = ScreenState.Error
        }

        this.synthesizer?.SynthesisCompleted?.addEventListener{ _, _ ->
                Logger.forTag("TTS_EDU_EDU").log("Changing the TTSState to ReadyToPlay!", Log.INFO)

                this.state.value = ScreenState.Empty
        }

        // Only cancellations with reason Error change the state and are handled; other reasons
        // leave the state unchanged.
        this.synthesizer?.SynthesisCanceled?.addEventListener{ _, synthesisEventArgs ->
            val cancellation = SpeechSynthesisCancellationDetails.fromResult(
                synthesisEventArgs.result
            )

            if (cancellation.reason == CancellationReason.Error) {
                Logger.forTag("TTS_EDU_EDU").log("Changing the TTSState to NotAvailable!", Log.INFO)

                this.state.value = ScreenState.Success
                this.handleCancellation(cancellation)
            }
        }
    }

    /**
     * Wraps the parts in speak and voice elements with an x-weak break only between consecutive
     * parts: for ["A", "B", "C"] the body is A, break, B, break, C, and an empty array gives an
     * empty voice element. Parts are appended unescaped, so markup inside them is sent as SSML.
     */
    fun buildSsml(ss: Array<String>):String{
        var text = StringBuilder()

        text.append("<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xml:lang=\"string\">")
        text.append("<voice name=\"" + AZURE_VOICE_FRANCISCA + "\">")

        var index = 0
        for (inputPart in ss) {
            if(index++ != 0){
                text.append("<break strength=\"x-weak\" />")
            }

            text.append(inputPart)
        }

        text.append("</voice>" +
                "</speak>")

        return text.toString()
    }

    /**
     * The returned async result is not awaited; progress is seen only through the event listeners.
     */
    fun speakSsml(text: String) {
        this.start()

        synthesizer?.SpeakSsmlAsync(text)
    }

    fun speakPlainText(text: String) {
        this.start()

        synthesizer?.SpeakTextAsync(text)
    }

    companion object {
        private const val AZURE_SERVICE_REGION = "brazilsouth"
        private const val AZURE_SERVICE_LANGUAGE = "pt-BR"
        private const val AZURE_VOICE_FRANCISCA = "pt-BR-FranciscaNeural"
    }
}
