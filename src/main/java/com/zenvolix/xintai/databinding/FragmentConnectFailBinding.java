/*
 * Binds the connection-failure layout, holding four text views and the binding of an included app
 * bar. Both inflate overloads produce the view tree and call bind. bind checks the children in a
 * fixed order, wrapping the app bar view in a ViewAppBarBinding as soon as it is found, and builds
 * the object only when every child is present. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentConnectFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so the app bar's own children are reached
   * through this object.
   */
  @NonNull
  public final ViewAppBarBinding appBarLayout;

  @NonNull
  public final TextView getHelpTips;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private FragmentConnectFailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBarLayout, @NonNull TextView getHelpTips,
      @NonNull TextView retry, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.getHelpTips = getHelpTips;
    this.retry = retry;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_connect_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectFailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // Typed as a plain View because only its existence is checked here; its contents are bound
      // by ViewAppBarBinding on the next step.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so its children are resolved first,
      // ahead of get_help_tips, retry, tips and title.
      ViewAppBarBinding binding_appBarLayout = ViewAppBarBinding.bind(appBarLayout);

      id = R.id.get_help_tips;
      TextView getHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (getHelpTips == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All children and the nested binding exist; the cast requires a LinearLayout root or throws
      // ClassCastException.
      return new FragmentConnectFailBinding((LinearLayout) rootView, binding_appBarLayout,
          getHelpTips, retry, tips, title);
    }
    // id is the ID whose lookup failed; for example, if tips is absent, the message names
    // R.id.tips and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
