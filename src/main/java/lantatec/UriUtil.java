/*
 * Appends a string directly to a URI's path with no separator, so path /a plus b gives /ab.
 */
package lantatec;

import android.net.Uri;

public final class UriUtil {
    public static Uri appendPath(Uri uri, String path) {
        String valueOf = String.valueOf(uri.getPath());
        return uri.buildUpon().path(path.length() != 0 ? valueOf.concat(path) : new String(valueOf)).build();
    }
}
