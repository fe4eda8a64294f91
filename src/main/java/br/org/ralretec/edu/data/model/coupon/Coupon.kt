/*
 * Firestore model of a coupon with creation and expiry dates, description and active flag, stored
 * under short field names.
 */
package br.org.ralretec.edu.data.model.coupon

import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

/**
 * Every parameter has a default, so Firestore can build it with no arguments; without values, id
 * gets a fresh UUID and both dates the current time.
 */
class Coupon(
    var id: String = UUID.randomUUID().toString(),

    @PropertyName("c_a")
    @JvmField
    var createdAt: Date = Date(),

    @PropertyName("e_a")
    @JvmField
    var expireAt: Date = Date(),

    @PropertyName("d")
    @JvmField
    var descrition: String = "",

    @PropertyName("a")
    @JvmField
    var active: Boolean = true,
)
