/*
 * Declares an EnumValueMap over o1_2 with no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.o1_2;

public final class O1TypeAdapterFactory implements EnumValueMap<o1_2> {
}
