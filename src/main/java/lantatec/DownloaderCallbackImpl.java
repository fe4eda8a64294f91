/*
 * Turns the boolean result of writing back a file entry's download info into a future. True
 * becomes a completed null future; false is logged with the entry key and becomes a failed future
 * carrying an UNABLE_TO_UPDATE_FILE_STATE_ERROR status.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.e3_2;

public final class DownloaderCallbackImpl implements ResultFunction {
    public final StrokeHandle fileEntry;

    public DownloaderCallbackImpl(StrokeHandle strokeHandle) {
        this.fileEntry = strokeHandle;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        StrokeHandle strokeHandle = this.fileEntry;
        if (!((Boolean) obj).booleanValue()) {
            Logger.warn("%s: Unable to write back download info for file entry with %s", "DownloaderCallbackImpl", strokeHandle);
            StatusBuilder newBuilder = new StatusBuilder();
            newBuilder.setCode(e3_2.UNABLE_TO_UPDATE_FILE_STATE_ERROR);
            return Futures.immediateFailedFuture(newBuilder.build());
        }
        return Futures.immediateFuture(null);
    }
}
