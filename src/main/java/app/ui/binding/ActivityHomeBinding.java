/*
 * Wraps the activity_home layout so callers reach its tab bar, pager, splash layer, logo card and
 * two guidelines through typed final fields instead of repeated id lookups. Callers either call
 * inflate, which hands the new view to bind, or call bind on a view that is already inflated. bind
 * resolves every child before the constructor runs, so a returned binding never holds a null
 * field. The object keeps no other state and does not change after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements RootViewProvider {
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView appLogoCard;

  public final ConstraintLayout fakeSplashLayout;

  public final Guideline guide1;

  public final Guideline guide2;

  public final TabLayout homeTabLayout;

  public final ViewPager2 homeVp;

  public ActivityHomeBinding(ConstraintLayout root, ImageView appLogoCard, ConstraintLayout fakeSplashLayout,
      Guideline guide1, Guideline guide2, TabLayout homeTabLayout, ViewPager2 homeVp,
      ConstraintLayout rootLayout) {
    this.rootView = root;
    this.appLogoCard = appLogoCard;
    this.fakeSplashLayout = fakeSplashLayout;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.homeTabLayout = homeTabLayout;
    this.homeVp = homeVp;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is done by hand below so bind still receives the layout root. With
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(LayoutIds.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomeBinding bind(View rootView) {
    // Each child is looked up by id; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = ViewIds.appLogoCard;
      ImageView appLogoCard;
      appLogoCard = ViewBindings.findChildViewById(rootView, id);
      if (appLogoCard == null) {
        break missingId;
      }

      id = ViewIds.fakeSplashLayout;
      ConstraintLayout fakeSplashLayout;
      fakeSplashLayout = ViewBindings.findChildViewById(rootView, id);
      if (fakeSplashLayout == null) {
        break missingId;
      }

      id = ViewIds.guide1;
      Guideline guide1;
      guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = ViewIds.guide2;
      Guideline guide2;
      guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = ViewIds.homeTabLayout;
      TabLayout homeTabLayout;
      homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = ViewIds.homeVp;
      ViewPager2 homeVp;
      homeVp = ViewBindings.findChildViewById(rootView, id);
      if (homeVp == null) {
        break missingId;
      }

      // The root is cast twice, once as the root view and once as rootLayout; a root that is not a
      // ConstraintLayout fails here with ClassCastException even when every child was found.
      return new ActivityHomeBinding((ConstraintLayout) rootView, appLogoCard, fakeSplashLayout, guide1, guide2, homeTabLayout, homeVp, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
