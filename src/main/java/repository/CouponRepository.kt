/*
 * Redeems a coupon code in one suspending call that returns nothing.
 */
package repository

interface CouponRepository {
    suspend fun redeemCode(code: String)
}
