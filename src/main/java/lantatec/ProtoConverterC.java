/*
 * Converter factory typed to q0_2 that declares no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.q0_2;

public final class ProtoConverterC implements ProtoConverterFactory<q0_2> {
}
