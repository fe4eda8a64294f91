/*
 * Three lookups on a Uri: two return a ResolvedOutput, one through resolveAny and one through
 * resolveFirst, and the third returns ResolvedMetadata.
 */
package lantatec;

import android.net.Uri;

public interface UriResolver {
    ResolvedOutput resolveAny(Uri uri);

    ResolvedOutput resolveFirst(Uri uri);

    ResolvedMetadata resolveMetadata(Uri uri);
}
