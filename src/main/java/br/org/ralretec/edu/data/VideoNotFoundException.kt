/*
 * Exception for a missing video, with an optional message that defaults to null.
 */
package br.org.ralretec.edu.data

class VideoNotFoundException(message: String? = null) : Exception(message)
