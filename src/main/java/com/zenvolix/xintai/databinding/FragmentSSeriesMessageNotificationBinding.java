/*
 * Binds the fragment_s_series_message_notification layout: a CoordinatorLayout root plus three
 * required children. inflate builds the tree and passes the root to bind, which finds each child
 * by id and either constructs the binding or throws for the first one it cannot find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentSSeriesMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager, so the caller must
   * supply both before any items appear.
   */
  @NonNull
  public final RecyclerView appRecyclerView;

  @NonNull
  public final TextView openNotificationListener;

  @NonNull
  public final LinearLayout openSystemSettingLayout;

  private FragmentSSeriesMessageNotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView appRecyclerView, @NonNull TextView openNotificationListener,
      @NonNull LinearLayout openSystemSettingLayout) {
    this.rootView = rootView;
    this.appRecyclerView = appRecyclerView;
    this.openNotificationListener = openNotificationListener;
    this.openSystemSettingLayout = openSystemSettingLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSSeriesMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSSeriesMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the inflated root, not the parent, comes back for bind. A
    // true attachToParent with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_s_series_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSSeriesMessageNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break here jumps to the throw with id naming the failed lookup. If appRecyclerView is
    // missing, the two later lookups never run.
    missingId: {
      id = R.id.appRecyclerView;
      RecyclerView appRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appRecyclerView == null) {
        break missingId;
      }

      id = R.id.openNotificationListener;
      TextView openNotificationListener = ViewBindings.findChildViewById(rootView, id);
      if (openNotificationListener == null) {
        break missingId;
      }

      id = R.id.openSystemSettingLayout;
      LinearLayout openSystemSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (openSystemSettingLayout == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and throws ClassCastException for any other
      // type.
      return new FragmentSSeriesMessageNotificationBinding((CoordinatorLayout) rootView,
          appRecyclerView, openNotificationListener, openSystemSettingLayout);
    }
    // Converts the id to its package:type/entry name so the NullPointerException message says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
