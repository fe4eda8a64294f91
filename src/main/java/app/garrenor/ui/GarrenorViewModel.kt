/*
 * Runs a screening quiz for a kid. The kid, risk bands, questions, options, guide and cards come
 * from the use case, and each is published as a nullable Result state flow, where null means
 * nothing has been requested yet. Each answer adds to a score that lives only in memory, so
 * resetScore must run before a new quiz. generateQuizResult matches that score against the loaded
 * risks, saves the result and then loads result cards. Several methods read kidFlow or risksFlow,
 * so getKid and getRisks must have finished first.
 */
package app.garrenor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.GarrenorUseCase
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.garrenor.GarrenorAnswer
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard
import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorOption
import br.org.ralretec.edu.data.model.garrenor.GarrenorQuestion
import br.org.ralretec.edu.data.model.garrenor.GarrenorResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorRisk
import br.org.ralretec.edu.data.model.garrenor.GarrenorVolunteer
import br.org.ralretec.edu.data.model.garrenor.EnumGarrenorRisk
import br.org.ralretec.edu.domain.enums.EnumUserType
import java.util.EmptyStackException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GarrenorViewModel(val garrenorUseCase: GarrenorUseCase) : ViewModel() {
    private val cardsState = MutableStateFlow<Result<List<GarrenorCard>>?>(null)
    val cardsFlow: StateFlow<Result<List<GarrenorCard>>?> = cardsState

    private val cardResultsState = MutableStateFlow<Result<List<GarrenorCardResult>>?>(null)
    val cardResultsFlow: StateFlow<Result<List<GarrenorCardResult>>?> = cardResultsState

    private val questionState = MutableStateFlow<Result<GarrenorQuestion?>?>(null)
    val questionFlow: StateFlow<Result<GarrenorQuestion?>?> = questionState

    private val kidState = MutableStateFlow<Result<Kid>?>(null)
    val kidFlow: StateFlow<Result<Kid>?> = kidState

    private val risksState = MutableStateFlow<Result<List<GarrenorRisk>>?>(null)
    val risksFlow: StateFlow<Result<List<GarrenorRisk>>?> = risksState

    private val optionsState = MutableStateFlow<Result<List<GarrenorOption>>?>(null)
    val optionsFlow: StateFlow<Result<List<GarrenorOption>>?> = optionsState

    private val resultState = MutableStateFlow<Result<GarrenorResult?>?>(null)
    val resultFlow: StateFlow<Result<GarrenorResult?>?> = resultState

    private val quizDoneState = MutableStateFlow<Result<GarrenorResult?>?>(null)
    val quizDoneFlow: StateFlow<Result<GarrenorResult?>?> = quizDoneState

    private val volunteerState = MutableStateFlow<Result<GarrenorVolunteer?>?>(null)
    val volunteerFlow: MutableStateFlow<Result<GarrenorVolunteer?>?> = volunteerState

    private val susGuideState = MutableStateFlow<Result<List<GarrenorCard>>?>(null)
    val susGuideFlow: StateFlow<Result<List<GarrenorCard>>?> = susGuideState

    /**
     * Sum of the chosen option scores since the last resetScore; resetViewModel does not clear it.
     */
    private var score: Int = 0
    val userType = EnumUserType.PARENTS

    /**
     * Starts the guide and card loads as soon as the view model exists, so screens can collect
     * them without asking.
     */
    init {
        getSusGuide()
        fetchCards()
    }

    fun getKid(kidId: String) {
        viewModelScope.launch { kidState.value = garrenorUseCase.getKid(kidId) }
    }

    fun getRisks(school: Int, accountType: EnumUserType) {
        viewModelScope.launch {
            risksState.value = garrenorUseCase.fetchRisks(school, accountType)
        }
    }

    /**
     * Emits Loading first, then Success with the question or Failure. EmptyStackException marks
     * two cases: no successful kid is loaded, or the use case returned null.
     */
    fun getQuestion(num: Int) {
        viewModelScope.launch {
            try {
                questionState.value = Result.Loading

                val kid = (kidFlow.value as? Result.Success)?.data

                // The question is chosen by number, the kid's schoolYear, the fixed PARENTS user
                // type and the kid id.
                val response =
                    kid?.let { garrenorUseCase.getQuestion(num, it.schoolYear, userType, kid.id) }

                if (response == null) {
                    questionState.value =
                        Result.Failure(EmptyStackException())
                } else {
                    questionState.value = Result.Success(response)
                }

            } catch (t: Throwable) {
                questionState.value = Result.Failure(t)

                t.printStackTrace()
            }
        }
    }

    fun saveAnswer(question: GarrenorQuestion, option: GarrenorOption) {
        // The score is updated synchronously, before the save is launched, so it counts the answer
        // even if saving fails later; save errors are only printed.
        score += option.score

        val answer = GarrenorAnswer(
            questionTitle = question.title,
            questionOption = option.title,
            userType = userType,
            category = question.category,
            score = option.score,
            version = question.version,
            appVersion = 129
        )

        // The cast expects kidFlow to hold Success; the answer is stored under that kid's id.
        kidFlow.value.let { resp ->
            val volunteer = (resp as Result.Success).data

            viewModelScope.launch {
                try {
                    garrenorUseCase.saveAnswer(volunteer.id, answer)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun fetchCards() {
        viewModelScope.launch {
            cardsState.value = garrenorUseCase.fetchCards()
        }
    }

    fun fetchOptions() {
        viewModelScope.launch {
            optionsState.value = garrenorUseCase.getOptions()
        }
    }

    // The last risk whose maximum score is not below the current score wins; HIGH if none matches
    private fun calculateRiskLevel(): EnumGarrenorRisk? {
        var riskLevel = EnumGarrenorRisk.HIGH

        (risksFlow.value as? Result.Success)?.data?.let {
            // Each band in list order can overwrite the level, so the list order decides the
            // result. Example: bands LOW with scoreMax 10 and MEDIUM with scoreMax 20, in that
            // order, and a score of 8: both match, so MEDIUM is returned. A score of 25 matches
            // neither and stays HIGH.
            for (risk in it) {
                if (score <= risk.scoreMax) riskLevel = risk.level
            }

            return riskLevel
        }

        // Reached only when risks are not loaded successfully; generateQuizResult then skips
        // building and saving a result.
        return null
    }

    private fun findMaxRisk(): Int? {
        (risksFlow.value as? Result.Success)?.data?.let {
            // The largest scoreMax among the bands is stored as the result's scoreMax; an empty
            // list gives null.
            return it.maxByOrNull { it.scoreMax }?.scoreMax
        }

        return null
    }

    fun sendTermsToEmail() {
        viewModelScope.launch {
            // Without a loaded kid nothing is sent.
            val kid = (kidFlow.value as? Result.Success)?.data ?: return@launch
            garrenorUseCase.authorizeShareResults(kid.id)
        }
    }

    /**
     * Expects kidFlow to already hold Success, because the kid id comes from it.
     */
    fun checkVolunteer() {
        viewModelScope.launch {
            val kid = (kidFlow.value as Result.Success).data
            volunteerState.value = garrenorUseCase.hasVolunteered(kid.id)
        }
    }

    /**
     * Stores the kid's saved quiz result; loadResult later reads it from this state.
     */
    fun checkKidNotDoneQuizYet(kidId: String) {
        viewModelScope.launch {
            try {
                quizDoneState.value = Result.Loading

                val result = garrenorUseCase.getKidQuizResult(kidId)
                quizDoneState.value = result

            } catch (t: Throwable) {
                quizDoneState.value = Result.Failure(t)
            }
        }
    }

    /**
     * Fetches the kid again to get the current schoolYear. If risks are not loaded, nothing is
     * published or saved, but result cards are still requested.
     */
    fun generateQuizResult(kidId: String) {
        viewModelScope.launch {
            val result = garrenorUseCase.getKid(kidId)

            if (result is Result.Success) {
                calculateRiskLevel()?.let { riskLevel ->
                    findMaxRisk()?.let { maxRisk ->
                        val garrenorResult = GarrenorResult(
                            kidId = kidId,
                            risk = riskLevel,
                            scoreSum = score,
                            scoreMax = maxRisk,
                            schoolYear = result.data.schoolYear
                        )

                        resultState.value = Result.Success(garrenorResult)

                        // This runs inside the same coroutine before fetchResultCards, so the save
                        // has returned before the stored result is read back.
                        garrenorUseCase.saveQuizResult(garrenorResult)
                    }
                }

                fetchResultCards(kidId)

            } else if (result is Result.Failure) {
                // Only a failed kid fetch is reported; a Loading response leaves resultState
                // unchanged.
                resultState.value = Result.Failure(result.throwable)
            }
        }
    }

    /**
     * Does not call the use case. It copies the result that checkKidNotDoneQuizYet already loaded,
     * and reports EmptyStackException when there is none.
     */
    fun loadResult() {
        viewModelScope.launch {
            try {
                resultState.value = Result.Loading

                val result = (quizDoneFlow.value as? Result.Success)?.data

                if (result != null) {
                    resultState.value = Result.Success(result)

                } else {
                    resultState.value = Result.Failure(EmptyStackException())
                }

            } catch (t: Throwable) {
                resultState.value = Result.Failure(t)
            }
        }
    }

    var permissionRequested = false
        private set

    /**
     * Once set, the flag stays true for the life of the view model.
     */
    fun markPermissionRequested() {
        permissionRequested = true
    }

    fun resetScore() {
        score = 0
    }

    fun getSusGuide() {
        viewModelScope.launch {
            susGuideState.value = garrenorUseCase.getSusGuide()
        }
    }

    /**
     * Sets these states back to null, meaning not requested; the volunteer and question states are
     * left as they are.
     */
    fun clearVolunteerAndQuestion() {
        kidState.value = null
        quizDoneState.value = null
    }

    /**
     * Sets states to Loading rather than null, so collectors show loading until new data arrives.
     * The score and the permission flag are not changed.
     */
    fun resetViewModel() {
        viewModelScope.launch {
            kotlin.runCatching {
                kidState.value = Result.Loading
                quizDoneState.value = Result.Loading
                resultState.value = Result.Loading
                volunteerState.value = Result.Loading
            }
        }
    }

    /**
     * Reads the stored result back from the use case; null data skips the card fetch.
     */
    fun fetchResultCards(kidId: String) {
        viewModelScope.launch {
            val result = garrenorUseCase.getKidQuizResult(kidId)

            if (result is Result.Success) {
                val cardsResponse = result.data?.let { garrenorUseCase.fetchResultCards(it) }

                if (cardsResponse is Result.Success) {
                    // An empty card list publishes the quiz result to quizDoneState and marks the
                    // cards with EmptyStackException, the same empty marker used elsewhere here.
                    if (cardsResponse.data.isEmpty()) {
                        quizDoneState.value = result
                        cardResultsState.value = Result.Failure(EmptyStackException())
                    } else {
                        cardResultsState.value = cardsResponse
                    }

                } else if (cardsResponse is Result.Failure) {
                    cardResultsState.value = Result.Failure(cardsResponse.throwable)
                }
            }
        }
    }
}
