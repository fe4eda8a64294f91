/*
 * Plain data holder for a classroom; every field has a default, so it can be built with no
 * arguments.
 */
package br.org.ralretec.edu.data.model

import java.util.Date
import java.util.UUID

/**
 * Unless given, each instance gets a fresh random classId and a createdAt set at construction.
 */
data class Classroom(
        var className:String = "",
        var classDescription:String = "",
        var teacherId:String = "",
        var classId:String = UUID.randomUUID().toString(),
        var createdAt:Date = Date(),
        var numberOfStudents:Int= 0,
        var avatar:String? = "ic_avatar9",
        var teacherName : String? = ""
)
