/*
 * Abstract base for the speech exceptions: every subtype shown extends it, so one catch clause
 * covers them all.
 */
package br.org.ralretec.edu.data.tts

abstract class TTSException(mMessage: String): Exception(mMessage)
