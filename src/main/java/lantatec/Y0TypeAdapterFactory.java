/*
 * Declares an EnumValueMap over y0_2 with no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.y0_2;

public final class Y0TypeAdapterFactory implements EnumValueMap<y0_2> {
}
