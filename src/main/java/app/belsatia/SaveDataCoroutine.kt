/*
 * Reads a bundle's downloaded JSON into a data bean on the IO dispatcher and replaces that
 * bundle's stored questions, files, options and titles with it.
 */
package app.belsatia

import androidx.room.withTransaction
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DataBean
import java.io.BufferedReader
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal fun IxbeVikRepositoryImpl.saveDataCoroutine(
    path: String,
    bundle: DABundle
) = scope.async(Dispatchers.IO) {

    val dataBean = BufferedReader(FileReader(path)).use { bufferedReader ->
        gson.fromJson(bufferedReader, DataBean::class.java)
    }

    // In one Room transaction a failing insert rolls everything back, so the bundle is never
    // marked ready with partial content.
    db.withTransaction {
        dao.clearBundleContent(bundle.id)

        dao.insertQuestions(dataBean.questions)
        dao.insertFiles(dataBean.files)
        dao.insertOptions(dataBean.options)
        dao.insertTitles(dataBean.titles)

        dao.setBundleReady(bundle.id)
    }

    logger.log("Terminou de salvar questões das atividades digitais")
}
