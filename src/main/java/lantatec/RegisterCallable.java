/*
 * Shared callable that logs the completion of file-group registration at info level and returns
 * Boolean.TRUE.
 */
package lantatec;

import android.util.Log;

import java.util.concurrent.Callable;

public final class RegisterCallable implements Callable {

    public static final RegisterCallable INSTANCE = new RegisterCallable();

    @Override
    public final Object call() {
      Log.i("MddModelManager", "registerFileGroups(): Done.");
      return Boolean.TRUE;
    }
  }
