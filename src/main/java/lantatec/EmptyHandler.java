/*
 * Declares a ProtoConverterFactory for h2_2 that adds no members.
 */
package lantatec;

public final class EmptyHandler implements ProtoConverterFactory<com.google.android.gms.internal.mlkit_vision_digital_ink.h2_2> {
}
