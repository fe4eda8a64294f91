/*
 * Turns a looked-up shared file into a future, failing with zzpz when the lookup gave null.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzpz;

public final class SharedFileLoader implements FutureFunction {
  public final SharedFileKey fileKey;

  public SharedFileLoader(SharedFileKey fileKey) {
    this.fileKey = fileKey;
  }

  @Override
  public final ListenableFuture apply(Object sharedFile) {
    if (sharedFile == null) {
      // The missing key is logged before the failure, so the log names which file was absent.
      LogUtil.log(
          "%s: getSharedFile called on file that doesn't exists! Key ="
              + " %s",
          "SharedFileManager", fileKey);
      return FutureUtil.immediateFailedFuture(new zzpz());
    }
    return FutureUtil.immediateFuture(sharedFile);
  }
}
