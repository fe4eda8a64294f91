/*
 * Orders question options by ascending position, for use with sorting calls such as sortedWith.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption

class PositionComparator : Comparator<DAQuestionOption> {
    /**
     * Negative when o1's position is smaller, so position 1 sorts before 3.
     */
    override fun compare(o1: DAQuestionOption, o2: DAQuestionOption): Int =
        compareValues(o1.position, o2.position)
}
