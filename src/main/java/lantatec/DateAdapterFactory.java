/*
 * Lets Gson read and write java.util.Date through DateTypeAdapter; a null return makes Gson keep
 * asking its other factories.
 */
package lantatec;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import java.util.Date;

/** Gives DateTypeAdapter for java.util.Date and nothing for any other type. */
public final class DateAdapterFactory implements TypeAdapterFactory {
    @Override @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // The exact raw-type match leaves subclasses such as java.sql.Timestamp to other
        // factories.
        return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
    }
}
