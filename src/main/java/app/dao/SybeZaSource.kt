/*
 * Suspending storage for SybeZa records, saved singly or in batches and read back by idPessoaEdu,
 * beside a single nullable SybeZaEspecial with separate save, get and clear calls.
 */
package app.dao

import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.data.model.SybeZaEspecial

interface SybeZaSource {
    suspend fun saveSocioEmotionals(list: List<SybeZa>)
    suspend fun saveSybeZa(sybeZa: SybeZa)
    suspend fun getSocioEmotionals(idPessoaEdu: String): List<SybeZa>
    suspend fun deleteSocioEmotionals()
    suspend fun saveSybeZaEspecial(sybeZaEspecial: SybeZaEspecial)
    suspend fun getSybeZaEspecial(idPessoaEdu: String): SybeZaEspecial?
    suspend fun clearSybeZaEspecial()
}
