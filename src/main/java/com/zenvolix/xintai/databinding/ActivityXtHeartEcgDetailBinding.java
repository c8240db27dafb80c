/*
 * Gives typed field access to the id-bearing views of the activity_xt_heart_ecg_detail layout.
 * Either inflate method builds the tree and passes its top view to bind, which resolves the ids in
 * a fixed order, wraps the included app bar in a ViewAppBarBinding, and calls the private
 * constructor only when every lookup succeeds; otherwise it throws, naming the first id it could
 * not find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.PreEcgDiagram;

public final class ActivityXtHeartEcgDetailBinding implements ViewBinding {
  /**
   * Top-level LinearLayout, set from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView analyseContent;

  @NonNull
  public final FrameLayout analyseLayout;

  /**
   * A ViewAppBarBinding, not a view: the included app bar's children are reached through this
   * object.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final TextView avgHeartRate;

  @NonNull
  public final ImageView checkFull;

  @NonNull
  public final TextView dataPointTime;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView ecgDataList;

  @NonNull
  public final PreEcgDiagram ecgDiagram;

  @NonNull
  public final TextView ecgHint;

  @NonNull
  public final RecyclerView ecgLineChartRecyclerView;

  @NonNull
  public final TextView export;

  @NonNull
  public final TextView fullScreenCheck;

  @NonNull
  public final ImageView heartHelpInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView subModuleData1;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ActivityXtHeartEcgDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView analyseContent, @NonNull FrameLayout analyseLayout,
      @NonNull ViewAppBarBinding appBar, @NonNull TextView avgHeartRate,
      @NonNull ImageView checkFull, @NonNull TextView dataPointTime, @NonNull View divider,
      @NonNull RecyclerView ecgDataList, @NonNull PreEcgDiagram ecgDiagram,
      @NonNull TextView ecgHint, @NonNull RecyclerView ecgLineChartRecyclerView,
      @NonNull TextView export, @NonNull TextView fullScreenCheck,
      @NonNull ImageView heartHelpInfo, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView subModuleData1) {
    this.rootView = rootView;
    this.analyseContent = analyseContent;
    this.analyseLayout = analyseLayout;
    this.appBar = appBar;
    this.avgHeartRate = avgHeartRate;
    this.checkFull = checkFull;
    this.dataPointTime = dataPointTime;
    this.divider = divider;
    this.ecgDataList = ecgDataList;
    this.ecgDiagram = ecgDiagram;
    this.ecgHint = ecgHint;
    this.ecgLineChartRecyclerView = ecgLineChartRecyclerView;
    this.export = export;
    this.fullScreenCheck = fullScreenCheck;
    this.heartHelpInfo = heartHelpInfo;
    this.nestedScrollView = nestedScrollView;
    this.subModuleData1 = subModuleData1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXtHeartEcgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so no parent is used to build the top
    // view's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXtHeartEcgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own top view for bind, not
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_xt_heart_ecg_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXtHeartEcgDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's id; success
    // returns from inside, so the lines after the block run only on failure.
    missingId: {
      id = R.id.analyseContent;
      TextView analyseContent = ViewBindings.findChildViewById(rootView, id);
      if (analyseContent == null) {
        break missingId;
      }

      id = R.id.analyseLayout;
      FrameLayout analyseLayout = ViewBindings.findChildViewById(rootView, id);
      if (analyseLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar's top view is found first and then handed to ViewAppBarBinding.bind for typed
      // access to its children.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.avgHeartRate;
      TextView avgHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartRate == null) {
        break missingId;
      }

      id = R.id.checkFull;
      ImageView checkFull = ViewBindings.findChildViewById(rootView, id);
      if (checkFull == null) {
        break missingId;
      }

      id = R.id.dataPointTime;
      TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
      if (dataPointTime == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ecgDataList;
      RecyclerView ecgDataList = ViewBindings.findChildViewById(rootView, id);
      if (ecgDataList == null) {
        break missingId;
      }

      id = R.id.ecgDiagram;
      PreEcgDiagram ecgDiagram = ViewBindings.findChildViewById(rootView, id);
      if (ecgDiagram == null) {
        break missingId;
      }

      id = R.id.ecgHint;
      TextView ecgHint = ViewBindings.findChildViewById(rootView, id);
      if (ecgHint == null) {
        break missingId;
      }

      id = R.id.ecgLineChartRecyclerView;
      RecyclerView ecgLineChartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ecgLineChartRecyclerView == null) {
        break missingId;
      }

      id = R.id.export;
      TextView export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.fullScreenCheck;
      TextView fullScreenCheck = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenCheck == null) {
        break missingId;
      }

      id = R.id.heartHelpInfo;
      ImageView heartHelpInfo = ViewBindings.findChildViewById(rootView, id);
      if (heartHelpInfo == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.subModuleData1;
      TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout and throws ClassCastException
      // otherwise, after all lookups have passed.
      return new ActivityXtHeartEcgDetailBinding((LinearLayout) rootView, analyseContent,
          analyseLayout, binding_appBar, avgHeartRate, checkFull, dataPointTime, divider,
          ecgDataList, ecgDiagram, ecgHint, ecgLineChartRecyclerView, export, fullScreenCheck,
          heartHelpInfo, nestedScrollView, subModuleData1);
    }
    // The resource name of the first missing id, such as a name ending in id/ecgHint, goes into
    // the message; ids later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
