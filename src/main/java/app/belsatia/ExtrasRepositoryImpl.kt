/*
 * Serves video and additional-material content from Firestore. Search and paging return flow
 * objects built around queries, while the suspend loaders fetch single documents on the IO
 * dispatcher. Search text is turned into tokens using tag phrases from Remote Config, and those
 * tokens drive an array-contains-any query on videos. When a loaded item's dc flag is false,
 * createShards is started for its document; updateShards later passes the same shard count to
 * incrementRandomShard.
 */
package app.belsatia

import android.util.Log
import app.analytics.removeAccents
import app.support.createShards
import app.support.incrementRandomShard
import br.org.ralretec.edu.data.VideoNotFoundException
import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.ExtraCategory
import br.org.ralretec.edu.data.model.ExtraType
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.presentation.util.Logger
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.paging.PagedFlow
import app.paging.SearchFlow
import repository.ExtraContentRepository

class ExtrasRepositoryImpl : ExtraContentRepository {

    private val db = FirebaseFirestore.getInstance()
    private val videosCollection = db.collection("videos")
    private val materialsCollection = db.collection("additional_materials")

    /**
     * Tag phrases get the same trim, accent removal and lowercasing as search text, so
     * tokenizeSearch can find them by substring.
     */
    private val videoTags = FirebaseRemoteConfig.getInstance().getString("video_tags").split(',').map {
        it.trim().removeAccents().lowercase()
    }
    /**
     * Read once at construction and shared by every createShards and incrementRandomShard call.
     */
    private val shards = FirebaseRemoteConfig.getInstance().getLong("shards").toInt()

    override fun search(category: String, searchString: String): SearchFlow {
        val tokens = tokenizeSearch(searchString)
        return SearchFlow(buildQuery(category, tokens))
    }

    override suspend fun loadVideo(id: String): Video {
        return withContext(Dispatchers.IO) {
            // toObject gives null for a missing document, which ends in VideoNotFoundException.
            videosCollection.document(id).get().await()?.let {
                it.toObject(Video::class.java)?.apply {
                    if (!dc) {
                        // Not awaited: the video is returned at once, and a failure is only
                        // logged.
                        createShards(
                            videosCollection.document(id),
                            shards
                        ).addOnFailureListener { e ->
                            logVideoError(id, e)
                        }
                    }
                }
            } ?: throw VideoNotFoundException("Video not found with id $id")
        }
    }

    override suspend fun loadMaterial(id: String): AdditionalMaterial {
        return withContext(Dispatchers.IO) {
            // There is no existence check here, so a missing document still yields a material with
            // only its id set.
            materialsCollection.document(id).get().await().let {
                AdditionalMaterial().fillMaterial(it).apply {
                    if (!dc) {
                        createShards(
                            materialsCollection.document(id),
                            shards
                        ).addOnFailureListener { e ->
                            logMaterialError(id, e)
                        }
                    }
                }
            }
        }
    }

    override suspend fun updateShards(id: String, type: ExtraType) {
        return withContext(Dispatchers.IO) {
            val doc = when (type) {
                ExtraType.VIDEO -> videosCollection.document(id)
                ExtraType.MATERIAL -> materialsCollection.document(id)
            }
            incrementRandomShard(doc, shards)
        }
    }

    private fun logVideoError(id: String, e: Exception) {
        Logger.forTag("VIDEO_COUNTER").log("Error creating COUNTER for videos: $id", Log.ERROR)
    }

    private fun logMaterialError(id: String, e: Exception) {
        Logger.forTag("ADDITIONAL_MATERIAL_COUNTER")
            .log("Error creating COUNTER for Additional Material: $id", Log.ERROR)
    }

    override fun pagedFlow(category: String, start: Long?, end: Long?): PagedFlow {
        // Pages over materials only, newest c_a first; start and end go to PagedFlow unchanged.
        return PagedFlow(categoryQuery(category), start, end)
    }

    override suspend fun loadCategories(type: ExtraType): List<ExtraCategory> {
        return withContext(Dispatchers.IO) {
            // Keeps categories whose t equals the enum name, sorted by o; a filter combined with
            // ordering on another field may need a Firestore composite index.
            db.collection("extra_category")
                .whereEqualTo(
                    "t",
                    type.name
                )
                .orderBy(
                    "o",
                    Query.Direction.ASCENDING
                )
                .get()
                .await()
                .toObjects(ExtraCategory::class.java)
        }
    }

    private fun categoryQuery(category: String): Query {
        // A blank category leaves the query unfiltered and lists all materials.
        var query = materialsCollection.orderBy("c_a", Query.Direction.DESCENDING)
        if (category.isNotBlank())
            query = query.whereArrayContains("cat", category)
        return query
    }

    private fun tokenizeSearch(searchString: String): List<String> {
        if (searchString.isBlank()) {
            return emptyList()
        }

        // Insertion-ordered set: duplicate words collapse, and the final cut keeps the earliest
        // tokens, tags first.
        val tokens = mutableSetOf<String>()
        // For "Meio  Ambiente, Rios!" this gives "meio ambiente rios"; with tag "meio ambiente"
        // configured, the tokens become [meio ambiente, rios].
        var search = searchString.trim().removeAccents()
            .lowercase()
            .replace("[^A-Za-z0-9 ]".toRegex(), "")
            .replace("\\s+".toRegex(), " ")

        // Configured tags are taken whole before the rest is split into words
        for (tag in videoTags) {
            if (search.contains(tag)) {
                tokens.add(tag)
                // Removing the matched tag keeps its words from being added again as separate
                // tokens.
                search = search.replace(tag, "").trim()
            }
        }

        for (token in search.split(" ")) {
            // Words stop at ten tokens, but tags are not capped, so more than ten tags are trimmed
            // below.
            if (token.isNotBlank() && tokens.size < 10) {
                tokens.add(token)
            }
        }

        return if (tokens.size > 10) tokens.toList().subList(0, 10) else tokens.toList()
    }

    private fun buildQuery(category: String, tags: List<String>): Query {
        // Tokens take precedence and the category is then ignored; the category filter applies
        // only when there are no tokens, and with neither, all videos are queried.
        var query = if (tags.isNotEmpty()) {
            videosCollection.whereArrayContainsAny("tags", tags)
        } else if (category.isNotBlank()) {
            videosCollection.whereArrayContains("categories", category)
        } else {
            videosCollection
        }

        query = query.orderBy("order", Query.Direction.ASCENDING)
        return query
    }

    private fun AdditionalMaterial.fillMaterial(snapshot: DocumentSnapshot): AdditionalMaterial {
        id = snapshot.id
        age = snapshot.getString("a")
        category = snapshot.getString("c")
        createdAt = snapshot.getDate("c_a")
        description = snapshot.getString("d")
        // A missing dc field counts as false, which makes the loaders create shards.
        dc = snapshot.getBoolean("dc") ?: false
        image = snapshot.getString("i")
        title = snapshot.getString("t")
        url = snapshot.getString("u")
        return this
    }

}
