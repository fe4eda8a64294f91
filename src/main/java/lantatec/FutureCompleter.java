package lantatec;

import java.util.concurrent.Executor;

public final class FutureCompleter<T> {
    public Object tag;

    public CompleterFuture<T> future;
    public boolean done;
    public SettableResult<Void> resultFuture = SettableResult.create();

    // Abandoned means something like garbage collection happened.
    @Override
    public final void finalize() {
        // unblock anything waiting on us; we have been abandoned
        // by our internal future, but we don't want
        // to leave this hanging around.
        if (future != null && !future.isDone()) {
            String tagText = String.valueOf(tag);
            StringBuilder message = new StringBuilder(tagText.length() + 102);
            message.append("The completer object was garbage collected - this future would otherwise never complete. The tag was: ");
            message.append(tagText);
            future.setException(new AbandonedFutureException(message.toString()));
        }
        if (!done) {
            if (resultFuture != null) {
                resultFuture.set(null);
            }
        }
    }

    public final void addListener(Runnable runnable, Executor executor) {
        AsyncResult future = resultFuture;
        if (future != null) {
            future.addListener(runnable, executor);
        }
    }

    final void clearFields() {
        future = null;
        tag = null;
        resultFuture = null;
    }

    public final boolean set(T data) {
        done = true;
        boolean a = future != null && future.set(data);
        if (a) {
            clearFields();
        }
        return a;
    }

    public final boolean setException(Throwable e) {
        done = true;
        boolean b = future != null && future.setException(e);
        if (b) {
            clearFields();
        }
        return b;
    }

    /**
     * Clears the tag and the future and completes the result future.
     */
    public final void reset() {
        tag = null;
        future = null;
        resultFuture.set(null);
    }
}
