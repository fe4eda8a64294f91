/*
 * Gson-style factory that builds a CollectionAdapter for any type whose raw class is a Collection.
 * It combines the element type's adapter from the context with a constructor from the lookup.
 */
package lantatec;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Adapt a homogeneous collection of objects.
 */
public final class CollectionAdapterFactory implements ValueAdapterFactory {
    public final ConstructorLookup constructorConstructor;

    public CollectionAdapterFactory(ConstructorLookup constructorLookup) {
        this.constructorConstructor = constructorLookup;
    }

    @Override
    public final <T> ValueAdapter<T> create(JsonContext gson, TypeInfo<T> typeInfo) {
        Type type = typeInfo.getType();
        // Null means this factory does not handle the type; for example, a Map raw type fails
        // isAssignableFrom and gets null.
        if (!Collection.class.isAssignableFrom(typeInfo.getRawType())) {
            return null;
        }
        Type elementType = com.google.android.gms.internal.mlkit_vision_digital_ink.b2_2.d(type, typeInfo.getRawType());
        return (ValueAdapter<T>) new CollectionAdapter(gson,
                elementType,
                gson.getAdapter(TypeInfo.of(elementType)),
                this.constructorConstructor.get(typeInfo));
    }
}
