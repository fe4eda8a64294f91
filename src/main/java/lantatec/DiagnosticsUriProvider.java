/*
 * Builds the Uri for diagnostic shared files from a Context and a list of directory names, then
 * checks that the built Uri is not null before returning it.
 */
package lantatec;

import android.content.Context;
import android.net.Uri;

public final class DiagnosticsUriProvider implements ValueGetter {
  public final ValueGetter<Context> contextProvider;
  public final ValueGetter<FixedList<String>> dirProvider;

  public DiagnosticsUriProvider(ValueGetter<Context> contextProvider,
      ValueGetter<FixedList<String>> dirProvider) {
    this.contextProvider = contextProvider;
    this.dirProvider = dirProvider;
  }

  @Override
  public final Object get() {
    // Both getters are queried on every call, so the Uri reflects their current values rather than
    // values taken at construction.
    Context context = this.contextProvider.get();
    FixedList<String> dirs = this.dirProvider.get();
    UriBuilder builder = UriBuilders.forContext(context);
    builder.setAuthority("");
    builder.setPath(FlagPaths.join("DiagSharedFiles", "", dirs));
    Uri uri = builder.build();
    Checks.checkNotNull(uri);
    return uri;
  }
}
