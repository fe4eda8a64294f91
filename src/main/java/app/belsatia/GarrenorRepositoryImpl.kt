/*
 * Stores and reads a child's screening questionnaire data: kid and user rows come from the local
 * AppDatabase, and questions, options, cards, risk texts, answers, consent records and quiz
 * results live in Firestore collections. All Firestore access shares one lazily created instance
 * and runs inside Dispatchers.IO. Answers are written loose, keyed by kidId. If a consent record
 * exists for the kid, that record's ids are copied onto each answer before it is written. Saving a
 * quiz result later stamps the result's id onto every stored answer for that kid.
 */
package app.belsatia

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
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import repository.DyslexiaRepository

class GarrenorRepositoryImpl(
    private val database: AppDatabase,
) : DyslexiaRepository {

    /**
     * The instance is obtained on first use, so building the repository does not touch Firebase;
     * every method below reuses it.
     */
    private val firestore by lazy { FirebaseFirestore.getInstance() }

    override suspend fun findKid(kidId: String): Kid {
        // Throws a NullPointerException when no kid with this id is stored locally.
        return database.kidDao().getKidById(kidId)!!
    }

    override suspend fun authorizeShareResults(kidId: String) {
        // Both the signed-in user row and the kid row are required; if either is missing this
        // throws before anything reaches Firestore.
        val user = database.userDao().getUser()!!
        val kid = database.kidDao().getKidById(kidId)!!

        val volunteer = GarrenorVolunteer(
            versionCode = 129,
            schoolYear = kid.schoolYear,
            kidId = kid.id,
            userId = user.id,
        )

        withContext(Dispatchers.IO) {
            // document() with no argument creates a new auto-id document, so each call adds
            // another consent record rather than replacing an earlier one.
            firestore
                .collection("garrenor_volunteers")
                .document()
                .set(volunteer)
                .await()
        }
    }

    override suspend fun getRisks(
        stage: Int,
        userType: EnumUserType,
    ): List<GarrenorRisk> {
        return withContext(Dispatchers.IO) {
            firestore
                .collection("garrenor_risk")
                .whereEqualTo("u_t",userType.code)
                .whereEqualTo("u_s", stage)
                .orderBy("s_m", Query.Direction.DESCENDING)
                .get()
                .await()
                .toObjects(GarrenorRisk::class.java)
        }
    }

    override suspend fun deleteAnswers(kidId: String) {
        withContext(Dispatchers.IO) {
            val result =
                firestore.collection("z_garrenor_answers")
                    .whereEqualTo("kidId", kidId)
                    .get()
                    .await()

            // Issues one delete per answer document the query matched; an empty result deletes
            // nothing.
            for (doc in result) {
                firestore.collection("z_garrenor_answers")
                    .document(doc.id)
                    .delete()
            }
        }
    }

    /**
     * Returns the consent record itself rather than a flag: the first document matching kidId, or
     * null when the kid never authorized sharing.
     */
    override suspend fun hasVolunteered(kidId: String): GarrenorVolunteer? {
        return withContext(Dispatchers.IO) {
            firestore
                .collection("garrenor_volunteers")
                .whereEqualTo("kidId", kidId)
                .get()
                .await()
                .toObjects(GarrenorVolunteer::class.java)
                .firstOrNull()
        }
    }

    override suspend fun getQuestion(
        question: Int,
        schoolYear: Int,
        userType: EnumUserType,
    ): GarrenorQuestion? {
        return withContext(Dispatchers.IO) {
            // All three filters must match; null when no question exists for that position, school
            // year and user type.
            firestore
                .collection("garrenor_question")
                .whereEqualTo("p", question)
                .whereEqualTo("s_y", schoolYear)
                .whereEqualTo("u_t", userType.code)
                .get()
                .await()
                .toObjects(GarrenorQuestion::class.java)
                .firstOrNull()
        }
    }

    override suspend fun saveAnswer(
        kidId: String,
        answer: GarrenorAnswer,
    ) {
        // With a consent record, its kidId, userId and id overwrite those fields on the caller's
        // answer object; without one, the answer keeps whatever the caller set.
        val volunteer = hasVolunteered(kidId)
        if (volunteer != null) {
            answer.kidId = volunteer.kidId
            answer.userId = volunteer.userId
            answer.volunteerAuthorizationId = volunteer.id
        }
        withContext(Dispatchers.IO) {
            firestore.collection("z_garrenor_answers")
                .document()
                .set(answer)
        }
    }

    override suspend fun getCards(): List<GarrenorCard> {
        return withContext(Dispatchers.IO) {
            firestore
                .collection("garrenor_cards")
                .orderBy("p", Query.Direction.ASCENDING)
                .get()
                .await()
                .toObjects(GarrenorCard::class.java)
        }
    }

    override suspend fun getOptions(): List<GarrenorOption> {
        return withContext(Dispatchers.IO) {
            firestore
                .collection("garrenor_options")
                .orderBy("p", Query.Direction.ASCENDING)
                .get()
                .await()
                .toObjects(GarrenorOption::class.java)
        }
    }

    override suspend fun fetchResultCards(
        schoolYear: Int,
        risk: EnumGarrenorRisk,
    ): List<GarrenorCardResult> {
        // Matches on the enum constant's name, so renaming an EnumGarrenorRisk constant changes
        // which cards are found.
        return withContext(Dispatchers.IO) {
            firestore.collection("garrenor_result_cards")
                .whereEqualTo("s_y", schoolYear)
                .whereEqualTo("r", risk.name)
                .orderBy("p", Query.Direction.ASCENDING)
                .get().await()
                .toObjects(GarrenorCardResult::class.java)
        }
    }

    override suspend fun getKidQuizResult(kidId: String): GarrenorResult? {
        return withContext(Dispatchers.IO) {
            // Sorting by d_t descending and taking one document yields the newest quiz result;
            // null when the kid has none.
            firestore.collection("/kids/$kidId/garrenor_quiz/")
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
            // The result write is started first and awaited last, so linking the answers proceeds
            // meanwhile and this call still returns only after the result document is written.
            val task = firestore.collection("/kids/${result.kidId}/garrenor_quiz/")
                .document()
                .set(result)

            // The answers receive whatever result.id holds at this point, so the caller sets the
            // id before saving.
            updateAnswers(result)
            task.await()
        }
    }

    override suspend fun getSusGuide(): List<GarrenorCard> {
        return withContext(Dispatchers.IO) {
            // Same collection and ordering as getCards, restricted to cards whose tp equals the
            // GUIDE constant.
            firestore.collection("garrenor_cards")
                .whereEqualTo("tp", EnumGarrenorCard.GUIDE)
                .orderBy("p", Query.Direction.ASCENDING)
                .get()
                .await()
                .toObjects(GarrenorCard::class.java)
        }
    }

    /**
     * Every answer for the kid is matched, including answers from earlier quizzes, so an answer
     * already linked to one result gets garrenorResultId overwritten with the newest result's id.
     */
    suspend fun updateAnswers(result: GarrenorResult) {
        withContext(Dispatchers.IO) {
            firestore.collection("/z_garrenor_answers")
                .whereEqualTo("kidId", result.kidId)
                .get()
                .await()
                .documents
                .forEach { document ->
                    document.reference.update("garrenorResultId", result.id)
                }
        }
    }
}
