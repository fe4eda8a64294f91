/*
 * Firestore document model for a child, stored under short field keys through PropertyName, with
 * the document ID as id and a random UUID by default.
 */
package br.org.ralretec.edu.data.model

import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.DocumentId
import app.firestore.Entity
import java.util.Date
import java.util.UUID

data class Kid @JvmOverloads constructor(
    @get:DocumentId
    override var id: String = UUID.randomUUID().toString(),
    var userId: String = "",
    @JvmField @PropertyName("c_a") var createdAt: Date? = null,
    @JvmField @PropertyName("n")
    var name: String = "",
    @JvmField @PropertyName("a")
    var avatar: String? = null,
    @JvmField @PropertyName("s_y") var schoolYear: Int = -1,
    @JvmField @PropertyName("a_t")
    var aptitudeTest: Boolean = false,
    @JvmField @PropertyName("a_r") var aptitudeResult: Boolean = false,
    @JvmField @PropertyName("aw") var awards: List<String>? = emptyList(),
    @JvmField @PropertyName("teacherClassId") var teacherClassId: List<String>? = emptyList()
): Entity<String> {
    /**
     * Keeps the text before the first single space, so "Ana Maria" gives "Ana"; an empty name or
     * one starting with a space gives "".
     */
    fun firstName(): String = name.split(" ").first()
    /**
     * True unless both aptitudeTest and aptitudeResult are true.
     */
    fun needAptitude() = !aptitudeResult || !aptitudeTest
}
