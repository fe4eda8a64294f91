package lantatec;

import android.net.Uri;

import java.io.InputStream;

/** The storage a {@link FetchContext}'s uri lives in. */
public interface StorageBackend {
    InputStream openForRead(Uri uri);
}
