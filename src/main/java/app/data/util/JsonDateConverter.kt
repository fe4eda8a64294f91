/*
 * Room type converters that store dates as text and store lists of strings and math model objects
 * as Gson JSON arrays. Each list type has a toJson/fromJson pair that must stay symmetric, so that
 * a column written by one converter reads back through the other. Dates are always written with
 * the first pattern. Parsing tries the patterns in order and returns the first that succeeds, so
 * text stored in any of the four layouts can still be read.
 */
package app.data.util

import androidx.room.TypeConverter
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathRules
import br.org.ralretec.edu.data.model.math.MathTitle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JsonDateConverter {

    @TypeConverter
    fun formatDate(date: Date?): String? {
        date?.let {
            // Writing with the first pattern keeps date and time down to the second, and parseDate
            // reads the value back on its first attempt.
            val dateFormat: SimpleDateFormat = SimpleDateFormat(datePatterns[0], Locale("pt", "BR"))
            return dateFormat.format(date)
        }
        return null
    }

    @TypeConverter
    fun toJsonStrings(objects: List<String>): String{
        return Gson().toJson(objects)
    }

    @TypeConverter
    fun toJsonMathOptions(objects: List<MathOption>): String{
        return Gson().toJson(objects)
    }

    @TypeConverter
    fun toJsonMathTitles(objects: List<MathTitle>): String{
        return Gson().toJson(objects)
    }

    @TypeConverter
    fun toJsonMathRules(objects: List<MathRules>): String {
        return Gson().toJson(objects)
    }

    @TypeConverter
    fun parseDate(dateString: String?): Date? {
        dateString?.let {
            // Order matters: parse only needs to match a prefix of the text, so if yyyy-MM-dd were
            // tried first it would accept a full timestamp and drop its time.
            for(pattern in datePatterns){
                try {
                    val dateFormat: SimpleDateFormat = SimpleDateFormat(pattern, Locale("pt", "BR"))
                    return dateFormat.parse(dateString)
                } catch (e: ParseException){
                    e.printStackTrace()
                }
            }
            // Null when no pattern matches, after each failure has been printed.
            return null

        }
        return null
    }

    /**
     * Converte de JSON para List<String>
     */
    @TypeConverter
    fun fromJsonStrings(json: String?): List<String> {
        // A null column reads as an empty list rather than null, as in the other fromJson
        // converters.
        if (json == null) return emptyList()
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(json, type)
    }
    /**
     * Converte de JSON para List<MathOption>
     */
    @TypeConverter
    fun fromJsonMathOptions(json: String?): List<MathOption> {
        if (json == null) return emptyList()
        val type = object : TypeToken<List<MathOption>>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * Converte de JSON para List<MathTitle>
     */
    @TypeConverter
    fun fromJsonMathTitles(json: String?): List<MathTitle> {
        if (json == null) return emptyList()
        val type = object : TypeToken<List<MathTitle>>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * Converte de JSON para List<MathRules>
     */
    @TypeConverter
    fun fromJsonMathRules(json: String?): List<MathRules> {
        if (json == null) return emptyList()
        val type = object : TypeToken<List<MathRules>>() {}.type
        return Gson().fromJson(json, type)
    }



    companion object {
        private val datePatterns = arrayOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
            "HH:mm",
            "EEE MMM dd HH:mm:ss zXXX yyyy",
        )
    }
}
