/*
 * Callback interface reporting a quiz option's selected state change.
 */
package app.quiz

import br.org.ralretec.edu.data.model.QuestionOption

interface OptionSelectListener {
  fun onOptionSelected(value: Boolean, option: QuestionOption)
}
