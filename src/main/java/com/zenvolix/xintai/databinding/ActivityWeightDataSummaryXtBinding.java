/*
 * Holds typed references to the id-bearing views of the activity_weight_data_summary_xt layout, so
 * callers reach them as fields instead of looking each one up. Construction runs one way: either
 * inflate method builds the view tree and hands its top view to bind, which resolves every id in a
 * fixed order, wraps the two included layouts in their own binding objects, and only then calls
 * the private constructor. A binding is therefore either complete, with every field set, or never
 * created, because bind throws at the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.BmiIndicatorBar;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityWeightDataSummaryXtBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, taken from the view passed to bind and exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the included app bar's top view and passes it
   * to ViewTextRightAppBarBinding.bind, so the app bar's children are reached through this object.
   */
  @NonNull
  public final ViewTextRightAppBarBinding appBar;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final FrameLayout articleTitleLayout;

  @NonNull
  public final BmiIndicatorBar bmiIndicatorBar;

  @NonNull
  public final ConstraintLayout chartAndDataLayout;

  /**
   * Also a nested binding for an included layout, built from the view found under
   * R.id.chartLoadingLayout in the same way as appBar.
   */
  @NonNull
  public final ViewChartLoadingBinding chartLoadingLayout;

  /**
   * The three LineChart fields are MPAndroidChart charts, each resolved by its own id; bind
   * requires all three to be present in the layout.
   */
  @NonNull
  public final LineChart chartMonthly;

  @NonNull
  public final FrameLayout chartViewContainer;

  @NonNull
  public final LineChart chartWeekly;

  @NonNull
  public final LineChart chartYearly;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final TextView controlTarget;

  @NonNull
  public final TextView currentBmiLabel;

  @NonNull
  public final TextView dataPointTime;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final LinearLayout evaluationTitleLayout;

  @NonNull
  public final TextView moreArticle;

  @NonNull
  public final TextView moreEvaluations;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noDataTip;

  @NonNull
  public final TextView staticBmi;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final RecyclerView trendRecyclerView;

  @NonNull
  public final TextView trendTitle;

  @NonNull
  public final TextView weightAnalyzeContent;

  @NonNull
  public final TextView weightAnalyzeTitle;

  @NonNull
  public final TextView weightRagingTime;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has
   * already checked for null.
   */
  private ActivityWeightDataSummaryXtBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTextRightAppBarBinding appBar, @NonNull RecyclerView articleRecyclerView,
      @NonNull FrameLayout articleTitleLayout, @NonNull BmiIndicatorBar bmiIndicatorBar,
      @NonNull ConstraintLayout chartAndDataLayout,
      @NonNull ViewChartLoadingBinding chartLoadingLayout, @NonNull LineChart chartMonthly,
      @NonNull FrameLayout chartViewContainer, @NonNull LineChart chartWeekly,
      @NonNull LineChart chartYearly, @NonNull LinearLayout controlLayout,
      @NonNull TextView controlTarget, @NonNull TextView currentBmiLabel,
      @NonNull TextView dataPointTime, @NonNull RecyclerView evaluationList,
      @NonNull LinearLayout evaluationTitleLayout, @NonNull TextView moreArticle,
      @NonNull TextView moreEvaluations, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noDataTip, @NonNull TextView staticBmi, @NonNull TextView subModuleData1,
      @NonNull TextView subModuleData2, @NonNull RecyclerView trendRecyclerView,
      @NonNull TextView trendTitle, @NonNull TextView weightAnalyzeContent,
      @NonNull TextView weightAnalyzeTitle, @NonNull TextView weightRagingTime) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.articleRecyclerView = articleRecyclerView;
    this.articleTitleLayout = articleTitleLayout;
    this.bmiIndicatorBar = bmiIndicatorBar;
    this.chartAndDataLayout = chartAndDataLayout;
    this.chartLoadingLayout = chartLoadingLayout;
    this.chartMonthly = chartMonthly;
    this.chartViewContainer = chartViewContainer;
    this.chartWeekly = chartWeekly;
    this.chartYearly = chartYearly;
    this.controlLayout = controlLayout;
    this.controlTarget = controlTarget;
    this.currentBmiLabel = currentBmiLabel;
    this.dataPointTime = dataPointTime;
    this.evaluationList = evaluationList;
    this.evaluationTitleLayout = evaluationTitleLayout;
    this.moreArticle = moreArticle;
    this.moreEvaluations = moreEvaluations;
    this.nestedScrollView = nestedScrollView;
    this.noDataTip = noDataTip;
    this.staticBmi = staticBmi;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.trendRecyclerView = trendRecyclerView;
    this.trendTitle = trendTitle;
    this.weightAnalyzeContent = weightAnalyzeContent;
    this.weightAnalyzeTitle = weightAnalyzeTitle;
    this.weightRagingTime = weightRagingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching, so the top view's
    // layout_ attributes get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightDataSummaryXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, because LayoutInflater would otherwise return
    // parent instead of the new view, and bind needs the layout's own top view. Passing parent
    // still lets the inflater build layout params for that top view.
    View root = inflater.inflate(R.layout.activity_weight_data_summary_xt, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightDataSummaryXtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single failure exit: each failed lookup breaks out with id still
    // holding the id just tried, while the success path returns from inside, so the code after the
    // block runs only when a view is missing.
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches the descendants of rootView and yields null when
      // none carries the id.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The found View is only a container here; the nested binding's bind turns it into typed
      // access to the included layout's children.
      ViewTextRightAppBarBinding binding_appBar = ViewTextRightAppBarBinding.bind(appBar);

      id = R.id.articleRecyclerView;
      RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.articleTitleLayout;
      FrameLayout articleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleLayout == null) {
        break missingId;
      }

      id = R.id.bmiIndicatorBar;
      BmiIndicatorBar bmiIndicatorBar = ViewBindings.findChildViewById(rootView, id);
      if (bmiIndicatorBar == null) {
        break missingId;
      }

      id = R.id.chartAndDataLayout;
      ConstraintLayout chartAndDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartAndDataLayout == null) {
        break missingId;
      }

      id = R.id.chartLoadingLayout;
      View chartLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingLayout == null) {
        break missingId;
      }
      // Same wrapping as for the app bar, done only after the included layout's top view was
      // found.
      ViewChartLoadingBinding binding_chartLoadingLayout = ViewChartLoadingBinding.bind(chartLoadingLayout);

      id = R.id.chartMonthly;
      LineChart chartMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chartMonthly == null) {
        break missingId;
      }

      id = R.id.chartViewContainer;
      FrameLayout chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
        break missingId;
      }

      id = R.id.chartWeekly;
      LineChart chartWeekly = ViewBindings.findChildViewById(rootView, id);
      if (chartWeekly == null) {
        break missingId;
      }

      id = R.id.chartYearly;
      LineChart chartYearly = ViewBindings.findChildViewById(rootView, id);
      if (chartYearly == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.controlTarget;
      TextView controlTarget = ViewBindings.findChildViewById(rootView, id);
      if (controlTarget == null) {
        break missingId;
      }

      id = R.id.currentBmiLabel;
      TextView currentBmiLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentBmiLabel == null) {
        break missingId;
      }

      id = R.id.dataPointTime;
      TextView dataPointTime = ViewBindings.findChildViewById(rootView, id);
      if (dataPointTime == null) {
        break missingId;
      }

      id = R.id.evaluationList;
      RecyclerView evaluationList = ViewBindings.findChildViewById(rootView, id);
      if (evaluationList == null) {
        break missingId;
      }

      id = R.id.evaluationTitleLayout;
      LinearLayout evaluationTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitleLayout == null) {
        break missingId;
      }

      id = R.id.moreArticle;
      TextView moreArticle = ViewBindings.findChildViewById(rootView, id);
      if (moreArticle == null) {
        break missingId;
      }

      id = R.id.moreEvaluations;
      TextView moreEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (moreEvaluations == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noDataTip;
      TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
      if (noDataTip == null) {
        break missingId;
      }

      id = R.id.staticBmi;
      TextView staticBmi = ViewBindings.findChildViewById(rootView, id);
      if (staticBmi == null) {
        break missingId;
      }

      id = R.id.subModuleData1;
      TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = R.id.subModuleData2;
      TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData2 == null) {
        break missingId;
      }

      id = R.id.trendRecyclerView;
      RecyclerView trendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trendRecyclerView == null) {
        break missingId;
      }

      id = R.id.trendTitle;
      TextView trendTitle = ViewBindings.findChildViewById(rootView, id);
      if (trendTitle == null) {
        break missingId;
      }

      id = R.id.weightAnalyzeContent;
      TextView weightAnalyzeContent = ViewBindings.findChildViewById(rootView, id);
      if (weightAnalyzeContent == null) {
        break missingId;
      }

      id = R.id.weightAnalyzeTitle;
      TextView weightAnalyzeTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightAnalyzeTitle == null) {
        break missingId;
      }

      // Last lookup in the order; reaching the return below means all lookups succeeded.
      id = R.id.weightRagingTime;
      TextView weightRagingTime = ViewBindings.findChildViewById(rootView, id);
      if (weightRagingTime == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other type fails here
      // with ClassCastException even though every lookup passed.
      return new ActivityWeightDataSummaryXtBinding((LinearLayout) rootView, binding_appBar,
          articleRecyclerView, articleTitleLayout, bmiIndicatorBar, chartAndDataLayout,
          binding_chartLoadingLayout, chartMonthly, chartViewContainer, chartWeekly, chartYearly,
          controlLayout, controlTarget, currentBmiLabel, dataPointTime, evaluationList,
          evaluationTitleLayout, moreArticle, moreEvaluations, nestedScrollView, noDataTip,
          staticBmi, subModuleData1, subModuleData2, trendRecyclerView, trendTitle,
          weightAnalyzeContent, weightAnalyzeTitle, weightRagingTime);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry. For example, if
    // chartWeekly is absent, lookups through chartViewContainer succeed, id equals
    // R.id.chartWeekly at the break, and the name ends in id/chartWeekly.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups stop there and later ids in the
    // order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
