/*
 * Holds the views shared by the chart layouts as one data-binding base. A subclass constructor
 * passes its binding component, root and local field count up to ViewDataBinding and hands each
 * view to this constructor, which only stores them. There is no lookup or inflate here, so nothing
 * in this class checks that a view was found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding base of the chart layouts (ChartDetailBinding, ChartSummaryBinding): the views they hand
 * on, in their constructors' order, each under the name of the id it is looked up by.
 */
public abstract class ChartBindingBase extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a View, so its views are reached through
   * it. legendText1 is the same kind.
   */
  public final ListItemBinding2 legendText2;

  public final ListItemBinding2 legendText1;

  /**
   * Like every field here, it has no nullability annotation, so Kotlin callers see a platform
   * type.
   */
  public final ConstraintLayout header;

  public final LineChart titleCurrentBottom;

  public final ConstraintLayout content;

  public final TextView titleCurrentTop;

  public final LottieAnimationView prepareScene;

  public final LottieAnimationView startPrepareScene;

  public final RecyclerView listGrid;

  public final TextView legendImageText;

  public final LinearLayout legend;

  public final ScrollView list;

  public final TextView titleBottom;

  public final TextView titleTop;

  public final TextView titleCurrent;

  public final TextView titleLegend;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The remaining arguments are stored one to one.
   */
  public ChartBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemBinding2 legendText2, ListItemBinding2 legendText1, ConstraintLayout header,
      LineChart titleCurrentBottom, ConstraintLayout content, TextView titleCurrentTop,
      LottieAnimationView prepareScene, LottieAnimationView startPrepareScene, RecyclerView listGrid,
      TextView legendImageText, LinearLayout legend, ScrollView list, TextView titleBottom,
      TextView titleTop, TextView titleCurrent, TextView titleLegend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendText2 = legendText2;
    this.legendText1 = legendText1;
    this.header = header;
    this.titleCurrentBottom = titleCurrentBottom;
    this.content = content;
    this.titleCurrentTop = titleCurrentTop;
    this.prepareScene = prepareScene;
    this.startPrepareScene = startPrepareScene;
    this.listGrid = listGrid;
    this.legendImageText = legendImageText;
    this.legend = legend;
    this.list = list;
    this.titleBottom = titleBottom;
    this.titleTop = titleTop;
    this.titleCurrent = titleCurrent;
    this.titleLegend = titleLegend;
  }
}
