/*
 * Declares suspend operations that create and read a kid's SybeZa records; createSocio is
 * overloaded to take either a SybeZaEspecial or one EnumSybeza value.
 */
package app.data.repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.data.model.SybeZaEspecial
import br.org.ralretec.edu.domain.enums.EnumSybeza

interface ServiceRepositoryNested {
    suspend fun createSocio(kid: Kid, socioEspecial: SybeZaEspecial)
    suspend fun createSocio(kid: Kid, question: EnumSybeza)
    suspend fun getSocioEspecial(kid: Kid): SybeZaEspecial?
    suspend fun getSocios(kid: Kid): List<SybeZa>
}
