// Stand-in support for firebase-firestore (not served): the class mapper that turns the app's model
// objects into stored fields and back, like the real SDK's CustomClassMapper: bean getters/setters
// and public fields, names from @PropertyName, @Exclude left out, @DocumentId filled with the
// document id, a null @ServerTimestamp written as the server's time, Date kept as a Timestamp,
// enums by name, whole numbers as Long.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

internal object ClassMapper {

    private class Bean(val clazz: Class<*>) {
        val names = LinkedHashMap<String, String>()
        val getters = HashMap<String, Method>()
        val publicFields = HashMap<String, Field>()
        val setters = HashMap<String, Method>()
        val fields = HashMap<String, Field>()
        val documentIds = HashSet<String>()
        val serverTimestamps = HashSet<String>()

        init {
            for (m in clazz.methods) if (isGetter(m)) {
                val name = propertyName(m)
                names[name.lowercase()] = name
                getters.putIfAbsent(name, m)
                annotations(m, name)
            }
            for (f in clazz.fields) if (isPublicField(f)) {
                val name = propertyName(f)
                names[name.lowercase()] = name
                publicFields.putIfAbsent(name, f)
                annotations(f, name)
            }
            var c: Class<*>? = clazz
            while (c != null && c != Any::class.java) {
                for (m in c.declaredMethods) if (isSetter(m)) {
                    val name = propertyName(m)
                    if (names[name.lowercase()] == name && !setters.containsKey(name)) {
                        m.isAccessible = true
                        setters[name] = m
                        annotations(m, name)
                    }
                }
                for (f in c.declaredFields) {
                    val name = propertyName(f)
                    if (names.containsKey(name.lowercase()) && !fields.containsKey(name) && !Modifier.isStatic(f.modifiers)) {
                        f.isAccessible = true
                        fields[name] = f
                        annotations(f, name)
                    }
                }
                c = c.superclass
            }
            // A @DocumentId getter of an interface (app.firestore.Entity.id) names the field the
            // document id fills when the class itself keeps that property out (@Exclude).
            for (i in interfacesOf(clazz)) for (m in i.methods) {
                if (!m.isAnnotationPresent(DocumentId::class.java) || !m.name.startsWith("get")) continue
                val name = propertyName(m)
                if (names.containsKey(name.lowercase())) continue
                var k: Class<*>? = clazz
                while (k != null && k != Any::class.java && !fields.containsKey(name)) {
                    k.declaredFields.firstOrNull { it.name == name && !Modifier.isStatic(it.modifiers) }
                        ?.let { it.isAccessible = true; fields[name] = it }
                    k = k.superclass
                }
                if (fields.containsKey(name)) documentIds.add(name)
            }
        }

        private fun interfacesOf(c: Class<*>?): Set<Class<*>> =
            if (c == null) emptySet()
            else c.interfaces.flatMap { interfacesOf(it) + it }.toSet() + interfacesOf(c.superclass)

        private fun annotations(e: AccessibleObject, name: String) {
            if (e.isAnnotationPresent(DocumentId::class.java)) documentIds.add(name)
            if (e.isAnnotationPresent(ServerTimestamp::class.java)) serverTimestamps.add(name)
        }
    }

    private val beans = ConcurrentHashMap<Class<*>, Bean>()

    private fun bean(clazz: Class<*>) = beans.getOrPut(clazz) { Bean(clazz) }

    private fun excluded(e: AccessibleObject) = e.isAnnotationPresent(Exclude::class.java)

    private fun isGetter(m: Method): Boolean {
        if (!m.name.startsWith("get") && !m.name.startsWith("is")) return false
        if (m.declaringClass == Any::class.java || m.isBridge || m.isSynthetic) return false
        if (!Modifier.isPublic(m.modifiers) || Modifier.isStatic(m.modifiers)) return false
        if (m.returnType == Void.TYPE || m.parameterTypes.isNotEmpty()) return false
        return !excluded(m)
    }

    private fun isSetter(m: Method): Boolean {
        if (!m.name.startsWith("set") || m.declaringClass == Any::class.java || m.isBridge || m.isSynthetic) return false
        if (Modifier.isStatic(m.modifiers) || m.parameterTypes.size != 1) return false
        return !excluded(m)
    }

