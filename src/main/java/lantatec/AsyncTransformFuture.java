/*
 * Chains an asynchronous step onto a future. doTransform casts the stored function to an
 * AsyncFunction, applies it to the input and returns the future that comes back. setResult passes
 * that future to setFuture, so this future finishes the way the returned future finishes.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbz;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzgo;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zztb;

import java.io.IOException;

public final class AsyncTransformFuture<I, O> extends AbstractTransformFuture {
    public AsyncTransformFuture(ListenableFuture<? extends I> listenableFuture, AsyncFunction<? super I, ? extends O> asyncFunction) {
        super(listenableFuture, asyncFunction);
    }

    @Override // lantatec.AbstractTransformFuture
    public final Object doTransform(Object function, Object input) throws zzbz, zzgo, zztb, IOException {
        AsyncFunction asyncFunction = (AsyncFunction) function;
        ListenableFuture<? extends O> apply = asyncFunction.apply(input);
        // A null result is rejected here, with the function named in the message. A function that
        // has no value to give must return a completed future holding null instead.
        Preconditions.checkNotNull(apply, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFunction);
        return apply;
    }

    @Override // lantatec.AbstractTransformFuture
    public final void setResult(Object result) {
        setFuture((ListenableFuture) result);
    }
}
