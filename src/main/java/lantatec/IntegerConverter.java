package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.k1_2;

public final class IntegerConverter implements Converter<Integer, k1_2> {
}
