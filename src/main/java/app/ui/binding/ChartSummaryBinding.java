/*
 * Wraps an inflated chart layout in a data binding with eighteen view slots. The two-argument
 * constructor has mapBindings fill an 18-entry array, placing the views listed in viewIdMap at
 * slots 2 to 17. The three-argument constructor then casts those slots into the base class's view
 * fields and keeps slots 0 and 1 as contentLayout and headerLayout. dirtyFlags records pending
 * work: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock. No variables or observed fields feed
 * this binding, so a rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;

import br.org.ralretec.edu.R;

/**
 * Data-binding implementation of {@link ChartBindingBase}.
 */
public class ChartSummaryBinding extends ChartBindingBase {
    /**
     * Null include table handed to mapBindings, so no included layouts are resolved.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 have no entry here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll lowers it to 1; executeBindings then
     * brings it to 0.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;

    static {
        viewIdMap.put(R.id.chart_legend_text_1, 2);
        viewIdMap.put(R.id.chart_legend_text_2, 3);
        viewIdMap.put(R.id.chart_list, 4);
        viewIdMap.put(R.id.chart_header, 5);
        viewIdMap.put(R.id.chart_prepare_scene, 6);
        viewIdMap.put(R.id.chart_title_current, 7);
        viewIdMap.put(R.id.chart_title_top, 8);
        viewIdMap.put(R.id.chart_title_bottom, 9);
        viewIdMap.put(R.id.chart_legend, 10);
        viewIdMap.put(R.id.chart_legend_image_text, 11);
        viewIdMap.put(R.id.chart_title_legend, 12);
        viewIdMap.put(R.id.chart_list_grid, 13);
        viewIdMap.put(R.id.chart_content, 14);
        viewIdMap.put(R.id.chart_title_current_top, 15);
        viewIdMap.put(R.id.chart_title_current_bottom, 16);
        viewIdMap.put(R.id.chart_start_prepare_scene, 17);
    }

    public ChartSummaryBinding(DataBindingComponent component, View rootView) {
        // 18 is the array length, one more than the highest slot, 17, in viewIdMap.
        this(component, rootView, mapBindings(component, rootView, 18, INCLUDES, viewIdMap));
    }

    // Clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    // Marks the binding as dirty before requestRebind() runs.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ChartSummaryBinding(
            DataBindingComponent component,
            View rootView,
            Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Slots 3 and 2
        // go through ListItemBinding2.bind only when non-null; otherwise null is passed.
        super(
                component,
                rootView,
                0,
                bindings[3] != null ? ListItemBinding2.bind((View) bindings[3]) : null,
                bindings[2] != null ? ListItemBinding2.bind((View) bindings[2]) : null,
                (ConstraintLayout) bindings[5],
                (LineChart) bindings[16],
                (ConstraintLayout) bindings[14],
                (TextView) bindings[15],
                (LottieAnimationView) bindings[6],
                (LottieAnimationView) bindings[17],
                (RecyclerView) bindings[13],
                (TextView) bindings[11],
                (LinearLayout) bindings[10],
                (ScrollView) bindings[4],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[7]
                , (TextView) bindings[12]
        );
        contentLayout = (ConstraintLayout) bindings[0];
        contentLayout.setTag(null);
        headerLayout = (ConstraintLayout) bindings[1];
        headerLayout.setTag(null);
        setRootTag(rootView);
        // Runs after every final field is set, because it triggers requestRebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
