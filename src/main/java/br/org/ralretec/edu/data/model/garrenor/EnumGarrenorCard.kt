/*
 * Three card kinds as bare constants, with no fields, so only the name and the ordinal tell them
 * apart.
 */
package br.org.ralretec.edu.data.model.garrenor

enum class EnumGarrenorCard {
    SYMPTOM_INTRO,
    SYMPTOM_CARD,
    GUIDE
}
