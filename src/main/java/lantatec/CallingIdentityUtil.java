/*
 * Runs a ValueProducer as is and, only if that throws SecurityException, runs it once more with
 * the Binder calling identity cleared.
 */
package lantatec;

import android.os.Binder;

public final class CallingIdentityUtil {
    public static <V> V callWithIdentity(ValueProducer<V> valueProducer) {
        try {
            return valueProducer.produce();
        } catch (SecurityException e) {
            // Retry with the caller's identity cleared
            long callingIdentity = Binder.clearCallingIdentity();
            try {
                return valueProducer.produce();
            } finally {
                // This is in finally so the saved identity is restored even if the retry throws.
                Binder.restoreCallingIdentity(callingIdentity);
            }
        }
    }
}
