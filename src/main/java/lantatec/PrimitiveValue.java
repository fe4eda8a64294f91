/*
 * Wraps a JSON number, boolean or string and converts between them on demand. Equality and hashing
 * treat integral numbers as longs and other numbers as doubles, so values of different boxed types
 * can compare equal.
 */
package lantatec;

import java.math.BigInteger;
import java.util.Objects;
import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

public final class PrimitiveValue extends JsonElement {
    public final Object value;

    public PrimitiveValue(Number value) {
        this.value = value;
    }

    public PrimitiveValue(Boolean value) {
        this.value = value;
    }

    /**
     * Only the String constructor rejects null; the Number and Boolean constructors store their
     * argument as given.
     */
    public PrimitiveValue(String value) {
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Integral means a BigInteger, Long, Integer, Short or Byte value; floating values and numeric
     * strings such as "5" are not integral.
     */
    public static boolean isIntegral(PrimitiveValue primitiveValue) {
        Object obj = primitiveValue.value;
        if (!(obj instanceof Number)) {
            return false;
        }
        Number num = (Number) obj;
        return (num instanceof BigInteger) || (num instanceof Long) || (num instanceof Integer) || (num instanceof Short) || (num instanceof Byte);
    }

    public final boolean getAsBoolean() {
        Object obj = this.value;
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue();
        }
        // Non-boolean values go through their string form, so the string TRUE gives true while the
        // number 1 gives false.
        return Boolean.parseBoolean(getAsString());
    }

    public final Number getAsNumber() {
        Object obj = this.value;
        // A string value is wrapped in a LazilyParsedNumber instead of being parsed here. Any other
        // value is cast, so a Boolean value throws ClassCastException.
        return obj instanceof String ? new LazilyParsedNumber((String) obj) : (Number) obj;
    }

    public final String getAsString() {
        Object obj = this.value;
        if (obj instanceof Number) {
            return getAsNumber().toString();
        }
        if (obj instanceof Boolean) {
            return ((Boolean) obj).toString();
        }
        return (String) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrimitiveValue primitiveValue = (PrimitiveValue) obj;
        // When both are integral they compare as longs, so Integer 5 equals Long 5.
        if (isIntegral(this) && isIntegral(primitiveValue)) {
            return getAsNumber().longValue() == primitiveValue.getAsNumber().longValue();
        }
        Object thisValue = this.value;
        // If either side is not a number, Object.equals decides, so the string "5" never equals
        // the number 5.
        if (!(thisValue instanceof Number) || !(primitiveValue.value instanceof Number)) {
            return thisValue.equals(primitiveValue.value);
        }
        // Two numbers that are not both integral compare as doubles, so Integer 1 equals Double
        // 1.0.
        double thisDouble = getAsNumber().doubleValue();
        double otherDouble = primitiveValue.getAsNumber().doubleValue();
        if (thisDouble != otherDouble) {
            // two NaN values count as equal
            equal = Double.isNaN(thisDouble);
            if (!equal || !Double.isNaN(otherDouble)) {
                return false;
            }
        } else {
            equal = true;
        }
        return equal;
    }

    public final boolean isBoolean() {
        return value instanceof Boolean;
    }

    public final boolean isNumber() {
        return value instanceof Number;
    }

    /** The value is immutable, so the copy is this element itself. */
    @Override
    public final PrimitiveValue deepCopy() {
        return this;
    }

    @Override
    public final int hashCode() {
        long bits;
        int high;
        // Integral values hash their long as high word XOR low word, so 5 hashes to 5 and -1L
        // hashes to 0; non-numbers use their own hashCode, and other numbers use the bits of their
        // double.
        if (isIntegral(this)) {
            bits = getAsNumber().longValue();
            high = (int) (bits >>> 32);
        } else {
            Object obj = this.value;
            if (!(obj instanceof Number)) {
                return obj.hashCode();
            }
            bits = Double.doubleToLongBits(getAsNumber().doubleValue());
            high = (int) (bits >>> 32);
        }
        return high ^ ((int) bits);
    }
}
