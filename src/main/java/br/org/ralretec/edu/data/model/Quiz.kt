/*
 * Holds a kid's quiz as a Firestore entity under short stored field names, keeping the id, sync
 * flag, domain and axis results out of serialization. Attached axis results feed derived
 * properties that check for full scores, sort by axis order and join the summaries into one HTML
 * string.
 */
package br.org.ralretec.edu.data.model

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import app.firestore.Entity
import java.util.Date
import java.util.UUID

data class Quiz(
    @get:Exclude
    override var id: String = UUID.randomUUID().toString(),
    var kidId: String = "",
    var domainCode: String? = null,
    @PropertyName("c_a")
    @JvmField
    var createdAt: Date? = null,
    @PropertyName("s_y")
    @JvmField
    var schoolYear: Int = 0,
    @PropertyName("d")
    @JvmField
    var duration: Long = 0,
    @get:Exclude
    var sync: Boolean = true,
    @get:Exclude var kars: List<QuizAxisResult>? = null,
    @get:Exclude
    var domain: Domain? = null
) : Entity<String> {
    /**
     * Math axis results, sorted by axis position rather than order; declared in the body, so
     * equals, hashCode and copy ignore it.
     */
    @get:Exclude
    var mKars: List<MathQuizAxisResultWithRelations>? = null

    /**
     * True unless some axis result (kars, or mKars for math) has a percent other than 100, so null
     * or empty results also count as true.
     */
    val bestScenario: Boolean
        get() {
            kars?.let { kars ->
                for (kar in kars) {
                    if (kar.percent != 100) return false
                }
            }
            mKars?.let { kars -> if (kars.any { it.percent != 100 }) return false }
            return true
        }
    /**
     * Results whose axis or order is null sort first; no attached results gives an empty list.
     */
    val karSorted: List<QuizAxisResult>
        get() = kars?.sortedBy {
            it.axis?.order
        } ?: listOf()
    val mKarsSorted: List<MathQuizAxisResultWithRelations>
        get() = mKars?.sortedBy { it.axis?.position } ?: listOf()
    val resume: String
        get() {
            var resume = ""

            karSorted.forEach { resume += it.resume + "<br /><br />" }

            // Every summary is followed by two breaks, so the trailing run is cut: summaries A and
            // B give A<br /><br />B.
            return resume.replace(Regex("(<br />)+$"), "")
        }
}
