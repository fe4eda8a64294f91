package lantatec;

import com.google.common.util.concurrent.ListenableFuture;

/** Turns a value into a future result (see {@link EncoderAdapter}). */
public interface AsyncTransform {
    ListenableFuture apply(Object obj);
}
