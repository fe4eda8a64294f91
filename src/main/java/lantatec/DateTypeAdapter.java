package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbbe;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter {
    public static final AdapterFactory FACTORY = new DateAdapterFactory();
    public final List<DateFormat> formats = new ArrayList<>();

    public DateTypeAdapter() {
        Locale locale = Locale.US;
        this.formats.add(DateFormat.getDateTimeInstance(2, 2, locale));
        if (!Locale.getDefault().equals(locale)) {
            this.formats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        if (RuntimeVersion.isJava9OrNewer()) {
            this.formats.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US));
        }
    }

    public final synchronized Date parseDate(String str) {
        for (DateFormat dateFormat : this.formats) {
            try {
                return dateFormat.parse(str);
            } catch (ParseException unused) {
            }
        }
        // Falls back to ISO 8601 when no locale format matches.
        try {
            return IsoDateParser.parse(str, new ParsePosition(0));
        } catch (ParseException e) {
            throw new zzbbe(str, e);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        Date date;
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            date = null;
        } else {
            date = parseDate(jsonReader.nextString());
        }
        return date;
    }

    @Override
    public final void write(c2_2 c2Var, Object obj) {
        throw null;
    }
}
