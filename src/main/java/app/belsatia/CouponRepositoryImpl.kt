/*
 * Redeems a coupon code for the locally stored user against Firestore. redeemCode fetches the
 * coupon document by code, rejects inactive coupons, and adds a user_coupons record only when the
 * user has none for that code. The write is not awaited; on success a callback stores the coupon's
 * active flag as the user's pro setting.
 */
package app.belsatia

import app.data.util.ConnectivityCheck
import app.prefs.SettingPrefs
import app.util.getAppContext
import br.org.ralretec.edu.data.ExpiredCouponException
import br.org.ralretec.edu.data.NoCouponException
import br.org.ralretec.edu.data.NoInternetException
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.coupon.Coupon
import br.org.ralretec.edu.data.model.coupon.UserCoupon
import br.org.ralretec.edu.presentation.util.Logger
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import repository.CouponRepository
import java.util.UUID

class CouponRepositoryImpl(private val database: AppDatabase,
                           private val logger: Logger,
                           private val settingPrefs: SettingPrefs) : CouponRepository {
    private val firestore by lazy { FirebaseFirestore.getInstance() }

    /**
     * Returns once the write has been started, not finished; the connectivity, missing-document
     * and inactive checks surface as exceptions to the caller.
     */
    override suspend fun redeemCode(code: String) = withContext(Dispatchers.IO) {
        val coupon = getCoupon(code)
        if(coupon.active.not()) {
            throw ExpiredCouponException()
        }
        // A code the user already holds is not written again.
        if(getUserCoupon(code) == null) saveCoupon(coupon)
    }

    private suspend fun getCoupon(couponId: String): Coupon {
        if(ConnectivityCheck.isConnected(getAppContext()).not()) throw NoInternetException()
        val doc = firestore.collection("coupons")
            .document(couponId)
            .get().await()
        // toObject yields null for a document that does not exist, reported as NoCouponException.
        return doc.toObject(Coupon::class.java) ?: throw NoCouponException()
    }

    private suspend fun getUserCoupon(couponId: String): UserCoupon? {
        // Requires a user row in the local database; with none, !! throws.
        val user = database.userDao().getUser()!!
        val doc = firestore.collection("user_coupons")
            .whereEqualTo("couponId", couponId)
            .whereEqualTo("userId", user.id)
            .get().await().firstOrNull()
        return doc?.toObject(UserCoupon::class.java)
    }

    private suspend fun saveCoupon(coupon: Coupon) {
        val user = database.userDao().getUser()!!
        // The same random UUID is the document id and its "id" field.
        val id = UUID.randomUUID().toString()
        val data = mapOf(
            "r_a" to FieldValue.serverTimestamp(),
            "e_a" to coupon.expireAt,
            "d" to coupon.descrition,
            "a" to coupon.active,
            "couponId" to coupon.id,
            "userId" to user.id,
            "id" to id
        )

        firestore.collection("user_coupons")
            .document(id)
            .set(data)
            .addOnSuccessListener {
                // The listener is a plain callback outside any coroutine, so a new IO scope runs
                // the setter; cancel() ends that scope afterwards.
                CoroutineScope(Dispatchers.IO).launch {
                    settingPrefs.setUserPro(coupon.active)
                    cancel()
                }
            }
    }
}
