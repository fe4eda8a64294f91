/*
 * Reads and writes quiz data in Firestore for a kid, and uses the local database only to load the
 * kid and user records. Each remote method switches to the IO dispatcher, builds a query on one
 * collection from equality filters and an ordering, awaits it, and maps the documents to model
 * classes. Saving a result adds a document under the kid's subcollection and then tags that kid's
 * answer documents with the result id. Saving an answer first looks up the kid's volunteer
 * authorization and copies its ids onto the answer. The only shared state is the lazily created
 * Firestore instance.
 */
package app.quiz2

import app.data.repository.DatabaseOnlyRepository
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.garrenor.GarrenorAnswer
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard
import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorOption
import br.org.ralretec.edu.data.model.garrenor.GarrenorQuestion
import br.org.ralretec.edu.data.model.garrenor.GarrenorResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorRisk
import br.org.ralretec.edu.data.model.garrenor.GarrenorVolunteer
import br.org.ralretec.edu.data.model.garrenor.EnumGarrenorCard
import br.org.ralretec.edu.data.model.garrenor.EnumGarrenorRisk
import br.org.ralretec.edu.domain.enums.EnumUserType
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class GarrenorRepositoryImpl(
    private val appDatabase: AppDatabase,
) : DatabaseOnlyRepository {

    /**
     * Created on first use, so building the repository doesn't touch Firestore; every method then
     * shares this one instance.
     */
    private val firestore by lazy { FirebaseFirestore.getInstance() }

    override suspend fun getKid(kidId: String): Kid {
        // The !! throws if no local kid has this id, so callers must pass an id that is already
        // stored.
        return appDatabase.kidDao().getKidById(kidId)!!
    }

    override suspend fun getRisks(schoolYear: Int, accountType: EnumUserType): List<GarrenorRisk> {
        return withContext(Dispatchers.IO) {
            // Matches both the account type code and the school year, with the highest "s_m"
            // first.
            firestore.collection("garrenor_risk")
                .whereEqualTo("u_t", accountType.code)
                .whereEqualTo("u_s", schoolYear)
                .orderBy("s_m", Query.Direction.DESCENDING)
                .get()
                .await()
                .toObjects(GarrenorRisk::class.java)
        }
    }

    override suspend fun getSusGuide(): List<GarrenorCard> {
        return withContext(Dispatchers.IO) {
            firestore.collection("garrenor_cards")
                .whereEqualTo("tp", EnumGarrenorCard.GUIDE)
                .orderBy("p", Query.Direction.ASCENDING)
                .get()
                .await()
                .toObjects(GarrenorCard::class.java)
        }
    }

    override suspend fun getKidQuizResult(kidId: String): GarrenorResult? {
        return withContext(Dispatchers.IO) {
            // Sorting by "d_t" descending and keeping one document yields only the latest result,
            // or null when the kid has none.
            firestore.collection("/kids/${kidId}/garrenor_quiz/")
                .orderBy("d_t", Query.Direction.DESCENDING)
                .limit(1)
                .get()
                .await()
                .toObjects(GarrenorResult::class.java)
                .firstOrNull()
        }
    }

    override suspend fun saveQuizResult(result: GarrenorResult) {
        withContext(Dispatchers.IO) {
            // document() with no argument generates a new id, so each save adds a result rather
            // than replacing the previous one.
            firestore.collection("/kids/${result.kidId}/garrenor_quiz/")
                .document()
                .set(result)
                .await()
            // Runs after the set has been awaited, so the answers are tagged with the id of a
            // result that is already stored.
            updateAnswers(result)
        }
    }

    /**
     * Finds every answer document whose kidId matches and sets its garrenorResultId to result.id,
     * leaving its other fields unchanged; if nothing matches, nothing is written.
     */
    suspend fun updateAnswers(result: GarrenorResult) {
        withContext(Dispatchers.IO) {
            val answers = firestore.collection("/z_garrenor_answers")
                .whereEqualTo("kidId", result.kidId)
                .get()
                .await()

            for (document in answers.documents) {
                document.reference.update(
                    "garrenorResultId",
                    result.id
                )
            }
        }
    }

    override suspend fun authorizeShareResults(kidId: String) {
        // Both lookups run on the caller's context before the switch to IO, and each throws if its
        // local row is missing.
        val user = appDatabase.userDao().getUser()!!
        val kid = appDatabase.kidDao().getKidById(kidId)!!

        // Records that this user authorized sharing for this kid; hasVolunteered later finds it by
        // kidId.
        val garrenorVolunteer = GarrenorVolunteer(
            versionCode = 78,
            schoolYear = kid.schoolYear,
            kidId = kid.id,
            userId = user.id
        )

        withContext(Dispatchers.IO) {
            // A generated id means that authorizing twice stores two documents, and hasVolunteered
            // returns whichever one the query lists first.
            firestore.collection("garrenor_volunteers")
                .document()
                .set(garrenorVolunteer)
                .await()
        }
    }

    override suspend fun getQuestion(
        position: Int,
        schoolYear: Int,
        userType: EnumUserType
    ): GarrenorQuestion? {
        return withContext(Dispatchers.IO) {
            // Position, school year and user type together pick the question, and the first match
            // is returned, or null if none matches.
            firestore.collection("garrenor_question")
                .whereEqualTo("p", position)
                .whereEqualTo("s_y", schoolYear)
                .whereEqualTo("u_t", userType.code)
                .get()
                .await()
                .toObjects(GarrenorQuestion::class.java)
                .firstOrNull()
        }
    }

    override suspend fun getOptions(): List<GarrenorOption> {
        return withContext(Dispatchers.IO) {
            firestore.collection("garrenor_options")
                .orderBy("p", Query.Direction.ASCENDING)
                .get()
                .await()
                .toObjects(GarrenorOption::class.java)
        }
    }

    override suspend fun getCards(): List<GarrenorCard> {
        return withContext(Dispatchers.IO) {
            firestore.collection("garrenor_cards")
                .orderBy("p", Query.Direction.ASCENDING)
                .get()
                .await()
                .toObjects(GarrenorCard::class.java)
        }
    }

    override suspend fun deleteAnswers(kidId: String) {
        withContext(Dispatchers.IO) {
            // Each matching answer document is deleted individually through its id.
            firestore.collection("z_garrenor_answers")
                .whereEqualTo("kidId", kidId)
                .get()
                .await()
                .forEach {
                    firestore.collection("z_garrenor_answers")
                        .document(it.id)
                        .delete()
                }
        }
    }

    override suspend fun fetchResultCards(
        schoolYear: Int,
        risk: EnumGarrenorRisk
    ): List<GarrenorCardResult> {
        return withContext(Dispatchers.IO) {
            // The risk is matched by its enum name.
            firestore.collection("garrenor_result_cards")
                .whereEqualTo("s_y", schoolYear)
                .whereEqualTo("r", risk.name)
                .orderBy("p", Query.Direction.ASCENDING)
                .get()
                .await()
                .toObjects(GarrenorCardResult::class.java)
        }
    }

    override suspend fun hasVolunteered(kidId: String): GarrenorVolunteer? {
        return withContext(Dispatchers.IO) {
            firestore.collection("garrenor_volunteers")
                .whereEqualTo("kidId", kidId)
                .get()
                .await()
                .toObjects(GarrenorVolunteer::class.java)
                .firstOrNull()
        }
    }

    override suspend fun saveAnswer(kidId: String, answer: GarrenorAnswer) {
        // When an authorization exists, the answer's kidId, userId and authorization id are
        // overwritten with the volunteer's values; otherwise the answer is stored exactly as
        // passed. The caller's answer object itself is changed.
        val volunteer = hasVolunteered(kidId)

        if (volunteer != null) {
            answer.kidId = volunteer.kidId
            answer.userId = volunteer.userId
            answer.volunteerAuthorizationId = volunteer.id
        }
        withContext(Dispatchers.IO) {
            // Each call adds a new answer document with a generated id.
            firestore.collection("z_garrenor_answers")
                .document()
                .set(answer)
        }
    }
}
