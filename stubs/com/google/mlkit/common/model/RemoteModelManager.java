package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Downloads and lists remote models. Stand-in: no model files exist, so download() succeeds at once
 * and the model counts as downloaded until deleted or the application ends (a new Application, such
 * as the next Robolectric test's, starts with none).
 */
public class RemoteModelManager {
  private static final RemoteModelManager INSTANCE = new RemoteModelManager();

  private final Set<RemoteModel> downloaded = new LinkedHashSet<>();
  private Object application;

  public static RemoteModelManager getInstance() {
    return INSTANCE;
  }

  public synchronized Task<Void> download(RemoteModel model, DownloadConditions conditions) {
    forCurrentApplication();
    downloaded.add(model);
    return Tasks.forResult(null);
  }

  public synchronized Task<Void> deleteDownloadedModel(RemoteModel model) {
    forCurrentApplication();
    downloaded.remove(model);
    return Tasks.forResult(null);
  }

  public synchronized Task<Boolean> isModelDownloaded(RemoteModel model) {
    forCurrentApplication();
    return Tasks.forResult(downloaded.contains(model));
  }

  public synchronized <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
    forCurrentApplication();
    Set<T> models = new LinkedHashSet<>();
    for (RemoteModel model : downloaded) {
      if (type.isInstance(model)) {
        models.add(type.cast(model));
      }
    }
    return Tasks.forResult(models);
  }

  /** Forgets the downloads of an earlier application. */
  private void forCurrentApplication() {
    Object current = currentApplication();
    if (current != application) {
      downloaded.clear();
      application = current;
    }
  }

  private static Object currentApplication() {
    try {
      return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }
}
