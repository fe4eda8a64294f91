/*
 * Provides Room type converters that store dates as text and string lists as JSON. fromDate always
 * writes the first pattern with a pt-BR locale. toDate tries each pattern in turn, so values
 * written by fromDate read back, and shorter date or time strings still parse. String lists go
 * through Gson in both directions, and a null column reads back as an empty list.
 */
package br.org.ralretec.edu.data.util

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

class AppTypeConverters {
    companion object {
        /**
         * Order matters here: fromDate writes with index 0, and toDate returns the first pattern
         * that parses.
         */
        private val dateFormats = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "HH:mm", "EEE MMM dd HH:mm:ss zXXX yyyy")
    }

    @TypeConverter
    fun fromDate(date: Date?): String? {
        if (date == null) {
            return null
        }
        val datePattern = dateFormats[0]
        val locale = Locale("pt", "BR")
        val sdf = SimpleDateFormat(datePattern, locale)
        return sdf.format(date)
    }

    @TypeConverter
    fun fromListString(objects: List<String>): String {
        val gson = Gson()
        return gson.toJson(objects)
    }

    @TypeConverter
    fun toDate(dateString: String?): Date? {
        if (dateString == null) {
            return null
        }
        val locale = Locale("pt", "BR")
        // For example, "12:30" fails both yyyy patterns at the colon and parses with HH:mm. A
        // string that matches no pattern gives null.
        for (datePattern in dateFormats) {
            try {
                val sdf = SimpleDateFormat(datePattern, locale)
                return sdf.parse(dateString)
            } catch (e: ParseException) {
                e.printStackTrace()
                continue
            }

        }
        return null
    }

    @TypeConverter
    fun toListString(value: String?): List<String> {
        if (value == null)
            return Collections.emptyList()
        val gson = Gson()
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson<List<String>>(value, listType)
    }
}
