/*
 * Binds the fragment_xt_sport_detail_summary layout, whose root is a NestedScrollView, to eleven
 * required child views, including a RecyclerView and the app's VO2MaxIndicator. inflate builds the
 * tree and hands it to bind, which finds each child id beneath the root. bind stops with an
 * exception naming the first id it cannot find. Otherwise the private constructor keeps the views
 * in final public fields for the caller to fill in.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.VO2MaxIndicator;

/**
 * Only bind creates instances, so every field here is set and non-null once an object exists.
 */
public final class FragmentXtSportDetailSummaryBinding implements ViewBinding {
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
  public final TextView sportTime;

  @NonNull
  public final TextView totalCalorieUnit;

  @NonNull
  public final TextView totalCalorieValue;

  @NonNull
  public final TextView trainingSituation;

  /**
   * An app-specific view class. The layout entry for vo2MaxIndicator must be this class or a
   * subclass, or bind fails at the assignment.
   */
  @NonNull
  public final VO2MaxIndicator vo2MaxIndicator;

  @NonNull
  public final TextView vo2MaxLevelResult;

  @NonNull
  public final TextView vo2MaxValue;

  /**
   * Stores the views bind found, in declaration order, with no checks of its own; it relies on
   * bind having rejected nulls.
   */
  private FragmentXtSportDetailSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView detailList, @NonNull TextView evaluateNow,
      @NonNull LinearLayout infoGroup, @NonNull LinearLayout intensityGroup,
      @NonNull TextView sportTime, @NonNull TextView totalCalorieUnit,
      @NonNull TextView totalCalorieValue, @NonNull TextView trainingSituation,
      @NonNull VO2MaxIndicator vo2MaxIndicator, @NonNull TextView vo2MaxLevelResult,
      @NonNull TextView vo2MaxValue) {
    this.rootView = rootView;
    this.detailList = detailList;
    this.evaluateNow = evaluateNow;
    this.infoGroup = infoGroup;
    this.intensityGroup = intensityGroup;
    this.sportTime = sportTime;
    this.totalCalorieUnit = totalCalorieUnit;
    this.totalCalorieValue = totalCalorieValue;
    this.trainingSituation = trainingSituation;
    this.vo2MaxIndicator = vo2MaxIndicator;
    this.vo2MaxLevelResult = vo2MaxLevelResult;
    this.vo2MaxValue = vo2MaxValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXtSportDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXtSportDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done separately below, so
    // the returned view is always the layout's root.
    View root = inflater.inflate(R.layout.fragment_xt_sport_detail_summary, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven ids in the order the fields are declared. The first absent id breaks out and
   * is turned into the exception message below, so later ids are not checked at all.
   */
  @NonNull
  public static FragmentXtSportDetailSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Setting id first keeps it pointing at the view being sought if the lookup returns null.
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

      id = R.id.vo2MaxIndicator;
      VO2MaxIndicator vo2MaxIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vo2MaxIndicator == null) {
        break missingId;
      }

      id = R.id.vo2MaxLevelResult;
      TextView vo2MaxLevelResult = ViewBindings.findChildViewById(rootView, id);
      if (vo2MaxLevelResult == null) {
        break missingId;
      }

      id = R.id.vo2MaxValue;
      TextView vo2MaxValue = ViewBindings.findChildViewById(rootView, id);
      if (vo2MaxValue == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails this cast even when all eleven children were
      // found.
      return new FragmentXtSportDetailSummaryBinding((NestedScrollView) rootView, detailList,
          evaluateNow, infoGroup, intensityGroup, sportTime, totalCalorieUnit, totalCalorieValue,
          trainingSituation, vo2MaxIndicator, vo2MaxLevelResult, vo2MaxValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, for example ending in
    // "id/vo2MaxValue" when that is the first view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
