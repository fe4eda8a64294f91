/*
 * Reads a help video document from Firestore by its upper-cased key and converts it to a Video.
 */
package app.belsatia

import app.support.createShards
import app.support.incrementRandomShard
import br.org.ralretec.edu.data.model.Video
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import java.util.Locale

private class HelpVideoLambda(val key: String) {
    suspend operator fun invoke() = FirebaseFirestore
        .getInstance()
        .collection("da_help_videos")
        .document(key.uppercase(Locale.getDefault())).run {
            val task = get()
            // A missing document makes the !! throw. When dc is false, five shards are created on
            // the document before the video is returned.
            return@run task.await().toObject(Video::class.java)!!.also { video ->
                if (!video.dc) createShards(this, 5).await()
            }

        }
}
