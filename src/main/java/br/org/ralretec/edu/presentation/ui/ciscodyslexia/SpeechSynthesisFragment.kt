/*
 * Base fragment that lets subclasses speak Portuguese text through the Azure speech synthesizer.
 * Each onResume closes any earlier synthesizer and config, then builds new ones from a Remote
 * Config key and a fixed region and attaches a word-boundary listener. The speak methods send
 * plain text or SSML to that synthesizer and do nothing before the first onResume. onStop halts
 * playback, and onDestroy releases both native objects.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechSynthesisWordBoundaryEventArgs
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig

abstract class SpeechSynthesisFragment : Fragment(){

    var synthesizer : SpeechSynthesizer? = null
    var speechConfig : SpeechConfig? = null

    private fun onWordBoundary(o: Any, v: SpeechSynthesisWordBoundaryEventArgs){
        // Offsets come in 100-nanosecond ticks; adding 5000 before dividing rounds to the nearest
        // millisecond, so 25000 ticks gives 3.
        val milliseconds = ((v.audioOffset + 5000) / 10000)
        v.textOffset // word text offset
        v.wordLength // word length
    }

    val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Read once when the fragment is constructed, so later Remote Config activations do not reach
     * it.
     */
    val speechKey = remoteConfig.getString("azure_speech_key")
    val region: String = "brazilsouth"
    var audioConfig: AudioConfig = AudioConfig.fromDefaultSpeakerOutput()

    fun isSynthesizerReady() = synthesizer != null

    override fun onResume() {
        super.onResume()
        // Closing the previous pair first keeps repeated resumes from leaking native handles.
        synthesizer?.close()
        speechConfig?.close()
        speechConfig = SpeechConfig.fromSubscription(speechKey, region).also {
            it.speechRecognitionLanguage = "pt-BR"
            it.speechSynthesisVoiceName = "pt-BR-FranciscaNeural"
        }
        synthesizer = SpeechSynthesizer(speechConfig, audioConfig).apply {
            WordBoundary.addEventListener(::onWordBoundary)
        }
    }

    fun buildSsml(array: Array<String>): String {
        val sb = StringBuilder()
        sb.append("<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xml:lang=\"string\">")
        sb.append("<voice name=\"pt-BR-FranciscaNeural\">")
        // Breaks go only between items, so ["a","b"] yields a<break/>b; items are inserted
        // unescaped.
        for((index, text) in array.withIndex()){
            if(index != 0) sb.append("<break strength=\"x-weak\" />")
            sb.append(text)
        }
        sb.append("</voice>")
        sb.append("</speak>")
        return sb.toString()
    }

    fun speak(text: String){
        // The case-insensitive prefix check picks the SSML path.
        if(text.startsWith("<speak", true)){
            speakSsml(text)
        }else{
            speakText(text)
        }
    }

    fun speakArray(array: Array<String>) {
        speakSsml(buildSsml(array))
    }

    fun speakSsml(textSSML: String){
        synthesizer?.SpeakSsmlAsync(textSSML)
    }

    fun speakText(text: String){
        synthesizer?.SpeakTextAsync(text)
    }

    override fun onStop() {
        super.onStop()
        // Only stops audio; the synthesizer stays open until the next onResume replaces it.
        synthesizer?.StopSpeakingAsync()
    }

    override fun onDestroy() {
        synthesizer?.close()
        speechConfig?.close()
        super.onDestroy()
    }

}
