/*
 * Runs a kid-assessment questionnaire. It loads a kid, questions, risk bands, cards, options and
 * stored results through GarrenorUseCase, and publishes each one as a Resource (Loading, Success
 * or Failure) in its own LiveData. Each chosen option adds to an in-memory score, and the loaded
 * risk bands turn that score into a risk level and a maximum. getKid must succeed before
 * getQuestion, saveAnswer, sendTermsToEmail or checkVolunteer, because these read the kid from
 * kidData. getRisks must succeed before generateQuizResult, which saves the result and then
 * fetches its result cards.
 */
package garrenor.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.GarrenorUseCase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.garrenor.GarrenorAnswer
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard
import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorOption
import br.org.ralretec.edu.data.model.garrenor.GarrenorQuestion
import br.org.ralretec.edu.data.model.garrenor.GarrenorResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorRisk
import br.org.ralretec.edu.data.model.garrenor.EnumGarrenorRisk
import br.org.ralretec.edu.domain.enums.EnumUserType
import resource.Resource
import java.util.EmptyStackException
import kotlinx.coroutines.launch

class GarrenorViewModel(val garrenorUseCase: GarrenorUseCase) : ViewModel() {

    /**
     * Running sum of the option scores passed to saveAnswer. Only resetScore clears it, and it is
     * never persisted, so it is lost if the view model is cleared.
     */
    private var score = 0

    private val cardsData = MutableLiveData<Resource<List<GarrenorCard>>>()
    val cards: MutableLiveData<Resource<List<GarrenorCard>>> get() = cardsData

    private val cardResultsData = MutableLiveData<Resource<List<GarrenorCardResult>>>()
    val cardResults: MutableLiveData<Resource<List<GarrenorCardResult>>> get() = cardResultsData

    private val questionData = MutableLiveData<Resource<GarrenorQuestion>>()
    val question: MutableLiveData<Resource<GarrenorQuestion>> get() = questionData

    private val kidData = MutableLiveData<Resource<Kid>>()
    val kid: LiveData<Resource<Kid>> get() = kidData

    private val risksData = MutableLiveData<Resource<List<GarrenorRisk>>>()
    /**
     * Refers to the same object as risksData rather than using a getter. It is private, so only
     * getRiskLevel and getMaxRiskScore read it.
     */
    private val risks: MutableLiveData<Resource<List<GarrenorRisk>>> = risksData

    /**
     * Stays PARENTS until getRisks overwrites it. getQuestion reads it, and every saved answer
     * records it.
     */
    var userType: EnumUserType = EnumUserType.PARENTS

    private val optionsData = MutableLiveData<Resource<List<GarrenorOption>>>()
    val options: MutableLiveData<Resource<List<GarrenorOption>>> get() = optionsData

    private val resultData = MutableLiveData<Resource<GarrenorResult>>()
    val result: MutableLiveData<Resource<GarrenorResult>> get() = resultData

    private val quizResultData = MutableLiveData<Resource<GarrenorResult?>>()
    val quizResult: MutableLiveData<Resource<GarrenorResult?>> get() = quizResultData

    private val volunteerData = MutableLiveData<Resource<Boolean>>()
    val volunteer: MutableLiveData<Resource<Boolean>> get() = volunteerData

    private val susGuideData = MutableLiveData<Resource<List<GarrenorCard>>>()
    val susGuide: LiveData<Resource<List<GarrenorCard>>> get() = susGuideData

    /**
     * Each call launches its own coroutine, so the guide and the cards load concurrently and may
     * finish in either order.
     */
    init {
        getSusGuide()
        fetchCards()
    }

    fun getQuestion(questionNumber: Int) {
        viewModelScope.launch {
            try {
                questionData.value = Resource.Loading
                // If the kid is still Loading or has failed, the safe cast yields null and !!
                // throws. The catch below turns that into a Failure.
                val kid = (kid.value as? Resource.Success)?.data!!
                val question = garrenorUseCase.getQuestion(
                    questionNumber,
                    kid.schoolYear,
                    userType,
                    kid.id
                )
                // A null question is published as a Failure carrying EmptyStackException, the same
                // marker this class uses for empty results.
                if (question == null) {
                    questionData.value = Resource.Failure(EmptyStackException())
                }
                else {
                    questionData.value = Resource.Success(question)
                }
            } catch (e: Throwable) {
                questionData.value = Resource.Failure(e)
                e.printStackTrace()
            }
        }
    }

