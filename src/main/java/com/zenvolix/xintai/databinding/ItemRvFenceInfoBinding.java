package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvolix.xintai.R;

/** View binding for layout item_rv_fence_info. */
public final class ItemRvFenceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fenceItemLayout;

  @NonNull
  public final ImageView fenceIcon;

  @NonNull
  public final TextView fenceName;

  private ItemRvFenceInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fenceItemLayout, @NonNull ImageView fenceIcon, @NonNull TextView fenceName) {
    this.rootView = rootView;
    this.fenceItemLayout = fenceItemLayout;
    this.fenceIcon = fenceIcon;
    this.fenceName = fenceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFenceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFenceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_fence_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFenceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fenceItemLayout;
      LinearLayout fenceItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenceItemLayout == null) {
        break missingId;
      }

      id = R.id.fenceIcon;
      ImageView fenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenceIcon == null) {
        break missingId;
      }

      id = R.id.fenceName;
      TextView fenceName = ViewBindings.findChildViewById(rootView, id);
      if (fenceName == null) {
        break missingId;
      }

      return new ItemRvFenceInfoBinding((LinearLayout) rootView, fenceItemLayout, fenceIcon, fenceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
