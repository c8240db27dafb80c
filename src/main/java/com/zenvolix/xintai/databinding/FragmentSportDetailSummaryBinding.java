/*
 * Binds the views of the fragment_sport_detail_summary layout to typed fields, so callers reach
 * them without their own findViewById calls. A caller either uses one of the two inflate methods,
 * which both end in bind, or passes an already inflated tree straight to bind. bind looks up
 * fourteen ids in a fixed order and builds the instance only when all are found; otherwise it
 * throws on the first missing one. The instance holds nothing but final references into the tree
 * it was built from, and a new inflate call yields a new tree and a new instance.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentSportDetailSummaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final TextView evaluateNow;

  @NonNull
  public final LinearLayout infoGroup;

  @NonNull
  public final LinearLayout intensityGroup;

  @NonNull
  public final TextView intensityTitle;

  @NonNull
  public final TextView maxLev;

  @NonNull
  public final TextView minLev;

  @NonNull
  public final TextView recommendGrade;

  @NonNull
  public final ProgressBar sportGradeProgress;

  @NonNull
  public final TextView sportTime;

  @NonNull
  public final TextView totalCalorieUnit;

  @NonNull
  public final TextView totalCalorieValue;

  @NonNull
  public final TextView trainingSituation;

  @NonNull
  public final TextView vo2MaxLevelResult;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null; the constructor only stores them.
   */
  private FragmentSportDetailSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView detailList, @NonNull TextView evaluateNow,
      @NonNull LinearLayout infoGroup, @NonNull LinearLayout intensityGroup,
      @NonNull TextView intensityTitle, @NonNull TextView maxLev, @NonNull TextView minLev,
      @NonNull TextView recommendGrade, @NonNull ProgressBar sportGradeProgress,
      @NonNull TextView sportTime, @NonNull TextView totalCalorieUnit,
      @NonNull TextView totalCalorieValue, @NonNull TextView trainingSituation,
      @NonNull TextView vo2MaxLevelResult) {
    this.rootView = rootView;
    this.detailList = detailList;
    this.evaluateNow = evaluateNow;
    this.infoGroup = infoGroup;
    this.intensityGroup = intensityGroup;
    this.intensityTitle = intensityTitle;
    this.maxLev = maxLev;
    this.minLev = minLev;
    this.recommendGrade = recommendGrade;
    this.sportGradeProgress = sportGradeProgress;
    this.sportTime = sportTime;
    this.totalCalorieUnit = totalCalorieUnit;
    this.totalCalorieValue = totalCalorieValue;
    this.trainingSituation = trainingSituation;
    this.vo2MaxLevelResult = vo2MaxLevelResult;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching; without a parent, the
   * layout_ attributes on the root are not turned into layout params, so the caller decides where
   * and how the root is placed.
   */
  @NonNull
  public static FragmentSportDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent; the parent is passed only so the root's layout params are built for
    // it.
    View root = inflater.inflate(R.layout.fragment_sport_detail_summary, parent, false);
    // Attaching by hand keeps bind working on the layout root; when attachToParent is true the
    // parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing tree whose top view is this layout's NestedScrollView; each id is looked
   * up under rootView, and the result is cast to the field's type on assignment, so an id found on
   * a view of another class fails with ClassCastException.
   */
  @NonNull
  public static FragmentSportDetailSummaryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each failed lookup jumps past the constructor call to the throw below, with id still holding
    // the id that failed; if both maxLev and sportTime are absent, only maxLev is reported because
    // it is checked first.
    missingId: {
      id = R.id.detailList;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.evaluateNow;
      TextView evaluateNow = ViewBindings.findChildViewById(rootView, id);
      if (evaluateNow == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      LinearLayout infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.intensityGroup;
      LinearLayout intensityGroup = ViewBindings.findChildViewById(rootView, id);
      if (intensityGroup == null) {
        break missingId;
      }

      id = R.id.intensityTitle;
      TextView intensityTitle = ViewBindings.findChildViewById(rootView, id);
      if (intensityTitle == null) {
        break missingId;
      }

      id = R.id.maxLev;
      TextView maxLev = ViewBindings.findChildViewById(rootView, id);
      if (maxLev == null) {
        break missingId;
      }

      id = R.id.minLev;
      TextView minLev = ViewBindings.findChildViewById(rootView, id);
      if (minLev == null) {
        break missingId;
      }

      id = R.id.recommendGrade;
      TextView recommendGrade = ViewBindings.findChildViewById(rootView, id);
      if (recommendGrade == null) {
        break missingId;
      }

      id = R.id.sportGradeProgress;
      ProgressBar sportGradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (sportGradeProgress == null) {
        break missingId;
      }

      id = R.id.sportTime;
      TextView sportTime = ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = R.id.totalCalorieUnit;
      TextView totalCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (totalCalorieUnit == null) {
        break missingId;
      }

      id = R.id.totalCalorieValue;
      TextView totalCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (totalCalorieValue == null) {
        break missingId;
      }

      id = R.id.trainingSituation;
      TextView trainingSituation = ViewBindings.findChildViewById(rootView, id);
      if (trainingSituation == null) {
        break missingId;
      }

      id = R.id.vo2MaxLevelResult;
      TextView vo2MaxLevelResult = ViewBindings.findChildViewById(rootView, id);
      if (vo2MaxLevelResult == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast still needs the root
      // itself to be a NestedScrollView or a subclass, and otherwise throws ClassCastException.
      return new FragmentSportDetailSummaryBinding((NestedScrollView) rootView, detailList,
          evaluateNow, infoGroup, intensityGroup, intensityTitle, maxLev, minLev, recommendGrade,
          sportGradeProgress, sportTime, totalCalorieUnit, totalCalorieValue, trainingSituation,
          vo2MaxLevelResult);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message says
    // which id of the layout is absent instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
