package dalsavan;

import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.digitalink.internal.RecognizerCreator;

public class RecognizerFactory {
  /**
   * Delegates to the RecognizerCreator held by the shared MlKitContext instance.
   */
  public static LantaTecRecognizer create(@RecentlyNonNull LantaTecRecognizerOptions options) {
    return MlKitContext.getInstance().get(RecognizerCreator.class).create(options);
  }
}
