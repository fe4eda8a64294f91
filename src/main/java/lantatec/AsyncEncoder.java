package lantatec;

import com.google.common.util.concurrent.ListenableFuture;

/** Encodes a value asynchronously, under the given options. */
public interface AsyncEncoder {
    ListenableFuture encode(EncoderOptions options, Object value);
}
