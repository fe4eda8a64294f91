/*
 * Wraps calls to a kid repository so that callers mostly get a Result value, logging and printing
 * any exception before returning it as a Failure. Saving a kid runs its checks in a fixed order:
 * connectivity, then name, school year and authorization, and only then the repository write.
 * Listing kids goes through a scheduler chosen from the user's anonymous state and three Firebase
 * Remote Config values, and the list it returns is then filtered and sorted here. Quizzes come
 * from the API or the local database, depending on connectivity at call time.
 */
package app.auth

import app.util.getAppContext
import app.analytics.logThrowable
import app.analytics.removeAccents
import app.data.util.ConnectivityCheck
import app.history.portuguese.PortuguesePageQuizzesUiState
import app.kids.SaveKidForm
import app.presentation.viewmodel.Result
import app.schedule.KidScheduler
import app.schedule.SchedulerFactory
import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.data.util.NoInternetException
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.usecases.InvalidKidAuthorizationException
import br.org.ralretec.edu.domain.usecases.InvalidKidNameException
import br.org.ralretec.edu.domain.usecases.InvalidKidSchoolYearException
import repository.DigitalActivityRepository
import repository.KidRepository
import app.kids.KidEntry
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.util.Comparator

class KidUseCases(
    private val repository: KidRepository,
    private val ixbeVikRepository: DigitalActivityRepository
) {

    // Anonymous users may only register a single kid
    suspend fun canAddKids(): Boolean {
        val user = repository.getCurrentUser()
        if (user.isAnonymous) {
            // getNumberOfKids returns -1 when counting fails, and -1 < 1 lets an anonymous user
            // through this check.
            val numberOfKids = getNumberOfKids()
            return numberOfKids < 1
        } else {
            return true
        }
    }

    /**
     * Each check returns its Failure straight from inside the try, so the first failing check wins
     * and no repository call is made.
     */
    suspend fun saveKid(
        kidId: String,
        form: SaveKidForm,
        isNew: Boolean,
    ): Result<Boolean> {
        return try {
            if (!ConnectivityCheck.isConnected(getAppContext())) {
                return Result.Failure(NoInternetException())
            }

            if (form.name.isBlank()) {
                return Result.Failure(InvalidKidNameException())
            }

            // Only negative years are rejected: 0 passes, -1 fails.
            if (form.schoolYear < 0) {
                return Result.Failure(InvalidKidSchoolYearException())
            }

            if (!form.isAuthorized) {
                return Result.Failure(InvalidKidAuthorizationException())
            }

            // For a new kid, kidId is not passed on; the repository call gets only the form
            // values.
            if (isNew) {
                repository.createKid(form.name, form.schoolYear, form.avatar)
            } else {
                repository.updateKid(
                    kidId,
                    form.name,
                    form.schoolYear,
                    form.avatar
                )
            }

            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            // The form checks above return their exceptions without throwing them, so this
            // exclusion only takes effect if a repository call throws one of these types.
            if (e !is InvalidKidNameException &&
                e !is InvalidKidSchoolYearException &&
                e !is InvalidKidAuthorizationException
            ) {
                logThrowable(e)
            }
            Result.Failure(e)
        }
    }

    suspend fun getUser() = repository.getCurrentUser()

    suspend fun deleteKid(kidId: String): Result<Boolean> {
        return try {
            repository.deleteKid(kidId)

            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * Unlike deleteKid, this only removes the kid locally and has no try, so exceptions reach the
     * caller.
     */
    suspend fun deleteKidData(kidId: String) {
        repository.removeKidLocally(kidId)
    }

    suspend fun getAllAwards() : Result<List<Award>> {
        return try {
            val allAwards = repository.getAwards()

            Result.Success(allAwards)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun requestMaterial(kidId: String, domain: EnumDomain): Result<List<String>> {
        return try {
            val activityMaterial = repository.requestMaterial(kidId,domain)

            Result.Success(activityMaterial)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun getRecommendations(quiz: Quiz): Result<List<Recommendation>> {
        return try {
            Result.Success(repository.getRecommendations(quiz))
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun syncQuizzes(): Result<Boolean> {
        return try {
            repository.syncQuizzes()
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * Failure is printed but not logged, and is reported as -1 rather than as a Result.
     */
    suspend fun getNumberOfKids(): Int {
        return try {
            repository.countKids()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    suspend fun isUserAnonymous(): Boolean {
        return getUser().isAnonymous
    }

    /**
     * Returns null on success and the caught exception on failure, instead of a Result.
     */
    suspend fun getAllKidsFromRemote(kidId: String): Exception? {
        return try {
            repository.refreshMyKids(kidId)

            null
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            e
        }
    }

    suspend fun saveAptitude(kidId: String, isAvailableToTikTok: Boolean): Result<Boolean> {
        return try {
            repository.saveAptitude(kidId, isAvailableToTikTok)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun getKids(
        name: String,
        schoolYear: Int,
        authorized: Boolean,
        domain:EnumDomain
    ): Result<List<KidEntry>> {

        return try {
            val kids = repository.getAllKids()
            // An empty list returns early, so neither remote config nor the current user is read.
            if(kids.isEmpty()) return Result.Success(emptyList())

            val display = getKidsDisplayStrategy()
            val user = getUser()

            // The scheduler orders or limits the kids from the user and the blocking start date
            // string, and the filter runs on its output.
            Result.Success(filterKids(display.schedule(kids, user, getBlockingStartDate()), name, schoolYear, authorized))
            } catch(e: Exception) {
                logThrowable(e)
                e.printStackTrace()
                Result.Failure(e)
            }
    }

    fun isAnonymousKidBlocked(): Boolean = Firebase.remoteConfig.getBoolean("block_anonymous_kid")

    /**
     * -1 for schoolYear means no year filter. For example, name "", year -1 and authorized false
     * give false, so filterKids returns the scheduler's list as it is, unsorted.
     */
    fun hasKidFilter(name: String, schoolYear: Int, authorized: Boolean): Boolean {
        return name.isNotEmpty() || schoolYear != -1 || authorized
    }

    private fun filterKids(
        kids: List<KidEntry>,
        name: String,
        schoolYear: Int,
        authorized: Boolean,
    ): List<KidEntry> {

        val hasFilter = hasKidFilter(name, schoolYear, authorized)
        return if (hasFilter) {
            // Accents are removed from both sides before the substring match, and contains runs
            // without ignoreCase. An empty name matches every kid.
            kids.filter { kidEntry ->
                val nameCriterion =
                    kidEntry.kid.name.removeAccents().contains(name.removeAccents())
                val schoolYearCriterion =
                    schoolYear == -1 || kidEntry.kid.schoolYear == schoolYear
                // With authorized false, this criterion is always true; with true, only entries
                // whose isAccess is true pass.
                val authorizationCriterion =
                    authorized == kidEntry.isAccess || !authorized

                nameCriterion && schoolYearCriterion && authorizationCriterion
            }.sortedWith(KidComparator())
        } else {
            kids
        }
    }

    // Orders kids alphabetically by name
    private class KidComparator : Comparator<KidEntry> {
        /**
         * Uses the natural String order of names, so uppercase letters sort before lowercase ones.
         */
        override fun compare(a: KidEntry, b: KidEntry) = compareValues(a.kid.name, b.kid.name)
    }

    /**
     * The arguments are the anonymous flag, the remote block switch and the number of days an
     * anonymous kid stays available.
     */
    suspend fun getKidsDisplayStrategy(): KidScheduler =
        SchedulerFactory.create(isUserAnonymous(), isAnonymousKidBlocked(), getAnonymousKidDays())

    fun getBlockingStartDate(): String = Firebase.remoteConfig.getString("date_starting_block_anonymous_kid")

    /**
     * The remote Long is narrowed with toInt, so values beyond the Int range wrap around.
     */
    fun getAnonymousKidDays() = Firebase.remoteConfig.getLong("days_anonymous_kid_available").toInt()

    suspend fun getKid(kidId: String?): Result<Kid> =
        try {
            // A null kidId throws at the non-null assertion, and the catch below returns that
            // exception as a Failure.
            Result.Success(repository.findKidById(kidId!!))
        } catch(e: Exception){
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }

    suspend fun getQuizzes(
        kid: Kid,
        domain: EnumDomain,
        materialIndex: Int?
    ): Result<PortuguesePageQuizzesUiState> =
        try {
            // Connectivity is read once, and the same value picks the source and sets
            // isFromRemote, so the UI state matches where the quizzes came from.
            val isConnected = ConnectivityCheck.isConnected(getAppContext())
            val quizzes =
                if(isConnected)
                    // The API path takes the whole Kid, while the local path below takes only its
                    // id.
                    repository.getQuizFromApi(kid,domain,materialIndex)
                else {
                    repository.getQuizzesFromLocalDb(kid.id,domain,materialIndex)
                }
            Result.Success(PortuguesePageQuizzesUiState(quizzes = quizzes, isFromRemote = isConnected))
        } catch(e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }

    /**
     * Returns the repository's observable as it is, without Result wrapping or error handling.
     */
    fun observeKidMaterials(kidId: String) = repository.observeSharedKidIds(kidId)

    /**
     * Has no try, so repository exceptions reach the caller unlogged.
     */
    suspend fun requestResume(kidId: String, domain: EnumDomain) {
        repository.requestResume(kidId, domain)
    }

    companion object
}
