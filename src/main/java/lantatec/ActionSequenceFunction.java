/*
 * Adapts a recognition call to an AsyncFunction. The session, stroke-info message and key are
 * captured at construction, and apply passes them, with its cast input and a fixed true flag, to
 * the session's recognize, returning that future.
 */
package lantatec;

public final class ActionSequenceFunction implements AsyncFunction {
    public final InkKeyProto request;
    public final RecognitionSession sessionStore;
    public final StrokeInfoProto settings;

    public ActionSequenceFunction(RecognitionSession recognitionSession, StrokeInfoProto strokeInfoProto, InkKeyProto inkKeyProto, boolean z) {
        this.sessionStore = recognitionSession;
        this.settings = strokeInfoProto;
        this.request = inkKeyProto;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        return this.sessionStore.recognize(this.settings, this.request, true, (com.google.android.gms.internal.mlkit_vision_digital_ink.r3_2) obj);
    }
}
