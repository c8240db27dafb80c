/*
 * Holds typed references to the views of the activity_heart_ecg_measure layout, so callers can
 * reach them without repeated lookups. Either inflate overload turns the layout resource into a
 * view tree and passes its root to bind. bind looks up each required child by id in a fixed order
 * and hands them all to the private constructor; it can also be called directly on a tree that is
 * already inflated. The first id that cannot be found ends the lookups and raises an exception
 * that names it, so a returned binding always has every field set.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.EcgGirdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances are created only through bind, and every field is final, so a binding points at the
 * same views for its whole life.
 */
public final class ActivityHeartEcgMeasureBinding implements ViewBinding {
  /**
   * The root of the bound tree, also returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EcgGirdView ecgView;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final TextView heartRateTitle;

  @NonNull
  public final TextView hrv;

  @NonNull
  public final TextView hrvTitle;

  @NonNull
  public final ConstraintLayout indexLayout;

  @NonNull
  public final TextView measureHintText;

  @NonNull
  public final ProgressBar measureProgress;

  @NonNull
  public final TextView measureState;

  @NonNull
  public final TextView qt;

  @NonNull
  public final TextView qtTitle;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FloatingActionButton start;

  private ActivityHeartEcgMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull EcgGirdView ecgView, @NonNull TextView heartRate, @NonNull TextView heartRateTitle,
      @NonNull TextView hrv, @NonNull TextView hrvTitle, @NonNull ConstraintLayout indexLayout,
      @NonNull TextView measureHintText, @NonNull ProgressBar measureProgress,
      @NonNull TextView measureState, @NonNull TextView qt, @NonNull TextView qtTitle,
      @NonNull LinearLayout rootLayout, @NonNull FloatingActionButton start) {
    this.rootView = rootView;
    this.ecgView = ecgView;
    this.heartRate = heartRate;
    this.heartRateTitle = heartRateTitle;
    this.hrv = hrv;
    this.hrvTitle = hrvTitle;
    this.indexLayout = indexLayout;
    this.measureHintText = measureHintText;
    this.measureProgress = measureProgress;
    this.measureState = measureState;
    this.qt = qt;
    this.qtTitle = qtTitle;
    this.rootLayout = rootLayout;
    this.start = start;
  }

  /**
   * Returns the root with its concrete type, so callers can hand it to a parent or a content
   * setter without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityHeartEcgMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartEcgMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return the parent; parent only
    // supplies the root's layout params, and attaching is done by hand below so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_heart_ecg_measure, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartEcgMeasureBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // with id still holding the id that failed; for example, if qt is absent, id equals R.id.qt
    // and the message names that resource.
    missingId: {
      id = R.id.ecgView;
      EcgGirdView ecgView = ViewBindings.findChildViewById(rootView, id);
      if (ecgView == null) {
        break missingId;
      }

      id = R.id.heartRate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.heartRateTitle;
      TextView heartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTitle == null) {
        break missingId;
      }

      id = R.id.hrv;
      TextView hrv = ViewBindings.findChildViewById(rootView, id);
      if (hrv == null) {
        break missingId;
      }

      id = R.id.hrvTitle;
      TextView hrvTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrvTitle == null) {
        break missingId;
      }

      id = R.id.indexLayout;
      ConstraintLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.measureHintText;
      TextView measureHintText = ViewBindings.findChildViewById(rootView, id);
      if (measureHintText == null) {
        break missingId;
      }

      id = R.id.measureProgress;
      ProgressBar measureProgress = ViewBindings.findChildViewById(rootView, id);
      if (measureProgress == null) {
        break missingId;
      }

      id = R.id.measureState;
      TextView measureState = ViewBindings.findChildViewById(rootView, id);
      if (measureState == null) {
        break missingId;
      }

      id = R.id.qt;
      TextView qt = ViewBindings.findChildViewById(rootView, id);
      if (qt == null) {
        break missingId;
      }

      id = R.id.qtTitle;
      TextView qtTitle = ViewBindings.findChildViewById(rootView, id);
      if (qtTitle == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it is cast instead of looked up; a root that is not
      // a LinearLayout fails here with a ClassCastException before start is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.start;
      FloatingActionButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new ActivityHeartEcgMeasureBinding((LinearLayout) rootView, ecgView, heartRate,
          heartRateTitle, hrv, hrvTitle, indexLayout, measureHintText, measureProgress,
          measureState, qt, qtTitle, rootLayout, start);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
