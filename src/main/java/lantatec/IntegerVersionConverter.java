/*
 * Declares a Converter from Integer to v1_2; it adds no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.v1_2;

public final class IntegerVersionConverter implements Converter<Integer, v1_2> {
}
