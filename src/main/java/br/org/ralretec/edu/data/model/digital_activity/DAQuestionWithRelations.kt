package br.org.ralretec.edu.data.model.digital_activity

class DAQuestionWithRelations {
    var question: DAQuestion? = null

    var bundle: BundleWithRelations? = null

    var questionType: DAQuestionType? = null

    var questionTitles: List<DAQuestionTitle>? = null

    var questionOptions: List<DAQuestionOption>? = null

    // Attaches the related type, titles (sorted by position) and options to the question.
    fun map(): DAQuestion? {
        // If question is null, nothing is attached and null is returned.
        question?.questionType = questionType
        // Null titles or options become empty lists, so a mapped question never holds null here.
        question?.titles = questionTitles?.sortedBy { it.position } ?: emptyList()
        question?.options = questionOptions ?: emptyList()
        return question
    }

    // Collects the distinct file ids referenced by the titles and options.
    fun listFiles(): List<String> {
        val imagesList: MutableList<String?> = ArrayList()
        questionTitles?.forEach { imagesList.add(it.fileId) }
        questionOptions?.forEach {
            imagesList.add(it.soundId)
            imagesList.add(it.imageId)
        }
        // Missing file ids are dropped and repeats collapse. For example, ids a, null and a give
        // [a].
        return imagesList.filterNotNull().distinct()
    }
}
