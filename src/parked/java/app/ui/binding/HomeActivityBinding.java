package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Holds the views of the activity_home_v2 layout, each looked up once by id so callers never
 * repeat the search.
 */
public final class HomeActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView appLogoCard;

  public final BlurView blurDimView;

  public final BlurTarget blurTarget;

  public final View blurView;

  public final BlurView bottomTabBlur;

  public final CardView bottomTabBlurCard;

  public final TextView editButton;

  public final TextView editFinish;

  public final TextView editResume;

  public final LinearLayout editingLayout;

  public final ConstraintLayout fakeSplashLayout;

  public final FragmentContainerView fcView;

  public final Guideline guide1;

  public final Guideline guide2;

  public final LinearLayout morePanel;

  public final BlurView moreTabBlur;

  public final CardView moreTabBlurCard;

  /**
   * Not a child view: bind stores the root layout itself here, so root and rootView are the same
   * object.
   */
  public final ConstraintLayout root;

  public final RecyclerView rvBottomTab;

  public final RecyclerView rvMoreTab;

  public HomeActivityBinding(ConstraintLayout rootView, ImageView appLogoCard,
      BlurView blurDimView, BlurTarget blurTarget, View blurView, BlurView bottomTabBlur,
      CardView bottomTabBlurCard, TextView editButton, TextView editFinish, TextView editResume,
      LinearLayout editingLayout, ConstraintLayout fakeSplashLayout, FragmentContainerView fcView,
      Guideline guide1, Guideline guide2, LinearLayout morePanel, BlurView moreTabBlur,
      CardView moreTabBlurCard, ConstraintLayout root, RecyclerView rvBottomTab,
      RecyclerView rvMoreTab) {
    this.rootView = rootView;
    this.appLogoCard = appLogoCard;
    this.blurDimView = blurDimView;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.bottomTabBlur = bottomTabBlur;
    this.bottomTabBlurCard = bottomTabBlurCard;
    this.editButton = editButton;
    this.editFinish = editFinish;
    this.editResume = editResume;
    this.editingLayout = editingLayout;
    this.fakeSplashLayout = fakeSplashLayout;
    this.fcView = fcView;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.morePanel = morePanel;
    this.moreTabBlur = moreTabBlur;
    this.moreTabBlurCard = moreTabBlurCard;
    this.root = root;
    this.rvBottomTab = rvBottomTab;
    this.rvMoreTab = rvMoreTab;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params in the root element are not resolved against a container.
   */
  public static HomeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached, and added below only on request, so the attach path
    // and the detached path produce the same tree.
    View root = inflater.inflate(LayoutIds.activity_home_v2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed child is required. The first id that cannot be found ends the lookup, and no
   * binding is built.
   */
  public static HomeActivityBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.appLogoCard;
      ImageView appLogoCard = ViewBindings.findChildViewById(rootView, id);
      if (appLogoCard == null) {
        break missingId;
      }

      id = ViewIds.blurDimView;
      BlurView blurDimView = ViewBindings.findChildViewById(rootView, id);
      if (blurDimView == null) {
        break missingId;
      }

      id = ViewIds.blurTarget;
      BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = ViewIds.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = ViewIds.bottomTabBlur;
      BlurView bottomTabBlur = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBlur == null) {
        break missingId;
      }

      id = ViewIds.bottomTabBlurCard;
      CardView bottomTabBlurCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBlurCard == null) {
        break missingId;
      }

      id = ViewIds.editButton;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = ViewIds.editFinish;
      TextView editFinish = ViewBindings.findChildViewById(rootView, id);
      if (editFinish == null) {
        break missingId;
      }

      id = ViewIds.editResume;
      TextView editResume = ViewBindings.findChildViewById(rootView, id);
      if (editResume == null) {
        break missingId;
      }

      id = ViewIds.editingLayout;
      LinearLayout editingLayout = ViewBindings.findChildViewById(rootView, id);
      if (editingLayout == null) {
        break missingId;
      }

      id = ViewIds.fakeSplashLayout;
      ConstraintLayout fakeSplashLayout = ViewBindings.findChildViewById(rootView, id);
      if (fakeSplashLayout == null) {
        break missingId;
      }

      id = ViewIds.fcView;
      FragmentContainerView fcView = ViewBindings.findChildViewById(rootView, id);
      if (fcView == null) {
        break missingId;
      }

      id = ViewIds.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = ViewIds.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = ViewIds.morePanel;
      LinearLayout morePanel = ViewBindings.findChildViewById(rootView, id);
      if (morePanel == null) {
        break missingId;
      }

      id = ViewIds.moreTabBlur;
      BlurView moreTabBlur = ViewBindings.findChildViewById(rootView, id);
      if (moreTabBlur == null) {
        break missingId;
      }

      id = ViewIds.moreTabBlurCard;
      CardView moreTabBlurCard = ViewBindings.findChildViewById(rootView, id);
      if (moreTabBlurCard == null) {
        break missingId;
      }

      // Only the cast is done here, with no lookup. A root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.rvBottomTab;
      RecyclerView rvBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomTab == null) {
        break missingId;
      }

      id = ViewIds.rvMoreTab;
      RecyclerView rvMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreTab == null) {
        break missingId;
      }

      // The order of these arguments must match the constructor exactly. Several share a type
      // (BlurView, CardView, TextView, RecyclerView), so a swap would still compile.
      return new HomeActivityBinding((ConstraintLayout) rootView, appLogoCard, blurDimView,
          blurTarget, blurView, bottomTabBlur, bottomTabBlurCard, editButton, editFinish,
          editResume, editingLayout, fakeSplashLayout, fcView, guide1, guide2, morePanel,
          moreTabBlur, moreTabBlurCard, root, rvBottomTab, rvMoreTab);
    }
    // The id holds the last one tried, which is the view that was missing. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
