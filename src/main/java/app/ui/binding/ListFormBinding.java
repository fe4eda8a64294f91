/*
 * Declares the data binding type for the list_form layout. It covers an app bar with toolbar, a
 * title, a text input with its layout, tabs, a checkbox, a RecyclerView, a FloatingActionButton, a
 * content ConstraintLayout, and an included layout bound as ToolbarSearchBinding. The class is
 * abstract: ViewDataBinding.inflateInternal inflates the layout, and the data binding library
 * supplies the concrete binding, which passes the views it found to this constructor. Every field
 * is final and set once there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.org.ralretec.edu.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ListFormBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CheckBox checkBox;

    /**
     * The included toolbar_search layout, held as its binding rather than as a plain view.
     */
    @NonNull
    public final ToolbarSearchBinding emptyKids;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount tells ViewDataBinding how many observed local fields the concrete binding
     * tracks. The view arguments arrive already cast from that binding's slot array.
     */
    public ListFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, CheckBox checkBox, ToolbarSearchBinding emptyKids,
            TextInputEditText input, FloatingActionButton fab, TextView title, RecyclerView recycler,
            ConstraintLayout content, TabLayout tabs, TextInputLayout inputLayout,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.checkBox = checkBox;
        this.emptyKids = emptyKids;
        this.input = input;
        this.fab = fab;
        this.title = title;
        this.recycler = recycler;
        this.content = content;
        this.tabs = tabs;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ListFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
        // component has been set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // attachToParent is passed through, so the library both inflates and attaches the view.
        // The component is handed on to the binding it creates.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_form, parent, attachToParent, component);
    }
}
