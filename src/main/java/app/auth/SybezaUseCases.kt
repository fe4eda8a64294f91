/*
 * Passes straight to SocioemotionalRepository to save an EnumSybeza entry for a kid and to list
 * entries by kid id; repository exceptions reach the caller unhandled.
 */
package app.auth

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.domain.enums.EnumSybeza
import repository.SocioemotionalRepository

class SybezaUseCases(private val repository: SocioemotionalRepository) {
    suspend fun saveSybeza(kid: Kid, sybeza: EnumSybeza) =
        repository.createSocioemocional(kid, sybeza)

    suspend fun getSybeza(kidId: String): List<SybeZa> =
        repository.getSocioemotionals(kidId)
}
