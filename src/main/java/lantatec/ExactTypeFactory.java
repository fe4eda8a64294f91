/*
 * Gson factory that hands out one fixed adapter for one exact class and declines every other type.
 */
package lantatec;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ExactTypeFactory implements TypeAdapterFactory {
    public final Class type;
    public final TypeAdapter adapter;
  
    public ExactTypeFactory(Class type, TypeAdapter adapter) {
      this.type = type;
      this.adapter = adapter;
    }
  
  
    @Override @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeKey) {
      // Raw types are compared by identity, so subclasses get null here and Gson moves on to other
      // factories.
      return typeKey.getRawType() == type ? (TypeAdapter<T>) adapter : null;
    }
  
    @Override public final String toString() {
      return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
  }
