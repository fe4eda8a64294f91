package lantatec;

import android.net.Uri;

public final class UriUtil {
    public static Uri appendPath(Uri uri, String str) {
        String valueOf = String.valueOf(uri.getPath());
        return uri.buildUpon().path(str.length() != 0 ? valueOf.concat(str) : new String(valueOf)).build();
    }
}
