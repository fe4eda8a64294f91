/*
 * Keeps a counter in Firestore spread over shard documents in the counter's shards collection.
 * createCounter updates the counter document and, on success, writes numShards shards with
 * Shard(0). incrementShard adds 1 to field c of one random shard, so those shards must exist
 * first.
 */
package app.support

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.math.floor

fun createCounter(ref: DocumentReference, numShards: Int): Task<Void> {
    // Initialize the counter document, then initialize each shard.
    return ref.update(hashMapOf("dc" to true))
        .continueWithTask { task -> createShards(numShards, ref, task) }
}

fun createShards(numShards: Int, ref: DocumentReference, task: Task<*>): Task<Void> {
    // Initialize each shard with count=0
    val tasks = mutableListOf<Task<Void>>()
    if (!task.isSuccessful) {
        Log.e("createCounter", task.exception.toString(), task.exception)
        // Passes on the update's exception, or a new one if none is recorded, so the chained task
        // fails too.
        return Tasks.forException(task.exception ?: Exception("Counter document update did not complete"))
    }
    else {
        for (i in 0 until numShards) {
            val current = FirebaseFirestore.getInstance()
                .document(ref.path)
                .collection("shards")
                .document(i.toString())

            val result = current.set(Shard(0))
            tasks.add(result)
        }
    }

    // Completes once every shard write has completed, and fails if any of them did.
    return Tasks.whenAll(tasks)

}

fun incrementShard(ref: DocumentReference, numShards: Int): Task<Void> {

    // Select a shard of the counter at random
    val shardId = floor(Math.random() * numShards).toInt()
    // With numShards 10 and a random value of 0.73, floor(7.3) picks shard document 7.
    val shardRef = ref.collection("shards").document(shardId.toString())


    // Update count
    return shardRef.update("c", FieldValue.increment(1))
}
