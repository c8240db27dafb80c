/*
 * Gives typed access to the authorization layout bound here, a LinearLayout root with four
 * TextViews and one RecyclerView, all required. The inflate overloads inflate without attaching,
 * optionally add the root to the parent and call bind. bind looks the five children up in a fixed
 * order and either builds the binding or throws for the first id it cannot find.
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

public final class FragmentHuaweiHealthKitAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAuthorize;

  @NonNull
  public final TextView checkDesc;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView dataDesc;

  @NonNull
  public final RecyclerView scopeList;

  /**
   * Private, so instances come only from bind after all five children have been found, and no
   * field is ever null.
   */
  private FragmentHuaweiHealthKitAuthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelAuthorize, @NonNull TextView checkDesc, @NonNull TextView commit,
      @NonNull TextView dataDesc, @NonNull RecyclerView scopeList) {
    this.rootView = rootView;
    this.cancelAuthorize = cancelAuthorize;
    this.checkDesc = checkDesc;
    this.commit = commit;
    this.dataDesc = dataDesc;
    this.scopeList = scopeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHuaweiHealthKitAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHuaweiHealthKitAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_huawei_health_kit_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHuaweiHealthKitAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookups go cancel_authorize, check_desc, commit, data_desc, scope_list; with several
      // absent, the earliest in this order is the one reported.
      id = R.id.cancel_authorize;
      TextView cancelAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (cancelAuthorize == null) {
        break missingId;
      }

      id = R.id.check_desc;
      TextView checkDesc = ViewBindings.findChildViewById(rootView, id);
      if (checkDesc == null) {
        break missingId;
      }

      id = R.id.commit;
      // Each TextView lookup accepts any TextView subclass, such as a Button, but a child of an
      // unrelated class throws ClassCastException on assignment instead of the missing-id error.
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.data_desc;
      TextView dataDesc = ViewBindings.findChildViewById(rootView, id);
      if (dataDesc == null) {
        break missingId;
      }

      id = R.id.scope_list;
      RecyclerView scopeList = ViewBindings.findChildViewById(rootView, id);
      if (scopeList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is the last check and throws ClassCastException
      // otherwise.
      return new FragmentHuaweiHealthKitAuthBinding((LinearLayout) rootView, cancelAuthorize,
          checkDesc, commit, dataDesc, scopeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
