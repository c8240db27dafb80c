/*
 * Builds and holds the views of the glycated hemoglobin input screen. inflate creates
 * activity_input_glycated_hemoglobin and hands the root to bind. bind finds nine named children by
 * id, in a fixed order, and packs them with the root into a holder of final fields. A missing
 * child ends the process with a NullPointerException naming that id, so no holder is built partly
 * empty. The root is cast to LinearLayout.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;

public final class ActivityInputGlycatedHemoglobinBinding implements ViewBinding {
  /**
   * Root of the tree; it is the view passed to bind, cast to LinearLayout, and is what getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bloodSugarRangeTip;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout dateLayout;

  @NonNull
  public final RulerView gHbRulerView;

  @NonNull
  public final TextView gHbValue;

  @NonNull
  public final TextView gHbValueTip;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout timeLayout;

  /**
   * Called only from bind, after all nine lookups have found their views, so no field is ever
   * null.
   */
  private ActivityInputGlycatedHemoglobinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bloodSugarRangeTip, @NonNull TextView commit, @NonNull TextView date,
      @NonNull FrameLayout dateLayout, @NonNull RulerView gHbRulerView, @NonNull TextView gHbValue,
      @NonNull TextView gHbValueTip, @NonNull TextView time, @NonNull FrameLayout timeLayout) {
    this.rootView = rootView;
    this.bloodSugarRangeTip = bloodSugarRangeTip;
    this.commit = commit;
    this.date = date;
    this.dateLayout = dateLayout;
    this.gHbRulerView = gHbRulerView;
    this.gHbValue = gHbValue;
    this.gHbValueTip = gHbValueTip;
    this.time = time;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputGlycatedHemoglobinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no container layout params and no attach; binding follows at
    // once.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputGlycatedHemoglobinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; with attachToParent true a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_input_glycated_hemoglobin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInputGlycatedHemoglobinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bloodSugarRangeTip;
      TextView bloodSugarRangeTip = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarRangeTip == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      FrameLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.gHbRulerView;
      RulerView gHbRulerView = ViewBindings.findChildViewById(rootView, id);
      if (gHbRulerView == null) {
        break missingId;
      }

      id = R.id.gHbValue;
      TextView gHbValue = ViewBindings.findChildViewById(rootView, id);
      if (gHbValue == null) {
        break missingId;
      }

      id = R.id.gHbValueTip;
      TextView gHbValueTip = ViewBindings.findChildViewById(rootView, id);
      if (gHbValueTip == null) {
        break missingId;
      }

      // The id for time is taken from com.drake.brv.R instead of the app's R; the lookup matches
      // whichever child carries that integer id.
      id = com.drake.brv.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      FrameLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityInputGlycatedHemoglobinBinding((LinearLayout) rootView,
          bloodSugarRangeTip, commit, date, dateLayout, gHbRulerView, gHbValue, gHbValueTip, time,
          timeLayout);
    }
    // Maps the failing id to its full resource name for the message; an id that rootView's
    // Resources does not know makes this throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
