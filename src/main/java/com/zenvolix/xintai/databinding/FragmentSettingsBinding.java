/*
 * Binds the settings layout, fragment_settings, whose root is a CoordinatorLayout rather than a
 * LinearLayout. It holds a RecyclerView of functions and a sign-out TextView. inflate creates the
 * tree and bind resolves both children by id, throwing with the missing id's resource name if
 * either is absent.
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

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot can return it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView functionRecyclerView;

  @NonNull
  public final TextView signOut;

  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView functionRecyclerView, @NonNull TextView signOut) {
    this.rootView = rootView;
    this.functionRecyclerView = functionRecyclerView;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because attaching inside inflate would make it return parent, and bind would
    // then search parent instead of this layout.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If functionRecyclerView is missing, the message names it and sign_out is never searched; a
    // missing sign_out is reported only once the first lookup has succeeded.
    missingId: {
      id = R.id.functionRecyclerView;
      RecyclerView functionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (functionRecyclerView == null) {
        break missingId;
      }

      id = R.id.sign_out;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, functionRecyclerView,
          signOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
