/*
 * Converter from Integer to v0_2 that declares no members itself.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2;

public final class IntegerConverter implements Converter<Integer, v0_2> {
}
