/*
 * Fixed-message failure for setting the voice on Google TTS, carrying no cause or extra detail.
 */
package br.org.ralretec.edu.data.tts

class TTSGoogleSettingVoiceException : TTSException("Error setting the voice on Google TTS service!")
