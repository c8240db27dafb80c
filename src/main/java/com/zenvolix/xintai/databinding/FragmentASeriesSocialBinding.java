/*
 * Binds the social layout, whose CoordinatorLayout root contains a TextView, a LinearLayout and a
 * RecyclerView, each kept in a final field. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds the three views in field order and builds the binding only when all
 * exist; otherwise it throws naming the first absent view.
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

public final class FragmentASeriesSocialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView openNotificationListener;

  @NonNull
  public final LinearLayout openSystemSettingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentASeriesSocialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView openNotificationListener,
      @NonNull LinearLayout openSystemSettingLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.openNotificationListener = openNotificationListener;
    this.openSystemSettingLayout = openSystemSettingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentASeriesSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes LayoutParams; attachment happens through addView so bind
    // receives the layout root, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_a_series_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesSocialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the throw below reports whichever view broke out first;
      // with the first two found and recyclerView absent, the message names recyclerView.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentASeriesSocialBinding((CoordinatorLayout) rootView,
          openNotificationListener, openSystemSettingLayout, recyclerView);
    }
    // Converts id to its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
