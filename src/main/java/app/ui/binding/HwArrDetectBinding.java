/*
 * Binds the activity_hw_arr_detect layout, rooted in a ConstraintLayout with a LineChart, an image
 * view, a text view, an LmAppBar and two MaterialButtons. inflate turns the layout into a view
 * tree, and bind fetches the six children by id in a fixed order. The holder therefore either has
 * all of them, or bind throws before any holder exists. Callers reach the views through the public
 * final fields and reach the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HwArrDetectBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LineChart detectChart;

  public final ImageView detectImg;

  public final TextView detectTitle;

  public final LmAppBar lmAppBar;

  public final MaterialButton reConnect;

  public final MaterialButton reDetect;

  public HwArrDetectBinding(ConstraintLayout rootView, LineChart detectChart, ImageView detectImg,
      TextView detectTitle, LmAppBar lmAppBar, MaterialButton reConnect, MaterialButton reDetect) {
    this.rootView = rootView;
    this.detectChart = detectChart;
    this.detectImg = detectImg;
    this.detectTitle = detectTitle;
    this.lmAppBar = lmAppBar;
    this.reConnect = reConnect;
    this.reDetect = reDetect;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree with no parent, leaving it unattached and without parent layout parameters;
   * the caller must place getRoot into a container itself.
   */
  public static HwArrDetectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HwArrDetectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The attach flag given to the inflater is always false, so attachment happens only through
    // the addView branch and never twice.
    View root = inflater.inflate(LayoutIds.activity_hw_arr_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HwArrDetectBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The checks run detectChart, detectImg, detectTitle, lmAppBar, reConnect, reDetect; for a
    // layout lacking both buttons, id is reConnect's when the block is left, so only reConnect is
    // reported.
    missingId: {
      id = ViewIds.detectChart;
      LineChart detectChart = ViewBindings.findChildViewById(rootView, id);
      if (detectChart == null) {
        break missingId;
      }

      id = ViewIds.detectImg;
      ImageView detectImg = ViewBindings.findChildViewById(rootView, id);
      if (detectImg == null) {
        break missingId;
      }

      id = ViewIds.detectTitle;
      TextView detectTitle = ViewBindings.findChildViewById(rootView, id);
      if (detectTitle == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.reConnect;
      MaterialButton reConnect = ViewBindings.findChildViewById(rootView, id);
      if (reConnect == null) {
        break missingId;
      }

      id = ViewIds.reDetect;
      MaterialButton reDetect = ViewBindings.findChildViewById(rootView, id);
      if (reDetect == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed; a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new HwArrDetectBinding((ConstraintLayout) rootView, detectChart, detectImg,
          detectTitle, lmAppBar, reConnect, reDetect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
