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

/** View binding for layout item_rv_home_top. */
public final class ItemRvHomeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeTopItemLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private ItemRvHomeTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout homeTopItemLayout, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.homeTopItemLayout = homeTopItemLayout;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHomeTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHomeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeTopItemLayout;
      LinearLayout homeTopItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTopItemLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemRvHomeTopBinding((LinearLayout) rootView, homeTopItemLayout, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
