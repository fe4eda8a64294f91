package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.p_2;

public final class ProtoTypeMarker implements ProtoConverterFactory<p_2> {
}
