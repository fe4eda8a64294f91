package dalsavan;

import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import lifecycle.LifecycleListener;
import tasks.ResultTask;

/**
 * Recognizers are closeable and can also follow a lifecycle owner.
 */
public interface LantaTecRecognizer extends Closeable, LifecycleListener {

  /** Asynchronously recognizes the given ink. */
  ResultTask<RecognitionResult> recognize(@RecentlyNonNull RecognitionContext ink);

  /**
   * The annotation makes an observed lifecycle owner close the recognizer when it is destroyed.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();

}
