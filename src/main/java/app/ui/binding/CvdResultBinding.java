/*
 * Holds typed references to the eighteen child views of the activity_cvd_result layout plus its
 * LinearLayout root, so callers reach them through fields instead of repeated ID lookups. A caller
 * either inflates the layout through one of the two inflate overloads, both of which end in bind,
 * or passes an already inflated root straight to bind. bind looks up every required child in a
 * fixed order and either builds the binding or throws an exception naming the first ID it could
 * not find. All fields are final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class CvdResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind fills it by casting the view
   * it was given, so that view must be a LinearLayout.
   */
  public final LinearLayout rootView;

  public final LinearLayout analyseResultLayout;

  public final ImageView avatar;

  public final View background;

  public final MaterialButton evaluateAgain;

  public final TextView evaluateSuggestion;

  public final TextView evaluateTime;

  public final LinearLayout factorLayout;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on the list.
   */
  public final RecyclerView factorList;

  public final TextView healthAnalyse;

  public final TextView heartAge;

  public final ConstraintLayout heartAgeLayout;

  public final ImageView info;

  public final LmAppBar lmAppBar;

  public final ConstraintLayout noCvdComingLayout;

  public final TextView noCvdComingYear;

  public final NestedScrollView scrollView;

  public final TextView tenYearRisk;

  public final ConstraintLayout tenYearsRiskLayout;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * found, so a direct caller has to pass views from one inflated tree in this exact parameter
   * order.
   */
  public CvdResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout analyseResultLayout, @NonNull ImageView avatar,
      @NonNull View background, @NonNull MaterialButton evaluateAgain,
      @NonNull TextView evaluateSuggestion, @NonNull TextView evaluateTime,
      @NonNull LinearLayout factorLayout, @NonNull RecyclerView factorList,
      @NonNull TextView healthAnalyse, @NonNull TextView heartAge,
      @NonNull ConstraintLayout heartAgeLayout, @NonNull ImageView info,
      @NonNull LmAppBar lmAppBar, @NonNull ConstraintLayout noCvdComingLayout,
      @NonNull TextView noCvdComingYear, @NonNull NestedScrollView scrollView,
      @NonNull TextView tenYearRisk, @NonNull ConstraintLayout tenYearsRiskLayout) {
    this.rootView = rootView;
    this.analyseResultLayout = analyseResultLayout;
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
    this.lmAppBar = lmAppBar;
    this.noCvdComingLayout = noCvdComingLayout;
    this.noCvdComingYear = noCvdComingYear;
    this.scrollView = scrollView;
    this.tenYearRisk = tenYearRisk;
    this.tenYearsRiskLayout = tenYearsRiskLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root element's layout_ attributes are
   * not turned into layout params; use the three-argument form when the view will go into a known
   * ViewGroup.
   */
  @NonNull
  public static CvdResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: a non-null parent still supplies layout params for
    // the root, and the call returns the layout root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(LayoutIds.activity_cvd_result, parent, false);
    // attachToParent true requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvdResultBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still holds the ID
    // that was not found.
    int id;
    // Labeled block: each null result breaks out to the error path after the block, and the block
    // never ends normally because its last statement returns.
    missingId: {
      id = ViewIds.analyseResultLayout;
      // Lookups run in declaration order; if both avatar and info were absent, the break at avatar
      // fires first and only avatar's ID is reported.
      LinearLayout analyseResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (analyseResultLayout == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.evaluateAgain;
      MaterialButton evaluateAgain = ViewBindings.findChildViewById(rootView, id);
      if (evaluateAgain == null) {
        break missingId;
      }

      id = ViewIds.evaluateSuggestion;
      TextView evaluateSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (evaluateSuggestion == null) {
        break missingId;
      }

      id = ViewIds.evaluateTime;
      TextView evaluateTime = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTime == null) {
        break missingId;
      }

      id = ViewIds.factorLayout;
      LinearLayout factorLayout = ViewBindings.findChildViewById(rootView, id);
      if (factorLayout == null) {
        break missingId;
      }

      id = ViewIds.factorList;
      RecyclerView factorList = ViewBindings.findChildViewById(rootView, id);
      if (factorList == null) {
        break missingId;
      }

      id = ViewIds.healthAnalyse;
      TextView healthAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (healthAnalyse == null) {
        break missingId;
      }

      id = ViewIds.heartAge;
      TextView heartAge = ViewBindings.findChildViewById(rootView, id);
      if (heartAge == null) {
        break missingId;
      }

      id = ViewIds.heartAgeLayout;
      ConstraintLayout heartAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartAgeLayout == null) {
        break missingId;
      }

      id = ViewIds.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.noCvdComingLayout;
      ConstraintLayout noCvdComingLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCvdComingLayout == null) {
        break missingId;
      }

      id = ViewIds.noCvdComingYear;
      TextView noCvdComingYear = ViewBindings.findChildViewById(rootView, id);
      if (noCvdComingYear == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tenYearRisk;
      TextView tenYearRisk = ViewBindings.findChildViewById(rootView, id);
      if (tenYearRisk == null) {
        break missingId;
      }

      id = ViewIds.tenYearsRiskLayout;
      ConstraintLayout tenYearsRiskLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenYearsRiskLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new CvdResultBinding((LinearLayout) rootView, analyseResultLayout, avatar, background,
          evaluateAgain, evaluateSuggestion, evaluateTime, factorLayout, factorList, healthAnalyse,
          heartAge, heartAgeLayout, info, lmAppBar, noCvdComingLayout, noCvdComingYear, scrollView,
          tenYearRisk, tenYearsRiskLayout);
    }
    // Turns the numeric ID into its full resource name in the package:id/entry form, so the
    // message names the view, for example ending in id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding surfaces at bind time as this exception, never as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
