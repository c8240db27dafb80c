/*
 * Gives typed access to the fragment_home layout, whose CoordinatorLayout root holds recycler
 * views, labels, card images, a refresh container, a ConstraintLayout Group and a view wrapped in
 * its own nested binding. Both inflate overloads inflate the layout and call bind. bind walks
 * twenty-six required ids in a fixed order, stops at the first one it cannot find and reports that
 * id, and otherwise passes every view to the private constructor. All views are resolved once into
 * final fields, so later access needs no lookup.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field except homeLayout and referenceLayout is a descendant view found by id;
 * homeLayout is the root itself and referenceLayout is a nested binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A Group is a ConstraintLayout helper that refers to other views by id; it is still required
   * like any other child.
   */
  @NonNull
  public final Group articleGroup;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final RecyclerView dataGlanceRecyclerView;

  @NonNull
  public final TextView discoveryEncyclopedia;

  @NonNull
  public final TextView encyclopediaLabel;

  @NonNull
  public final RecyclerView functionEntranceRecyclerView;

  @NonNull
  public final ShapeableImageView healthDynamicCardBg;

  @NonNull
  public final ShapeableImageView healthDynamicCardIcon;

  @NonNull
  public final ConstraintLayout healthDynamicCardLayout;

  @NonNull
  public final ImageView healthDynamicCardRightArrow;

  @NonNull
  public final TextView healthDynamicCardSubTitle;

  @NonNull
  public final TextView healthDynamicCardTitle;

  @NonNull
  public final TextView healthLabel;

  @NonNull
  public final TextView healthPredictLabel;

  @NonNull
  public final ShapeableImageView healthWarningCardBg;

  @NonNull
  public final TextView healthWarningCardDate;

  @NonNull
  public final TextView healthWarningCardLevel;

  @NonNull
  public final TextView healthWarningCardSubTitle;

  @NonNull
  public final ImageView healthWarningRightArrow;

  /**
   * Same object as rootView; bind casts it from the root instead of finding it with
   * findChildViewById.
   */
  @NonNull
  public final CoordinatorLayout homeLayout;

  /**
   * Held as the concrete SmartRefreshLayout type, so callers can use that library's own API
   * without casting.
   */
  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  /**
   * Exposed as a ConstraintLayout rather than a plain View, so its layout-specific methods are
   * available without a cast.
   */
  @NonNull
  public final ConstraintLayout homeWarningCardInfoLayout;

  @NonNull
  public final TextView moreArticle;

  @NonNull
  public final TextView moreData;

  @NonNull
  public final RecyclerView predictRecyclerView;

  @NonNull
  public final TextView recommendLabel;

  /**
   * Holds a binding rather than a view; the views under that child are reached through this
   * object.
   */
  @NonNull
  public final ViewReferencesHeadTitleBinding referenceLayout;

  /**
   * Only bind calls this constructor. Its 28 parameters follow the fields in the same alphabetical
   * order, so adding a view means changing the field list, this signature and the call in bind
   * together.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull Group articleGroup,
      @NonNull RecyclerView articleRecyclerView, @NonNull RecyclerView dataGlanceRecyclerView,
      @NonNull TextView discoveryEncyclopedia, @NonNull TextView encyclopediaLabel,
      @NonNull RecyclerView functionEntranceRecyclerView,
      @NonNull ShapeableImageView healthDynamicCardBg,
      @NonNull ShapeableImageView healthDynamicCardIcon,
      @NonNull ConstraintLayout healthDynamicCardLayout,
      @NonNull ImageView healthDynamicCardRightArrow, @NonNull TextView healthDynamicCardSubTitle,
      @NonNull TextView healthDynamicCardTitle, @NonNull TextView healthLabel,
      @NonNull TextView healthPredictLabel, @NonNull ShapeableImageView healthWarningCardBg,
      @NonNull TextView healthWarningCardDate, @NonNull TextView healthWarningCardLevel,
      @NonNull TextView healthWarningCardSubTitle, @NonNull ImageView healthWarningRightArrow,
      @NonNull CoordinatorLayout homeLayout, @NonNull SmartRefreshLayout homeRefreshLayout,
      @NonNull ConstraintLayout homeWarningCardInfoLayout, @NonNull TextView moreArticle,
      @NonNull TextView moreData, @NonNull RecyclerView predictRecyclerView,
      @NonNull TextView recommendLabel, @NonNull ViewReferencesHeadTitleBinding referenceLayout) {
    this.rootView = rootView;
    this.articleGroup = articleGroup;
    this.articleRecyclerView = articleRecyclerView;
    this.dataGlanceRecyclerView = dataGlanceRecyclerView;
    this.discoveryEncyclopedia = discoveryEncyclopedia;
    this.encyclopediaLabel = encyclopediaLabel;
    this.functionEntranceRecyclerView = functionEntranceRecyclerView;
    this.healthDynamicCardBg = healthDynamicCardBg;
    this.healthDynamicCardIcon = healthDynamicCardIcon;
    this.healthDynamicCardLayout = healthDynamicCardLayout;
    this.healthDynamicCardRightArrow = healthDynamicCardRightArrow;
    this.healthDynamicCardSubTitle = healthDynamicCardSubTitle;
    this.healthDynamicCardTitle = healthDynamicCardTitle;
    this.healthLabel = healthLabel;
    this.healthPredictLabel = healthPredictLabel;
    this.healthWarningCardBg = healthWarningCardBg;
    this.healthWarningCardDate = healthWarningCardDate;
    this.healthWarningCardLevel = healthWarningCardLevel;
    this.healthWarningCardSubTitle = healthWarningCardSubTitle;
    this.healthWarningRightArrow = healthWarningRightArrow;
    this.homeLayout = homeLayout;
    this.homeRefreshLayout = homeRefreshLayout;
    this.homeWarningCardInfoLayout = homeWarningCardInfoLayout;
    this.moreArticle = moreArticle;
    this.moreData = moreData;
    this.predictRecyclerView = predictRecyclerView;
    this.recommendLabel = recommendLabel;
    this.referenceLayout = referenceLayout;
  }

  /**
   * Returns the same CoordinatorLayout that homeLayout holds.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent only supplies layout params, and
    // attaching is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, and that order decides which id is
      // reported. For example, with moreArticle and moreData both absent, id holds the moreArticle
      // id at the break.
      id = R.id.articleGroup;
      // The result is assigned to the expected type, so a child with the right id but another
      // class throws ClassCastException here instead of reaching the missing-id message.
      Group articleGroup = ViewBindings.findChildViewById(rootView, id);
      if (articleGroup == null) {
        break missingId;
      }

      id = R.id.articleRecyclerView;
      RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.dataGlanceRecyclerView;
      RecyclerView dataGlanceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataGlanceRecyclerView == null) {
        break missingId;
      }

      id = R.id.discoveryEncyclopedia;
      TextView discoveryEncyclopedia = ViewBindings.findChildViewById(rootView, id);
      if (discoveryEncyclopedia == null) {
        break missingId;
      }

      id = R.id.encyclopediaLabel;
      TextView encyclopediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (encyclopediaLabel == null) {
        break missingId;
      }

      id = R.id.functionEntranceRecyclerView;
      RecyclerView functionEntranceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (functionEntranceRecyclerView == null) {
        break missingId;
      }

      id = R.id.healthDynamicCardBg;
      ShapeableImageView healthDynamicCardBg = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardBg == null) {
        break missingId;
      }

      id = R.id.healthDynamicCardIcon;
      ShapeableImageView healthDynamicCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardIcon == null) {
        break missingId;
      }

      id = R.id.healthDynamicCardLayout;
      ConstraintLayout healthDynamicCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardLayout == null) {
        break missingId;
      }

      id = R.id.healthDynamicCardRightArrow;
      ImageView healthDynamicCardRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardRightArrow == null) {
        break missingId;
      }

      id = R.id.healthDynamicCardSubTitle;
      TextView healthDynamicCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardSubTitle == null) {
        break missingId;
      }

      id = R.id.healthDynamicCardTitle;
      TextView healthDynamicCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthDynamicCardTitle == null) {
        break missingId;
      }

      id = R.id.healthLabel;
      TextView healthLabel = ViewBindings.findChildViewById(rootView, id);
      if (healthLabel == null) {
        break missingId;
      }

      id = R.id.healthPredictLabel;
      TextView healthPredictLabel = ViewBindings.findChildViewById(rootView, id);
      if (healthPredictLabel == null) {
        break missingId;
      }

      id = R.id.healthWarningCardBg;
      // The warning and dynamic card backgrounds are both ShapeableImageView, so each must be that
      // Material class, not just any ImageView.
      ShapeableImageView healthWarningCardBg = ViewBindings.findChildViewById(rootView, id);
      if (healthWarningCardBg == null) {
        break missingId;
      }

      id = R.id.healthWarningCardDate;
      TextView healthWarningCardDate = ViewBindings.findChildViewById(rootView, id);
      if (healthWarningCardDate == null) {
        break missingId;
      }

      id = R.id.healthWarningCardLevel;
      TextView healthWarningCardLevel = ViewBindings.findChildViewById(rootView, id);
      if (healthWarningCardLevel == null) {
        break missingId;
      }

      id = R.id.healthWarningCardSubTitle;
      TextView healthWarningCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthWarningCardSubTitle == null) {
        break missingId;
      }

      id = R.id.healthWarningRightArrow;
      ImageView healthWarningRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (healthWarningRightArrow == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence. A root that is not a CoordinatorLayout
      // throws ClassCastException only after the nineteen earlier lookups have succeeded, and a
      // missing earlier child is reported first.
      CoordinatorLayout homeLayout = (CoordinatorLayout) rootView;

      id = R.id.homeRefreshLayout;
      // findChildViewById searches the whole subtree under each direct child of the root, so these
      // ids resolve wherever they sit below it, including inside nested containers.
      SmartRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.homeWarningCardInfoLayout;
      ConstraintLayout homeWarningCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeWarningCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.moreArticle;
      TextView moreArticle = ViewBindings.findChildViewById(rootView, id);
      if (moreArticle == null) {
        break missingId;
      }

      id = R.id.moreData;
      TextView moreData = ViewBindings.findChildViewById(rootView, id);
      if (moreData == null) {
        break missingId;
      }

      id = R.id.predictRecyclerView;
      RecyclerView predictRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (predictRecyclerView == null) {
        break missingId;
      }

      id = R.id.recommendLabel;
      TextView recommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabel == null) {
        break missingId;
      }

      id = R.id.referenceLayout;
      // Typed as plain View because only the nested binding built from it is kept.
      View referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      ViewReferencesHeadTitleBinding binding_referenceLayout = ViewReferencesHeadTitleBinding.bind(referenceLayout);

      // rootView is cast again for the first argument while homeLayout carries the same object, so
      // getRoot and homeLayout always agree.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, articleGroup,
          articleRecyclerView, dataGlanceRecyclerView, discoveryEncyclopedia, encyclopediaLabel,
          functionEntranceRecyclerView, healthDynamicCardBg, healthDynamicCardIcon,
          healthDynamicCardLayout, healthDynamicCardRightArrow, healthDynamicCardSubTitle,
          healthDynamicCardTitle, healthLabel, healthPredictLabel, healthWarningCardBg,
          healthWarningCardDate, healthWarningCardLevel, healthWarningCardSubTitle,
          healthWarningRightArrow, homeLayout, homeRefreshLayout, homeWarningCardInfoLayout,
          moreArticle, moreData, predictRecyclerView, recommendLabel, binding_referenceLayout);
    }
    // Only the first missing id gets here; getResourceName gives the package:type/entry form, so a
    // missing moreData view yields a message ending in id/moreData.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so callers handling this
    // failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
