/*
 * Binds the activity_health_plan layout: an included app bar held as a nested ViewAppBarBinding, a
 * TabLayout, a RecyclerView and a SmartRefreshLayout under a LinearLayout root. inflate hands the
 * new root to bind, which looks each id up in order and stops at the first missing one with a
 * NullPointerException naming it. The app bar is located as a plain view before it is wrapped, so
 * its absence is reported like that of any other view.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHealthPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for the included app bar rather than a View; the views inside it are reached through
   * that binding's fields.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final RecyclerView healthPlanList;

  @NonNull
  public final TabLayout healthPlanTabLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so only bind constructs it, and only after every lookup has succeeded.
   */
  private ActivityHealthPlanBinding(@NonNull LinearLayout rootView, @NonNull ViewAppBarBinding appBar,
      @NonNull RecyclerView healthPlanList, @NonNull TabLayout healthPlanTabLayout,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.healthPlanList = healthPlanList;
    this.healthPlanTabLayout = healthPlanTabLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthPlanBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; on the first missing one, id names it for the error below.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs only once the null check above has passed, so ViewAppBarBinding.bind always gets the
      // found view.
      ViewAppBarBinding appBarBinding = ViewAppBarBinding.bind(appBar);

      id = R.id.healthPlanList;
      RecyclerView healthPlanList = ViewBindings.findChildViewById(rootView, id);
      if (healthPlanList == null) {
        break missingId;
      }

      id = R.id.healthPlanTabLayout;
      TabLayout healthPlanTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthPlanTabLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityHealthPlanBinding((LinearLayout) rootView, appBarBinding, healthPlanList,
          healthPlanTabLayout, refreshLayout);
    }
    // getResourceName gives the readable name of whichever id failed, such as refreshLayout when
    // it alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
