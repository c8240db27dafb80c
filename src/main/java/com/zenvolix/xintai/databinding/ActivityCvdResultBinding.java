/*
 * Binds the CVD result screen, a FrameLayout root exposing eighteen child views. These include
 * layouts for heart age, ten-year risk, the no-CVD-coming year, factors and analysis results,
 * their TextViews, a factor RecyclerView, a NestedScrollView, images, a plain background View and
 * an included app bar wrapped as ViewAppBarBinding. Both inflate overloads feed bind, which checks
 * the eighteen ids in field order and constructs the binding only if every one resolves. The first
 * absent id is reported in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityCvdResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout analyseResultLayout;

  /**
   * Holds the binding built from the app bar view rather than the view itself.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed as a plain View, so it may be any view class in the layout; no narrower type is required
   * of it.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView evaluateAgain;

  @NonNull
  public final TextView evaluateSuggestion;

  @NonNull
  public final TextView evaluateTime;

  @NonNull
  public final LinearLayout factorLayout;

  @NonNull
  public final RecyclerView factorList;

  @NonNull
  public final TextView healthAnalyse;

  @NonNull
  public final TextView heartAge;

  @NonNull
  public final ConstraintLayout heartAgeLayout;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ConstraintLayout noCvdComingLayout;

  @NonNull
  public final TextView noCvdComingYear;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tenYearRisk;

  @NonNull
  public final ConstraintLayout tenYearsRiskLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCvdResultBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout analyseResultLayout, @NonNull ViewAppBarBinding appBar,
      @NonNull ImageView avatar, @NonNull View background, @NonNull TextView evaluateAgain,
      @NonNull TextView evaluateSuggestion, @NonNull TextView evaluateTime,
      @NonNull LinearLayout factorLayout, @NonNull RecyclerView factorList,
      @NonNull TextView healthAnalyse, @NonNull TextView heartAge,
      @NonNull ConstraintLayout heartAgeLayout, @NonNull ImageView info,
      @NonNull ConstraintLayout noCvdComingLayout, @NonNull TextView noCvdComingYear,
      @NonNull NestedScrollView scrollView, @NonNull TextView tenYearRisk,
      @NonNull ConstraintLayout tenYearsRiskLayout) {
    this.rootView = rootView;
    this.analyseResultLayout = analyseResultLayout;
    this.appBar = appBar;
    this.avatar = avatar;
    this.background = background;
    this.evaluateAgain = evaluateAgain;
    this.evaluateSuggestion = evaluateSuggestion;
    this.evaluateTime = evaluateTime;
    this.factorLayout = factorLayout;
    this.factorList = factorList;
    this.healthAnalyse = healthAnalyse;
    this.heartAge = heartAge;
    this.heartAgeLayout = heartAgeLayout;
    this.info = info;
    this.noCvdComingLayout = noCvdComingLayout;
    this.noCvdComingYear = noCvdComingYear;
    this.scrollView = scrollView;
    this.tenYearRisk = tenYearRisk;
    this.tenYearsRiskLayout = tenYearsRiskLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCvdResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCvdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the FrameLayout root rather than parent, which
    // bind requires; parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_cvd_result, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCvdResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the return, so only a complete set of views reaches
    // the constructor.
    missingId: {
      id = R.id.analyseResultLayout;
      LinearLayout analyseResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (analyseResultLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the app bar view is found, before the remaining
      // sixteen lookups; an exception from it is not caught here.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.evaluateAgain;
      TextView evaluateAgain = ViewBindings.findChildViewById(rootView, id);
      if (evaluateAgain == null) {
        break missingId;
      }

      id = R.id.evaluateSuggestion;
      TextView evaluateSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (evaluateSuggestion == null) {
        break missingId;
      }

      id = R.id.evaluateTime;
      TextView evaluateTime = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTime == null) {
        break missingId;
      }

      id = R.id.factorLayout;
      LinearLayout factorLayout = ViewBindings.findChildViewById(rootView, id);
      if (factorLayout == null) {
        break missingId;
      }

      // The id resource name uses an underscore, factor_list, unlike the camelCase field, so an
      // error message for it ends in ':id/factor_list'.
      id = R.id.factor_list;
      RecyclerView factorList = ViewBindings.findChildViewById(rootView, id);
      if (factorList == null) {
        break missingId;
      }

      id = R.id.healthAnalyse;
      TextView healthAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (healthAnalyse == null) {
        break missingId;
      }

      id = R.id.heartAge;
      TextView heartAge = ViewBindings.findChildViewById(rootView, id);
      if (heartAge == null) {
        break missingId;
      }

      id = R.id.heartAgeLayout;
      ConstraintLayout heartAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartAgeLayout == null) {
        break missingId;
      }

      // This id constant is taken from the brv library's R class instead of the app's; the lookup
      // is otherwise the same.
      id = com.drake.brv.R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.noCvdComingLayout;
      ConstraintLayout noCvdComingLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCvdComingLayout == null) {
        break missingId;
      }

      id = R.id.noCvdComingYear;
      TextView noCvdComingYear = ViewBindings.findChildViewById(rootView, id);
      if (noCvdComingYear == null) {
        break missingId;
      }

      // Like info, this id comes from the brv library's R class. The found view must be a
      // NestedScrollView, or the assignment throws ClassCastException.
      id = com.drake.brv.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tenYearRisk;
      TextView tenYearRisk = ViewBindings.findChildViewById(rootView, id);
      if (tenYearRisk == null) {
        break missingId;
      }

      id = R.id.tenYearsRiskLayout;
      ConstraintLayout tenYearsRiskLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenYearsRiskLayout == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the cast requires the layout's root to be a
      // FrameLayout, or it throws ClassCastException.
      return new ActivityCvdResultBinding((FrameLayout) rootView, analyseResultLayout,
          binding_appBar, avatar, background, evaluateAgain, evaluateSuggestion, evaluateTime,
          factorLayout, factorList, healthAnalyse, heartAge, heartAgeLayout, info,
          noCvdComingLayout, noCvdComingYear, scrollView, tenYearRisk, tenYearsRiskLayout);
    }
    // Because id is reassigned before each lookup, it holds the first missing view in the order
    // above. With heartAge and info both absent, the message names heartAge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
