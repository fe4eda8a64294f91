package lantatec;

import inject.ValueProvider;
import transport.PayloadEncoding;
import transport.TransportSource;

public final class ModelProvider implements ValueProvider {
    public final TransportSource transportFactory;

    public ModelProvider(TransportSource transportSource) {
        this.transportFactory = transportSource;
    }

    @Override
    public final Object get() {
        return this.transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, PayloadEncoding.of("json"), ByteArrayCaster.INSTANCE);
    }
}
