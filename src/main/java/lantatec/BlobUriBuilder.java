/*
 * Builds a "blobstore" URI whose authority is the app package name and whose path is a plain blob
 * name or a lease name. Lease names that are not wildcards get an expiry query parameter, and
 * BlobUris.validate checks the finished URI before it is returned.
 */
package lantatec;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzxc;

public final class BlobUriBuilder {
    public long expirySeconds;
    public String name = "";
    public String packageName = "";

    public BlobUriBuilder(Context context, BuilderAccess access) {
        this.packageName = context.getPackageName();
    }

    public final Uri build() throws zzxc {
        Uri.Builder path = new Uri.Builder().scheme("blobstore").authority(this.packageName).path(this.name);
        // Only a concrete lease carries the expiry; the "*.lease" pattern set by matchAllLeases
        // gets none.
        if (BlobUris.isLease(this.name) && !BlobUris.isWildcard(this.name)) {
            path.appendQueryParameter("expiryDateSecs", String.valueOf(this.expirySeconds));
        }
        Uri build = path.build();
        BlobUris.validate(build);
        return build;
    }

    public final BlobUriBuilder setLease(String str, long j) {
        // String.valueOf turns a null name into "null", so setLease(null, 5) gives the name
        // "null.lease".
        this.name = String.valueOf(str).concat(".lease");
        this.expirySeconds = j;
        return this;
    }

    public final BlobUriBuilder matchAllLeases() {
        this.name = "*.lease";
        return this;
    }

    public final BlobUriBuilder setName(String str) {
        this.name = str;
        return this;
    }
}
