/*
 * Opens an entry as an AssetFileDescriptor. It asks the backend for a descriptor Uri plus a
 * Closeable, parses the descriptor number from the Uri, and wraps the descriptor over the file's
 * full size.
 */
package lantatec;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Pair;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzxc;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzxe;

import java.io.Closeable;
import java.io.IOException;

/**
 * Fetcher that provides access to the backing file descriptor of an entry. Fails if the entry has
 * transforms, since direct access would skip them.
 */
public final class FileDescriptorFetcher implements StreamFetcher {

  public static FileDescriptorFetcher create() {
    return new FileDescriptorFetcher();
  }

  @Override
  public Object openFile(FetchContext context) throws IOException {
    Pair<Uri, Closeable> resolved = context.getBackend().openDescriptor(context.getUri());
    ParcelFileDescriptor parcelFileDescriptor;
    try {
      if (context.hasTransforms()) {
        throw new zzxe(
            "Accessing file descriptor directly would skip transforms for "
                + context.getOriginalUri());
      }
      final Uri uri = resolved.first;
      if (!uri.getScheme().equals("")) {
        throw new zzxc("Scheme must be 'fd'");
      }
      final int fd;
      try {
        // For example, a scheme-specific part of "12" gives descriptor 12, while "x" raises zzxc
        // wrapping the NumberFormatException.
        fd = Integer.parseInt(uri.getSchemeSpecificPart());
      } catch (NumberFormatException e) {
        throw new zzxc(e);
      }

      parcelFileDescriptor = ParcelFileDescriptor.fromFd(fd);
    } finally {
      // Runs on every path, including the transform and parse failures, so the backend resource is
      // always released; fromFd works on a duplicate of the descriptor, so it stays usable after
      // this close.
      resolved.second.close();
    }
    long statSize = parcelFileDescriptor.getStatSize();
    // Offset 0 with the stat size spans the whole file; for example, a stat size of 4096 covers
    // bytes 0 to 4095.
    return new AssetFileDescriptor(parcelFileDescriptor, 0, statSize);
  }
}
