/*
 * Callback contract reporting when a quiz answer option becomes selected or deselected.
 */
package presentation.viewmodel.quiz

import br.org.ralretec.edu.data.model.QuestionOption

interface QuestionOptionListener {
    fun onOptionChanged(selected: Boolean, option: QuestionOption?)
}
