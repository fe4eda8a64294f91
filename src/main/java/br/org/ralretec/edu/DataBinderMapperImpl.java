/*
 * Maps data-binding layouts to their binding classes. LAYOUT_IDS, filled once in the static block,
 * ties each root tag to its layout resource, and it is read by the tag check, by getLayoutId and
 * by the containsValue test. getDataBinder first checks that the view's tag belongs to the
 * requested layout, then picks the binding class with an if chain over the layout ids. A layout id
 * that is not in the map yields null rather than an exception.
 */
package br.org.ralretec.edu;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

import app.ui.binding.ActivityDetailBinding;
import app.ui.binding.ActivityPlayerBinding;
import app.ui.binding.ControlBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.GarrenorCardBinding2;
import app.ui.binding.GarrenorFragmentBinding;
import app.ui.binding.GarrenorTestBinding;
import app.ui.binding.ItemRelativeBinding;
import app.ui.binding.ListFormBindingImpl;
import app.ui.binding.RelativeTextBinding;
import app.ui.binding.ToolbarTabsBindingImpl;
import app.ui.binding.VerticalSeekBarBinding;
import app.ui.databinding.GarrenorCardBindingImpl;
import app.ui.databinding.GarrenorCardListBindingImpl;
import app.ui.databinding.GarrenorCardResultBindingImpl;

/**
 * Creates the data binding of each data-binding layout. A layout's root carries the tag
 * "layout/NAME_0"; a view whose tag names another layout is refused.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are the tag strings carried by each layout's root, and values are the layout resource
     * ids. Lookups by tag are hashed, while containsValue scans every entry.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // Every layout listed here also needs a branch in getDataBinder's chain; an entry without
        // one passes the tag check and then returns null.
        LAYOUT_IDS.put("layout/button_dislexia_test_0", R.layout.button_dislexia_test);
        LAYOUT_IDS.put("layout/empty_state_0", R.layout.empty_state);
        LAYOUT_IDS.put("layout/fragment_garrenor_card_adapter_0", R.layout.fragment_garrenor_card_adapter);
        LAYOUT_IDS.put("layout/fragment_garrenor_card_result_adapter_0", R.layout.fragment_garrenor_card_result_adapter);
        LAYOUT_IDS.put("layout/fragment_garrenor_sus_card_adapter_0", R.layout.fragment_garrenor_sus_card_adapter);
        LAYOUT_IDS.put("layout/garrenor_card_0", R.layout.garrenor_card);
        LAYOUT_IDS.put("layout/garrenor_card_2_0", R.layout.garrenor_card_2);
        LAYOUT_IDS.put("layout/garrenor_card_result_include_0", R.layout.garrenor_card_result_include);
        LAYOUT_IDS.put("layout/list_form_0", R.layout.list_form);
        LAYOUT_IDS.put("layout/player_controls_0", R.layout.player_controls);
        LAYOUT_IDS.put("layout/player_fragment_0", R.layout.player_fragment);
        LAYOUT_IDS.put("layout/player_screen_0", R.layout.player_screen);
        LAYOUT_IDS.put("layout/profile_screen_0", R.layout.profile_screen);
        LAYOUT_IDS.put("layout/seek_bar_0", R.layout.seek_bar);
        LAYOUT_IDS.put("layout/text_pair_0", R.layout.text_pair);
        LAYOUT_IDS.put("layout/toolbar_search_0", R.layout.toolbar_search);
        LAYOUT_IDS.put("layout/toolbar_tabs_0", R.layout.toolbar_tabs);
        LAYOUT_IDS.put("layout/item_dragdrop_target_0", R.layout.item_dragdrop_target);
        LAYOUT_IDS.put("layout/item_model35_target_0", R.layout.item_model35_target);
        LAYOUT_IDS.put("layout/item_model46_target_0", R.layout.item_model46_target);
        LAYOUT_IDS.put("layout/item_model35_options_0", R.layout.item_model35_options);
        LAYOUT_IDS.put("layout/model52_item_0", R.layout.model52_item);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // getTag returns Object, so a null or non-String tag counts as no tag.
        Object tag = view.getTag();
        // For example, a root tagged "layout/seek_bar_0" gives R.layout.seek_bar here, which
        // matches a request for that layout.
        Integer tagged = tag instanceof String ? LAYOUT_IDS.get(tag) : null;
        // tagged is unboxed for the comparison with the int layoutId, and the null test before it
        // keeps that from throwing. A missing tag, or the tag of another layout, fails here.
        if (tagged == null || tagged != layoutId) {
            // A mismatch is an error only for layouts this mapper knows; for any other id, null
            // means this mapper does not bind it.
            if (!LAYOUT_IDS.containsValue(layoutId)) {
                return null;
            }
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        // Each branch builds its binding from the component and the root view that has already
        // been inflated, one class per layout id.
        if (layoutId == R.layout.button_dislexia_test) {
            return new ControlBinding(component, view);
        } else if (layoutId == R.layout.empty_state) {
            return new EmptyStateBinding(component, view);
        } else if (layoutId == R.layout.fragment_garrenor_card_adapter) {
            return new GarrenorCardBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_garrenor_card_result_adapter) {
            return new GarrenorCardResultBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_garrenor_sus_card_adapter) {
            return new GarrenorCardListBindingImpl(component, view);
        } else if (layoutId == R.layout.garrenor_card) {
            return new app.ui.binding.GarrenorCardBinding(component, view);
        } else if (layoutId == R.layout.garrenor_card_2) {
            return new GarrenorCardBinding2(component, view);
        } else if (layoutId == R.layout.garrenor_card_result_include) {
            return new app.ui.binding.GarrenorCardBindingImpl(component, view);
        } else if (layoutId == R.layout.list_form) {
            return new ListFormBindingImpl(component, view);
        } else if (layoutId == R.layout.player_controls) {
            return new ActivityPlayerBinding(component, view);
        } else if (layoutId == R.layout.player_fragment) {
            return new ActivityDetailBinding(component, view);
        } else if (layoutId == R.layout.player_screen) {
            return new GarrenorTestBinding(component, view);
        } else if (layoutId == R.layout.profile_screen) {
            return new GarrenorFragmentBinding(component, view);
        } else if (layoutId == R.layout.seek_bar) {
            return new VerticalSeekBarBinding(component, view);
        } else if (layoutId == R.layout.text_pair) {
            return new RelativeTextBinding(component, view);
        } else if (layoutId == R.layout.toolbar_search) {
            return new ItemRelativeBinding(component, view);
        } else if (layoutId == R.layout.toolbar_tabs) {
            return new ToolbarTabsBindingImpl(component, view);
        } else if (layoutId == R.layout.item_dragdrop_target) {
            return new app.ui.databinding.MathTitleBindingImpl(component, view);
        } else if (layoutId == R.layout.item_model35_target) {
            return new app.ui.databinding.MathTitleCardBindingImpl(component, view);
        } else if (layoutId == R.layout.item_model46_target) {
            return new app.ui.databinding.MathTitleGuidelineBindingImpl(component, view);
        } else if (layoutId == R.layout.item_model35_options) {
            return new app.ui.databinding.MathOptionBindingImpl(component, view);
        } else if (layoutId == R.layout.model52_item) {
            return new app.ui.databinding.Model52ItemBindingImpl(component, view);
        }
        // Reached only if a layout in LAYOUT_IDS has no branch above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No data-binding layout has a <merge> root, so none binds several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, which is never a valid resource id, so callers can test
        // for 0.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0, data binding's "_all" property, has a name here; every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
