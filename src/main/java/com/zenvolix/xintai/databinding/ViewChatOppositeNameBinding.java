/*
 * Wraps view_chat_opposite_name, whose root is a single TextView. The inflate overloads build that
 * view and pass it to bind, which checks for null and casts. The same view is exposed both as the
 * root and as oppositeName.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ViewChatOppositeNameBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView oppositeName;

  private ViewChatOppositeNameBinding(TextView rootView, TextView oppositeName) {
    this.rootView = rootView;
    this.oppositeName = oppositeName;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ViewChatOppositeNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewChatOppositeNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_opposite_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChatOppositeNameBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself rather than a descendant, so a non-TextView root throws
    // ClassCastException instead of a missing-ID error.
    TextView oppositeName = (TextView) rootView;
    return new ViewChatOppositeNameBinding((TextView) rootView, oppositeName);
  }
}
