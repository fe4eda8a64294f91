/*
 * Bundles the ink store, the executor and the feature-flag client for model tasks as final fields
 * set once in the constructor.
 */
package lantatec;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ModelTaskComponents {
  public final InkStoreDao store;
  public final Executor executor;
  public final FeatureFlags client;

  public ModelTaskComponents(
      Context context,
      InkStoreDao store,
      SharedFileManager sharedFileManager,
      TasksManager gmsTasksXplatManager,
      Downloader downloader,
      AccountHelper accountHelper,
      OptionalValue defaultDownloadGroups,
      Executor executor,
      FeatureFlags client,
      byte[] baseDownloadTaskKey,
      byte[] synchronousDownloadTaskKey) {
    this.store = store;
    this.executor = executor;
    this.client = client;
  }
}
