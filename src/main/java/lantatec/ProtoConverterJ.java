/*
 * Converter factory typed to s1_2 that declares no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.s1_2;

public final class ProtoConverterJ implements ProtoConverterFactory<s1_2> {
}
