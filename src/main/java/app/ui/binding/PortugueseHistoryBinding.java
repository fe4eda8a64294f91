/*
 * Gives typed access to the views of the portuguese_history layout: a FrameLayout root holding,
 * among others, an animation view, text views and a button, a scroll view, two lists and a line
 * chart. All lookups happen in the private constructor, which bind calls, and each goes through
 * find. Three included sections are wrapped by IncludedItemBinding.bind and one by
 * RowBinding.bind. The nested RowBinding reuses the outer find, so both report a missing view with
 * the same message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of portuguese_history, the assessment-history tab of a kid's
 * detail (PortugueseHistoryFragment). The included sections are bound as their own bindings.
 */
public final class PortugueseHistoryBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final LottieAnimationView lottieView;
  @NonNull public final TextView txtFail;
  @NonNull public final Button btnFail;
  @NonNull public final NestedScrollView dataScrollview;
  @NonNull public final IncludedItemBinding toolbarBinding;
  @NonNull public final LinearLayout abstractLayout;
  @NonNull public final TextView titleText;
  @NonNull public final IncludedItemBinding includedSummary;
  @NonNull public final LinearLayout quizResultsLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout buttonsLayout;
  @NonNull public final LinearLayout requestMaterialLayout;
  @NonNull public final IncludedItemBinding footerBinding;
  @NonNull public final LinearLayout evolutionLayout;
  @NonNull public final TextView chartLabel;
  @NonNull public final TextView unitText;
  @NonNull public final TextView evolutionNoData;
  @NonNull public final LinearLayout evolutionData;
  @NonNull public final LineChart lineChart;
  @NonNull public final LinearLayout recommendationsLayout;
  @NonNull public final RowBinding includedRow;
  @NonNull public final RecyclerView itemsList;

  private PortugueseHistoryBinding(@NonNull View root) {
    // The root is cast before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before missing views are checked.
    this.rootView = (FrameLayout) root;
    // Fields are filled top to bottom, and the first id that find cannot resolve throws, leaving
    // the rest unchecked. Because find's cast is unchecked, a view of the wrong type instead fails
    // with ClassCastException on the assignment.
    this.lottieView = find(root, R.id.lottieView);
    this.txtFail = find(root, R.id.txtFail);
    this.btnFail = find(root, R.id.btnFail);
    this.dataScrollview = find(root, R.id.dataScrollview);
    // The included layout's root is found by its include id and handed to
    // IncludedItemBinding.bind. find throws first if it is absent, so bind never gets null.
    this.toolbarBinding = IncludedItemBinding.bind(find(root, R.id.toolbarBinding));
    this.abstractLayout = find(root, R.id.abstractLayout);
    this.titleText = find(root, R.id.titleText);
    this.includedSummary = IncludedItemBinding.bind(find(root, R.id.includedSummary));
    this.quizResultsLayout = find(root, R.id.quizResultsLayout);
    this.recyclerView = find(root, R.id.recyclerView);
    this.buttonsLayout = find(root, R.id.buttonsLayout);
    this.requestMaterialLayout = find(root, R.id.requestMaterialLayout);
    this.footerBinding = IncludedItemBinding.bind(find(root, R.id.footerBinding));
    this.evolutionLayout = find(root, R.id.evolutionLayout);
    this.chartLabel = find(root, R.id.chartLabel);
    this.unitText = find(root, R.id.unitText);
    this.evolutionNoData = find(root, R.id.evolutionNoData);
    this.evolutionData = find(root, R.id.evolutionData);
    this.lineChart = find(root, R.id.lineChart);
    this.recommendationsLayout = find(root, R.id.recommendationsLayout);
    this.includedRow = RowBinding.bind(find(root, R.id.includedRow));
    this.itemsList = find(root, R.id.itemsList);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortugueseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the FrameLayout root that the
    // constructor casts. addView then does the attaching.
    View root = inflater.inflate(R.layout.portuguese_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortugueseHistoryBinding bind(@NonNull View rootView) {
    return new PortugueseHistoryBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    // View.findViewById checks the view itself as well as its descendants, so an id on the root
    // would also match.
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    // The cast to T is erased at runtime, so this line cannot fail. A type mismatch surfaces where
    // the caller stores the result.
    return (T) view;
  }

  /** The recommendation row: an avatar and its text. */
  public static final class RowBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView text;

    private RowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView text) {
      this.rootView = rootView;
      this.ivAvatar = ivAvatar;
      this.text = text;
    }

    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RowBinding bind(@NonNull View rootView) {
      // Casts the row root to LinearLayout and looks up ivAvatar and text inside it, so the row
      // ids are searched only within the included row, not the whole screen.
      return new RowBinding((LinearLayout) rootView, find(rootView, R.id.ivAvatar), find(rootView, R.id.text));
    }
  }
}
