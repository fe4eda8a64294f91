/*
 * Wraps two repositories for the digital-activity screens. Most methods forward a single
 * repository call, and several of them turn a thrown exception into Result.Failure after logging
 * it, while the rest return values or throw exceptions directly. checkQuizSituationBlock works out
 * a QuizStatus from the user type, the first local quiz, a pending count and bundle stars, taking
 * the first case that matches. loadPlanetTrail gates the trail on the aptitude result and the
 * Portuguese quiz, reuses checkQuizSituationBlock for the quiz entry, and picks bundles by quiz
 * outcome and school year. It then hands them to IxbeVikListBuilder and adds fixed items around
 * them.
 */
package app.auth

import app.analytics.logThrowable
import app.download.BundleDownloadResult
import app.presentation.viewmodel.Result
import app.support.IxbeVikListBuilder
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.QuizStatus
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.DAAptitude
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DACard
import br.org.ralretec.edu.data.model.digital_activity.DACardTypeEnum
import br.org.ralretec.edu.data.model.digital_activity.DAEndVideo
import br.org.ralretec.edu.data.model.digital_activity.DAPortugueseQuiz
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.digital_activity.DASpacer
import br.org.ralretec.edu.data.model.digital_activity.DisplayableDAItem
import br.org.ralretec.edu.domain.enums.EnumAxis
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumUserType
import kotlinx.coroutines.flow.Flow
import repository.DigitalActivityRepository
import repository.KidRepository

/**
 * Keeps no state beyond the two repositories passed in. Bundle, question, video and kid lookups go
 * to repository, while the current user and quizzes come from kidRepository.
 */
