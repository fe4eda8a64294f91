/*
 * Implements ProtoConverterFactory for the v0_2 type, adding no members.
 */
package lantatec;

public final class ParserFactory implements ProtoConverterFactory<com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2> {
}
