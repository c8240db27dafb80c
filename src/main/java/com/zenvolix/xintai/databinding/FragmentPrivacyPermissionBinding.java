/*
 * Wraps the fragment_privacy_permission layout, rooted in a LinearLayout, with typed fields for
 * its four TextView entries and one RecyclerView. The inflate overloads build the tree from that
 * layout and hand the root to bind, which can also be used on an existing tree. bind checks the
 * five ids in a fixed order and throws a NullPointerException naming the first absent view.
 * Otherwise it returns an instance whose fields are all non-null.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentPrivacyPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementReadTip;

  @NonNull
  public final TextView dataShareSubtitle;

  @NonNull
  public final TextView dataShareTitle;

  @NonNull
  public final RecyclerView permissionUserRecyclerView;

  @NonNull
  public final TextView systemPermission;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private FragmentPrivacyPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementReadTip, @NonNull TextView dataShareSubtitle,
      @NonNull TextView dataShareTitle, @NonNull RecyclerView permissionUserRecyclerView,
      @NonNull TextView systemPermission) {
    this.rootView = rootView;
    this.agreementReadTip = agreementReadTip;
    this.dataShareSubtitle = dataShareSubtitle;
    this.dataShareTitle = dataShareTitle;
    this.permissionUserRecyclerView = permissionUserRecyclerView;
    this.systemPermission = systemPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and then added by hand when attachToParent is true.
   * That step requires parent to be non-null.
   */
  @NonNull
  public static FragmentPrivacyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The local id tracks the lookup in progress, so the error path after the block always names the
   * view that broke out.
   */
  @NonNull
  public static FragmentPrivacyPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource id uses underscores while the field is camelCase. Renaming the id in the
      // layout changes the R.id constant used here, not the field name.
      id = R.id.agreement_read_tip;
      TextView agreementReadTip = ViewBindings.findChildViewById(rootView, id);
      if (agreementReadTip == null) {
        break missingId;
      }

      id = R.id.dataShareSubtitle;
      TextView dataShareSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dataShareSubtitle == null) {
        break missingId;
      }

      id = R.id.dataShareTitle;
      TextView dataShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataShareTitle == null) {
        break missingId;
      }

      id = R.id.permission_user_recyclerView;
      RecyclerView permissionUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.systemPermission;
      TextView systemPermission = ViewBindings.findChildViewById(rootView, id);
      if (systemPermission == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast fails with ClassCastException
      // unless the root is a LinearLayout.
      return new FragmentPrivacyPermissionBinding((LinearLayout) rootView, agreementReadTip,
          dataShareSubtitle, dataShareTitle, permissionUserRecyclerView, systemPermission);
    }
    // Example: if dataShareTitle is absent, the message ends in id/dataShareTitle, and the
    // RecyclerView and systemPermission lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
