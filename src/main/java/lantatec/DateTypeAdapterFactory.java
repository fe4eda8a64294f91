/*
 * Supplies a SqlDateTypeAdapter only when the requested raw type is exactly java.sql.Date; any
 * other type yields null.
 */
package lantatec;

import java.sql.Date;

public final class DateTypeAdapterFactory implements AdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(JsonMapper jsonMapper, TypeKey<T> typeKey) {
        if (typeKey.getRawType() == Date.class) {
            return (TypeAdapter<T>) new SqlDateTypeAdapter();
        }
        return null;
    }
}
