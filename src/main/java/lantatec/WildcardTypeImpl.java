/*
 * Immutable WildcardType with exactly one upper bound and at most one lower bound; when a lower
 * bound is given, the upper bound is fixed to Object. toString renders it as ?, ? extends T or ?
 * super T.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.b2_2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // These checks enforce the shape: zero or one lower bound, exactly one upper bound, and a
        // lower bound only together with an Object upper bound.
        Assertions.check(lowerBounds.length <= 1);
        Assertions.check(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);

            b2_2.h(lowerBounds[0]);

            Assertions.check(upperBounds[0] == Object.class);

            lowerBound = b2_2.c(lowerBounds[0]);
            upperBound = Object.class;
        } else {
            Objects.requireNonNull(upperBounds[0]);

            b2_2.h(upperBounds[0]);

            lowerBound = null;
            upperBound = b2_2.c(upperBounds[0]);
        }
    }

    @Override
    public final Type[] getUpperBounds() {
        // A new array on each call keeps callers from altering the stored bound.
        return new Type[]{upperBound};
    }

    @Override
    public final Type[] getLowerBounds() {
        return lowerBound != null ? new Type[]{lowerBound} : b2_2.a;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof WildcardType && b2_2.i(this, (WildcardType) other);
    }

    @Override
    public final int hashCode() {
        // lowerBound.hashCode() + 31 and the constant 1 match what Arrays.hashCode gives for a
        // one-element array and an empty array. With no lower bound and upper hash h, the result
        // is 1 ^ (h + 31).
        return (lowerBound != null ? lowerBound.hashCode() + 31 : 1) ^ (upperBound.hashCode() + 31);
    }

    @Override
    public final String toString() {
        if (lowerBound != null) {
            String valueOf = String.valueOf(b2_2.b(lowerBound));
            return valueOf.length() != 0 ? "? super ".concat(valueOf) : new String("? super ");
        } else if (upperBound == Object.class) {
            return "?";
        } else {
            String valueOf2 = String.valueOf(b2_2.b(upperBound));
            return valueOf2.length() != 0 ? "? extends ".concat(valueOf2) : new String("? extends ");
        }
    }
}
