/*
 * Declares an EnumValueMap over t1_2 with no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.t1_2;

public final class T1TypeAdapterFactory implements EnumValueMap<t1_2> {
}
