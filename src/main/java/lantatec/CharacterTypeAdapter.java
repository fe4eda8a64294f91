package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbbe;

public final class CharacterTypeAdapter extends ValueAdapter<Character> {
    @Override
    public final Character read(JsonInput jsonReader) {
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        String value = jsonReader.nextString();
        if (value.length() == 1) {
            return Character.valueOf(value.charAt(0));
        }
        throw new zzbbe(value.length() != 0 ? "Expecting character, got: ".concat(value) : new String("Expecting character, got: "));
    }

    @Override
    public final void write(com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2 writer, Character ch) {
        throw null;
    }
}