    private fun isPublicField(f: Field): Boolean {
        if (f.declaringClass == Any::class.java || f.isSynthetic) return false
        if (!Modifier.isPublic(f.modifiers) || Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers)) return false
        return !excluded(f)
    }

    private fun propertyName(m: Method): String {
        m.getAnnotation(PropertyName::class.java)?.let { return it.value }
        val prefix = listOf("get", "set", "is").first { m.name.startsWith(it) }
        val chars = m.name.substring(prefix.length).toCharArray()
        var i = 0
        while (i < chars.size && Character.isUpperCase(chars[i])) {
            chars[i] = Character.toLowerCase(chars[i])
            i++
        }
        return String(chars)
    }

    private fun propertyName(f: Field) = f.getAnnotation(PropertyName::class.java)?.value ?: f.name

    // To the store

    /** The fields a set() writes: a map as given (its sentinels resolved later) or a bean's properties. */
    fun toDocument(data: Any): Map<String, Any?> {
        if (data is Map<*, *>) return data.entries.associate { (k, v) -> k as String to v }
        return serializeBean(data)
    }

    /** A value in the form the store keeps. */
    fun toStored(value: Any?): Any? = when (value) {
        // Short and Byte are widened to Long, a Char becomes a String and an array becomes a list.
        // The SDK's mapper throws for each of these instead, asking for int, long, float or
        // double, a String, or a List.
        null, is Boolean, is String, is Long, is Double, is Timestamp, is DocumentReference, is FieldValue -> value
        is Int -> value.toLong()
        is Short -> value.toLong()
        is Byte -> value.toLong()
        is Float -> value.toDouble()
        is Number -> value.toDouble()
        is Char -> value.toString()
        is Date -> Timestamp(value)
        is Enum<*> -> enumName(value)
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> value.forEach { (k, v) -> m[k as String] = toStored(v) } }
        is Collection<*> -> value.map { toStored(it) }.toMutableList()
        is Array<*> -> value.map { toStored(it) }.toMutableList()
        else -> serializeBean(value)
    }

    private fun enumName(value: Enum<*>): String = try {
        value.javaClass.getField(value.name).getAnnotation(PropertyName::class.java)?.value ?: value.name
    } catch (_: Exception) {
        value.name
    }

    /**
     * A class with no readable properties serializes to an empty map here, whereas the SDK throws,
     * reporting that no properties to serialize were found.
     */
    private fun serializeBean(obj: Any): MutableMap<String, Any?> {
        val b = bean(obj.javaClass)
        val map = LinkedHashMap<String, Any?>()
        for (name in b.names.values) {
            if (name in b.documentIds) continue
            val value = b.getters[name]?.invoke(obj) ?: b.publicFields[name]?.get(obj)
            map[name] = if (value == null && name in b.serverTimestamps) FieldValue.serverTimestamp() else toStored(value)
        }
        return map
    }

    // From the store

    fun <T> toObject(fields: Map<String, Any?>, clazz: Class<T>, ref: DocumentReference?): T {
        @Suppress("UNCHECKED_CAST")
        if (clazz == Map::class.java || clazz == Any::class.java) return FirestoreEngine.deepCopy(fields) as T
        return deserializeBean(fields, clazz, ref)
    }

    private fun <T> deserializeBean(values: Map<String, Any?>, clazz: Class<T>, ref: DocumentReference?): T {
        val constructor = try {
            clazz.getDeclaredConstructor().also { it.isAccessible = true }
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Could not deserialize object. Class ${clazz.name} does not define a no-argument constructor.")
        }
        val obj = constructor.newInstance()
        val b = bean(clazz)
        // A stored field with neither a setter nor a field on the class is skipped without notice.
        // The SDK logs a warning for it, or throws when the class has @ThrowOnExtraProperties.
        for ((name, value) in values) {
            val setter = b.setters[name]
            val field = b.fields[name]
            try {
                if (setter != null) {
                    val v = convert(value, setter.genericParameterTypes[0], name)
                    if (v != null || !setter.parameterTypes[0].isPrimitive) setter.invoke(obj, v)
                } else if (field != null) {
                    val v = convert(value, field.genericType, name)
                    if (v != null || !field.type.isPrimitive) field.set(obj, v)
                }
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw RuntimeException(e.targetException)
            }
        }
        if (ref != null) for (name in b.documentIds) {
            val setter = b.setters[name]
            val field = b.fields[name]
            val type = setter?.parameterTypes?.get(0) ?: field?.type ?: continue
            // Any property type other than DocumentReference receives the id string. The SDK
            // accepts @DocumentId only on String or DocumentReference properties and throws for
            // other types.
            val id: Any = if (type == DocumentReference::class.java) ref else ref.id
            if (setter != null) setter.invoke(obj, id) else field!!.set(obj, id)
        }
        return obj
    }

    private fun fail(value: Any?, to: String, name: String): Nothing =
        throw RuntimeException("Could not deserialize object. Failed to convert value of type ${value?.javaClass?.name} to $to (found in field '$name')")

    private fun convert(value: Any?, type: Type, name: String): Any? {
        if (value == null) return null
        when (type) {
            is ParameterizedType -> {
                val raw = type.rawType as Class<*>
                if (List::class.java.isAssignableFrom(raw) || Collection::class.java.isAssignableFrom(raw)) {
                    val list = value as? List<*> ?: fail(value, "List", name)
                    val converted = list.map { convert(it, type.actualTypeArguments[0], name) }
                    return if (Set::class.java.isAssignableFrom(raw)) converted.toMutableSet() else converted.toMutableList()
                }
                if (Map::class.java.isAssignableFrom(raw)) {
                    val map = value as? Map<*, *> ?: fail(value, "Map", name)
                    return LinkedHashMap<String, Any?>().also { m ->
                        map.forEach { (k, v) -> m[k as String] = convert(v, type.actualTypeArguments[1], name) }
                    }
                }
                return convert(value, raw, name)
            }
            is WildcardType -> return convert(value, type.upperBounds[0], name)
            is TypeVariable<*> -> return convert(value, type.bounds.firstOrNull() ?: Any::class.java, name)
            is GenericArrayType -> fail(value, "array", name)
        }
        val c = type as Class<*>
        return when {
            c == Any::class.java -> value
            c == String::class.java -> value as? String ?: fail(value, "String", name)
            c == Boolean::class.javaPrimitiveType || c == Boolean::class.javaObjectType -> value as? Boolean ?: fail(value, "boolean", name)
            // Numbers are narrowed with toInt(), so a Long outside the 32-bit range wraps
            // silently, where the SDK throws a numeric-out-of-range error.
            c == Int::class.javaPrimitiveType || c == Int::class.javaObjectType -> (value as? Number ?: fail(value, "int", name)).toInt()
            c == Long::class.javaPrimitiveType || c == Long::class.javaObjectType -> (value as? Number ?: fail(value, "long", name)).toLong()
            c == Double::class.javaPrimitiveType || c == Double::class.javaObjectType -> (value as? Number ?: fail(value, "double", name)).toDouble()
            c == Float::class.javaPrimitiveType || c == Float::class.javaObjectType -> (value as? Number ?: fail(value, "float", name)).toFloat()
            // Short targets are filled here, though the SDK refuses to deserialize to short.
            c == Short::class.javaPrimitiveType || c == Short::class.javaObjectType -> (value as? Number ?: fail(value, "short", name)).toShort()
            c == Number::class.java -> value as? Number ?: fail(value, "Number", name)
            c == Date::class.java -> when (value) {
                is Timestamp -> value.toDate()
                is Date -> value
                else -> fail(value, "Date", name)
            }
            c == Timestamp::class.java -> when (value) {
                is Timestamp -> value
                is Date -> Timestamp(value)
                else -> fail(value, "Timestamp", name)
            }
            c == DocumentReference::class.java -> value as? DocumentReference ?: fail(value, "DocumentReference", name)
            c.isEnum -> {
                val s = value as? String ?: fail(value, c.name, name)
                c.enumConstants.firstOrNull { enumName(it as Enum<*>) == s }
                    ?: throw RuntimeException("Could not find enum value of ${c.name} for value \"$s\" (found in field '$name')")
            }
            List::class.java.isAssignableFrom(c) || Collection::class.java.isAssignableFrom(c) ->
                (value as? List<*> ?: fail(value, "List", name)).toMutableList()
            Map::class.java.isAssignableFrom(c) -> value as? Map<*, *> ?: fail(value, "Map", name)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as? Map<String, Any?> ?: fail(value, c.name, name)
                deserializeBean(map, c, null)
            }
        }
    }
}
