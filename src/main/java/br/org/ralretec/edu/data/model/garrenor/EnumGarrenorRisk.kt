/*
 * Three risk levels in ascending order, so comparing by ordinal gives LOW < MEDIUM < HIGH.
 */
package br.org.ralretec.edu.data.model.garrenor

enum class EnumGarrenorRisk {
    LOW,
    MEDIUM,
    HIGH
}
