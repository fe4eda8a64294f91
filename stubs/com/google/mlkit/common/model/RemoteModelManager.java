package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Downloads and lists remote models. Stand-in: no model files exist, so download() succeeds at once
 * and the model counts as downloaded until deleted or the process ends.
 */
public class RemoteModelManager {
  private static final RemoteModelManager INSTANCE = new RemoteModelManager();

  private final Set<RemoteModel> downloaded = new LinkedHashSet<>();

  public static RemoteModelManager getInstance() {
    return INSTANCE;
  }

  public synchronized Task<Void> download(RemoteModel model, DownloadConditions conditions) {
    downloaded.add(model);
    return Tasks.forResult(null);
  }

  public synchronized Task<Void> deleteDownloadedModel(RemoteModel model) {
    downloaded.remove(model);
    return Tasks.forResult(null);
  }

  public synchronized Task<Boolean> isModelDownloaded(RemoteModel model) {
    return Tasks.forResult(downloaded.contains(model));
  }

  public synchronized <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
    Set<T> models = new LinkedHashSet<>();
    for (RemoteModel model : downloaded) {
      if (type.isInstance(model)) {
        models.add(type.cast(model));
      }
    }
    return Tasks.forResult(models);
  }
}
