package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;

public final class LazyTypeAdapter extends TypeAdapter {
    public TypeAdapter delegate;
    public final ExcludingFactory skipPast;
    public final boolean nullSafe;
    public final JsonMapper mapper;
    public final TypeKey type;

    public LazyTypeAdapter(ExcludingFactory excludingFactory, boolean z, boolean z2, JsonMapper jsonMapper, TypeKey typeKey) {
        this.skipPast = excludingFactory;
        this.nullSafe = z;
        this.mapper = jsonMapper;
        this.type = typeKey;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        if (!this.nullSafe) {
            // The delegate adapter is looked up on first use only.
            TypeAdapter delegate = this.delegate;
            if (delegate == null) {
                delegate = this.mapper.getDelegateAdapter(this.skipPast, this.type);
                this.delegate = delegate;
            }
            return delegate.read(jsonReader);
        }
        jsonReader.skipValue();
        return null;
    }

    @Override
    public final void write(c2_2 c2Var, Object obj) {
        throw null;
    }
}
