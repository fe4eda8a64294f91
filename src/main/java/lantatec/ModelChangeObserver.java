/*
 * Content observer that marks the flag cache invalidated on every change notification, whatever
 * the self-change argument is.
 */
package lantatec;

import android.database.ContentObserver;
import android.os.Handler;

public final class ModelChangeObserver extends ContentObserver {
    public ModelChangeObserver(Handler handler) {
      super(null); 
    }

    @Override
    public final void onChange(boolean isSelfChange) {
      FlagCache.invalidated().set(true);
    }
}
