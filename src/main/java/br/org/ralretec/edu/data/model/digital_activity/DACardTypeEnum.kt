/*
 * Kinds of card that a DACard can carry, two in all.
 */
package br.org.ralretec.edu.data.model.digital_activity

enum class DACardTypeEnum{
    QUIZ_NOT_DONE, QUIZ_BEST_SCENARIO
}
