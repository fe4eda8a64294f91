/*
 * Declares a ProtoConverterFactory for e2_2; it adds no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.e2_2;

public final class LantaTecConverter implements ProtoConverterFactory<e2_2> {
}
