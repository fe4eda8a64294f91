/*
 * Wraps an AppBarLayout root and its required Toolbar child in one object with public fields. bind
 * is the only factory, and it throws a NullPointerException naming the resource when the toolbar
 * lookup returns null.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.util.ViewFinder;

public final class AppBarToolbarBinding2 {

    public final AppBarLayout appBar;
    public final Toolbar toolbar;

    public AppBarToolbarBinding2(AppBarLayout appBar, Toolbar toolbar) {
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    public static AppBarToolbarBinding2 bind(View view) {
        int id;
        missingId: {
            // id is set before the lookup so that the throw below, which is reached only through
            // the break, names this resource.
            id = 2131363793;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildView(view, 2131363793);
            if (toolbar != null) {
                return new AppBarToolbarBinding2((AppBarLayout) view, toolbar);
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
