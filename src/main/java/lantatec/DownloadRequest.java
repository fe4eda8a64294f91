package lantatec;

import android.net.Uri;

/** Represents a request to download a resource. */
public abstract class DownloadRequest<T extends LiteMessage> {

  public static <T extends LiteMessage> DownloadRequestBuilder<T>
      builder() {
    DownloadRequestBuilderImpl builder = new DownloadRequestBuilderImpl<>();
    builder.setPolicy(DownloadPolicy.getDefault());
    builder.setListeners(ListenerLists.empty());
    builder.setAvailable(false);
    builder.setMetered(false);
    builder.setPaused(true);
    return builder;
  }

  /** The data that this request is for. */
  public abstract T getData();

  /** The holder of the request's data type. */
  public abstract TypeHolder<T> getSource();

  /** The Uri to download. */
  public abstract Uri getUri();

  /** The policy the download is subjected to. */
  public abstract DownloadPolicy getPolicy();

  /** Listeners to inform on download progress. */
  public abstract com.google.android.gms.internal.mlkit_vision_digital_ink.e_2<DownloadListener<T>> getListeners();

  public abstract boolean isAvailable();

  public abstract boolean isMetered();

  public abstract boolean isPaused();
}
