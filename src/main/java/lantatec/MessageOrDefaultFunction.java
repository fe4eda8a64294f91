/*
 * Async step that passes a StrokeInfoProto through as an already completed future.
 */
package lantatec;

public final class MessageOrDefaultFunction implements AsyncFunction<StrokeInfoProto, StrokeInfoProto> {
    public static final MessageOrDefaultFunction INSTANCE = new MessageOrDefaultFunction();

    public MessageOrDefaultFunction() {
    }

    @Override
    public final ListenableFuture<StrokeInfoProto> apply(StrokeInfoProto strokeInfoProto) {
        StrokeInfoProto strokeInfoProto2 = strokeInfoProto;
        // A null input is replaced by the default instance, so later stages never receive null
        // from this step.
        if (strokeInfoProto2 == null) {
            strokeInfoProto2 = StrokeInfoProto.getDefaultInstance();
        }
        return Futures.immediateFuture(strokeInfoProto2);
    }
}
