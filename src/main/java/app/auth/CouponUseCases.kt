/*
 * Turns a coupon code redemption into a Result: success carries Unit, and any exception is
 * printed, logged and returned as Failure.
 */
package app.auth

import app.analytics.logThrowable
import app.presentation.viewmodel.Result
import repository.CouponRepository

class CouponUseCases(private val repository: CouponRepository) {

    suspend fun redeemCode(code: String): Result<Unit> {
        return try {
            repository.redeemCode(code)
            Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }
}
