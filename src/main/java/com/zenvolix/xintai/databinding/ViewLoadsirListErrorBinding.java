/*
 * Binds the list error placeholder: a LinearLayout root holding an action text, an error image and
 * an error text. bind resolves the children in declaration order and either returns a complete
 * binding or throws, naming the first id it could not find.
 */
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

public final class ViewLoadsirListErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  private ViewLoadsirListErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView action,
      @NonNull ImageView errorImage, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.action = action;
    this.errorImage = errorImage;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadsirListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadsirListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so the root gets layout params from it. The
    // root is then added once, below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_loadsir_list_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadsirListErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the failed lookup. For example, a missing errorImage stops the
    // search before errorText is tried, and the message names errorImage.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new ViewLoadsirListErrorBinding((LinearLayout) rootView, action, errorImage, errorText);
    }
    // Reached only by a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
