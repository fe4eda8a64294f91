/*
 * Declares an asynchronous ink recognizer that delivers its result as a Task and must be closed;
 * close also runs on ON_DESTROY when it is registered as a lifecycle observer.
 */
package dalsavan;

import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface LantaTecRecognizer extends Closeable, LifecycleObserver {

  /** Asynchronously recognizes the given ink. */
  Task<RecognitionResult> recognize(@RecentlyNonNull RecognitionContext ink);

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();

}
