/*
 * Wraps view_chat_record_time, whose root is a single TextView. The inflate overloads create the
 * view and hand it to bind, which rejects null and casts. The same view is exposed both as the
 * root and as messageTime.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ViewChatRecordTimeBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView messageTime;

  private ViewChatRecordTimeBinding(TextView rootView, TextView messageTime) {
    this.rootView = rootView;
    this.messageTime = messageTime;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ViewChatRecordTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewChatRecordTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_record_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChatRecordTimeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // messageTime is the root itself, so a root of another type fails here with ClassCastException
    // rather than a missing-ID error.
    TextView messageTime = (TextView) rootView;
    return new ViewChatRecordTimeBinding((TextView) rootView, messageTime);
  }
}
