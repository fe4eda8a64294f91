/*
 * Wraps the Android TextToSpeech engine for pt-BR speech and publishes its progress as a
 * ScreenState flow. The constructor creates the engine with this object as its init listener. When
 * onInit reports the outcome, onEngineReady picks the voice, sets the state and attaches the
 * utterance listener that turns start, done and error into Error, Empty and Success. Text is
 * cleaned by toSpeakableText and handed to the engine by queue, which either flushes or appends to
 * what is already queued.
 */
package app.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import android.util.Log
import app.analytics.fromHtmlCompat
import app.state.ScreenState
import app.state.StateHandler
import br.org.ralretec.edu.data.tts.TTSException
import br.org.ralretec.edu.data.tts.TTSGoogleSettingVoiceException
import br.org.ralretec.edu.data.tts.TTSGoogleStartingException
import br.org.ralretec.edu.presentation.util.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

class GoogleTtsEngine(context: Context) : StateHandler, TextToSpeech.OnInitListener {

    /**
     * Stays Loading until the engine reports its init result.
     */
    private val state = MutableStateFlow<ScreenState>(ScreenState.Loading)
    private val textToSpeech: TextToSpeech

    init {
        Logger.forTag("TTS_EDU_EDU").log("Initializing TextToSpeech with Google TTS...", Log.INFO)

        textToSpeech = TextToSpeech(context, this)
    }

    /**
     * Interrupts current speech and resets the state to Empty itself instead of waiting for a
     * listener callback.
     */
    override fun start() {
        if (this.isPlaying()) {
            textToSpeech.stop()
            state.value = ScreenState.Empty
        }
    }

    /**
     * shutdown releases the engine, so this instance cannot speak again afterwards.
     */
    override fun stop() {
        textToSpeech.stop()
        textToSpeech.shutdown()
    }

    /**
     * After any current speech is interrupted, each part is appended with QUEUE_ADD, so the parts
     * play back to back in order.
     */
    override fun requestPermissions(textList: Array<String>) {
        this.start()

        for (s in textList) {
            queue(s, TextToSpeech.QUEUE_ADD)
        }
    }

    /**
     * QUEUE_FLUSH drops current and pending utterances; unlike requestPermissions this does not
     * call start, so the state is left to the listener.
     */
    override fun showMessage(text: String) {
        queue(text, TextToSpeech.QUEUE_FLUSH)
    }

    override fun observeState(): StateFlow<ScreenState> {
        return state
    }

    /**
     * Splits "EduEdu" into two words, then converts the HTML with fromHtmlCompat; if that throws,
     * the original input is returned without the split.
     */
    fun toSpeakableText(text: String): CharSequence{
        return try {
            (text.replace("EduEdu", "Edu Edu"))
                .fromHtmlCompat()
                .toString()
        } catch (ex: Exception){
            text
        }
    }

    override fun onInit(status: Int) {
        onEngineReady(status)
    }

    fun onEngineReady(i: Int) {
        if (i == TextToSpeech.SUCCESS) {
            val locale = Locale("pt", "BR")
            // Requests the named local voice with quality 500, latency 200, no network requirement
            // and no features; if the engine rejects it, the error is reported and speech goes on
            // with whatever voice the engine uses.
            val voice = Voice("pt-br-x-ptd-local", locale, 500, 200, false, null)

            if (textToSpeech.setVoice(voice) != TextToSpeech.SUCCESS) {
                reportError(TTSGoogleSettingVoiceException())
                Logger.forTag("TTS_EDU_EDU").log("Voice pt-br-x-ptd-local is not available. Setting default voice instead.", Log.INFO)
            } else {
                Logger.forTag("TTS_EDU_EDU").log("TextToSpeech with Google TTS is ready!", Log.INFO)
            }

            // Set to Empty whether or not the voice was accepted; the progress listener is
            // attached only after a successful init, so after a failed init no listener updates
            // the state.
            state.value = ScreenState.Empty

            this.attachProgressListener()
        } else {
            // handle error result

            state.value = ScreenState.Success
            reportError(TTSGoogleStartingException())
        }
    }

    fun isPlaying(): Boolean{
        // Asks the engine directly rather than reading the state flow.
        return textToSpeech.isSpeaking
    }

    /**
     * Every utterance uses the same id and no extra parameters, so the listener callbacks cannot
     * tell utterances apart.
     */
    fun queue(text: String, queueMode: Int) {
        textToSpeech.speak(
            this.toSpeakableText(text),
            queueMode,
            null,
            "EDU"
        )
    }

    private fun reportError(e: TTSException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.message?.let { Logger.forTag("TTS_EDU_EDU").log(it, Log.ERROR) }
    }

    /**
     * The utterance id passed to each callback is ignored; only the kind of event decides the new
     * state.
     */
    private fun attachProgressListener() {
        //Setting progress listener
        textToSpeech.setOnUtteranceProgressListener(object :
            UtteranceProgressListener() {
            override fun onStart(s: String) {
                Log.i(TAG,"Changing the TTSState to Playing!")

                this@GoogleTtsEngine.state.value = ScreenState.Error
            }

            override fun onDone(s: String) {
                Log.i(TAG,"Changing the TTSState to ReadyToPlay!")

                this@GoogleTtsEngine.state.value = ScreenState.Empty
            }

            override fun onError(s: String) {
                Log.e(TAG,"Error playing the audio from TTS!")

                this@GoogleTtsEngine.state.value = ScreenState.Success
            }
        })
    }

    companion object {
        private const val TAG = "TTS_EDU_EDU"
    }
}
