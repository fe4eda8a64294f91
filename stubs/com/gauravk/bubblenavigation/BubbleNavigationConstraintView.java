// Stand-in for com.gauravk.bubblenavigation.BubbleNavigationConstraintView (bubble-navigation, not
// served): the bottom bar holding BubbleToggleView tabs; a tap activates that tab, deactivates the
// others and reports its position to the change listener; setCurrentActiveItem selects a tab
// without reporting it.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BubbleNavigationConstraintView extends ConstraintLayout implements View.OnClickListener {

    private final List<BubbleToggleView> items = new ArrayList<>();
    private BubbleNavigationChangeListener navigationChangeListener;
    private int currentActiveItemPosition = 0;

    public BubbleNavigationConstraintView(Context context) {
        super(context);
    }

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        // The attributes reach only ConstraintLayout, so bnc_mode (spread, inside, packed) has no
        // effect here, unlike the library, which lays the tabs out by it.
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateChildNavItems();
    }

    /** Collects the tabs again (the app calls this through reflection after changing them). */
    private void updateChildNavItems() {
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleToggleView) {
                items.add((BubbleToggleView) child);
                child.setOnClickListener(this);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isActive()) currentActiveItemPosition = i;
        }
        select(currentActiveItemPosition);
    }

    private void select(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == position) items.get(i).activate(); else items.get(i).deactivate();
        }
        currentActiveItemPosition = position;
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener navigationChangeListener) {
        this.navigationChangeListener = navigationChangeListener;
    }

    public void setCurrentActiveItem(int position) {
        if (position < 0 || position >= items.size()) return;
        select(position);
    }

    @Override
    public void onClick(View v) {
        int position = items.indexOf(v);
        if (position < 0 || position == currentActiveItemPosition) return;
        select(position);
        if (navigationChangeListener != null) navigationChangeListener.onNavigationChanged(v, position);
    }
}
