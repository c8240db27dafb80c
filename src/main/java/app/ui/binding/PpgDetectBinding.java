/*
 * Binds the activity_cw_ppg_detect layout, a ConstraintLayout root with seven required children: a
 * LineChart, two ImageViews, two TextViews, an LmAppBar and a ProgressBar. Both inflate overloads
 * funnel into bind, which looks up each child by ID and returns a filled binding or throws naming
 * the first missing ID. The class only carries references; it sets no chart data, progress value
 * or listener.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;
import com.github.mikephil.charting.charts.LineChart;

public final class PpgDetectBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The view under the detectChart ID must be a LineChart or a subclass of it, or the assignment
   * in bind throws ClassCastException.
   */
  public final LineChart detectChart;

  public final ImageView detectImg;

  public final TextView detectSubtitle;

  public final TextView detectTitle;

  public final LmAppBar lmAppBar;

  public final ProgressBar measureProgress;

  public final ImageView start;

  public PpgDetectBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart detectChart,
      @NonNull ImageView detectImg, @NonNull TextView detectSubtitle,
      @NonNull TextView detectTitle, @NonNull LmAppBar lmAppBar,
      @NonNull ProgressBar measureProgress, @NonNull ImageView start) {
    this.rootView = rootView;
    this.detectChart = detectChart;
    this.detectImg = detectImg;
    this.detectSubtitle = detectSubtitle;
    this.detectTitle = detectTitle;
    this.lmAppBar = lmAppBar;
    this.measureProgress = measureProgress;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpgDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpgDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself; attaching happens only
    // through the addView below.
    View root = inflater.inflate(LayoutIds.activity_cw_ppg_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpgDetectBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID whose view was missing.
    int id;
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

      id = ViewIds.detectSubtitle;
      TextView detectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (detectSubtitle == null) {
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

      id = ViewIds.measureProgress;
      ProgressBar measureProgress = ViewBindings.findChildViewById(rootView, id);
      if (measureProgress == null) {
        break missingId;
      }

      // Last lookup; if start alone is missing, every earlier lookup has already run and the
      // message names start's ID.
      id = ViewIds.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // All seven views were found; the root cast requires a ConstraintLayout root.
      return new PpgDetectBinding((ConstraintLayout) rootView, detectChart, detectImg,
          detectSubtitle, detectTitle, lmAppBar, measureProgress, start);
    }
    // getResourceName turns the failed ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
