/*
 * Holds a QuestionKidAnswer together with its Question; both stay null until assigned.
 */
package br.org.ralretec.edu.data.model

class QuestionKidAnswerWithRelations{
    var answer: QuestionKidAnswer? = null
    var question: Question? = null
}
