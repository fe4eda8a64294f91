/*
 * Turns JSON strings into java.util.Date for Gson by trying a list of date formats in order, with
 * ISO 8601 as the last resort; a JSON null reads as null. The constructor builds the list once:
 * first the US default date-time format, then the default-locale format if that locale is not US,
 * then a fixed US pattern on Java 9 or newer.
 */
package lantatec;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter {
    /**
     * Factory through which this adapter is offered to Gson.
     */
    public static final TypeAdapterFactory FACTORY = new DateAdapterFactory();
    /**
     * DateFormat instances keep parse state and are not thread-safe, which is why parseDate is
     * synchronized.
     */
    public final List<DateFormat> formats = new ArrayList<>();

    public DateTypeAdapter() {
        Locale locale = Locale.US;
        this.formats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, locale));
        // When the default locale is already US, this format would repeat the first one, so it is
        // left out.
        if (!Locale.getDefault().equals(locale)) {
            this.formats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
        if (JavaVersion.isJava9OrNewer()) {
            this.formats.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US));
        }
    }

    /**
     * Returns the result of the first format that parses the text, and ignores each ParseException
     * along the way; if no format accepts the text, JsonSyntaxException is thrown with the input
     * text.
     */
    public final synchronized Date parseDate(String json) {
        for (DateFormat dateFormat : this.formats) {
            try {
                return dateFormat.parse(json);
            } catch (ParseException unused) {
            }
        }
        // Falls back to ISO 8601 when no locale format matches.
        try {
            return ISO8601Utils.parse(json, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(json, e);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Date date;
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            date = null;
        } else {
            date = parseDate(jsonReader.nextString());
        }
        return date;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        throw null;
    }
}
