/*
 * Opens a FetchContext as an HttpFetcher for the context's source and Uri, and refuses contexts
 * that carry transforms.
 */
package lantatec;

import android.net.Uri;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzxe;

public final class HttpOpenerFactory implements StreamFetcher {

  @Override
  public final Object open(FetchContext context) throws zzxe {
    // Rejected with zzxe, with a message that names the Uri; 45 is the exact length of the fixed
    // message prefix.
    if (context.hasTransforms()) {
      String uriStr = String.valueOf(context.getUri());
      throw new zzxe(
          new StringBuilder(uriStr.length() + 45).append("Transforms are not supported by this Opener: ").append(uriStr).toString());
    }
    SourceConfig source = context.getSource();
    Uri uri = context.getUri();
    return new HttpFetcher(source, uri);
  }

  public static HttpOpenerFactory create() {
    return new HttpOpenerFactory();
  }

}
