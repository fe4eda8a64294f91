// Stand-in for com.gauravk.bubblenavigation.BubbleToggleView (bubble-navigation, not served): one tab
// of the bottom bar, an icon and a title shown while active, tinted with its active or inactive
// colour. Layout attributes (declared in src/main/res/values/attrs_bubblenavigation.xml): bt_icon,
// bt_title, bt_active, bt_colorActive, bt_colorInactive.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BubbleToggleView extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private boolean active;
    private int colorActive = Color.BLUE;
    private int colorInactive = Color.GRAY;

    public BubbleToggleView(Context context) {
        this(context, null);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        addView(iconView);
        addView(titleView);
        if (attrs != null) {
            // Only these five are read; bt_shape and the other bubble-navigation attributes are
            // ignored, so a tab shows no bubble background, unlike the library.
            String[] names = {"bt_icon", "bt_title", "bt_active", "bt_colorActive", "bt_colorInactive"};
            int[] ids = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            }
            if (ids[0] != 0) {
                // obtainStyledAttributes needs the ids in ascending order
                Integer[] order = {0, 1, 2, 3, 4};
                java.util.Arrays.sort(order, (a, b) -> Integer.compare(ids[a], ids[b]));
                int[] sorted = new int[ids.length];
                for (int i = 0; i < order.length; i++) sorted[i] = ids[order[i]];
                TypedArray ta = context.obtainStyledAttributes(attrs, sorted);
                for (int i = 0; i < order.length; i++) {
                    switch (order[i]) {
                        case 0: Drawable d = ta.getDrawable(i); if (d != null) iconView.setImageDrawable(d); break;
                        case 1: CharSequence t = ta.getText(i); if (t != null) titleView.setText(t); break;
                        case 2: active = ta.getBoolean(i, false); break;
                        case 3: colorActive = ta.getColor(i, colorActive); break;
                        case 4: colorInactive = ta.getColor(i, colorInactive); break;
                    }
                }
                ta.recycle();
            }
        }
        render();
    }

    private void render() {
        int color = active ? colorActive : colorInactive;
        iconView.setImageTintList(ColorStateList.valueOf(color));
        titleView.setTextColor(color);
        titleView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches at once; the library animates the title's width and the bubble when a tab turns on
     * or off.
     */
    public void activate() {
        active = true;
        render();
    }

    public void deactivate() {
        active = false;
        render();
    }

    public boolean isActive() {
        return active;
    }
}
