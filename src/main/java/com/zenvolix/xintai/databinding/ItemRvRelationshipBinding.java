/*
 * Binds the item_rv_relationship layout, whose root is a single TextView; the root and
 * relationCalling are the same object, so bind does no child lookup.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ItemRvRelationshipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView relationCalling;

  private ItemRvRelationshipBinding(@NonNull TextView rootView,
      @NonNull TextView relationCalling) {
    this.rootView = rootView;
    this.relationCalling = relationCalling;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching goes through addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_rv_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRelationshipBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and leave both fields null, since nothing below
    // dereferences it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a TextView.
    TextView relationCalling = (TextView) rootView;

    return new ItemRvRelationshipBinding((TextView) rootView, relationCalling);
  }
}
