/*
 * Binds the view_health_app_bar layout so callers reach its views through final fields instead of
 * repeated lookups. inflate builds the view tree from that resource, optionally adds it to a
 * parent, and always passes it to bind. bind looks up twenty views by id beneath the root, then
 * hands them and the root to the private constructor. bind can also be called on its own with a
 * tree inflated elsewhere. The root must be an AppBarLayout and every listed id must be found, or
 * bind throws before any binding object exists.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class ViewHealthAppBarBinding implements ViewBinding {
  /**
   * Kept private so getRoot is the only way to read it, but it holds the same object as the public
   * appBar field.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The layout's root itself, not a child: bind assigns it from the cast root, so this and getRoot
   * always refer to one view.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShapeableImageView articleCover;

  @NonNull
  public final View blockDivider;

  @NonNull
  public final TextView cardAction;

  @NonNull
  public final TextView cardSubTitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbarLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dynamicBoxContent;

  @NonNull
  public final ImageView healthExpandRelativeList;

  @NonNull
  public final TextView healthMemberName;

  @NonNull
  public final RecyclerView healthRelativeList;

  @NonNull
  public final ShapeableImageView homeDevice;

  @NonNull
  public final FrameLayout homeDeviceLayout;

  @NonNull
  public final ProgressBar homeDeviceLoading;

  @NonNull
  public final ProgressBar homeDeviceSyncing;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView xtFunctionRecyclerView;

  @NonNull
  public final RecyclerView xtFunctionRecyclerView2;

  @NonNull
  public final TabLayout xtHealthTabLayout;

  /**
   * Private, so instances only come from bind, which has already checked each looked-up argument
   * for null; the constructor just stores them.
   */
  private ViewHealthAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ShapeableImageView articleCover, @NonNull View blockDivider,
      @NonNull TextView cardAction, @NonNull TextView cardSubTitle, @NonNull TextView cardTitle,
      @NonNull CollapsingToolbarLayout collapseToolbarLayout, @NonNull View divider,
      @NonNull ConstraintLayout dynamicBoxContent, @NonNull ImageView healthExpandRelativeList,
      @NonNull TextView healthMemberName, @NonNull RecyclerView healthRelativeList,
      @NonNull ShapeableImageView homeDevice, @NonNull FrameLayout homeDeviceLayout,
      @NonNull ProgressBar homeDeviceLoading, @NonNull ProgressBar homeDeviceSyncing,
      @NonNull TextView memberName, @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView xtFunctionRecyclerView, @NonNull RecyclerView xtFunctionRecyclerView2,
      @NonNull TabLayout xtHealthTabLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.articleCover = articleCover;
    this.blockDivider = blockDivider;
    this.cardAction = cardAction;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
    this.collapseToolbarLayout = collapseToolbarLayout;
    this.divider = divider;
    this.dynamicBoxContent = dynamicBoxContent;
    this.healthExpandRelativeList = healthExpandRelativeList;
    this.healthMemberName = healthMemberName;
    this.healthRelativeList = healthRelativeList;
    this.homeDevice = homeDevice;
    this.homeDeviceLayout = homeDeviceLayout;
    this.homeDeviceLoading = homeDeviceLoading;
    this.homeDeviceSyncing = homeDeviceSyncing;
    this.memberName = memberName;
    this.toolbar = toolbar;
    this.xtFunctionRecyclerView = xtFunctionRecyclerView;
    this.xtFunctionRecyclerView2 = xtFunctionRecyclerView2;
    this.xtHealthTabLayout = xtHealthTabLayout;
  }

  /**
   * Returns the AppBarLayout that bind was given, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * until a caller adds it somewhere.
   */
  @NonNull
  public static ViewHealthAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHealthAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is still
    // passed so the root's layout params are built for that parent, and the attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.view_health_app_bar, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order, and the first one that is missing stops the search, so
   * only one missing id is reported per call.
   */
  @NonNull
  public static ViewHealthAppBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only when all twenty lookups
    // succeed does the block return, so falling past its end always means a view was missing.
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // Setting id before each lookup keeps it naming the view being searched for; if
      // article_cover is absent, the break happens with id still equal to R.id.article_cover.
      id = R.id.article_cover;
      // findChildViewById searches beneath the root and returns null when no view has the id; the
      // result is cast to the variable's type, so a view of another class with this id fails with
      // ClassCastException.
      ShapeableImageView articleCover = ViewBindings.findChildViewById(rootView, id);
      if (articleCover == null) {
        break missingId;
      }

      id = R.id.blockDivider;
      View blockDivider = ViewBindings.findChildViewById(rootView, id);
      if (blockDivider == null) {
        break missingId;
      }

      id = R.id.card_action;
      TextView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.card_sub_title;
      TextView cardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubTitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.collapseToolbarLayout;
      CollapsingToolbarLayout collapseToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbarLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dynamicBoxContent;
      ConstraintLayout dynamicBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBoxContent == null) {
        break missingId;
      }

      id = R.id.healthExpandRelativeList;
      ImageView healthExpandRelativeList = ViewBindings.findChildViewById(rootView, id);
      if (healthExpandRelativeList == null) {
        break missingId;
      }

      id = R.id.healthMemberName;
      TextView healthMemberName = ViewBindings.findChildViewById(rootView, id);
      if (healthMemberName == null) {
        break missingId;
      }

      id = R.id.healthRelativeList;
      RecyclerView healthRelativeList = ViewBindings.findChildViewById(rootView, id);
      if (healthRelativeList == null) {
        break missingId;
      }

      id = R.id.home_device;
      ShapeableImageView homeDevice = ViewBindings.findChildViewById(rootView, id);
      if (homeDevice == null) {
        break missingId;
      }

      id = R.id.home_device_layout;
      FrameLayout homeDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceLayout == null) {
        break missingId;
      }

      id = R.id.home_device_loading;
      ProgressBar homeDeviceLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceLoading == null) {
        break missingId;
      }

      id = R.id.home_device_syncing;
      ProgressBar homeDeviceSyncing = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceSyncing == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.xtFunctionRecyclerView;
      RecyclerView xtFunctionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xtFunctionRecyclerView == null) {
        break missingId;
      }

      id = R.id.xtFunctionRecyclerView2;
      RecyclerView xtFunctionRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (xtFunctionRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.xtHealthTabLayout;
      TabLayout xtHealthTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (xtHealthTabLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and is also passed as appBar, so both
      // fields hold the same view.
      return new ViewHealthAppBarBinding((AppBarLayout) rootView, appBar, articleCover, blockDivider,
          cardAction, cardSubTitle, cardTitle, collapseToolbarLayout, divider, dynamicBoxContent,
          healthExpandRelativeList, healthMemberName, healthRelativeList, homeDevice,
          homeDeviceLayout, homeDeviceLoading, homeDeviceSyncing, memberName, toolbar,
          xtFunctionRecyclerView, xtFunctionRecyclerView2, xtHealthTabLayout);
    }
    // Worked case: if every view is present except home_device_loading, id is
    // R.id.home_device_loading here, and the message ends with its full resource name in
    // package:id/home_device_loading form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return type true on every
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
