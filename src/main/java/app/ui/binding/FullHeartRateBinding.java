/*
 * Gives typed access to the full heart rate screen: a LineChart, date navigation images and
 * several TextViews under a LinearLayout root. Both inflate overloads build the tree without
 * attaching it and end in bind. bind resolves each of the nine views once and either returns the
 * holder or throws naming the first missing ID. Some fields carry names that differ from their
 * layout IDs, so the mapping is fixed in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.github.mikephil.charting.charts.LineChart;

public final class FullHeartRateBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  /**
   * Filled from the view whose ID is chartDaily, not dailyChart.
   */
  public final LineChart dailyChart;
  public final TextView dataPointTime;
  /**
   * Filled from the view whose ID is lmAppBar; the field name differs, so a search by field name
   * will not find the layout entry.
   */
  public final LmAppBar appBar;
  public final ImageView nextDate;
  public final TextView normalHeartRateRangeHint;
  public final ImageView previousDate;
  public final TextView selectedDate;
  public final TextView subModuleData1;
  public final TextView subModuleData2;

  /**
   * Stores references without null checks; only bind makes sure every one of them exists.
   */
  public FullHeartRateBinding(LinearLayout rootLayout, LineChart dailyChart, TextView dataPointTime,
      LmAppBar appBar, ImageView nextDate, TextView normalHeartRateRangeHint,
      ImageView previousDate, TextView selectedDate, TextView subModuleData1,
      TextView subModuleData2) {
    this.rootLayout = rootLayout;
    this.dailyChart = dailyChart;
    this.dataPointTime = dataPointTime;
    this.appBar = appBar;
    this.nextDate = nextDate;
    this.normalHeartRateRangeHint = normalHeartRateRangeHint;
    this.previousDate = previousDate;
    this.selectedDate = selectedDate;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The order is chartDaily, dataPointTime, lmAppBar, nextDate, normalHeartRateRangeHint,
   * previousDate, selectedDate, subModuleData1, subModuleData2. If nextDate and selectedDate are
   * both absent, the error names nextDate.
   */
  public static FullHeartRateBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = app.res.ViewIds.chartDaily;
      // The cast to LineChart happens at this assignment, so another view class under chartDaily
      // throws ClassCastException instead of taking the missing path.
      LineChart dailyChart = ViewBindings.findChildViewById(rootView, id);
      if (dailyChart == null) {
        break missingId;
      }

      id = app.res.ViewIds.dataPointTime;
      TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
      if (dataPointTime == null) {
        break missingId;
      }

      id = app.res.ViewIds.lmAppBar;
      LmAppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = app.res.ViewIds.nextDate;
      ImageView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = app.res.ViewIds.normalHeartRateRangeHint;
      TextView normalHeartRateRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (normalHeartRateRangeHint == null) {
        break missingId;
      }

      id = app.res.ViewIds.previousDate;
      ImageView previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = app.res.ViewIds.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = app.res.ViewIds.subModuleData1;
      TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = app.res.ViewIds.subModuleData2;
      TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData2 == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed and throws ClassCastException if
      // the root is not a LinearLayout.
      return new FullHeartRateBinding((LinearLayout) rootView, dailyChart, dataPointTime, appBar,
          nextDate, normalHeartRateRangeHint, previousDate, selectedDate, subModuleData1,
          subModuleData2);
    }
    // Reached only through a break, so id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent means the root's layout_* attributes are not turned into LayoutParams;
   * attachToParent is false, so addView is never called on the null parent.
   */
  public static FullHeartRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FullHeartRateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the call return the new root, which bind must search; attaching by
    // hand with a null parent would throw NullPointerException.
    View root = inflater.inflate(app.res.LayoutIds.activity_full_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
