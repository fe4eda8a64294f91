/*
 * Passes an action string to CouponRepository.redeemCode and returns its result.
 */
package app.math.sync

import repository.CouponRepository

class StringActionUseCase(private val repository: CouponRepository) {
    suspend fun performAction(action: String) = repository.redeemCode(action)
}
