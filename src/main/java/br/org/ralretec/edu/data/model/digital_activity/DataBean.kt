/*
 * Groups lists of questions, titles, options and files into one holder.
 */
package br.org.ralretec.edu.data.model.digital_activity

class DataBean(
    val questions: List<DAQuestion>,
    val titles: List<DAQuestionTitle>,
    val options: List<DAQuestionOption>,
    val files: List<DAFile>
)
