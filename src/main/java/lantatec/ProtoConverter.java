package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.p1_2;

public final class ProtoConverter implements ProtoConverterFactory<p1_2> {
}
