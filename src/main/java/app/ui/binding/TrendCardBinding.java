/*
 * Binds an already inflated card view with a ConstraintLayout root, locating its date, latest-data
 * and title texts, its CusIndicatorBar and its label by id. The class has only bind, so the caller
 * inflates the layout. itemView and rootView end up as the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.CusIndicatorBar;

import app.res.ViewIds;

public final class TrendCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * This is the root itself, taken by a cast in bind, since the child search never yields the
   * root.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView latestData;

  @NonNull
  public final TextView title;

  @NonNull
  public final CusIndicatorBar twChart;

  @NonNull
  public final TextView twLabel;

  /**
   * Assigns each reference as given. Only bind guarantees that itemView and rootView are the same
   * view.
   */
  public TrendCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ConstraintLayout itemView, @NonNull TextView latestData, @NonNull TextView title,
      @NonNull CusIndicatorBar twChart, @NonNull TextView twLabel) {
    this.rootView = rootView;
    this.date = date;
    this.itemView = itemView;
    this.latestData = latestData;
    this.title = title;
    this.twChart = twChart;
    this.twLabel = twLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendCardBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException after date is found and before latestData is tried.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = ViewIds.latestData;
      TextView latestData = ViewBindings.findChildViewById(rootView, id);
      if (latestData == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.twChart;
      CusIndicatorBar twChart = ViewBindings.findChildViewById(rootView, id);
      if (twChart == null) {
        break missingId;
      }

      id = ViewIds.twLabel;
      TextView twLabel = ViewBindings.findChildViewById(rootView, id);
      if (twLabel == null) {
        break missingId;
      }

      return new TrendCardBinding((ConstraintLayout) rootView, date, itemView, latestData, title,
          twChart, twLabel);
    }
    // id holds the first missing id. Example: if both twChart and twLabel are absent, twChart is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
