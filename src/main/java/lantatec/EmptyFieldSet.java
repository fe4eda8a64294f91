/*
 * Implements ProtoConverterFactory for u3_2 and declares no members of its own.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.u3_2;

public final class EmptyFieldSet implements ProtoConverterFactory<u3_2> {
}
