/*
 * Links a new FutureCompleter and CompleterFuture to each other, then hands the completer and the
 * call's four arguments to the callback. The completer's tag starts as the call's class and is
 * replaced by a non-null attach result; a zzbz from attach fails the returned future.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbz;

/**
 * Runs a pending call with a completer that drives the returned future.
 */
public final class TaskRunner {
    public static <T> ListenableFuture<T> run(PendingCall pendingCall) {
        FutureCompleter<T> completer = new FutureCompleter<>();
        CompleterFuture<T> future = new CompleterFuture<>(completer);
        completer.future = future;
        completer.tag = pendingCall.getClass();

        try {
            if (false) {
                throw (zzbz) null;
            }
            Object result = pendingCall.callback.attach(pendingCall.firstArg, pendingCall.secondArg, pendingCall.thirdArg, pendingCall.fourthArg, completer);
            if (result != null) {
                completer.tag = result;
            }
        } catch (zzbz e) {
            future.setException(e);
        }

        return future;
    }
}
