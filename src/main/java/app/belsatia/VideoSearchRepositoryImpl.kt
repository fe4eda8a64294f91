package app.belsatia

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.removeAccents
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import repository.VideoSearchRepository
import app.paging.SearchFlow

class VideoSearchRepositoryImpl : VideoSearchRepository {

    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val storiesCollection = firestore.collection("da_stories_videos")

    var tags = FirebaseRemoteConfig
        .getInstance()
        .getString("video_tags")
        .split(",")
        .map { it.trim().removeAccents().lowercase() }

    private var shards = FirebaseRemoteConfig.getInstance().getLong("shards").toInt()

    override fun search(searchString: String): SearchFlow {
        return SearchFlow(
            buildQuery(
                tokenizeSearchString(searchString)
            )
        )
    }

    // Break the input string into unique tags or words
    fun tokenizeSearchString(searchString: String): List<String> {
        // No tokens means buildQuery adds no tags filter and returns the whole collection,
        // ordered.
        if (searchString.isBlank()) return emptyList()

        val tokens = mutableSetOf<String>()

        // Example: "Fox,  jumps!" becomes "fox jumps".
        val searchStringWOAccents =
            searchString.trim().removeAccents().lowercase()
                // remove special chars that are inputted
                .replace(Regex("[^A-Za-z0-9 ]"), "")
                // remove extra spaces
                .replace(Regex("\\s+"), " ")


        // econtrar uma tag primeiro removendo as tags que encontrar
        var remainingString = searchStringWOAccents
        // Tags are tried in list order as substrings, so a tag can match inside a longer word. Its
        // text is then removed so later tags and words cannot match it again.
        for (tag in tags) {
            if (remainingString.contains(tag)) {
                tokens.add(tag)
                remainingString = remainingString.replace(tag, "").trim()
            }
        }

        // Add the remaining individual words
        val words = remainingString.split(" ")
        for (word in words) {
            // The set keeps insertion order and drops duplicate words. Matched tags alone can
            // exceed ten, which is why the final trim is still needed.
            if (word.isNotBlank() && tokens.size < 10) {
                tokens.add(word)
            }
        }

        return if (tokens.size > 10) tokens.toList().subList(0, 10) else tokens.toList()
    }

    // Build a Firestore query using the processed searchString
    fun buildQuery(
        searchTokens: List<String>
    ): Query {
        var query: Query = storiesCollection

        // Apply the search tokens as a filter on 'tags' if there are any
        if (searchTokens.isNotEmpty()) {
            query = query.whereArrayContainsAny(
                "tags",
                searchTokens // Filter by searchString tokens
            )
        }

        // Order by the 't' field in ascending order
        query = query.orderBy("t", Query.Direction.ASCENDING)

        return query
    }
}
