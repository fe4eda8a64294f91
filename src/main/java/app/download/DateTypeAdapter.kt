/*
 * Converts Date values to and from JSON strings for Gson in an ISO 8601 style. write formats every
 * non-null date in UTC with milliseconds and a trailing Z. read accepts a wider form: separators
 * and the time part are optional, and seconds and milliseconds may be left out, but a Z or a
 * signed offset must always end the text. The companion object holds stateless helpers: formatDate
 * builds text with padInt, and parseDate moves a cursor through the string with parseInt,
 * matchesChar and offGet, then builds the Date in a non-lenient GregorianCalendar. Parse failures
 * become ParseException, which read rethrows as JsonParseException, and JSON null maps to a null
 * Date in both directions.
 */
package app.download

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.text.ParseException
import java.text.ParsePosition
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class DateTypeAdapter : TypeAdapter<Date?>() {
    /**
     * write always passes this zone, so the offset at every instant is 0 and the formatted text
     * ends in 'Z' rather than a numeric offset.
     */
    private val utcZone: TimeZone = TimeZone.getTimeZone("UTC")

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Date? {
        return try {
            // A JSON null must be consumed with nextNull so the reader moves past it; it maps to a
            // null Date.
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                null
            } else {
                val date = reader.nextString()
                parseDate(date, ParsePosition(0))
            }

        } catch (ex: ParseException) {
            // Only ParseException is wrapped, so Gson callers see a JsonParseException;
            // IOExceptions from the reader pass through unchanged.
            throw JsonParseException(ex)
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, date: Date?) {
        if (date == null) {
            writer.nullValue()
        } else {
            // With milliseconds and UTC, the result always has the 24-character layout
            // yyyy-MM-ddThh:mm:ss.sssZ.
            val value = formatDate(date, true, utcZone);
            writer.value(value)
        }
    }

    companion object {
        private fun matchesChar(
            value: String?, offset: Int,
            charc: Char
        ): Boolean {
            // The bounds check comes first, so an offset at or past the end gives false instead of
            // throwing.
            return offset < value!!.length && value[offset] == charc
        }

        private fun formatDate(date: Date, includeMillis: Boolean, zone: TimeZone): String {
            val calendar = GregorianCalendar(zone, Locale.US)
            calendar.time = date

            // estimate capacity of buffer as close as we can
            var capacity = "yyyy-MM-ddThh:mm:ss".length
            // The 19 base characters plus 4 for milliseconds plus 1 for Z or 6 for an offset give
            // 24 for write's UTC output; this only presizes the builder, which still grows if the
            // real suffix is longer.
            capacity += (if (includeMillis) ".sss".length else 0) + if (zone.rawOffset == 0) "Z".length else "+00:00".length
            val formatted = StringBuilder(capacity)

            padInt(formatted, calendar[Calendar.YEAR], "yyyy".length)
            formatted.append('-')
            // Calendar months are zero-based, so month index 0 is written as 01.
            padInt(formatted, calendar[Calendar.MONTH] + 1, "MM".length)
            formatted.append('-')
            padInt(formatted, calendar[Calendar.DAY_OF_MONTH], "dd".length)
            formatted.append('T')
            padInt(formatted, calendar[Calendar.HOUR_OF_DAY], "hh".length)
            formatted.append(':')
            padInt(formatted, calendar[Calendar.MINUTE], "mm".length)
            formatted.append(':')
            padInt(formatted, calendar[Calendar.SECOND], "ss".length)
            if (includeMillis) {
                formatted.append('.')
                padInt(formatted, calendar[Calendar.MILLISECOND], "sss".length)
            }

            // This is the offset at this instant, so daylight saving is included, unlike
            // rawOffset.
            val offset = zone.getOffset(calendar.timeInMillis)
            if (offset != 0) {
                // The offset is in milliseconds and its sign is appended separately, e.g.
                // -18000000 / 60000 = -300 minutes gives hours 5 and minutes 0, written as -05:00.
                val hours = abs(offset / (60 * 1000) / 60)
                val minutes = abs(offset / (60 * 1000) % 60)
                formatted.append(if (offset < 0) '-' else '+')
                padInt(formatted, hours, "hh".length)
                formatted.append(':')
                padInt(formatted, minutes, "mm".length)
            } else {
                formatted.append('Z')
            }

            return formatted.toString()
        }

        private fun padInt(buffer: StringBuilder, value: Int, length: Int) {
            // Pads on the left only and never truncates, e.g. value 7 with length 2 gives 07,
            // while 123 with length 2 stays 123.
            val strValue = Integer.toString(value)
            var i: Int = length - strValue.length
            while (i > 0) {
                buffer.append('0')
                i--
            }
            buffer.append(strValue)
        }

        /**
         * Reads each field at a fixed width starting from position.index and writes position.index
         * back only on success, so a thrown ParseException reports the unchanged start index as
         * its error offset.
         */
        @Throws(ParseException::class)
        private fun parseDate(date: String?, position: ParsePosition): Date {
            var hour = 0
            var minutes = 0
            var second = 0
            var millis = 0
            try {
                var offset = position.index

                // Arguments evaluate left to right, so parseInt gets the old offset as begin and
                // offGet's sum as end while .also moves the cursor past the field, e.g. offset 0
                // gives parseInt(date, 0, 4) and offset becomes 4.
                val year = parseInt(date, offset, offGet("yyyy".length, offset).also { offset = it })
                // if yyyy is followed by '-', skip it
                if (matchesChar(date, offset, '-')) {
                    // Because the separator is optional, compact text such as yyyyMMdd parses the
                    // same as the dashed form.
                    offset += 1
                }
                val month = parseInt(date, offset, offGet("MM".length, offset).also { offset = it })
                // if MM is followed by '-', skip it
                if (matchesChar(date, offset, '-')) {
                    offset += 1
                }
                val day = parseInt(date, offset, offGet("dd".length, offset).also { offset = it })
                // the time part is optional
                if (matchesChar(date, offset, 'T')) {
                    offset += 1
                    hour = parseInt(date, offset, offGet("hh".length, offset).also { offset = it })
                    // if hh is followed by ':', skip it
                    if (matchesChar(date, offset, ':')) {
                        offset += 1
                    }
                    minutes =
                        parseInt(date, offset, offGet("mm".length, offset).also { offset = it })
                    // if mm is followed by ':', skip it
                    if (matchesChar(date, offset, ':')) {
                        offset += 1
                    }
                    // When the text ends right after the minutes, seconds are skipped and the zone
                    // check below throws.
                    if (date!!.length > offset) {
                        val c = date[offset]
                        // parse and populate seconds unless the time zone follows
                        if (c != 'Z' && c != '+' && c != '-') {
                            second = parseInt(
                                date,
                                offset,
                                offGet("ss".length, offset).also { offset = it })
                            // a '.' after ss is followed by exactly three millisecond digits
                            if (matchesChar(date, offset, '.')) {
                                // Fewer than three digits push the end index past the length, so
                                // parseInt throws; a fourth digit is left unread and then fails as
                                // an invalid zone indicator.
                                offset += 1
                                val next: Int =
                                    offGet("sss".length, offset)
                                millis += parseInt(date, offset, next)
                                offset = next
                            }
                        }
                    }
                }

                // compute timezone
                if (date!!.length <= offset) {
                    // Reached when nothing follows the date or time, so a zone indicator is
                    // required even for date-only text.
                    throw IllegalArgumentException("No time zone indicator")
                }
                val timeZoneId: String
                val timezoneIndicator = date[offset]
                if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                    // The whole remainder becomes the zone id, so any trailing characters become
                    // part of it and must pass the id check below.
                    val timezoneOffset = date.substring(offset)
                    timeZoneId = "GMT$timezoneOffset"
                    offset += timezoneOffset.length
                } else if (timezoneIndicator == 'Z') {
                    timeZoneId = "GMT"
                    // Only the Z itself is consumed, and characters after it are not checked,
                    // because the final position is never compared with the length.
                    offset += 1
                } else {
                    throw IndexOutOfBoundsException("Invalid time zone indicator " + timezoneIndicator)
                }
                // TimeZone.getTimeZone falls back to GMT for ids it cannot understand, and the
                // comparison below detects that fallback.
                val timeZone = TimeZone.getTimeZone(timeZoneId)
                // reject ids that TimeZone did not resolve to the same offset, ignoring colons
                if (timeZone.id != timeZoneId &&
                    timeZone.id.replace(":", "") != timeZoneId.replace(":", "") &&
                    !(timeZone.id == "GMT" && timeZoneId in setOf("GMT+00", "GMT+0000", "GMT+00:00"))
                ) {
                    // This also rejects ids that the platform normalizes, e.g. GMT+5 resolves to
                    // GMT+05:00, which matches neither as written nor with the colons removed.
                    throw IndexOutOfBoundsException()
                }

                val calendar = GregorianCalendar(timeZone)
                // Non-lenient, so out-of-range fields such as day 32 or minute 60 make
                // calendar.time throw IllegalArgumentException, which the catch turns into a
                // ParseException.
                calendar.isLenient = false
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = month - 1
                calendar[Calendar.DAY_OF_MONTH] = day
                calendar[Calendar.HOUR_OF_DAY] = hour
                calendar[Calendar.MINUTE] = minutes
                calendar[Calendar.SECOND] = second
                // Every field down to MILLISECOND is set, so none of the current time the calendar
                // starts with leaks into the result.
                calendar[Calendar.MILLISECOND] = millis

                position.index = offset
                return calendar.time
            } catch (e: RuntimeException) {
                // NumberFormatException from parseInt is an IllegalArgumentException, so bad
                // digits are wrapped too; other runtime exceptions, such as the
                // NullPointerException a null date raises at the !! in parseInt, propagate
                // unchanged.
                if (e is IndexOutOfBoundsException || e is IllegalArgumentException) {
                    val input = if (date == null) null else "'$date'"
                    throw ParseException("Failed to parse date [" + input + "]: " + e.message, position.index)
                } else {
                    throw e
                }
            }
        }

        /**
         * Returns the end index of a field of the given width that starts at offset.
         */
        private fun offGet(string: Int, offset: Int): Int {
            return string + offset
        }

        /**
         * Parse an integer located between 2 given offsets in a string
         *
         * @param value      the string to parse
         * @param beginIndex the start index for the integer in the string
         * @param endIndex   the end index for the integer in the string
         * @return the int
         * @throws NumberFormatException if the value is not a number
         */
        @Throws(NumberFormatException::class)
        private fun parseInt(value: String?, beginIndex: Int, endIndex: Int): Int {
            var beginIndex = beginIndex
            var result = 0
            var digit: Int

            // The range is checked before any digit is read, so a field running past the end
            // throws NumberFormatException rather than an index error; an empty range returns 0.
            if (beginIndex < 0 || endIndex > value!!.length || beginIndex > endIndex) {
                throw NumberFormatException(value)
            }
            if (beginIndex < endIndex) {
                digit = Character.digit(value[beginIndex++], 10)
                if (digit < 0) {
                    throw NumberFormatException("Invalid number: $value")
                }
                // Digits build up as a negative number that is negated at the end, e.g. 42 gives
                // -4, then -40 - 2 = -42, and returns 42; a sign character fails because
                // Character.digit returns -1 for it.
                result = -digit
            }
            while (beginIndex < endIndex) {
                digit = Character.digit(value[beginIndex++], 10)
                if (digit < 0) {
                    throw NumberFormatException("Invalid number: $value")
                }
                result *= 10
                result -= digit
            }
            return -result
        }

    }
}
