package lantatec;

import android.net.Uri;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The uris registered for removal by {@link UriRemovalTask}. */
public final class UriRegistry {
    public final Set<Uri> uris = ConcurrentHashMap.newKeySet();
}
