/*
 * Exception type that carries an optional message to its Exception superclass.
 */
package br.org.ralretec.edu.domain.usecases

class InvalidClassroomNameException(message: String? = null) : Exception(message)
