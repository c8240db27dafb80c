/*
 * Binds the fragment_permission_statement layout, a CoordinatorLayout root with a RecyclerView of
 * permissions and a save_setting text. inflate builds the tree and hands its root to bind. bind
 * looks up permissions_list and then save_setting. It returns a binding holding both views with
 * the root, or throws a NullPointerException naming the first one not found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentPermissionStatementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView permissionsList;

  @NonNull
  public final TextView saveSetting;

  private FragmentPermissionStatementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView permissionsList, @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.permissionsList = permissionsList;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToParent false lets parent supply layout params without attaching. The
    // explicit addView does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_permission_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionStatementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.permissions_list;
      RecyclerView permissionsList = ViewBindings.findChildViewById(rootView, id);
      if (permissionsList == null) {
        break missingId;
      }

      // save_setting is searched only under this root, so a view with the same id name in another
      // layout does not satisfy this lookup.
      id = R.id.save_setting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      return new FragmentPermissionStatementBinding((CoordinatorLayout) rootView, permissionsList,
          saveSetting);
    }
    // getResourceName converts the id left from the failed step into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
