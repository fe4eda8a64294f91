/*
 * Builds an adapter for array types, both plain array classes and generic array types. It looks up
 * the adapter for the element type in the context and wraps it in an ArrayValueAdapter.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.b2_2;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class ArrayTypeAdapterFactory implements ValueAdapterFactory {

  public ArrayTypeAdapterFactory() {
  }

  @Override
  public final <T> ValueAdapter<T> create(AdapterContext context, TypeKey<T> typeToken) {
    Type type = typeToken.getType();
    boolean isGenericArray = type instanceof GenericArrayType;
    // Returns null for anything that is neither a GenericArrayType nor a Class whose isArray is
    // true, such as String or List<String>.
    if (!isGenericArray && (!(type instanceof Class) || !((Class) type).isArray())) {
      return null;
    }
    Type componentType = isGenericArray
        ? ((GenericArrayType) type).getGenericComponentType()
        : ((Class) type).getComponentType();
    ValueAdapter<?> componentAdapter = context.getAdapter(TypeKey.get(componentType));
    ValueAdapter<T> result = new ArrayValueAdapter(context, componentAdapter,
        b2_2.a(componentType));
    return result;
  }
}
