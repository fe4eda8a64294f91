/*
 * Lets Gson handle java.sql.Timestamp by wrapping the Date adapter Gson already has.
 */
package lantatec;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import java.sql.Timestamp;
import java.util.Date;

/** Gives TimestampTypeAdapter, over the Gson's own Date adapter, for java.sql.Timestamp only. */
public final class TimestampAdapterFactory implements TypeAdapterFactory {
    @Override @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Any other type, subclasses included, gets null, so Gson tries its next factory.
        if (typeToken.getRawType() != Timestamp.class) {
            return null;
        }
        // The Date adapter is looked up from this Gson on each call, so whichever Date adapter it
        // holds is the one wrapped.
        return (TypeAdapter<T>) new TimestampTypeAdapter(this, gson.getAdapter(Date.class));
    }
}
