/*
 * Runnable that removes one Uri from its owning UriRegistry's uris collection when run. Running it
 * when the Uri is already gone depends on that collection's remove.
 */
package lantatec;

import android.net.Uri;

public final class UriRemovalTask implements Runnable {
    public final UriRegistry owner;
    public final Uri uri;

    public UriRemovalTask(UriRegistry uriRegistry, Uri uri) {
        this.owner = uriRegistry;
        this.uri = uri;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.uris.remove(this.uri);
    }
}
