package app.download

import Sa.i_2
import Sa.j_2
import Sa.k_2
import java.lang.reflect.Type

/**
 * Falls back to a numeric reading when the first read throws: 0 and 1 map to false and true,
 * anything else to null.
 */
class BooleanAdapter : j_2<Boolean> {
    override fun a(
        json: k_2,
        typeOfT: Type,
        context: i_2
    ): Boolean? {
        return try {
            json.d()
        } catch (e: Exception) {
            when (json.g()) {
                0 -> false
                1 -> true
                else -> null
            }
        }
    }
}
