/*
 * Builds and holds the views of the blood pressure input screen. inflate creates the
 * activity_input_blood_pressure layout and passes its root to bind. bind looks up twelve named
 * children by id, in a fixed order, and stores them with the root in a holder of final fields that
 * callers read directly. If a child is absent, bind stops with a NullPointerException, so no
 * holder is ever built with a null field. The root must be a CoordinatorLayout, because bind casts
 * it both for rootView and for rootViewGroup.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.LockableNestedScrollView;
import com.zenvolix.xintai.view.RulerView;

public final class ActivityInputBloodPressureBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out by getRoot; it is the same object as rootViewGroup, not a
   * separate view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView diastolic;

  @NonNull
  public final RulerView diastolicRulerView;

  @NonNull
  public final TextView moduleHint;

  /**
   * Not found by id: bind fills this with the root view itself, cast to CoordinatorLayout, so it
   * always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout rootViewGroup;

  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final TextView systolic;

  @NonNull
  public final RulerView systolicRulerView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView toBindDevice;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument here
   * is non-null.
   */
  private ActivityInputBloodPressureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView commit, @NonNull LinearLayout dateLayout, @NonNull TextView dateValue,
      @NonNull TextView diastolic, @NonNull RulerView diastolicRulerView,
      @NonNull TextView moduleHint, @NonNull CoordinatorLayout rootViewGroup,
      @NonNull LockableNestedScrollView scrollView, @NonNull TextView systolic,
      @NonNull RulerView systolicRulerView, @NonNull LinearLayout timeLayout,
      @NonNull TextView timeValue, @NonNull TextView toBindDevice) {
    this.rootView = rootView;
    this.commit = commit;
    this.dateLayout = dateLayout;
    this.dateValue = dateValue;
    this.diastolic = diastolic;
    this.diastolicRulerView = diastolicRulerView;
    this.moduleHint = moduleHint;
    this.rootViewGroup = rootViewGroup;
    this.scrollView = scrollView;
    this.systolic = systolic;
    this.systolicRulerView = systolicRulerView;
    this.timeLayout = timeLayout;
    this.timeValue = timeValue;
    this.toBindDevice = toBindDevice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root gets no container layout params and stays
   * detached; for example inflate(inflater) becomes inflate(inflater, null, false), then
   * bind(root).
   */
  @NonNull
  public static ActivityInputBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params and attaching is done
    // separately below; a null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_input_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a child is missing the exception comes when
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInputBloodPressureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateValue;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.diastolic;
      TextView diastolic = ViewBindings.findChildViewById(rootView, id);
      if (diastolic == null) {
        break missingId;
      }

      id = R.id.diastolicRulerView;
      RulerView diastolicRulerView = ViewBindings.findChildViewById(rootView, id);
      if (diastolicRulerView == null) {
        break missingId;
      }

      id = R.id.moduleHint;
      TextView moduleHint = ViewBindings.findChildViewById(rootView, id);
      if (moduleHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout, and the
      // remaining lookups then never run.
      CoordinatorLayout rootViewGroup = (CoordinatorLayout) rootView;

      // This id comes from com.drake.brv.R rather than the app's R, so the lookup matches the
      // child whose id equals that resource value.
      id = com.drake.brv.R.id.scrollView;
      LockableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.systolic;
      TextView systolic = ViewBindings.findChildViewById(rootView, id);
      if (systolic == null) {
        break missingId;
      }

      id = R.id.systolicRulerView;
      RulerView systolicRulerView = ViewBindings.findChildViewById(rootView, id);
      if (systolicRulerView == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeValue;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.toBindDevice;
      TextView toBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (toBindDevice == null) {
        break missingId;
      }

      return new ActivityInputBloodPressureBinding((CoordinatorLayout) rootView, commit, dateLayout,
          dateValue, diastolic, diastolicRulerView, moduleHint, rootViewGroup, scrollView,
          systolic, systolicRulerView, timeLayout, timeValue, toBindDevice);
    }
    // getResourceName maps the failing id back to its full package:type/entry name for the
    // message; if rootView's Resources has no such id, that call throws
    // Resources.NotFoundException before the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
