// Stand-in for com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener
// (bubble-navigation, not served): told which tab of the bar was selected.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
