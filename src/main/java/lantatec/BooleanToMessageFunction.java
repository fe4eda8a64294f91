/*
 * Async step that discards its Boolean input and returns an already completed void future, so a
 * boolean stage can be chained into a void result.
 */
package lantatec;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class BooleanToMessageFunction implements AsyncFunction<Boolean, Void> {
    public static final BooleanToMessageFunction INSTANCE = new BooleanToMessageFunction();

    public BooleanToMessageFunction() {
    }

    @Override
    public final ListenableFuture<Void> apply(Boolean bool) {
        return Futures.immediateVoidFuture();
    }
}
