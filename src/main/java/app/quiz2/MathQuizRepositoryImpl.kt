package app.quiz2

import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MathQuestionKidAnswer
import br.org.ralretec.edu.data.model.MathQuestionKidAnswerWithRelations
import br.org.ralretec.edu.data.model.MathQuizAxisResult
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathQuizFlow
import br.org.ralretec.edu.data.model.math.MathQuizFlowWithRelations
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumKidAxisLVL
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await
import app.support.Logger2
import app.remote.FirestoreRepository
import app.data.repository.DatabaseNetworkRepository
import java.util.Calendar
import java.util.Date

class MathQuizRepositoryImpl(
  val appDatabase: AppDatabase,
  gson: Gson,
  useMemCache: Boolean,
  val logger: Logger2
) : DatabaseNetworkRepository {
  /**
   * The Firestore repository is only created on the first remote send.
   */
  private val answerCache = lazy {
    FirestoreRepository(MathQuestionKidAnswer::class.java, "z_answers")
  }

  override suspend fun getKid(id: String): Kid {
    return appDatabase.kidDao().getKidById(id)!!
  }

  override suspend fun createQuiz(kid: Kid, domain: EnumDomain): String {
    val quiz = Quiz(kidId = kid.id, domainCode = domain.code, createdAt = Date(), schoolYear = kid.schoolYear)
    appDatabase.mathQuizDao().saveQuiz(quiz)
    return quiz.id
  }

  override suspend fun getQuestion(id: String): MathQuestion {
    return appDatabase.mathQuizFlowDao().getMathQuestion(id)!!
  }

  override suspend fun getQuiz(id: String): Quiz {
    return appDatabase.mathQuizDao().getQuizWithRelations(id)!!.map()!!
  }

  override suspend fun processQuiz(quiz: Quiz) {
    // The duration runs from creation to processing, and the quiz is stored with sync false before
    // any axis result is written.
    quiz.duration = Date().time - quiz.createdAt!!.time
    quiz.sync = false
    appDatabase.mathQuizDao().saveQuiz(quiz)
    val kid = this.getKid(quiz.kidId)

    // Pega o primeiro flow
    var flow: MathQuizFlowWithRelations? =
      appDatabase.mathQuizFlowDao().getMathQuizFlow(EnumDomain.MATH.code, kid.schoolYear)
    // pegar uma lista das respostas dadas.
    // percorrer todas as que daram certo ou errado
    // até chegar aos arranjos finais...

    // questões respondidas no chão!
    val flows = mutableSetOf<MathQuizFlowWithRelations>()

    // Montando a lista de questões históricas, do início ao fim!
    while (flow != null) {
      val currentFlow = flow!!
      var successFlow: MathQuizFlowWithRelations? = null
      if (currentFlow.onSuccessQuestionId != null) {
        successFlow = appDatabase.mathQuizFlowDao().getMathQuizFlowForAnswer(
          EnumDomain.MATH.code,
          quiz.schoolYear, currentFlow.onSuccessQuestionId!!
        )
        // não está associada ao grafo!
        if (successFlow != null) {
          flows.add(successFlow)
        }
      }
      var failFlow: MathQuizFlowWithRelations? = null
      if (currentFlow.onFailQuestionId != null) {
        failFlow = appDatabase.mathQuizFlowDao().getMathQuizFlowForAnswer(
          EnumDomain.MATH.code,
          quiz.schoolYear, currentFlow.onFailQuestionId!!
        )
        // não está associada ao grafo!
        if (failFlow != null) {
          flows.add(failFlow)
        }
      }
      // Success is followed first and fail only when there is no success flow. The loop ends when
      // neither lookup returns a flow. The starting flow itself is never added unless a later edge
      // leads back to it.
      flow = successFlow ?: failFlow
    }
    // lista os eixos
    val axis = flows.mapNotNull { it.currentQuestion?.axis }.distinct()
    // agrupa a lista pelos rótulos calculados dos eixos
    val flowsByAxis = this.groupByAxisCode(flows.toList())

    // calculamos os resultados finais para cada tipo de eixo existente.
    axis.forEach { currentAxis ->
      var lvl = EnumKidAxisLVL.LVL0

      // pegamos a resposta de fim de eixo!
      val last = appDatabase.mathQuizDao().findAnswerWithRelations(quiz.id, currentAxis.id)!!
      // pegamos o registro do fluxograma original
      val lastFlow = flows.first { q -> q.currentQuestionId == last.questionId }
      // se o eixo da pergunta de acerto é diferente: LVL1 ou IDEAL
      val successChangesAxis = lastFlow.onSuccess?.axis?.code != currentAxis.code
      // se o nível inicial é zero, e trata-se da série principal.
      val isMainYearAtLevelZero = quiz.schoolYear > 0 && lastFlow.level == 0
      // On a school year above zero with a level 0 end flow, only LVL1 or LVL0 can result, never
      // IDEAL.
      if (isMainYearAtLevelZero) {
        if (successChangesAxis) {
          lvl = EnumKidAxisLVL.LVL1
        }
      } else {
        if (successChangesAxis && last.iscorrect) {
          lvl = EnumKidAxisLVL.IDEAL
        } else {
          lvl = when (lastFlow.level) {
            0 -> EnumKidAxisLVL.LVL0
            1 -> EnumKidAxisLVL.LVL1
            2 -> EnumKidAxisLVL.LVL2
            3 -> EnumKidAxisLVL.LVL3
            4 -> EnumKidAxisLVL.LVL4
            else -> EnumKidAxisLVL.LVL1
          }
        }
      }
      // IDEAL skips the calculation and is always stored as 100%.
      var percentage = 100
      if (lvl != EnumKidAxisLVL.IDEAL) {
        val values = flowsByAxis[currentAxis.code]!!
        percentage = calcPercentage(quiz.id, values, last)
      }
      logger.log("Eixo [${currentAxis.code}]: $percentage%")

      // criamos o texto analítico do eixo analisado no quiz
      val text = appDatabase.mathQuizDao().getQuizAxisResume(
        currentAxis.code,
        quiz.schoolYear, lvl.code
      )!!

      // cria o resultado
      val ax =
        MathQuizAxisResult(
          quizId =
          quiz.id,
          axisCode =
          currentAxis.code, lastAnsweredQuestionId = last.id,
          createdAt =
          quiz.createdAt,
          kidLvl =
          lvl.toString(), percent = percentage, lastAnswerIscorrect = last.iscorrect
        )
      // Fills the %1$s placeholder of the resume text with the kid's name.
      ax.resume = text.text.replace("%1\$s", kid.name)

      appDatabase.mathQuizDao().saveAxisResult(ax)
    }
  }

  /**
   * Returns whole percent points. Each level below the reached one adds an integer share
   * levelShare = 100 / qtdLevel, and the reached level adds levelShare scaled by calcQuestionScore.
   * Example: levels 0..2 give qtdLevel 3 and levelShare 33, so level 1 with score 0.5 gives
   * 33 + 16 = 49.
   */
  suspend fun calcPercentage(
    quizId: String,
    values: List<MathQuizFlowWithRelations>,
    last: MathQuestionKidAnswerWithRelations
  ): Int {
    // quantidade de níveis existente no fluxograma
    val qtdLevel = values.maxOf { it.level } + 1
    var percentage = 0
    // calculamos a porcentagem de cada nível.
    // divide 100 pela quantidade de níveis
    val levelShare = 100 / qtdLevel
    // encontramos a questão que de fato foi respondida por último, usando a lista como referência
    val flow = values.first { it.currentQuestionId == last.questionId }

    // A flow at level 0 whose success leads to another axis uses the most recent level 1 answer of
    // this quiz and starts from one full share levelShare.
    if (qtdLevel > 1 && flow.level == 0) {
      if (last.axis!!.code == flow.onSuccess?.axis?.code) {
        // questões molde para calcular a porcentagem resultante de cada eixo
        // usamos os dados do eixo zero.
        val lvl = 0
        percentage += levelShare * lvl
        percentage += (levelShare * calcQuestionScore(values, lvl, last.question!!, last.iscorrect)).toInt()
      } else {
        // pegar a lista das últimas perguntas de cada eixo!
        // ou então usar o eixo resultante e procurar cada eixo
        // sempre fazemos referencia a um eixo!
        // referênciamos os demais usando o identificador!
        val questions = values.filter { it.level == 1 }
          .mapNotNull {
            appDatabase.mathQuizDao().getAnswerWithRelations(
              quizId,
              it.currentQuestionId!!
            )
          }
          .sortedWith(DateDescendingComparator())
        // desta lista tenho que pegar a questão mais recente.
        // questões molde para calcular a porcentagem resultante de cada eixo
        percentage = levelShare
        val lvl = 1
        percentage += (levelShare * calcQuestionScore(values, lvl, (questions.firstOrNull() ?: last).question!!, last.iscorrect)).toInt()
      }
    } else {
      // cada nível abaixo do atual soma uma fração inteira de 100 / qtdLevel
      percentage += levelShare * flow.level
      percentage += (levelShare * calcQuestionScore(values, flow.level, last.question!!, last.iscorrect)).toInt()
    }
    return percentage
  }

  /**
   * Counts how many steps from the given question keep the same axis on success. A wrong last
   * answer adds one more step. The score is 1 - 2 * count / levelFlows.size, so with 4 flows on
   * this level a count of 1 gives 0.5.
   */
  fun calcQuestionScore(
    values: List<MathQuizFlowWithRelations>,
    level: Int,
    question: MathQuestion,
    last: Boolean
  ): Float {
    // recebo aqui uma lista de das questões correspondente ao eixo.
    // como nos mesmos temos o modelo da lista extendida percorro até chegar no nível de distinção
    // nos eixos; usando a lista principal que corresponde a coleção.
    val levelFlows = values.filter { it.level == level }
    var count = 0
    var flow: MathQuizFlowWithRelations? = values.first { it.currentQuestionId == question.id }
    while (question.axisId == flow?.onSuccess?.axisId) {
      count++
      flow = levelFlows.firstOrNull { it.currentQuestionId == flow?.onSuccessQuestionId }
      if (flow == null) {
        break
      }
    }
    if (!last) {
      count++
    }
    // levelFlows.size / 2 is integer division, so with 5 flows a count of 2 already returns zero.
    if (count >= levelFlows.size / 2) {
      // ao chegarmos metade sem encontrar um eixo diferente retornamos zero.
      // nos eixos em que o aluno nada faz ai obviamente ele nada sabe
      return 0.0f
    }

    logger.log("#questions = ${levelFlows.size} : count to end is = $count")
    // nos eixos em que ele tem dificuldades quanto mais punimos ele seguindo a série.
    // por isso, no final quantas mais ele tertou.. mais punimos!
    return 1.0f - (2.0f * count.toFloat()) / levelFlows.size
  }

  override suspend fun getFlows(level: Int, domain: EnumDomain): List<MathQuizFlow> {
    return appDatabase.mathDao().getQuizFlowsBySchoolYearAndDomain(level, domain.code)
  }

  override suspend fun saveProgress(
    kidId: String,
    isCorrect: Boolean,
    question: MathQuestion,
    quiz: Quiz,
    option: MathOption?,
    duration: Int
  ) {
    val answer = MathQuestionKidAnswer(
      kidId = kidId,
      quizId = quiz.id,
      questionId = question.id,
      optionSelectedId = option?.position,
      iscorrect = isCorrect,
      date = Calendar.getInstance().time,
      schoolYear = quiz.schoolYear,
      versionCode = duration,
      axisId = question.axisId
    )
    // The answer is stored locally first, so it is kept even when the remote flag is off or the
    // remote create fails.
    appDatabase.mathQuizDao().saveAnswer(answer)
    // Remote sending is controlled by the "send_answers" remote config flag.
    val send = FirebaseRemoteConfig.getInstance().getBoolean("send_answers")
    if (!send) {
      return
    }
    getAnswerCache().create(answer).await()
  }

  override suspend fun nextQuestion(
    mode: String,
    kidLevel: Int,
    optionId: String?,
    correct: Boolean
  ): MathQuestion? {
    // A null optionId starts at the first flow for the mode and level. Otherwise the flow is
    // looked up by the given answer id.
    val flow = if (optionId != null) {
      appDatabase.mathQuizFlowDao().getMathQuizFlowForAnswer(mode, kidLevel, optionId)
    } else {
      appDatabase.mathQuizFlowDao().getMathQuizFlow(mode, kidLevel)
    }
    val questionId = if (correct) {
      flow?.onSuccessQuestionId
    } else {
      flow?.onFailQuestionId
    }

    return appDatabase.mathQuizFlowDao().getMathQuestion(questionId)
  }

  fun getAnswerCache(): FirestoreRepository<MathQuestionKidAnswer> {
    return answerCache.value
  }

  class DateDescendingComparator : java.util.Comparator<MathQuestionKidAnswerWithRelations> {
    override fun compare(
      o1: MathQuestionKidAnswerWithRelations,
      o2: MathQuestionKidAnswerWithRelations
    ): Int {
      return compareValues(o2.date, o1.date)
    }
  }

  // agrupar os itens de acordo com a propriedade opcional
  private fun groupByAxisCode(list: List<MathQuizFlowWithRelations>)
    : Map<String?, List<MathQuizFlowWithRelations>> {

    // Flows without an axis code are grouped under the null key.
    val data = mutableMapOf<String?, MutableList<MathQuizFlowWithRelations>>()
    list.forEach {
      val code = it.currentQuestion?.axis?.code
      data.getOrPut(code) { mutableListOf() }
        .add(it)
    }

    return data
  }
}
