/*
 * Firestore model of a user account, read and written by the Firestore object mapper. Most fields
 * are public JVM fields stored under the short keys given by @PropertyName. id and password are
 * excluded from the stored document. lastLogin has no annotations, so it goes through its
 * generated accessors under its own name. Every constructor parameter has a default, so the mapper
 * can build an empty instance.
 */
package br.org.ralretec.edu.data.model

import app.firestore.Entity
import br.org.ralretec.edu.domain.enums.EnumUserType
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

data class User(
    @get:Exclude
    override var id: String = UUID.randomUUID().toString(),

    @JvmField
    @PropertyName("c_a")
    var createdAt: Date? = null,

    @JvmField
    @PropertyName("n")
    var name: String = "",

    @JvmField
    @PropertyName("l_r")
    var legalRepresentative: String? = null,

    @JvmField
    @PropertyName("e")
    var email: String = "",

    @JvmField
    @PropertyName("a")
    var avatar: String? = null,

    @JvmField
    @PropertyName("o")
    var organization: Boolean = false,

    @JvmField
    @PropertyName("o_s")
    var organizationSize: Int? = null,

    @JvmField
    @PropertyName("i_a")
    var isAnonymous: Boolean = false,

    @JvmField
    @PropertyName("p_a_a")
    var privacyAcceptedAt: Date? = null,

    @JvmField
    @PropertyName("t_a_a")
    var termsAcceptedAt: Date? = null,

    var lastLogin: Date? = null,

    @JvmField
    @PropertyName("n_l")
    var newsletter: Boolean = false,

    @JvmField
    @PropertyName("g_a")
    var analytics: Boolean = true,

    @JvmField
    @PropertyName("g_c")
    var crashlytics: Boolean = true,

    @JvmField
    @PropertyName("g_n")
    var notifications: Boolean = true,

    @Exclude
    @get:Exclude
    var password: String? = null
) : Entity<String> {

    /**
     * Computed on each access from organization and kept in no backing field: true gives
     * ORGANIZATIONS, false gives PARENTS.
     */
    val userType: EnumUserType
        get() = if (organization) EnumUserType.ORGANIZATIONS else EnumUserType.PARENTS
}
