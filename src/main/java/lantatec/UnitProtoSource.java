/*
 * Declares a ProtoConverterFactory for u0_2 and defines no members.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.u0_2;

public final class UnitProtoSource implements ProtoConverterFactory<u0_2> {
}
