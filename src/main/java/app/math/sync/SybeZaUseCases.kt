/*
 * Forwards SybeZa reads and writes for a kid to the nested service repository.
 */
package app.math.sync

import app.data.repository.ServiceRepositoryNested
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.data.model.SybeZaEspecial
import br.org.ralretec.edu.domain.enums.EnumSybeza

class SybeZaUseCases(
    private val repository: ServiceRepositoryNested,
) {
    /**
     * Both save methods call createSocio, and Kotlin picks the overload by whether a
     * SybeZaEspecial or an EnumSybeza is passed.
     */
    suspend fun saveSpecialSybeZa(kid: Kid, experience: SybeZaEspecial) =
        repository.createSocio(kid, experience)

    suspend fun saveSybeZa(kid: Kid, socio: EnumSybeza) =
        repository.createSocio(kid, socio)

    /**
     * The nullable result is returned as the repository gives it.
     */
    suspend fun getSpecialSybeZa(kid: Kid): SybeZaEspecial? =
        repository.getSocioEspecial(kid)

    suspend fun getSocioEmotionals(kid: Kid): List<SybeZa> =
        repository.getSocios(kid)
}
