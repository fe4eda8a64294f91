/*
 * Converter factory typed to x0_2 that declares no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.x0_2;

public final class ProtoConverterE implements ProtoConverterFactory<x0_2> {
}
