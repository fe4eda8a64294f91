// The served ratingdialog 1.0.8 (MainActivity's rating dialog) is built against the support library,
// which an Android build maps to AndroidX (Jetifier); these three classes do that mapping by hand.
package android.support.v7.app;

import android.content.Context;

public class AppCompatDialog extends androidx.appcompat.app.AppCompatDialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
