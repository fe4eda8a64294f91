/*
 * A provider that asks the TransportFactory for a transport named "FIREBASE_ML_SDK" that carries
 * byte arrays encoded as JSON, with ByteArrayCaster converting each payload. Each call to get
 * requests the transport again.
 */
package lantatec;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

import javax.inject.Provider;

public final class ModelProvider implements Provider {
    public final TransportFactory transportFactory;

    public ModelProvider(TransportFactory transportSource) {
        this.transportFactory = transportSource;
    }

    @Override
    public final Object get() {
        return this.transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), ByteArrayCaster.INSTANCE);
    }
}
