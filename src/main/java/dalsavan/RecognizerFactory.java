package dalsavan;

import androidx.annotation.RecentlyNonNull;

import recognition.RecognizerCreator;
import sdk.SdkContext;

public class RecognizerFactory {
  /**
   * Delegates to the RecognizerCreator held by the shared SdkContext instance.
   */
  public static LantaTecRecognizer create(@RecentlyNonNull LantaTecRecognizerOptions options) {
    return SdkContext.getInstance().get(RecognizerCreator.class).create(options);
  }
}
