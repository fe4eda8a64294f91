/*
 * Turns a looked-up group result into a future. A non-null result is stored in the shared
 * AtomicReference and passed on; null fails with GROUP_NOT_FOUND_ERROR naming the group.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.e3_2;

import java.util.concurrent.atomic.AtomicReference;

public final class GroupDownloadCallback implements ResultFunction {
    public final FileGroup fileGroup;
    /**
     * Written only when a result is found, so on failure it keeps whatever value it held before.
     */
    public final AtomicReference resultRef;

    public GroupDownloadCallback(FileGroup fileGroup, AtomicReference atomicReference) {
        this.fileGroup = fileGroup;
        this.resultRef = atomicReference;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        FileGroup fileGroup = this.fileGroup;
        AtomicReference atomicReference = this.resultRef;
        FileGroupResult fileGroupResult = (FileGroupResult) obj;
        if (fileGroupResult != null) {
            atomicReference.set(fileGroupResult);
            return Futures.immediateFuture(fileGroupResult);
        }
        StatusBuilder newBuilder = new StatusBuilder();
        newBuilder.setCode(e3_2.GROUP_NOT_FOUND_ERROR);
        String valueOf = String.valueOf(fileGroup.getGroupName());
        // Gives the same text as plain concatenation; a group named fonts gives "Nothing to
        // download for file group: fonts", and a null name becomes "null" through String.valueOf.
        newBuilder.setMessage(valueOf.length() != 0 ? "Nothing to download for file group: ".concat(valueOf) : new String("Nothing to download for file group: "));
        return Futures.immediateFailedFuture(newBuilder.build());
    }
}
