/*
 * Supplies an Android Uri for the destination file groups, built from a context and an optional
 * file-group value, both fetched on every get call.
 */
package lantatec;

import android.content.Context;
import android.net.Uri;

public final class DestFileUriProvider implements ValueGetter {
  public final ValueGetter<Context> contextProvider;
  public final ValueGetter<OptionalValue<String>> groupsProvider;

  public DestFileUriProvider(
      ValueGetter<Context> contextProvider, ValueGetter<OptionalValue<String>> groupsProvider) {
    this.contextProvider = contextProvider;
    this.groupsProvider = groupsProvider;
  }

  @Override
  public final Object get() {
    // contextProvider must be a ContextProvider at run time, or this cast throws
    // ClassCastException.
    Context context = ((ContextProvider) contextProvider).getContext();
    // Both providers are read again on each call, so the Uri follows their current values.
    OptionalValue<String> fileGroups = groupsProvider.get();
    AndroidFileUriBuilder uriBuilder = AndroidFileUris.builder(context);
    uriBuilder.setModule("");
    uriBuilder.setRelativePath(FileGroupPaths.buildName("DestFileGroups", "", fileGroups));
    Uri uri = uriBuilder.build();
    NullChecks.checkNotNull(uri);
    return uri;
  }
}
