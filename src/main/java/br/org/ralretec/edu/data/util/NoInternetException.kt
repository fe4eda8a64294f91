/*
 * The message argument defaults to null, so the exception can be thrown with no text.
 */
package br.org.ralretec.edu.data.util

class NoInternetException(s: String? = null): Exception(s)
