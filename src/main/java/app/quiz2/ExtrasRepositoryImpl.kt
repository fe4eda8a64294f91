/*
 * Loads videos, additional materials and categories from Firestore, one page at a time, using the
 * last shown item's snapshot as the cursor. Page sizes, shard count and known video tags come from
 * Remote Config. Video search text becomes up to ten tags, matched with array-contains-any. After
 * each list load, a child coroutine creates a sharded counter for every item whose dc flag is
 * false and sets the flag on success. updateShards then increments a shard of the chosen item's
 * counter.
 */
package app.quiz2

import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.ExtraCategory
import br.org.ralretec.edu.data.model.ExtraType
import br.org.ralretec.edu.data.model.Video
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.support.createShards
import app.support.incrementShard
import app.support.createCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import repository.SimpleRepository
import app.util.removeAccents
import java.util.Locale

class ExtrasRepositoryImpl : SimpleRepository {

    private val firestore = FirebaseFirestore.getInstance()
    private val videos = firestore.collection("videos")
    private val materials = firestore.collection("additional_materials")

    /**
     * These values are read once when the repository is built, so this instance never sees later
     * Remote Config changes.
     */
    private val numShards = FirebaseRemoteConfig.getInstance().getLong("shards").toInt()
    private val videosToLoad = FirebaseRemoteConfig.getInstance().getLong("video_list_query_amount")
    /**
     * Tags are normalised like the search text in buildTags (trimmed, accents removed,
     * lowercased), so the contains checks there compare like with like.
     */
    private val videoTags = FirebaseRemoteConfig.getInstance().getString("video_tags")
        .split(",")
        .map { it.trim().removeAccents().lowercase(Locale.ROOT) }
    private val materialsToLoad = FirebaseRemoteConfig.getInstance().getLong("add_material_query_amount")

    override suspend fun loadVideos(category: String, searchString: String, lastItem: Video?): List<Video> =
        withContext(Dispatchers.IO) {
            val tags = buildTags(searchString)

            // A null lastItem gives the first page; otherwise its id becomes the paging cursor.
            val qds = buildVideoQuery(category, tags, lastItem?.id)
                .get().await()

            val videos = qds.toObjects(Video::class.java)

            // Create the sharded counter for videos that don't have one yet
            async {
                // withContext waits for this child before returning, but only the listener
                // registration happens here; dc becomes true on the returned objects only if
                // creation succeeds later.
                videos.forEach { video ->
                    if (!video.dc) {
                        createCounter(this@ExtrasRepositoryImpl.videos.document(video.id), numShards)
                            .addOnSuccessListener {
                                video.dc = true
                            }
                    }
                }
            }

            videos
        }

    override suspend fun updateShards(itemId: String, type: ExtraType) {
        withContext(Dispatchers.IO) {
            // The item type picks the collection whose document holds the counter being
            // incremented.
            incrementShard(when (type) {
                ExtraType.VIDEO -> videos
                ExtraType.MATERIAL -> materials
            }.document(itemId), numShards)
        }
    }

    override suspend fun loadMaterial(materialId: String): AdditionalMaterial =
        withContext(Dispatchers.IO) {
            val snap = materials.document(materialId).get().await()
            // A missing document does not throw here, unlike loadVideo; the fields come back null
            // and dc falls back to false.
            AdditionalMaterial().mapMaterial(snap)
        }

    override suspend fun loadMaterials(category: String, lastMaterial: AdditionalMaterial?): List<AdditionalMaterial> =
        withContext(Dispatchers.IO) {
            val qds = buildMaterialQuery(category, lastMaterial?.id)
                .get().await()

            val materials = qds.map { snap -> AdditionalMaterial().mapMaterial(snap) }

            // Create the sharded counter for materials that don't have one yet
            async {
                materials.forEach { mat ->
                    if (!mat.dc) {
                        createCounter(this@ExtrasRepositoryImpl.materials.document(mat.id), numShards)
                            .addOnSuccessListener {
                                mat.dc = true
                            }
                    }
                }
            }

            materials
        }

