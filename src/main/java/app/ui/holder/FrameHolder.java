/*
 * Builds RecyclerView holders whose item view is a bare FrameLayout created in code rather than
 * inflated.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameHolder extends RecyclerView.ViewHolder {

    public FrameHolder(FrameLayout layout) {
        super(layout);
    }

    public static FrameHolder create(ViewGroup parent) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each call takes a fresh id from View.generateViewId, so no two frames share an id.
        layout.setId(View.generateViewId());
        layout.setSaveEnabled(false);
        return new FrameHolder(layout);
    }

    public FrameLayout getFrameLayout() {
        // The cast cannot fail, because the constructor accepts only a FrameLayout as itemView.
        return (FrameLayout) itemView;
    }
}
