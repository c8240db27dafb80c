/*
 * Binds the activity_module_combination layout: a LinearLayout root with an included app bar, a
 * SmartRefreshLayout and two RecyclerView lists held as hiddenRecyclerView and shownRecyclerView.
 * bind resolves the four ids in order and wraps the app bar's view in a nested ViewAppBarBinding.
 * It then either returns an instance with every field set, or throws NullPointerException naming
 * the first id it could not find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityModuleCombinationBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout's top element must be a LinearLayout, because bind casts to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a View. Its views live inside the view found under the
   * appBar id.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  /**
   * Both lists are typed RecyclerView and looked up separately, so a layout missing either one
   * fails inside bind.
   */
  @NonNull
  public final RecyclerView hiddenRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView shownRecyclerView;

  /**
   * The constructor is private, so instances exist only after bind has found all four parts.
   */
  private ActivityModuleCombinationBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull RecyclerView hiddenRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView shownRecyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.hiddenRecyclerView = hiddenRecyclerView;
    this.refreshLayout = refreshLayout;
    this.shownRecyclerView = shownRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuleCombinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuleCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_module_combination, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuleCombinationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.appBar;
      // The include is found as a plain View, and its contents are resolved by ViewAppBarBinding.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is bound before the remaining three ids are looked up.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.hiddenRecyclerView;
      RecyclerView hiddenRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shownRecyclerView;
      RecyclerView shownRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shownRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityModuleCombinationBinding((LinearLayout) rootView, binding_appBar,
          hiddenRecyclerView, refreshLayout, shownRecyclerView);
    }
    // Reports the resource name of whichever id was set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
