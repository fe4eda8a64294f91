/*
 * Wraps a dyslexia repository's Garrenor quiz calls: cards, risks, questions, options, answers,
 * results, guide and volunteer status. Every method except getQuestion makes one repository call
 * inside try/catch, returning its value as Result.Success, or printing the stack trace, passing
 * the Exception to logThrowable and returning Result.Failure. getQuestion returns its question
 * directly, lets failures propagate, and deletes the kid's stored answers when asked for question
 * 0. A run should therefore begin at question 0 before any saveAnswer calls.
 */
package app.auth

import app.analytics.logThrowable
import app.presentation.viewmodel.Result
import repository.DyslexiaRepository
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.garrenor.GarrenorAnswer
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard
import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorOption
import br.org.ralretec.edu.data.model.garrenor.GarrenorQuestion
import br.org.ralretec.edu.data.model.garrenor.GarrenorResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorRisk
import br.org.ralretec.edu.data.model.garrenor.GarrenorVolunteer
import br.org.ralretec.edu.domain.enums.EnumUserType

/**
 * The only state is the repository, so calls share nothing here beyond what the repository stores.
 */
class GarrenorUseCase(private val repository: DyslexiaRepository) {

    suspend fun fetchCards(): Result<List<GarrenorCard>> {
        return try {
            Result.Success(repository.getCards())
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * Only the result's schoolYear and risk choose the cards; its other fields are not read.
     */
    suspend fun fetchResultCards(result: GarrenorResult): Result<List<GarrenorCardResult>> {
        return try {
            Result.Success(repository.fetchResultCards(result.schoolYear, result.risk))
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * The risk list is chosen by both school year and user type.
     */
    suspend fun fetchRisks(schoolYear: Int, type: EnumUserType): Result<List<GarrenorRisk>> {
        return try {
            Result.Success(repository.getRisks(schoolYear, type))
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun getKid(kidId: String): Result<Kid> {
        return try {
            Result.Success(repository.findKid(kidId))
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * Success(null) means the repository found no result for this kid, which differs from Failure.
     */
    suspend fun getKidQuizResult(kidId: String): Result<GarrenorResult?> {
        return try {
            Result.Success(repository.getKidQuizResult(kidId))
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun getOptions(): Result<List<GarrenorOption>> {
        return try {
            Result.Success(repository.getOptions())
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * There is no try/catch, so exceptions reach the caller, and if deleteAnswers throws, the
     * question is not read.
     */
    suspend fun getQuestion(
        question: Int,
        schoolYear: Int,
        userType: EnumUserType,
        kidId: String
    ): GarrenorQuestion? {
        // Question 0 starts a new run, so the kid's earlier answers are deleted before it is read.
        if (question == 0) {
            repository.deleteAnswers(kidId)
        }
        return repository.getQuestion(question, schoolYear, userType)
    }

    /**
     * Success always holds true; the flag only tells the caller that the repository call did not
     * throw.
     */
    suspend fun authorizeShareResults(kidId: String): Result<Boolean> {
        return try {
            repository.authorizeShareResults(kidId)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun getSusGuide(): Result<List<GarrenorCard>> {
        return try {
            Result.Success(repository.getSusGuide())
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * Success(null) means the repository returned no volunteer record for the kid.
     */
    suspend fun hasVolunteered(kidId: String): Result<GarrenorVolunteer?> {
        return try {
            Result.Success(repository.hasVolunteered(kidId))
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    // --- ANSWERS ---

    suspend fun saveAnswer(kidId: String, answer: GarrenorAnswer): Result<Boolean> {
        // Answers are stored per kid id; a later getQuestion call for question 0 deletes them, so
        // they must be saved after the run starts.
        return try {
            repository.saveAnswer(kidId, answer)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * The caller learns only success or the caught exception; nothing from the repository is
     * returned.
     */
    suspend fun saveQuizResult(result: GarrenorResult): Result<Boolean> {
        return try {
            repository.saveQuizResult(result)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }
}
