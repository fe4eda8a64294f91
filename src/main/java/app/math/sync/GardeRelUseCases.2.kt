package app.math.sync

import android.util.Log
import com.google.firebase.firestore.QuerySnapshot
import repositories.MathSyncRepository
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import br.org.ralretec.edu.data.model.math.MathAxis
import br.org.ralretec.edu.data.model.math.MathModel
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathQuizFlow
import br.org.ralretec.edu.data.model.math.MathQuizSync

/**
 * Download tasks and snapshot callbacks for the math content. Each task pairs a Firestore
 * collection name with a callback that converts the snapshot and stores it through the repository.
 */
class GardeRelUseCases(
    private val repository: MathSyncRepository,
) {

    internal class AxisSnapshotCallback(
        private val scope: CoroutineScope,
        private val useCases: GardeRelUseCases,
        private val date: Date,
    ) : (QuerySnapshot) -> Unit {

        override fun invoke(snapshot: QuerySnapshot) = saveAxis(snapshot)

        private fun saveAxis(snapshot: QuerySnapshot) {
            // invoke returns at once and the save runs later in scope, so cancelling scope drops
            // any saves still pending.
            scope.launch {
                useCases.repository.saveAxes(
                    snapshot.toObjects(MathAxis::class.java)
                )
                // Runs only after saveAxes returns in the same coroutine, so if saveAxes throws,
                // the domains for date are not saved.
                useCases.repository.saveAxisDomains(date)
            }
            // Logged right after launching, so it can print before anything is saved.
            Log.d("MATH", "Finalizou Axis")
        }

    }

    internal class QuizFlowSyncTask(
        private val useCases: GardeRelUseCases,
        private val date: Date,
    ) {

        /**
         * Must be assigned before run(), or reading it throws
         * UninitializedPropertyAccessException. run() passes its current value to the callback.
         */
        lateinit var scope: CoroutineScope

        suspend fun run() {
            useCases.repository.download(
                collection = "quiz_flow",
                callback = QuizFlowSnapshotCallback(scope, useCases),
                date = date,
            )
        }

    }

    internal class ModelsSyncTask(
        private val useCases: GardeRelUseCases,
        private val date: Date,
    ) {

        lateinit var scope: CoroutineScope

        suspend fun run() {
            useCases.repository.download(
                collection = "models",
                callback = ModelsSnapshotCallback(scope, useCases),
                date = date,
            )
        }

    }

    internal class QuestionsSyncTask(
        private val useCases: GardeRelUseCases,
        private val date: Date,
    ) {

        lateinit var scope: CoroutineScope

        suspend fun run() {
            useCases.repository.download(
                collection = "questions",
                callback = QuestionsSnapshotCallback(scope, useCases),
                date = date,
            )
        }

    }

    internal class QuizSyncTask(
        private val useCases: GardeRelUseCases,
        private val date: Date,
    ) {

        lateinit var scope: CoroutineScope

        suspend fun run() {
            useCases.repository.download(
                collection = "quiz_sync",
                callback = QuizSyncSnapshotCallback(scope, useCases),
                date = date,
            )
        }

    }

    internal class QuizFlowSnapshotCallback(
        private val scope: CoroutineScope,
        private val useCases: GardeRelUseCases,
    ) : (QuerySnapshot) -> Unit {

        override fun invoke(snapshot: QuerySnapshot) = saveQuizFlow(snapshot)

        private fun saveQuizFlow(snapshot: QuerySnapshot) {
            scope.launch {
                useCases.repository.saveQuizFlow(
                    snapshot.toObjects(MathQuizFlow::class.java)
                )
            }
            Log.d("MATH", "Finalizou flow")
        }

    }

    internal class ModelsSnapshotCallback(
        private val scope: CoroutineScope,
        private val useCases: GardeRelUseCases,
    ) : (QuerySnapshot) -> Unit {

        override fun invoke(snapshot: QuerySnapshot) = saveModels(snapshot)

        private fun saveModels(snapshot: QuerySnapshot) {
            scope.launch {
                useCases.repository.saveModels(
                    snapshot.toObjects(MathModel::class.java)
                )
            }
            Log.d("MATH", "Finalizou models")
        }

    }

    internal class QuestionsSnapshotCallback(
        private val scope: CoroutineScope,
        private val useCases: GardeRelUseCases,
    ) : (QuerySnapshot) -> Unit {

        override fun invoke(snapshot: QuerySnapshot) = parseQuestions(snapshot)

        private fun parseQuestions(snapshot: QuerySnapshot) {
            val questions = mutableListOf<MathQuestion>()
            for (document in snapshot.documents) {
                // The !! throws if a document has no data, which stops parsing the whole snapshot.
                val data = document.data!!
                val id = document.id
                // A missing field, or one that is not a String, becomes null.
                val axisId = data["axis_id"] as? String
                val modelId = data["model_id"] as? String
                val title = data["title"] as? String
                // Firestore returns whole numbers as Long, so 3L becomes 3. A missing or non-Long
                // level becomes -1.
                val level = (data["level"] as? Long)?.toInt() ?: -1
                // The cast to List<String> does not check element types. A missing or non-list
                // field gives an empty list.
                val options = data["options"] as? List<String> ?: emptyList()
                val optionsTitles = data["titles"] as? List<String> ?: emptyList()
                val optionsRules = data["rules"] as? List<String> ?: emptyList()
                // Field "options" fills optionsImages and "titles" fills optionsTitles.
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
            // One save per snapshot, made after every document is parsed. An empty snapshot saves
            // an empty list.
            scope.launch {
                useCases.repository.saveQuestions(questions)
            }
            Log.d("MATH", "Finalizou questions")
        }

    }

    internal class QuizSyncSnapshotCallback(
        private val scope: CoroutineScope,
        private val useCases: GardeRelUseCases,
    ) : (QuerySnapshot) -> Unit {

        override fun invoke(snapshot: QuerySnapshot) = saveQuizSync(snapshot)

        private fun saveQuizSync(snapshot: QuerySnapshot) {
            scope.launch {
                useCases.repository.saveQuizSync(
                    snapshot.toObjects(MathQuizSync::class.java)
                )
            }
            Log.d("MATH", "Finalizou quiz_sinc")
        }

    }

}
