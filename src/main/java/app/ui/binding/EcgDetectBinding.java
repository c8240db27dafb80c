/*
 * Binds the ECG measurement screen. It holds the waveform view, the heart-rate, HRV and QT values
 * with their titles, the index layout, the app bar, a progress bar, a state text and a start
 * image, all under a LinearLayout root. inflate creates the layout and calls bind. bind resolves
 * twelve children by id in sequence and also takes the root a second time as container. The
 * constructor takes every view already resolved, so the fields are final references fixed when
 * bind runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.EcgHeartRealthView;
import com.zenvolix.xintai.view.LmAppBar;

public final class EcgDetectBinding implements RootViewProvider {
  public final LinearLayout rootView;

  /**
   * Filled from the view whose id is ViewIds.ecgHeartRealthView, so the field name and the id
   * differ. Search for that id when editing the layout.
   */
  public final EcgHeartRealthView ecgView;

  public final TextView heartRate;

  public final TextView heartRateTitle;

  public final TextView hrv;

  public final TextView hrvTitle;

  public final ConstraintLayout indexLayout;

  public final LmAppBar lmAppBar;

  public final ProgressBar measureProgress;

  public final TextView measureState;

  public final TextView qt;

  public final TextView qtTitle;

  /**
   * Holds the same object as rootView. bind takes it from the root view itself rather than from an
   * id lookup.
   */
  public final LinearLayout container;

  public final ImageView start;

  public EcgDetectBinding(
    LinearLayout rootView,
    EcgHeartRealthView ecgView,
    TextView heartRate,
    TextView heartRateTitle,
    TextView hrv,
    TextView hrvTitle,
    ConstraintLayout indexLayout,
    LmAppBar lmAppBar,
    ProgressBar measureProgress,
    TextView measureState,
    TextView qt,
    TextView qtTitle,
    LinearLayout container,
    ImageView start
  ) {
    this.rootView = rootView;
    this.ecgView = ecgView;
    this.heartRate = heartRate;
    this.heartRateTitle = heartRateTitle;
    this.hrv = hrv;
    this.hrvTitle = hrvTitle;
    this.indexLayout = indexLayout;
    this.lmAppBar = lmAppBar;
    this.measureProgress = measureProgress;
    this.measureState = measureState;
    this.qt = qt;
    this.qtTitle = qtTitle;
    this.container = container;
    this.start = start;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EcgDetectBinding bind(View view) {
    int id;
    // Each step records its id before searching, so after a break id names the first missing view.
    // The order is ecgHeartRealthView, heartRate, heartRateTitle, hrv, hrvTitle, indexLayout,
    // lmAppBar, measureProgress, measureState, qt, qtTitle, start. For example, with only qt and
    // start missing, the exception names qt.
    missingId: {
      id = ViewIds.ecgHeartRealthView;
      EcgHeartRealthView ecgView = (EcgHeartRealthView) ViewBindings.findChildViewById(view, id);
      if (ecgView == null) {
        break missingId;
      }

      id = ViewIds.heartRate;
      TextView heartRate = (TextView) ViewBindings.findChildViewById(view, id);
      if (heartRate == null) {
        break missingId;
      }

      id = ViewIds.heartRateTitle;
      TextView heartRateTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (heartRateTitle == null) {
        break missingId;
      }

      id = ViewIds.hrv;
      TextView hrv = (TextView) ViewBindings.findChildViewById(view, id);
      if (hrv == null) {
        break missingId;
      }

      id = ViewIds.hrvTitle;
      TextView hrvTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (hrvTitle == null) {
        break missingId;
      }

      id = ViewIds.indexLayout;
      ConstraintLayout indexLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(view, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.measureProgress;
      ProgressBar measureProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
      if (measureProgress == null) {
        break missingId;
      }

      id = ViewIds.measureState;
      TextView measureState = (TextView) ViewBindings.findChildViewById(view, id);
      if (measureState == null) {
        break missingId;
      }

      id = ViewIds.qt;
      TextView qt = (TextView) ViewBindings.findChildViewById(view, id);
      if (qt == null) {
        break missingId;
      }

      id = ViewIds.qtTitle;
      TextView qtTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (qtTitle == null) {
        break missingId;
      }

      // This assignment does no lookup and has no null check, so it can never cause the
      // missing-view exception. A non-LinearLayout root throws ClassCastException here, before
      // start is searched.
      LinearLayout container = (LinearLayout) view;

      id = ViewIds.start;
      ImageView start = (ImageView) ViewBindings.findChildViewById(view, id);
      if (start == null) {
        break missingId;
      }

      // The root view is passed twice, as rootView and as container, so both fields refer to one
      // view.
      return new EcgDetectBinding((LinearLayout) view, ecgView, heartRate, heartRateTitle, hrv,
          hrvTitle, indexLayout, lmAppBar, measureProgress, measureState, qt, qtTitle, container,
          start);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent with attachToParent false, so the addView branch, which would fail on
   * null, is skipped.
   */
  public static EcgDetectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EcgDetectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params at inflation. Attachment happens below when requested,
    // and bind gets the layout's root either way.
    View root = inflater.inflate(LayoutIds.activity_hband_detect_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
