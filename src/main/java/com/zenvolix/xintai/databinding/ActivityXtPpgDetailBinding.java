/*
 * Holds references to every required view of the activity_xt_ppg_detail layout, whose root is a
 * ConstraintLayout. inflate inflates that layout and hands the root to bind. bind looks up each
 * child by id, wraps the included app bar in its own ViewAppBarBinding and passes everything to
 * the private constructor. A lookup that returns null stops the sequence and raises an exception
 * naming the missing id, so bind never returns a partly filled instance.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityXtPpgDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of an included layout rather than a view. bind builds it from the view found under the
   * appBar id.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final TextView avgHeartRate;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView heartRateIcon;

  @NonNull
  public final LinearLayout legend;

  @NonNull
  public final TextView maxHeartRate;

  @NonNull
  public final LinearLayout measureDataLayout;

  @NonNull
  public final TextView minHeartRate;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noChartTip;

  @NonNull
  public final TextView noise1;

  /**
   * Typed as plain View, so the element under ppgBackground may be any view class without breaking
   * bind.
   */
  @NonNull
  public final View ppgBackground;

  @NonNull
  public final TextView ppgContent;

  /**
   * The same object as rootView: bind assigns the root itself here instead of searching for it,
   * which gives public access to the root with its ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout ppgDetailLayout;

  @NonNull
  public final FlexboxLayout ppgHrLineChartLabelLayout;

  @NonNull
  public final TextView ppgIcon;

  @NonNull
  public final RecyclerView ppgSliceChartRecyclerView;

  @NonNull
  public final TextView ppgTitle;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check.
   */
  private ActivityXtPpgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull TextView avgHeartRate,
      @NonNull TextView dateTime, @NonNull TextView heartRateIcon, @NonNull LinearLayout legend,
      @NonNull TextView maxHeartRate, @NonNull LinearLayout measureDataLayout,
      @NonNull TextView minHeartRate, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noChartTip, @NonNull TextView noise1, @NonNull View ppgBackground,
      @NonNull TextView ppgContent, @NonNull ConstraintLayout ppgDetailLayout,
      @NonNull FlexboxLayout ppgHrLineChartLabelLayout, @NonNull TextView ppgIcon,
      @NonNull RecyclerView ppgSliceChartRecyclerView, @NonNull TextView ppgTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avgHeartRate = avgHeartRate;
    this.dateTime = dateTime;
    this.heartRateIcon = heartRateIcon;
    this.legend = legend;
    this.maxHeartRate = maxHeartRate;
    this.measureDataLayout = measureDataLayout;
    this.minHeartRate = minHeartRate;
    this.nestedScrollView = nestedScrollView;
    this.noChartTip = noChartTip;
    this.noise1 = noise1;
    this.ppgBackground = ppgBackground;
    this.ppgContent = ppgContent;
    this.ppgDetailLayout = ppgDetailLayout;
    this.ppgHrLineChartLabelLayout = ppgHrLineChartLabelLayout;
    this.ppgIcon = ppgIcon;
    this.ppgSliceChartRecyclerView = ppgSliceChartRecyclerView;
    this.ppgTitle = ppgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXtPpgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXtPpgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; a given parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_xt_ppg_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXtPpgDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this labeled block skips the return and reaches the throw, with id still
    // holding the lookup that failed.
    missingId: {
      // The app bar is found as a plain View and null-checked before ViewAppBarBinding.bind wraps
      // it.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      // The three heart rate ids use underscore names (avg_heart_rate, max_heart_rate,
      // min_heart_rate) while the fields are camel case; renaming those layout ids means changing
      // these references.
      id = R.id.avg_heart_rate;
      TextView avgHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartRate == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.heartRateIcon;
      TextView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIcon == null) {
        break missingId;
      }

      id = R.id.legend;
      LinearLayout legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.max_heart_rate;
      TextView maxHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (maxHeartRate == null) {
        break missingId;
      }

      id = R.id.measureDataLayout;
      LinearLayout measureDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureDataLayout == null) {
        break missingId;
      }

      id = R.id.min_heart_rate;
      TextView minHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (minHeartRate == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noChartTip;
      TextView noChartTip = ViewBindings.findChildViewById(rootView, id);
      if (noChartTip == null) {
        break missingId;
      }

      id = R.id.noise1;
      TextView noise1 = ViewBindings.findChildViewById(rootView, id);
      if (noise1 == null) {
        break missingId;
      }

      id = R.id.ppgBackground;
      View ppgBackground = ViewBindings.findChildViewById(rootView, id);
      if (ppgBackground == null) {
        break missingId;
      }

      id = R.id.ppgContent;
      TextView ppgContent = ViewBindings.findChildViewById(rootView, id);
      if (ppgContent == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, so this field can never trigger
      // the missing-view exception.
      ConstraintLayout ppgDetailLayout = (ConstraintLayout) rootView;

      id = R.id.ppgHrLineChartLabelLayout;
      FlexboxLayout ppgHrLineChartLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (ppgHrLineChartLabelLayout == null) {
        break missingId;
      }

      id = R.id.ppgIcon;
      TextView ppgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ppgIcon == null) {
        break missingId;
      }

      id = R.id.ppgSliceChartRecyclerView;
      RecyclerView ppgSliceChartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ppgSliceChartRecyclerView == null) {
        break missingId;
      }

      id = R.id.ppgTitle;
      TextView ppgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ppgTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityXtPpgDetailBinding((ConstraintLayout) rootView, binding_appBar,
          avgHeartRate, dateTime, heartRateIcon, legend, maxHeartRate, measureDataLayout,
          minHeartRate, nestedScrollView, noChartTip, noise1, ppgBackground, ppgContent,
          ppgDetailLayout, ppgHrLineChartLabelLayout, ppgIcon, ppgSliceChartRecyclerView, ppgTitle);
    }
    // Reached only through a break; the message carries the resource name of the id that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
