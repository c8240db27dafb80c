/*
 * Wraps an already inflated view whose root is a ConstraintLayout holding three texts, a title and
 * a Spo2Histogram, and gives typed access to them. bind is the only factory: it looks up five
 * children by id and reuses the root as the container. If a child is missing, it throws with that
 * child's id name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvolix.xintai.view.Spo2Histogram;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class Spo2DetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView date;

  /**
   * This is the same object as root, because bind fills both from the cast rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView latestData;

  @NonNull
  public final Spo2Histogram spo2hChart;

  @NonNull
  public final TextView spo2hLabel;

  @NonNull
  public final TextView title;

  public Spo2DetailBinding(@NonNull ConstraintLayout root, @NonNull TextView date,
      @NonNull ConstraintLayout container, @NonNull TextView latestData,
      @NonNull Spo2Histogram spo2hChart, @NonNull TextView spo2hLabel, @NonNull TextView title) {
    this.root = root;
    this.date = date;
    this.container = container;
    this.latestData = latestData;
    this.spo2hChart = spo2hChart;
    this.spo2hLabel = spo2hLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * There is no inflate method here, so the caller inflates the layout and passes its root to this
   * method.
   */
  @NonNull
  public static Spo2DetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // container takes no lookup and reuses rootView. id still holds date's id here, and this
      // step cannot trigger the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.latestData;
      TextView latestData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (latestData == null) {
        break missingId;
      }

      id = ViewIds.spo2hChart;
      // Cast to the custom Spo2Histogram type, so a view with this id of another type fails with a
      // ClassCastException instead of the missing-view error.
      Spo2Histogram spo2hChart = (Spo2Histogram) ViewBindings.findChildViewById(rootView, id);
      if (spo2hChart == null) {
        break missingId;
      }

      id = ViewIds.spo2hLabel;
      TextView spo2hLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spo2hLabel == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. rootView is passed both as root and through
      // container, so those two fields are one instance.
      return new Spo2DetailBinding((ConstraintLayout) rootView, date, container, latestData,
          spo2hChart, spo2hLabel, title);
    }
    // Builds the message from the resource name. For example, if spo2hLabel is missing, date,
    // latestData and spo2hChart were found and the error names spo2hLabel's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
