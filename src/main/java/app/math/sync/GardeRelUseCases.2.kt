/*
 * Turns each document of a Firestore query snapshot into a MathQuestion and saves the whole batch
 * through the use cases' repository in a coroutine on the given scope. Being a (QuerySnapshot) ->
 * Unit function, it can be handed directly to any listener expecting that type.
 */
package app.math.sync

import android.util.Log
import br.org.ralretec.edu.data.model.math.MathQuestion
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An older version's parser of the "questions" snapshot into string option lists; the current
 * MathQuestion keeps rules, titles and options as objects, so the class stays out of the build.
 */
internal class QuestionsSnapshotCallback(
    private val scope: CoroutineScope,
    private val useCases: GardeRelUseCases,
) : (QuerySnapshot) -> Unit {

    override fun invoke(snapshot: QuerySnapshot) = parseQuestions(snapshot)

    private fun parseQuestions(snapshot: QuerySnapshot) {
        val questions = mutableListOf<MathQuestion>()
        for (document in snapshot.documents) {
            // Every document must carry data, since a null map throws here and stops the parse
            // before anything is saved.
            val data = document.data!!
            val id = document.id
            val axisId = data["axis_id"] as? String
            val modelId = data["model_id"] as? String
            val title = data["title"] as? String
            // Firestore returns whole numbers as Long, so 3L becomes 3; a missing or non-Long
            // level becomes -1.
            val level = (data["level"] as? Long)?.toInt() ?: -1
            // Missing lists become empty, and the "options" entries fill optionsImages.
            val options = data["options"] as? List<String> ?: emptyList()
            val optionsTitles = data["titles"] as? List<String> ?: emptyList()
            val optionsRules = data["rules"] as? List<String> ?: emptyList()
            questions.add(
                MathQuestion(
                    id = id,
                    axisId = axisId,
                    modelId = modelId,
                    title = title,
                    level = level,
                    optionsRules = optionsRules,
                    optionsTitles = optionsTitles,
                    optionsImages = options,
                )
            )
        }
        // launch returns at once, so the log below runs before the save has necessarily finished.
        scope.launch {
            useCases.repository.saveQuestions(questions)
        }
        Log.d("MATH", "Finalizou questions")
    }

}
