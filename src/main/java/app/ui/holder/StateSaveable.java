/*
 * Declares a pair of methods that export an object's state as a Parcelable and take it back later.
 */
package app.ui.holder;

import android.os.Parcelable;

public interface StateSaveable {

    Parcelable saveState();

    void restoreState(Parcelable state);
}
