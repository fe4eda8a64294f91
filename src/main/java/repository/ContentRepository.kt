package repository

import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.SybeZa

/**
 * What the award rules read and write: a kid, its quizzes and socioemotional answers, their
 * counts, and the awards by code.
 */
interface ContentRepository {
    suspend fun getKid(kidId: String): Kid?
    suspend fun getQuizzes(kidId: String): List<Quiz>
    suspend fun getSybeza(kidId: String): List<SybeZa>
    suspend fun getProgressCount(kidId: String): Int
    suspend fun getSocioCount(kidId: String): Int
    suspend fun getAward(code: String): Award?
    suspend fun getAwardsByCode(codes: Array<String>): List<Award>
    suspend fun saveAwards(kid: Kid, awards: List<String>)
}
