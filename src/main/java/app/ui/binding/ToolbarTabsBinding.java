/*
 * Declares the data-binding base for a layout that holds an app bar, a toolbar, tabs, a search
 * field inside an input layout, a list, a floating action button and a title. Unlike view binding,
 * the concrete instance comes from the data-binding library through inflateInternal, with this
 * layout's resource id. Both inflate overloads end in that call, and the fields are filled through
 * this class's constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ToolbarTabsBinding extends ViewDataBinding {
   public final AppBarLayout appBar;

   /**
    * Typed as another binding class rather than as a view, so this field exposes the bound views
    * of a nested layout.
    */
   public final ToolbarSearchBinding dataHolder;

   public final FloatingActionButton fab;

   public final TextInputLayout inputLayout;

   public final RecyclerView list;

   public final ConstraintLayout container;

   public final TextInputEditText searchInput;

   public final TabLayout tabs;

   public final TextView title;

   public final Toolbar toolbar;

   /**
    * Passes the binding component, root view and local field count to ViewDataBinding, then stores
    * the views. Their parameter order differs from the field order.
    */
   public ToolbarTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ToolbarSearchBinding dataHolder, TextInputEditText searchInput,
      FloatingActionButton fab, TextView title, RecyclerView list, ConstraintLayout container,
      TabLayout tabs, TextInputLayout inputLayout, Toolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.appBar = appBar;
      this.dataHolder = dataHolder;
      this.searchInput = searchInput;
      this.fab = fab;
      this.title = title;
      this.list = list;
      this.container = container;
      this.tabs = tabs;
      this.inputLayout = inputLayout;
      this.toolbar = toolbar;
   }

   public static ToolbarTabsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // Uses the library's default binding component, which is set through DataBindingUtil.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ToolbarTabsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
      // inflateInternal takes care of inflation and attaching to the parent when attachToParent is
      // true, then returns the binding cast to this type.
      return ViewDataBinding.<ToolbarTabsBinding>inflateInternal(inflater, 2131558691, parent, attachToParent, component);
   }
}
