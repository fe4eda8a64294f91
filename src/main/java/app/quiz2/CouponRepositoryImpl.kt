/*
 * Redeems a coupon code. It loads the coupon document from Firestore and rejects inactive coupons.
 * If the current user has no user_coupons record for the code, it writes one. Once that write
 * succeeds, the coupon's active flag is stored as the user's pro setting. The current user is read
 * from the local database, which must hold one.
 */
package app.quiz2

import app.prefs.SettingPrefs
import repository.CouponRepository
import app.support.Logger2
import com.google.firebase.firestore.FieldValue
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.coupon.Coupon
import br.org.ralretec.edu.data.model.coupon.UserCoupon
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class CouponRepositoryImpl(private val appDatabase: AppDatabase,
                           logger: Logger2,
                           private val settingPrefs: SettingPrefs) : CouponRepository {

    private val firestore by lazy { FirebaseFirestore.getInstance() }

    override suspend fun redeemCode(code: String) {
        // Runs the Firestore and database calls on the IO dispatcher.
        withContext(Dispatchers.IO){
            val coupon = getCoupon(code)
            if(!coupon.active){
              throw Exception("Coupon Expired")
            }

            val userCoupon = getUserCoupon(code)
            // A user who already redeemed this code gets no second record, and the call simply
            // returns.
            if(userCoupon == null) {
                saveCoupon(coupon)
            }
        }
    }

    suspend fun getCoupon(code: String): br.org.ralretec.edu.data.model.coupon.Coupon {
        // The document id is the code itself, so an unknown code makes toObject return null and
        // the !! throw.
        return firestore.collection("coupons")
            .document(code).get().await().toObject(Coupon::class.java)!!
    }

    suspend fun getUserCoupon(code: String):br.org.ralretec.edu.data.model.coupon.UserCoupon? {
        val user = appDatabase.userDao().getUser()!!
        return firestore.collection("user_coupons")
            .whereEqualTo("couponId", code)
            .whereEqualTo("userId", user.id)
            .get().await().firstOrNull()?.toObject(UserCoupon::class.java)
    }

    suspend fun saveCoupon(coupon: Coupon) {
        val user = appDatabase.userDao().getUser()!!

        // A random id makes each call create a new document.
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

        // Once the user coupon is stored, the coupon's state is saved to the settings
        firestore.collection("user_coupons")
            .document(id)
            .set(data).addOnSuccessListener {
                // The write is not awaited, so redeemCode can return before this runs or even if
                // the write fails.
                GlobalScope.launch {
                    settingPrefs.setUserPro(coupon.active)
                }
            }
    }
}
