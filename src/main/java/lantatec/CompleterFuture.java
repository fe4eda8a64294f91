/*
 * A future whose pending description shows the tag of its completer, reached through the completer
 * reference held by the backing future.
 */
package lantatec;

public final class CompleterFuture extends ResolvableFutureBase {
    public final CompleterBackedFuture completer;

    public CompleterFuture(CompleterBackedFuture completerBackedFuture) {
        this.completer = completerBackedFuture;
    }

    @Override
    public final String pendingToString() {
        FutureCompleter futureCompleter = (FutureCompleter) this.completer.completerRef.get();
        // When the reference yields null, a fixed message takes the place of the tag.
        if (futureCompleter == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        String valueOf = String.valueOf(futureCompleter.tag);
        // The capacity is the tag length plus 6, which covers "tag=[" and "]".
        return new StringBuilder(valueOf.length() + 6).append("tag=[").append(valueOf).append("]").toString();
    }
}
