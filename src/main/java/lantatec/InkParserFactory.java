package lantatec;

public final class InkParserFactory implements ProtoConverterFactory<com.google.android.gms.internal.mlkit_vision_digital_ink.v3_2> {
}
