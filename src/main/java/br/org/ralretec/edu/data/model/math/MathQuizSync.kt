package br.org.ralretec.edu.data.model.math

import java.util.Date

import lj.o_2

/**
 * Default date is each instance's creation time; synced starts false.
 */
data class MathQuizSync (var id: String = "",
                         @o_2("domain_code") var domainCode: String = "ANOTHER",
                         var date: Date = Date(),
                         var synced: Boolean = false
) {
}
