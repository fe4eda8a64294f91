/*
 * Exception with an optional message that defaults to null.
 */
package br.org.ralretec.edu.data

class NumberOfStarsException(message: String? = null) : Exception(message)
