package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Class for easier access to layout view and its views
 */
@SuppressWarnings("unused")
public final class ActivityHeartPpgDetailBinding implements ViewBinding {
  /**
   * bind() casts the root to ConstraintLayout, so the layout's top element must keep that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View ppgBackground;

  @NonNull
  public final TextView ppgContent;

  @NonNull
  public final LineChart ppgLineChart;

  @NonNull
  public final TextView ppgTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityHeartPpgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull View ppgBackground, @NonNull TextView ppgContent, @NonNull LineChart ppgLineChart,
      @NonNull TextView ppgTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.nestedScrollView = nestedScrollView;
    this.ppgBackground = ppgBackground;
    this.ppgContent = ppgContent;
    this.ppgLineChart = ppgLineChart;
    this.ppgTitle = ppgTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartPpgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartPpgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still provide layout params. Attachment happens
    // by hand afterwards, which keeps the returned root as the layout itself.
    View root = inflater.inflate(R.layout.activity_heart_ppg_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartPpgDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view. The id variable then names that view in the
    // exception, so later views are never checked.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wraps the included app bar in its own binding. That bind() can throw if the included
      // layout lacks one of its required children.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.ppgLineChart;
      LineChart ppgLineChart = ViewBindings.findChildViewById(rootView, id);
      if (ppgLineChart == null) {
        break missingId;
      }

      id = R.id.ppgTitle;
      TextView ppgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ppgTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout.
      return new ActivityHeartPpgDetailBinding((ConstraintLayout) rootView, binding_appBar,
          nestedScrollView, ppgBackground, ppgContent, ppgLineChart, ppgTitle, recyclerView);
    }
    // Converts the failing numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
