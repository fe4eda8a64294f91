package helper

import br.org.ralretec.edu.data.model.math.MathQuestion

object ExtrasReader {

    /**
     * The question's rules as name to value; a rule without a value is left out.
     */
    fun read(question: MathQuestion): Map<String, String> =
        question.rules.mapNotNull { rule -> rule.value?.let { rule.name!! to it } }.toMap()
}
