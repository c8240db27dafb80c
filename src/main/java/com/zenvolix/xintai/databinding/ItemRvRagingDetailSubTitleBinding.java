/*
 * Binds the item_rv_raging_detail_sub_title layout, whose root is itself a TextView, so bind makes
 * no lookup and getRoot and ragingSubTitle return the same object.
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

public final class ItemRvRagingDetailSubTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ragingSubTitle;

  private ItemRvRagingDetailSubTitleBinding(@NonNull TextView rootView,
      @NonNull TextView ragingSubTitle) {
    this.rootView = rootView;
    this.ragingSubTitle = ragingSubTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRagingDetailSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRagingDetailSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_rv_raging_detail_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRagingDetailSubTitleBinding bind(@NonNull View rootView) {
    // The cast below passes null through, so without this check a null root would give a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView ragingSubTitle = (TextView) rootView;

    return new ItemRvRagingDetailSubTitleBinding((TextView) rootView, ragingSubTitle);
  }
}
