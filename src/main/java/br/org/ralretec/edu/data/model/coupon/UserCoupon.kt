/*
 * Firestore model of a coupon redeemed by a user, linked through couponId and userId, with short
 * stored field names.
 */
package br.org.ralretec.edu.data.model.coupon

import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

/**
 * Every parameter has a default, so Firestore can build it with no arguments; without values, id
 * gets a fresh UUID and redeemedAt the creation time.
 */
class UserCoupon(
    var id: String = UUID.randomUUID().toString(),

    @PropertyName("r_a")
    @JvmField
    var redeemedAt: Date = Date(),

    @PropertyName("d")
    @JvmField
    var descrition: String = "",

    @PropertyName("couponId")
    @JvmField
    var couponId: String = "",

    @PropertyName("a")
    @JvmField
    var active: Boolean = true,

    @PropertyName("userId")
    @JvmField
    var userId: String = "",
)
