/*
 * Final class declaring itself a ProtoConverterFactory over k2_2 without adding members.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.k2_2;

public final class TypeSupport implements ProtoConverterFactory<k2_2> {
}
