package br.org.ralretec.edu.data.model.digital_activity

import xl.c_2

data class DAQuestionTitle(
    var id: String = "",
    var position: Int = 1,
    var description: String? = null,
    @c_2("question") var questionId: String = "",
    @c_2("file") var fileId: String? = null,
    @Transient var file: DAFile? = null,
    @c_2("titleType") var typeId: String = "",
)
