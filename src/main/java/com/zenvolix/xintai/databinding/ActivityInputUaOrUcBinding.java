/*
 * Holds direct references to the views of the activity_input_ua_or_uc layout so callers read them
 * as fields instead of looking each one up. inflate builds the view tree and hands its root to
 * bind. bind finds eleven child views by id and stores them with the root in one instance whose
 * fields are all final. If any of those ids is absent, bind throws, so an instance that exists
 * always has every field set.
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

public final class ActivityInputUaOrUcBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the view it was given to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout dateLayout;

  @NonNull
  public final TextView molUnit;

  @NonNull
  public final TextView rangeTip;

  @NonNull
  public final TextView rulerTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout timeLayout;

  @NonNull
  public final TextView valueRangeLabel;

  /**
   * The RulerView comes from the app's own view package. bind requires the view found under
   * valueRulerView to be that class, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final RulerView valueRulerView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityInputUaOrUcBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull TextView currentValue, @NonNull TextView date, @NonNull FrameLayout dateLayout,
      @NonNull TextView molUnit, @NonNull TextView rangeTip, @NonNull TextView rulerTitle,
      @NonNull TextView time, @NonNull FrameLayout timeLayout, @NonNull TextView valueRangeLabel,
      @NonNull RulerView valueRulerView) {
    this.rootView = rootView;
    this.commit = commit;
    this.currentValue = currentValue;
    this.date = date;
    this.dateLayout = dateLayout;
    this.molUnit = molUnit;
    this.rangeTip = rangeTip;
    this.rulerTitle = rulerTitle;
    this.time = time;
    this.timeLayout = timeLayout;
    this.valueRangeLabel = valueRangeLabel;
    this.valueRulerView = valueRulerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputUaOrUcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputUaOrUcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the inflated root. Attaching is done
    // below by hand, so the view handed to bind is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_input_ua_or_uc, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputUaOrUcBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The lookups run in this order, so when several views are absent the error names the first of
    // them. For example, with both date and time missing it reports date. Each step sets id before
    // it searches, which keeps id equal to the view that failed.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.currentValue;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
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

      id = R.id.molUnit;
      TextView molUnit = ViewBindings.findChildViewById(rootView, id);
      if (molUnit == null) {
        break missingId;
      }

      id = R.id.rangeTip;
      TextView rangeTip = ViewBindings.findChildViewById(rootView, id);
      if (rangeTip == null) {
        break missingId;
      }

      id = R.id.rulerTitle;
      TextView rulerTitle = ViewBindings.findChildViewById(rootView, id);
      if (rulerTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      FrameLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.valueRangeLabel;
      TextView valueRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueRangeLabel == null) {
        break missingId;
      }

      id = R.id.valueRulerView;
      RulerView valueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (valueRulerView == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityInputUaOrUcBinding((LinearLayout) rootView, commit, currentValue, date,
          dateLayout, molUnit, rangeTip, rulerTitle, time, timeLayout, valueRangeLabel,
          valueRulerView);
    }
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/commit, for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
