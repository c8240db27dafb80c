/*
 * Builds and holds the views of the blood sugar input screen. inflate creates
 * activity_input_blood_sugar and passes the root to bind. bind finds eleven named children by id,
 * in a fixed order, and stores them with the root in a holder of final fields. The first child
 * that cannot be found aborts with a NullPointerException carrying that id's resource name, so a
 * built holder has every field set. The root is cast to LinearLayout, and getRoot returns it with
 * that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;

public final class ActivityInputBloodSugarBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind does not look it up by id but casts the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bloodSugar;

  @NonNull
  public final TextView bloodSugarRangeTip;

  @NonNull
  public final RulerView bloodSugarRulerView;

  @NonNull
  public final TextView bloodSugarValueTip;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout dateLayout;

  @NonNull
  public final RecyclerView periodRecyclerView;

  @NonNull
  public final TextView postprandialPeriodDesc;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout timeLayout;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once all eleven
   * lookups have succeeded.
   */
  private ActivityInputBloodSugarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bloodSugar, @NonNull TextView bloodSugarRangeTip,
      @NonNull RulerView bloodSugarRulerView, @NonNull TextView bloodSugarValueTip,
      @NonNull TextView commit, @NonNull TextView date, @NonNull FrameLayout dateLayout,
      @NonNull RecyclerView periodRecyclerView, @NonNull TextView postprandialPeriodDesc,
      @NonNull TextView time, @NonNull FrameLayout timeLayout) {
    this.rootView = rootView;
    this.bloodSugar = bloodSugar;
    this.bloodSugarRangeTip = bloodSugarRangeTip;
    this.bloodSugarRulerView = bloodSugarRulerView;
    this.bloodSugarValueTip = bloodSugarValueTip;
    this.commit = commit;
    this.date = date;
    this.dateLayout = dateLayout;
    this.periodRecyclerView = periodRecyclerView;
    this.postprandialPeriodDesc = postprandialPeriodDesc;
    this.time = time;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and is not
    // attached anywhere before binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the parent only shapes layout params; parent must be
    // non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_input_blood_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so a failed lookup in bind leaves it inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInputBloodSugarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bloodSugar;
      TextView bloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugar == null) {
        break missingId;
      }

      id = R.id.bloodSugarRangeTip;
      TextView bloodSugarRangeTip = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarRangeTip == null) {
        break missingId;
      }

      id = R.id.bloodSugarRulerView;
      RulerView bloodSugarRulerView = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarRulerView == null) {
        break missingId;
      }

      id = R.id.bloodSugarValueTip;
      TextView bloodSugarValueTip = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarValueTip == null) {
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

      id = R.id.periodRecyclerView;
      RecyclerView periodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (periodRecyclerView == null) {
        break missingId;
      }

      id = R.id.postprandialPeriodDesc;
      TextView postprandialPeriodDesc = ViewBindings.findChildViewById(rootView, id);
      if (postprandialPeriodDesc == null) {
        break missingId;
      }

      // The id for time is read from com.drake.brv.R, not the app's R, and is matched against the
      // children of rootView by its integer value.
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

      // Throws ClassCastException if the root is not a LinearLayout; it is reached only after
      // every lookup above has found its view.
      return new ActivityInputBloodSugarBinding((LinearLayout) rootView, bloodSugar,
          bloodSugarRangeTip, bloodSugarRulerView, bloodSugarValueTip, commit, date, dateLayout,
          periodRecyclerView, postprandialPeriodDesc, time, timeLayout);
    }
    // Turns the failed id into its package:type/entry name for the message; an id unknown to
    // rootView's Resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
