/*
 * Binds the item_rv_tongue_question layout, whose root is itself a TextView, so getRoot and the
 * tongueQ field return the same view.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ItemRvTongueQuestionBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tongueQ;

  private ItemRvTongueQuestionBinding(TextView rootView, TextView tongueQ) {
    this.rootView = rootView;
    this.tongueQ = tongueQ;
  }

  @Override public TextView getRoot() {
    return rootView;
  }

  public static ItemRvTongueQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRvTongueQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_tongue_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRvTongueQuestionBinding bind(View rootView) {
    // A null root is rejected here with a NullPointerException whose message is rootView, before
    // any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: rootView is cast to TextView, throwing ClassCastException if the
    // layout root is another class.
    TextView tongueQ = (TextView) rootView;
    return new ItemRvTongueQuestionBinding((TextView) rootView, tongueQ);
  }
}
