/*
 * Exception type with no message or cause, identified only by its class.
 */
package br.org.ralretec.edu.domain.usecases

class InvalidKidSchoolYearException : Exception()
