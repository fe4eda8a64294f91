package lantatec;

import android.net.Uri;

import java.io.InputStream;
import java.util.List;

/** The entry a {@link StreamFetcher} opens: its storage backend, its uri and the read transforms. */
public interface FetchContext {
    StorageBackend backend();

    Uri uri();

    /** Wraps the stream in the entry's read transforms; the outermost stream comes first. */
    List<InputStream> wrapForRead(InputStream stream);
}
