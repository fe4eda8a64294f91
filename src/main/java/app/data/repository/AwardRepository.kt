/*
 * Contract for awards: fetch a kid with that kid's SybeZa and quiz records, and save a list of
 * award strings to the kid.
 */
package app.data.repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.SybeZa

interface AwardRepository {
    suspend fun findKid(kidId: String): Kid
    suspend fun getSocioEmotionals(kidId: String): List<SybeZa>
    suspend fun getQuizzes(kidId: String): List<Quiz>
    suspend fun addAwards(kid: Kid, awards: List<String>)
}
