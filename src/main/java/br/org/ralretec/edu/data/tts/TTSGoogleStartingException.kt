/*
 * Fixed-message failure for starting the Google TTS engine, with no cause attached.
 */
package br.org.ralretec.edu.data.tts

class TTSGoogleStartingException : TTSException("Error starting Google TTS service!")
