/*
 * Declares a Converter from Integer to j1_2 and defines no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.j1_2;

public final class IntegerProtoSource implements Converter<Integer, j1_2> {
}
