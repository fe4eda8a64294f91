/*
 * Adapts an AsyncEncoder to AsyncTransform: each input goes to encode with a null first argument,
 * and encode's future is returned.
 */
package lantatec;

import com.google.common.util.concurrent.ListenableFuture;

public final class EncoderAdapter implements AsyncTransform {
    public final AsyncEncoder encoder;

    public EncoderAdapter(AsyncEncoder asyncEncoder, final EncoderOptions encoderOptions) {
        this.encoder = asyncEncoder;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        return this.encoder.encode(null, obj);
    }
}
