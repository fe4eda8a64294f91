/*
 * Converter factory typed to n0_2 that declares no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.n0_2;

public final class ProtoConverterA implements ProtoConverterFactory<n0_2> {
}
