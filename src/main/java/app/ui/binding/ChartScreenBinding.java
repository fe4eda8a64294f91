/*
 * Holds typed references to the views of the chart_screen layout so callers reach them as fields
 * instead of searching by id. inflate builds the view tree from R.layout.chart_screen, optionally
 * adds it to a parent, then hands the root to bind. bind looks up each required child in a fixed
 * order, wraps four included sub-layouts in their own binding classes, and passes everything to
 * the constructor. If any required view is absent, bind throws a NullPointerException naming the
 * first absent id, so a binding returned by bind has every field set. The root must be a
 * LinearLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.PaddinglessRecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Instances are plain holders: every field is final and set once by the constructor, and nothing
 * in this class changes the views themselves.
 */
public final class ChartScreenBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView titleValueText;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Holds the binding of an included layout, not a view; bind builds it by calling
     * DividerListBinding.bind on the included root. footerText, includedSection and
     * includedSummary follow the same pattern with their own binding classes.
     */
    @NonNull
    public final DividerListBinding includedRow;

    @NonNull
    public final CardHeaderBinding footerText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final TextView chartLabel;

    @NonNull
    public final ConstraintLayout filterLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout statsLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ConstraintLayout summaryLayout;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final IncludedSectionBinding includedSection;

    @NonNull
    public final LinearLayout listLayout;

    /**
     * itemsList is the PaddinglessRecyclerView, while recyclerView further down is a plain
     * RecyclerView; each is found by its own id, so neither can stand in for the other.
     */
    @NonNull
    public final PaddinglessRecyclerView itemsList;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final CardItemBinding6 includedSummary;

    @NonNull
    public final TextView footerLabel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView countText;

    /**
     * The root that getRoot returns; bind fills it with the same view it was given, cast to
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Stores each argument unchanged. The parameter order differs from the field declaration
     * order, so callers must follow this signature, as bind does.
     */
    public ChartScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
        @NonNull ConstraintLayout titleLayout, @NonNull TextView titleValueText,
        @NonNull AppCompatButton actionButton,
        @NonNull DividerListBinding includedRow, @NonNull CardHeaderBinding footerText,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ScrollView scrollView, @NonNull LineChart lineChart, @NonNull TextView chartLabel,
        @NonNull ConstraintLayout filterLayout, @NonNull ConstraintLayout headerLayout,
        @NonNull ConstraintLayout statsLayout, @NonNull ImageView iconImage,
        @NonNull TextView subtitleText, @NonNull TextView unitText,
        @NonNull LottieAnimationView loadingAnimation,
        @NonNull LinearLayout buttonsLayout, @NonNull TextView dateText,
        @NonNull ConstraintLayout summaryLayout, @NonNull TextView summaryText,
        @NonNull IncludedSectionBinding includedSection,
        @NonNull LinearLayout listLayout, @NonNull PaddinglessRecyclerView itemsList,
        @NonNull LinearLayout bottomLayout, @NonNull CardItemBinding6 includedSummary,
        @NonNull TextView footerLabel, @NonNull RecyclerView recyclerView,
        @NonNull TextView countText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.titleLayout = titleLayout;
        this.titleValueText = titleValueText;
        this.actionButton = actionButton;
        this.includedRow = includedRow;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.lineChart = lineChart;
        this.chartLabel = chartLabel;
        this.filterLayout = filterLayout;
        this.headerLayout = headerLayout;
        this.statsLayout = statsLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.unitText = unitText;
        this.loadingAnimation = loadingAnimation;
        this.buttonsLayout = buttonsLayout;
        this.dateText = dateText;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
        this.includedSection = includedSection;
        this.listLayout = listLayout;
        this.itemsList = itemsList;
        this.bottomLayout = bottomLayout;
        this.includedSummary = includedSummary;
        this.footerLabel = footerLabel;
        this.recyclerView = recyclerView;
        this.countText = countText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static ChartScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, because with true it would return the parent rather
        // than the layout root, and bind needs the layout root. Passing parent still lets the
        // inflater build layout params for the root from the parent's type.
        View root = inflater.inflate(R.layout.chart_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose children match chart_screen, not only one built by inflate. The cast
     * at the end needs rootView to be a LinearLayout; otherwise a ClassCastException follows even
     * when every lookup succeeds.
     */
    @NonNull
    public static ChartScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The labeled block ends either with the return of a finished binding or with a break.
        // Only the break path reaches the code after the block, and id then holds the id whose
        // lookup returned null.
        missingId: {
            // Some ids are written as numeric literals and others as R.id fields; both kinds go
            // through the same lookup and null check.
            id = 2131361829;
            // The lookup returns null when the id is not found under rootView. A view that has the
            // right id but another type fails the implicit cast with a ClassCastException instead
            // of reaching this null check.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131361830;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = 2131361831;
            TextView titleValueText = ViewBindings.findChildViewById(rootView, id);
            if (titleValueText == null) {
                break missingId;
            }

            // For example, if the first three lookups succeed and the action button is absent, id
            // equals R.id.action_button at the break. The exception message then ends with that
            // id's resource name in the "package:id/action_button" form.
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.included_row;
            // An included layout is first found as a plain View, so the null check reports the
            // include's own id; only after that is the view wrapped.
            View includedRow = ViewBindings.findChildViewById(rootView, id);
            if (includedRow == null) {
                break missingId;
            }
            // The nested bind reads views inside the included root, so what it needs depends on
            // that included layout, not on chart_screen.
            DividerListBinding binding_includedRow = DividerListBinding.bind(includedRow);

            id = 2131362256;
            View footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The field is named footerText but holds a CardHeaderBinding built from the view
            // found under this numeric id.
            CardHeaderBinding binding_footerText = CardHeaderBinding.bind(footerText);

            id = 2131362468;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362469;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.lineChart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.chartLabel;
            TextView chartLabel = ViewBindings.findChildViewById(rootView, id);
            if (chartLabel == null) {
                break missingId;
            }

            id = R.id.filterLayout;
            ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.statsLayout;
            ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = 2131363061;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.buttonsLayout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.summaryLayout;
            ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = 2131363380;
            View includedSection = ViewBindings.findChildViewById(rootView, id);
            if (includedSection == null) {
                break missingId;
            }
            // Wrapped in the same way as the other includes; the field keeps the
            // IncludedSectionBinding, not the raw view.
            IncludedSectionBinding binding_includedSection = IncludedSectionBinding.bind(includedSection);

            id = R.id.listLayout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.itemsList;
            PaddinglessRecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.included_summary;
            View includedSummary = ViewBindings.findChildViewById(rootView, id);
            if (includedSummary == null) {
                break missingId;
            }
            // The last of the four nested bindings; it is passed on as includedSummary.
            CardItemBinding6 binding_includedSummary = CardItemBinding6.bind(includedSummary);

            id = R.id.footer_label;
            TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The cast root and all 29 child references, four of them nested bindings, go to the
            // constructor. The argument order must match the constructor signature, not the order
            // of the field declarations.
            return new ChartScreenBinding((LinearLayout) rootView, titleText, titleLayout,
                titleValueText, actionButton, binding_includedRow, binding_footerText,
                contentLayout, scrollView, lineChart, chartLabel, filterLayout, headerLayout,
                statsLayout, iconImage, subtitleText, unitText, loadingAnimation, buttonsLayout,
                dateText, summaryLayout, summaryText, binding_includedSection, listLayout,
                itemsList, bottomLayout, binding_includedSummary, footerLabel, recyclerView,
                countText);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name for the message.
        // If the id had no resource entry, it would throw Resources.NotFoundException instead of
        // the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a layout that lacks a required view as this thrown exception; bind never
        // returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
