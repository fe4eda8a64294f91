/*
 * Declares a ProtoConverterFactory over f2_2 without adding members.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.f2_2;

public final class LantaTecRegistrar implements ProtoConverterFactory<f2_2> {
}
