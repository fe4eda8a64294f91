/*
 * Creates a socioemotional record of a kid and lists a kid's records.
 */
package repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.domain.enums.EnumSybeza

interface SocioemotionalRepository {
    suspend fun createSocioemocional(kid: Kid, sybeza: EnumSybeza)
    suspend fun getSocioemotionals(kidId: String): List<SybeZa>
}
