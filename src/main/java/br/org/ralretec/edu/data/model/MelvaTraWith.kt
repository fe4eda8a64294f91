/*
 * Firestore document model linking a kid to an owner and a destination user with a role, holding
 * each side's name, email and avatar under short stored keys.
 */
package br.org.ralretec.edu.data.model

import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.DocumentId
import app.firestore.Entity
import java.util.Date
import java.util.UUID

/**
 * By default, role is "READER" and the destination avatar has a fixed name, while createdAt stays
 * null until set. The id is a random UUID unless it is filled from the document ID.
 */
data class MelvaTraWith(
    @get:DocumentId
    override var id: String = UUID.randomUUID().toString(),
    @JvmField @PropertyName("c_a")
    var createdAt: Date? = null,
    @JvmField @PropertyName("kidId") var kidId: String = "",
    @JvmField @PropertyName("ownerId") var ownerId: String = "",
    @JvmField @PropertyName("destUserId") var destUserId: String = "",
    @JvmField @PropertyName("r") var role: String = "READER",
    @JvmField @PropertyName("d_u_e") var destUserEmail: String? = null,
    @JvmField @PropertyName("d_u_a") var destUserAvatar: String = "ic_avatar_escolas1",
    @JvmField @PropertyName("d_u_n") var destUserName: String? = null,
    @JvmField @PropertyName("o_n") var ownerName: String? = null,
    @JvmField @PropertyName("o_e") var ownerEmail: String = "",
    @JvmField @PropertyName("o_a") var ownerAvatar: String = ""
): Entity<String>
