/*
 * Shared Condition that passes an InkData when its input type is t3_2.DOWNLOADED; input that is
 * not an InkData throws ClassCastException.
 */
package lantatec;

public final class DownloadedPredicate implements Condition {
    public static final DownloadedPredicate INSTANCE = new DownloadedPredicate();

    @Override
    public final boolean test(Object obj) {
        InkData ink = (InkData) obj;
        int i = ModelManager.INITIAL_COUNT;
        return ink.getInputType() == com.google.android.gms.internal.mlkit_vision_digital_ink.t3_2.DOWNLOADED;
    }
}
