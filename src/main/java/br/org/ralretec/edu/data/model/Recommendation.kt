/*
 * Recommendation record for Firestore, keyed by domain, school year, level and axis.
 */
package br.org.ralretec.edu.data.model

import com.google.firebase.firestore.Exclude

data class Recommendation(
        @get:Exclude
        var id: Int = 1,
        var description: String = "",
        var domainCode: String = "",
        var schoolYear: Int = 0,
        var kidLvl: String = "",
        var axisCode: String = "",
        var image: String? = null)