class IxbeVikUseCase(
    private val repository: DigitalActivityRepository,
    private val kidRepository: KidRepository
) {
    /**
     * Returns the repository flow as is, so any failure reaches the collector and is not wrapped
     * in a Result.
     */
    suspend fun getAllBundles(): Flow<List<DABundle>> {
        return repository.observeAllBundles()
    }

    /**
     * This shape recurs in several methods below: call the repository once, wrap the value in
     * Result.Success, or on any Exception send it to logThrowable, print the stack trace and
     * return Result.Failure carrying it.
     */
    suspend fun checkBundle(bundleId: String): Result<Boolean> {
        return try {
            val result = repository.checkBundle(bundleId)
            Result.Success(result)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * The checks run in order and the first match returns: no quiz, then an organization user or
     * bestScenario, then a positive pending count, then any bundle below 1 star, then any below 3.
     * Otherwise the quiz is unblocked. For example, a non-organization kid with bestScenario
     * false, pending 0 and bundle stars [3, 2] gets blocked with the node_two label.
     */
    suspend fun checkQuizSituationBlock(
        kid: Kid,
        domain: EnumDomain
    ): QuizStatus {
        // The current user is fetched before the quiz lookup, so this call happens even when the
        // kid has no quiz.
        val currentUser = kidRepository.getCurrentUser()
        val isOrganization = currentUser.userType == EnumUserType.ORGANIZATIONS

        // Only the first quiz returned for school year 1 counts, and any later ones are ignored.
        val quiz = kidRepository.getQuizzesFromLocalDb(
            kidId = kid.id,
            domain = domain,
            schoolYear = 1
        ).firstOrNull()

        // With no quiz at all nothing is blocked, and hasDoneQuiz = false lets callers tell this case
        // apart from an unlocked quiz.
        if (quiz == null) {
            return QuizStatus(
                isQuizBlocked = false,
                messageCauseId = R.string.quiz_regra_blocked,
                buttonTextLabelId = R.string.quiz_regra_blocked,
                daysToUnblockQuiz = 0,
                allIdealAxis = false,
                hasDoneQuiz = false
            )
        }

        val hasQuizDone = quiz.bestScenario

        // Organization users skip every later check. allIdealAxis copies bestScenario, so for an
        // organization whose quiz lacks bestScenario it is false while the quiz is still
        // unblocked.
        if (isOrganization || hasQuizDone) {
            return QuizStatus(
                isQuizBlocked = false,
                messageCauseId = R.string.quiz_nee_reason_blocked,
                buttonTextLabelId = R.string.quiz_nee_reason_blocked,
                daysToUnblockQuiz = 0,
                allIdealAxis = hasQuizDone,
                hasDoneQuiz = true
            )
        }

        // Only a value above zero blocks the quiz, and that value becomes daysToUnblockQuiz.
        val pendingDas = kidRepository.checkQuizTimeToUnblock(kid = kid, domain = domain)

        // messageCauseId here is a plurals resource, unlike the string ids in the other branches,
        // so callers must resolve it as a plural.
        if (pendingDas > 0) {
            return QuizStatus(
                isQuizBlocked = true,
                messageCauseId = R.plurals.you_are_already_doing,
                buttonTextLabelId = R.string.quiz_regra_blocked_node_das,
                daysToUnblockQuiz = pendingDas,
                allIdealAxis = false,
                hasDoneQuiz = true
            )
        }

        // Reached only when pendingDas is zero or negative. The bundles come from the same domain
        // as the quiz.
        val bundles = repository.loadCallaVelByDomain(kidId = kid.id, domain = domain)

        // A bundle with 0 stars matches here. daysToUnblockQuiz carries pendingDas, which at this
        // point is at most 0.
        if (bundles.isNotEmpty() && bundles.any { it.stars < 1 }) {
            return QuizStatus(
                isQuizBlocked = true,
                messageCauseId = R.string.quiz_not_done_regra_blocked,
                buttonTextLabelId = R.string.quiz_regra_blocked_node_one,
                daysToUnblockQuiz = pendingDas,
                allIdealAxis = false,
                hasDoneQuiz = true
            )
        }

        // Because the previous check failed, this only matches bundles with 1 or 2 stars.
        if (bundles.isNotEmpty() && bundles.any { it.stars < 3 }) {
            return QuizStatus(
                isQuizBlocked = true,
                messageCauseId = R.string.quiz_not_done_regra_blocked,
                buttonTextLabelId = R.string.quiz_regra_blocked_node_two,
                daysToUnblockQuiz = pendingDas,
                allIdealAxis = false,
                hasDoneQuiz = true
            )
        }

        // Reached when the domain has no bundles or every bundle has at least 3 stars.
        return QuizStatus(
            isQuizBlocked = false,
            messageCauseId = R.string.quiz_nee_reason_blocked,
            buttonTextLabelId = R.string.quiz_nee_reason_blocked,
            daysToUnblockQuiz = 0,
            allIdealAxis = false,
            hasDoneQuiz = true
        )
    }

    /**
     * The Int that downloadBundles returns is passed through unchanged inside Result.Success.
     */
    suspend fun downloadAllDAs(bundles: List<DABundle>): Result<Int> {
        return try {
            val result = repository.downloadBundles(bundles)
            Result.Success(result)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * Nothing is caught here, so repository exceptions reach the caller.
     */
    suspend fun getDomain(kidId: String): EnumDomain {
        return repository.getBundleDomain(kidId)
    }

    /**
     * Both arguments go to getAnswerCount unchanged, and exceptions are not caught.
     */
    suspend fun countDAs(kidId: String, code: String): Int {
        return repository.getAnswerCount(kidId, code)
    }

    suspend fun getHelpVideo(videoId: String): Result<Video?> {
        return try {
            val result = repository.getVideo(videoId)
            Result.Success(result)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * Uses the activity repository's getKid, not kidRepository.
     */
    suspend fun getKid(kidId: String): Result<Kid> {
        return try {
            val result = repository.getKid(kidId)
            Result.Success(result)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * The count comes from getTodayAnswerCount for the kid.
     */
    suspend fun getNewDABundlesToday(kidId: String): Result<Int> {
        return try {
            val result = repository.getTodayAnswerCount(kidId)
            Result.Success(result)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * May return null when findBundleByPosition finds nothing, and exceptions are not caught.
     */
    suspend fun refreshBundle(bundle: DABundle): DABundle? {
        return repository.findBundleByPosition(bundle)
    }

    suspend fun getQuestionById(questionId: String): Result<DAQuestion?> {
        return try {
            val result = repository.getQuestionById(questionId)
            Result.Success(result)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * Only the call that creates the flow is guarded, so errors thrown while the flow is collected
     * are not turned into Result.Failure here.
     */
    suspend fun handleSelectedDa(
        bundle: DABundle
    ): Result<Flow<BundleDownloadResult>> = try {
        val result = repository.handleSelectedDa(bundle)
        Result.Success(result)
    } catch (e: Exception) {
        logThrowable(e)
        e.printStackTrace()
        Result.Failure(e)
    }

    /**
     * Unlike the other wrappers, this catch neither logs nor prints the exception and only returns
     * Result.Failure.
     */
    suspend fun loadPlanetTrail(kidId: String): Result<List<DisplayableDAItem>> {
        return try {
            val kid = repository.getKid(kidId)
            // Without an aptitude result the trail is a fixed list and no bundles are loaded. The
            // quiz shows as blocked, with 0 message ids and daysToUnblockQuiz = -1.
            if (!kid.aptitudeResult) {
                return Result.Success(
                    listOf(
                        DASpacer,
                        DAAptitude(hasDoneAptitude = false),
                        DAPortugueseQuiz(
                            QuizStatus(
                                isQuizBlocked = true,
                                messageCauseId = 0,
                                buttonTextLabelId = 0,
                                daysToUnblockQuiz = -1,
                                allIdealAxis = false,
                                hasDoneQuiz = false
                            ),
                            hasDoneQuiz = false
                        ),
                        DACard(cardType = DACardTypeEnum.QUIZ_NOT_DONE),
                    )
                )
            }
            // The trail always uses the Portuguese domain and does not ask getDomain.
            val kidDomain = EnumDomain.PORTUGUESE
            val quizzes = kidRepository.getQuizzesFromLocalDb(
                kidId = kidId,
                domain = kidDomain,
                schoolYear = 1
            )

            // With no quiz stored, the trail is a fixed list with aptitude marked done and an
            // unblocked quiz with hasDoneQuiz = false. No bundles are loaded.
            val portugueseQuiz = quizzes.takeIf { it.isNotEmpty() }?.first()
                ?: return Result.Success(
                    listOf(
                        DASpacer,
                        DAAptitude(true),
                        DAPortugueseQuiz(
                            QuizStatus(
                                isQuizBlocked = false,
                                messageCauseId = 0,
                                buttonTextLabelId = 0,
                                daysToUnblockQuiz = 0,
                                allIdealAxis = false,
                                hasDoneQuiz = false
                            ),
                            hasDoneQuiz = false
                        ),
                        DACard(cardType = DACardTypeEnum.QUIZ_NOT_DONE),
                    )
                )
            // This runs its own quiz query and may load the domain bundles again, separately from
            // the bundles loaded below.
            val quizStatus = checkQuizSituationBlock(
                kid = kid,
                domain = kidDomain,
            )

            // Without bestScenario the trail shows every bundle of the domain. With it, bundles
            // are chosen by axis and grade pairs. For example, schoolYear 1 asks for ES, EA and LC
            // at grades "1" and "2", which is six pairs. Any year outside 0 to 4, including
            // negative ones, falls to the else branch with EA and LC at "6".
            val bundles = if (!portugueseQuiz.bestScenario) {
                repository.loadCallaVelByDomain(
                    kidId = kidId,
                    domain = kidDomain,
                )
            } else {
                // Axes and grades to load depend on the kid's school year
                when (kid.schoolYear) {
                    0 -> repository.loadCallaVel(
                        kidId = kidId,
                        axis = arrayOf(
                            EnumAxis.ES to "0",
                            EnumAxis.EA to "0",
                            EnumAxis.LC to "0",
                        )
                    )
                    1 -> repository.loadCallaVel(
                        kidId = kidId,
                        axis = arrayOf(
                            EnumAxis.ES to "1",
                            EnumAxis.EA to "1",
                            EnumAxis.LC to "1",
                            EnumAxis.ES to "2",
                            EnumAxis.EA to "2",
                            EnumAxis.LC to "2",
                        )
                    )
                    2 -> repository.loadCallaVel(
                        kidId = kidId,
                        axis = arrayOf(
                            EnumAxis.EA to "3",
                            EnumAxis.LC to "3",
                        )
                    )
                    3 -> repository.loadCallaVel(
                        kidId = kidId,
                        axis = arrayOf(
                            EnumAxis.EA to "4",
                            EnumAxis.LC to "4",
                        )
                    )
                    4 -> repository.loadCallaVel(
                        kidId = kidId,
                        axis = arrayOf(
                            EnumAxis.EA to "5",
                            EnumAxis.LC to "5",
                        )
                    )
                    else -> repository.loadCallaVel(
                        kidId = kidId,
                        axis = arrayOf(
                            EnumAxis.EA to "6",
                            EnumAxis.LC to "6",
                        )
                    )
                }
            }

            // The cast needs the repository to hand back a mutable list at runtime, and a
            // ClassCastException ends in Result.Failure. buildDisplayList runs before the
            // insertions, which push its items down, so the final order is spacer, aptitude, quiz,
            // built items, then DAEndVideo.
            val builder = IxbeVikListBuilder(bundles as MutableList<DABundle>)
            builder.buildDisplayList()
            builder.insertItem(0, DASpacer)
            builder.insertItem(1, DAAptitude(hasDoneAptitude = true))
            builder.insertItem(2, DAPortugueseQuiz(quizStatus, hasDoneQuiz = true))
            builder.addItem(DAEndVideo)

            Result.Success(builder.displayedItems)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Position 0 clears the repository cache before the fetch, so a new run starts empty, and
     * later positions reuse what is cached.
     */
    suspend fun nextQuestion(kidPosition: Int, kidId: String): Result<DAQuestion?> {
        return try {
            if (kidPosition == 0) {
                repository.clearCache()
            }
            val question = repository.nextQuestion(kidPosition, kidId)
            Result.Success(question)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * The bundle that processResults returns for the kid and bundle ids is wrapped as is.
     */
    suspend fun processResults(kidId: String, bundleId: String): Result<DABundle> {
        return try {
            val result = repository.processResults(kidId, bundleId)
            Result.Success(result)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * Returns the repository list directly, and exceptions are not caught.
     */
    suspend fun getDAIdentifiers(kidId: String): List<String> {
        return repository.getBundleQuestionIds(kidId)
    }

    suspend fun clearDownloads() {
        repository.clearDownloads()
    }

    /**
     * The bundle and uri go to saveBundleFile unchanged.
     */
    suspend fun updateBundle(bundle: DABundle, uri: String) {
        repository.saveBundleFile(bundle, uri)
    }

    /**
     * Arguments are forwarded in the same order to saveProgress, and option may be null.
     */
    suspend fun saveAnswer(
        kidId: String,
        questionCode: String,
        answerId: String,
        isCorrectAnswer: Boolean,
        option: DAQuestionOption?
    ) {
        repository.saveProgress(kidId, questionCode, answerId, isCorrectAnswer, option)
    }

    /**
     * Unlike getAllBundles, this flow is limited to one kid's bundles and is also returned without
     * any error handling.
     */
    suspend fun observeBundles(kidId: String): Flow<List<DABundle>> {
        return repository.observeBundles(kidId)
    }
}