    fun getRisks(schoolYear: Int, accountType: EnumUserType) {
        viewModelScope.launch {
            try {
                // Assigned before the fetch, so userType changes even if loading the risks fails.
                userType = accountType
                val risks = garrenorUseCase.getRisks(schoolYear, accountType)
                if (risks.isEmpty()) {
                    risksData.value = Resource.Failure(EmptyStackException())
                }
                else {
                    risksData.value = Resource.Success(risks)
                }
            } catch (e: Throwable) {
                // The caught exception is replaced by EmptyStackException, so observers see the
                // same Failure for an error as for an empty list.
                risksData.value = Resource.Failure(EmptyStackException())
            }
        }
    }

    fun getSusGuide() {
        viewModelScope.launch {
            try {
                val susGuide = garrenorUseCase.getSusGuide()
                susGuideData.value = Resource.Success(susGuide)
            } catch (e: Throwable) {
                susGuideData.value = Resource.Failure(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies an already fetched quizResult into resultData without calling the use case. A Success
     * holding null, a Loading, or a Failure all end as a Failure here.
     */
    fun loadResult() {
        viewModelScope.launch {
            try {
                resultData.value = Resource.Loading
                (quizResult.value as? Resource.Success)?.data?.let {
                    resultData.value = Resource.Success(it)
                } ?: run {
                    resultData.value = Resource.Failure(EmptyStackException())
                }
            } catch (e: Throwable) {
                resultData.value = Resource.Failure(e)
            }
        }
    }

    /**
     * Only the kid, quiz result, result and volunteer streams return to Loading. Cards, question,
     * options, risks and the score keep their values; resetScore clears the score separately.
     */
    fun resetViewModel() {
        viewModelScope.launch {
            try {
                kidData.value = Resource.Loading
                quizResultData.value = Resource.Loading
                resultData.value = Resource.Loading
                volunteerData.value = Resource.Loading
            } catch (e: Throwable) { }
        }
    }

    fun saveAnswer(question: GarrenorQuestion, option: GarrenorOption) {
        // The score grows synchronously, before the save is launched, so it counts even if the
        // save later fails.
        score += option.score
        val answer = GarrenorAnswer(
            questionTitle = question.title,
            questionOption = option.title,
            userType = userType,
            category = question.category,
            score = option.score,
            version = question.version,
            appVersion = 78
        )
        // This cast sits outside the coroutine's try. If the kid is not a Success, the call itself
        // throws ClassCastException to the caller.
        val kid = (kid.value as Resource.Success).data
        viewModelScope.launch {
            try {
                garrenorUseCase.saveAnswer(kid.id, answer)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Failures are only printed and volunteerData is left unchanged. checkVolunteer must be called
     * to refresh it.
     */
    fun sendTermsToEmail() {
        viewModelScope.launch {
            try {
                val kid = (kid.value as Resource.Success).data
                garrenorUseCase.markVolunteered(kid.id)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun resetScore() {
        score = 0
    }

    /**
     * Walks the bands in list order, and every band whose scoreMax is at least the score
     * overwrites the level, so the last matching band wins. With bands A (max 10) then B (max 20),
     * a score of 5 gives B. In the order B then A it gives A. A score of 25 matches neither and
     * stays HIGH. Returns null when the risks are not loaded.
     */
    fun getRiskLevel(): EnumGarrenorRisk? {
        val riskList = (risks.value as? Resource.Success)?.data ?: return null
        var riskLevel = EnumGarrenorRisk.HIGH
        riskList.forEach { risk ->
            if (score <= risk.scoreMax) {
                riskLevel = risk.level
            }
        }
        return riskLevel
    }

    /**
     * Null when the risks are not a Success or the list is empty. For bands with maxima 10 and 20
     * it returns 20.
     */
    fun getMaxRiskScore(): Int? = (risks.value as? Resource.Success)?.data?.maxByOrNull { it.scoreMax }?.scoreMax

    /**
     * A Success may carry null when the use case returns no stored result.
     */
    fun checkKidNotDoneQuizYet(kidId: String) {
        viewModelScope.launch {
            try {
                quizResultData.value = Resource.Loading
                quizResultData.value = Resource.Success(garrenorUseCase.getResult(kidId))
            } catch (e: Throwable) {
                quizResultData.value = Resource.Failure(e)
            }
        }
    }

    fun checkVolunteer() {
        viewModelScope.launch {
            try {
                // Here the kid cast is inside the try, so a missing kid becomes a volunteer
                // Failure.
                volunteerData.value = Resource.Success(
                    garrenorUseCase.hasVolunteered(
                        (kid.value as Resource.Success).data.id
                    )
                )
            } catch (e: Throwable) {
                volunteerData.value = Resource.Failure(e)
                e.printStackTrace()
            }
        }
    }

    fun fetchCards() {
        viewModelScope.launch {
            try {
                val cards = garrenorUseCase.getCards()
                if (cards.isEmpty()) {
                    cardsData.value = Resource.Failure(EmptyStackException())
                }
                else {
                    cardsData.value = Resource.Success(cards)
                }
            } catch (e: Throwable) {
                cardsData.value = Resource.Failure(e)
                e.printStackTrace()
            }
        }
    }

    fun fetchOptions() {
        viewModelScope.launch {
            try {
                val options = garrenorUseCase.getOptions()
                // An empty list and any exception both become Failure(EmptyStackException), and
                // the original error is dropped.
                if (options.isNotEmpty()) {
                    optionsData.value = Resource.Success(options)
                }
                else {
                    optionsData.value = Resource.Failure(EmptyStackException())
                }
            } catch (e: Throwable) {
                optionsData.value = Resource.Failure(EmptyStackException())
            }
        }
    }

    fun fetchResultCards(kidId: String) {
        viewModelScope.launch {
            try {
                val result = garrenorUseCase.getResult(kidId)
                // A missing stored result makes !! throw, and that is published as a Failure.
                val cards = garrenorUseCase.getCardResults(result!!)
                if (cards.isEmpty()) {
                    cardResultsData.value = Resource.Failure(EmptyStackException())
                }
                else {
                    cardResultsData.value = Resource.Success(cards)
                }
            } catch (e: Throwable) {
                cardResultsData.value = Resource.Failure(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Needs the risks loaded. Otherwise one of the !! operators below throws, the result becomes a
     * Failure, and nothing is saved. The kid is fetched again through the use case, not read from
     * kidData.
     */
    fun generateQuizResult(kidId: String) {
        viewModelScope.launch {
            try {
                resultData.value = Resource.Loading
                val kid = garrenorUseCase.getKid(kidId)
                val result = GarrenorResult(
                    risk = getRiskLevel()!!,
                    scoreSum = score,
                    scoreMax = getMaxRiskScore()!!,
                    kidId = kidId,
                    schoolYear = kid.schoolYear
                )
                // The Success is published before saving. If saveResult throws, the catch replaces
                // it with a Failure and the result cards are not fetched.
                resultData.value = Resource.Success(result)
                garrenorUseCase.saveResult(result)
                // fetchResultCards reads the result back through getResult, so it relies on
                // saveResult having stored it.
                fetchResultCards(kidId)
            } catch (e: Throwable) {
                resultData.value = Resource.Failure(e)
            }
        }
    }

    fun getKid(kidId: String) {
        viewModelScope.launch {
            try {
                // Loading is set first so observers can show progress while the fetch runs.
                kidData.value = Resource.Loading
                kidData.value = Resource.Success(garrenorUseCase.getKid(kidId))
            } catch (e: Throwable) {
                kidData.value = Resource.Failure(e)
            }
        }
    }

}
