/*
 * Gson deserializer that reads a boolean from either a JSON boolean or the numbers 0 and 1.
 */
package app.download

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BooleanAdapter : JsonDeserializer<Boolean> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean? {
        return try {
            // Numbers are sent into the catch branch, so 1 maps to true instead of going through
            // asBoolean.
            if (json.isJsonPrimitive && json.asJsonPrimitive.isNumber) throw NumberFormatException()
            json.asBoolean
        } catch (e: Exception) {
            // Any other number gives null, and if asInt itself fails, that exception leaves
            // deserialize.
            when (json.asInt) {
                0 -> false
                1 -> true
                else -> null
            }
        }
    }
}