    override suspend fun loadVideo(id: String): Video =
        withContext(Dispatchers.IO) {
            val snapshot = videos.document(id).get().await()

            // toObject gives null when the document doesn't exist, and that case is turned into an
            // exception.
            snapshot.toObject(Video::class.java)
                ?: throw Exception("Couldn't find video reference.")
        }

    override suspend fun loadCategory(type: ExtraType): List<ExtraCategory> =
        withContext(Dispatchers.IO) {
            // Categories are filtered by type on field t and returned in ascending order of field
            // o.
            firestore.collection("extra_category")
                .whereEqualTo("t", type)
                .orderBy("o", Query.Direction.ASCENDING)
                .get()
                .await()
                .toObjects(ExtraCategory::class.java)
        }

    private suspend fun buildMaterialQuery(category: String, lastMaterialId: String?): Query {
        // Newest materials come first by c_a, with the page size taken from Remote Config.
        var query = materials
            .orderBy("c_a", Query.Direction.DESCENDING)
            .limit(materialsToLoad)

        if (category.isNotBlank())
            // A blank category adds no filter, so every material is listed.
            query = query.whereArrayContains("cat", category)
        if (lastMaterialId == null)
            return query

        // startAfter needs the last item's full snapshot, which costs one extra read for every
        // page after the first.
        return query.startAfter(materials.document(lastMaterialId).get().await())
    }

    // Known video tags found in the search first, then the remaining words, at most 10 in total
    private fun buildTags(searchString: String): List<String> {
        if (searchString.isBlank())
            return emptyList()

        val tags = mutableSetOf<String>()
        var query = searchString.trim().removeAccents().lowercase(Locale.ROOT)
        // Only ASCII letters, digits and single spaces remain, so "  Frações  e Números! " becomes
        // "fracoes e numeros".
        query = query.replace(Regex("[^A-Za-z0-9 ]"), "")
                     .replace(Regex("\\s+"), " ")

        videoTags.forEach { tag ->
            if (query.contains(tag)) {
                tags.add(tag)
                // Removing the matched tag keeps its words from being added again as loose words;
                // any double spaces left behind produce blank words, which are skipped below.
                query = query.replace(tag, "").trim()
            }
        }

        // With known tag "fracoes", the search "fracoes e numeros" gives [fracoes, e, numeros];
        // the set drops repeated words.
        query.split(" ").forEach { word ->
            if (word.isNotBlank() && tags.size < 10)
                tags.add(word)
        }

        // The tag loop has no cap, so extra matched tags are cut here, keeping the first ten in
        // insertion order.
        return if (tags.size > 10) tags.toList().subList(0, 10) else tags.toList()
    }

    private suspend fun buildVideoQuery(category: String, tags: List<String>, lastVideoId: String?): Query {
        // A blank category queries every video; otherwise field a must equal it.
        var query = if (category.isBlank())
            videos
        else videos.whereEqualTo("a", category)

        query = query.orderBy("t")
                     .limit(videosToLoad)

        if (tags.isNotEmpty())
            query = query.whereArrayContainsAny("tags", tags)
        if (lastVideoId == null)
            return query

        return query.startAfter(videos.document(lastVideoId).get().await())
    }

    /**
     * Fills the receiver from the short field names and returns it, so it chains on a fresh
     * instance; a missing dc counts as false, so the item gets a counter created.
     */
    private fun AdditionalMaterial.mapMaterial(snap: DocumentSnapshot): AdditionalMaterial {
        id = snap.id
        age = snap.getString("a")
        category = snap.getString("c")
        createdAt = snap.getDate("c_a")
        description = snap.getString("d")
        dc = snap.getBoolean("dc") ?: false
        image = snap.getString("i")
        title = snap.getString("t")
        url = snap.getString("u")

        return this
    }

}
