/*
 * Builds a Gson-style adapter for an object type by reflection. create walks the class and each
 * superclass up to Object. Every field included for reading or writing becomes one bound field per
 * JSON name, stored in insertion order in a map that goes, with the type's object constructor,
 * into FieldMapAdapter. Names come from a z1_2 annotation or from the naming policy, and a name
 * used twice aborts with IllegalArgumentException.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.b2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.y1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.z1_2;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    public final FieldNameResolver fieldNamingPolicy;
    public final Excluder excluder;

    public final FieldAccessor accessor;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNameResolver fieldNamingPolicy, Excluder excluder, JsonAdapterBinder jsonAdapterFactory) {
        this.accessor = FieldAccessor.create();
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class rawType = typeToken.getRawType();
        // A primitive class such as int.class is not assignable to Object, so the factory returns
        // null and declines it.
        if (!Object.class.isAssignableFrom(rawType)) {
            return null;
        }
        TypeToken currentType = typeToken;
        ObjectConstructor objectConstructor = constructorConstructor.get(typeToken);
        Map<String, BoundField> mapFieldsByName = new LinkedHashMap<>();
        // For an interface no fields are collected, so the adapter gets an empty map.
        if (!rawType.isInterface()) {
            Type type = typeToken.getType();
            // rawType follows currentType, which moves to the superclass at the end of each pass,
            // so subclass fields enter the map before inherited ones.
            for (; rawType != Object.class; rawType = currentType.getRawType()) {
                Field[] declaredFields = rawType.getDeclaredFields();
                for (Field field : declaredFields) {
                    boolean serialize = excludeField(field, true, excluder);
                    boolean deserialize = excludeField(field, false, excluder);
                    // A field excluded in both directions is skipped entirely and is never made
                    // accessible.
                    if ((serialize || deserialize)) {
                        accessor.makeAccessible(field);
                        Type fieldType = b2_2.g(currentType.getType(), rawType, field.getGenericType());

                        z1_2 nameAnnotation = field.getAnnotation(z1_2.class);
                        List<String> fieldNames;
                        if (nameAnnotation == null) {
                            fieldNames = Collections.singletonList(fieldNamingPolicy.fieldName(field));
                        } else {
                            String primaryName = nameAnnotation.zza();
                            String[] alternateNames = nameAnnotation.zzb();
                            int length = alternateNames.length;
                            if (length == 0) {
                                fieldNames = Collections.singletonList(primaryName);
                            } else {
                                fieldNames = new ArrayList<>(length + 1);
                                fieldNames.add(primaryName);
                                for (int i = 0; i < length; i++) {
                                    fieldNames.add(alternateNames[i]);
                                }
                            }
                        }

                        int size = fieldNames.size();
                        BoundField boundField = null;
                        for (int i = 0; i < size; i++) {
                            String name = fieldNames.get(i);
                            // Only the first name is written, and later names are read only. For
                            // names [id, key] with serialize true, id is serialized and
                            // deserialized while key is only deserialized.
                            boolean serializeName = i == 0 & serialize;
                            TypeToken fieldTypeToken = TypeToken.get(fieldType);
                            Class fieldRawType = fieldTypeToken.getRawType();

                            boolean isPrimitive = fieldRawType instanceof Class && fieldRawType.isPrimitive();
                            y1_2 adapterAnnotation = field.getAnnotation(y1_2.class);
                            // An adapter from the y1_2 annotation takes precedence. hasJsonAdapter
                            // records whether one was found before the code falls back to
                            // gson.getAdapter for the field type.
                            TypeAdapter typeAdapter = adapterAnnotation != null
                                    ? JsonAdapterBinder.getTypeAdapter(constructorConstructor, gson, fieldTypeToken, adapterAnnotation)
                                    : null;

                            boolean hasJsonAdapter = typeAdapter != null;
                            if (typeAdapter == null) {
                                typeAdapter = gson.getAdapter(fieldTypeToken);
                            }
                            // put returns any bound field already stored under this name, whether
                            // from this field or from an earlier one, including one declared in a
                            // subclass.
                            BoundField replaced = mapFieldsByName.put(name, new ReflectiveBoundField(this, name, serializeName, deserialize, field, hasJsonAdapter, typeAdapter, gson, fieldTypeToken, isPrimitive));
                            // Remember the first name that was already taken.
                            if (boundField == null) {
                                boundField = replaced;
                            }
                        }
                        // The check runs after all of this field's names are stored and reports
                        // the first clash; for example, a subclass and its parent that both
                        // declare count throw here.
                        if (boundField != null) {
                            throw new IllegalArgumentException(type + " declares multiple JSON fields named " + boundField.name);
                        }
                    }
                }
                // The next pass works on the superclass type, built from the current type and
                // getGenericSuperclass, and the loop stops once its raw type is Object.
                currentType = TypeToken.get(b2_2.g(currentType.getType(), rawType, rawType.getGenericSuperclass()));
            }
        }
        return new FieldMapAdapter<>(objectConstructor, mapFieldsByName);
    }

    // Returns true when the field is not excluded for the given direction.
    public static boolean excludeField(Field field, boolean serialize, Excluder excluder) {
        // A field counts as excluded when either its declared type's class or the field itself is
        // excluded for this direction.
        return (excluder.excludeClass(field.getType(), serialize) || excluder.excludeField(field, serialize)) ? false : true;
    }
}
