/*
 * Exception type that carries an optional message to its Exception superclass.
 */
package br.org.ralretec.edu.domain.usecases

class StudentsExceededException(message: String? = null) : Exception(message)
