/*
 * Binds a layout whose root is a ConstraintLayout to a TabLayout, a title TextView and a
 * ViewPager2. inflate creates the tree from a fixed layout resource and hands its root to bind.
 * bind looks up the three children in order and builds the instance only if all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding3 {
   public final ConstraintLayout root;

   public final TabLayout tabLayout;

   public final TextView titleText;

   public final ViewPager2 viewPager;

   public TabPagerBinding3(ConstraintLayout root, TabLayout tabLayout,
      TextView titleText, ViewPager2 viewPager) {
      this.root = root;
      this.tabLayout = tabLayout;
      this.titleText = titleText;
      this.viewPager = viewPager;
   }

   public ConstraintLayout getRoot() {
      return root;
   }

   public static TabPagerBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot is false so bind gets the layout root. A null parent with attachToParent true
      // throws at addView.
      View root = inflater.inflate(2131558690, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static TabPagerBinding3 bind(View rootView) {
      // Looks up each required child in turn; id holds the one that was missing.
      int id;
      missingId: {
        id = 2131363683;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = 2131363776;
        // The local is a plain TextView, so any TextView subclass with this id is accepted.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = 2131363911;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        return new TabPagerBinding3((ConstraintLayout) rootView, tabLayout, titleText, viewPager);
      }
      // id holds the lookup that failed. A missing TabLayout, for example, skips both later
      // lookups.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
