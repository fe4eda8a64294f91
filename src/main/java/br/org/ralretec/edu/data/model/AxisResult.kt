/*
 * Declares an empty interface with no members, so it can serve only as a marker type.
 */
package br.org.ralretec.edu.data.model

interface AxisResult
