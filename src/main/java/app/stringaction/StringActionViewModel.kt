package app.stringaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.StringActionUseCase
import app.presentation.viewmodel.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Redeems a coupon code. The response holds null until the first redeemCoupon call, then Loading
 * and the outcome; the use case's exception (no coupon, expired, no internet) is the Failure.
 */
class StringActionViewModel(private val useCase: StringActionUseCase) : ViewModel() {

    private val response = MutableStateFlow<Result<Boolean>?>(null)

    fun couponResponse(): StateFlow<Result<Boolean>?> = response

    fun redeemCoupon(code: String) {
        viewModelScope.launch {
            response.value = Result.Loading
            response.value = try {
                useCase.performAction(code)
                Result.Success(true)
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Failure(e)
            }
        }
    }
}
