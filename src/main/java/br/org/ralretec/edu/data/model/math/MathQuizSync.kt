/*
 * Holds a Firestore-mapped sync record whose domain defaults to ANOTHER, its date to construction
 * time, and synced to false.
 */
package br.org.ralretec.edu.data.model.math

import java.util.Date

import com.google.firebase.firestore.PropertyName

data class MathQuizSync (var id: String = "",
                         @JvmField @PropertyName("domain_code") var domainCode: String = "ANOTHER",
                         var date: Date = Date(),
                         var synced: Boolean = false
) {
}
