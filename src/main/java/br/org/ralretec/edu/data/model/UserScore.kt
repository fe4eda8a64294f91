/*
 * Enumerates user score events; each constant carries a fixed short string code in data.
 */
package br.org.ralretec.edu.data.model

enum class UserScore(var data: String ) {
    ADDED_STUDENT("add_student"),
    DELETED_STUDENT("del_student"),
    COMPLETE_QUIZ("quiz"),
    SHARED_APP("shared"),
    SUBMIT_TICKET("submit_ticket"),
    USED_20MIN("timeused_20")
}
