// Support-library name of androidx.core.content.ContextCompat for the served ratingdialog 1.0.8.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
