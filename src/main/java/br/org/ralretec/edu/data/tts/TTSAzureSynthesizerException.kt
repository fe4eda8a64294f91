/*
 * Azure speech-synthesis failure whose message is the reason and the message joined by one space.
 */
package br.org.ralretec.edu.data.tts

class TTSAzureSynthesizerException(mReason: String, mMessage: String) : TTSException("$mReason $mMessage")
