/*
 * Implements a Firestore counter split across shard documents. createShards marks the counter
 * document with dc=true, then writes shards 0 to count-1 into its shards subcollection, each as
 * Shard(0). incrementRandomShard adds 1 to field c of one random shard. Shards must exist first,
 * because a Firestore update fails on a missing document.
 */
package app.support

import android.util.Log
import java.util.concurrent.CancellationException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.math.floor

fun createShards(
    ref: DocumentReference,
    count: Int,
): Task<Void> {

    // Initialize the counter document, then initialize each shard.
    return ref
        .update(
            hashMapOf("dc" to true)
        )
        .continueWithTask { task -> createShardsOnSuccess(count, ref, task) }
}

private fun createShardsOnSuccess(
    count: Int,
    ref: DocumentReference,
    task: Task<*>,
): Task<Void> {
    val tasks = arrayListOf<Task<Void>>()

    // Initialize each shard with 0
    if (!task.isSuccessful()) {
        Log.e("createCounter", "${task.exception}", task.exception)
        // A failed marker update ends here with its exception, or with a CancellationException
        // when it has none, and no shard is written.
        return Tasks.forException(task.exception ?: CancellationException())
    } else {
        for (i in 0 until count) {
            val makeShard = FirebaseFirestore
                .getInstance()
                .document(ref.path)
                .collection("shards")
                .document(i.toString())
                .set(
                    Shard(0),
                )

            tasks.add(makeShard)
        }
    }

    return Tasks.whenAll(tasks)
}

fun incrementRandomShard(
    ref: DocumentReference,
    count: Int,
): Task<Void> =
    ref
        .collection("shards")
        .document(floor(Math.random() * count).toInt()
            .toString())
        .update(
            "c",
            FieldValue.increment(1L)
        )
