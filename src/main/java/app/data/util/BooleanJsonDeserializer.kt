/*
 * Gson deserializer that reads a Boolean from either a JSON boolean or a numeric 0/1 flag.
 */
package app.data.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BooleanJsonDeserializer : JsonDeserializer<Boolean> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean? {
        return try {
            // Tenta como boolean
            if (json.isJsonPrimitive && json.asJsonPrimitive.isNumber) throw NumberFormatException()
            json.asBoolean
        } catch (e: Exception) {
            // Tenta como inteiro (0 = false, 1 = true)
            when (json.asInt) {
                0 -> false
                1 -> true
                else -> null
            }
        }
    }
}
