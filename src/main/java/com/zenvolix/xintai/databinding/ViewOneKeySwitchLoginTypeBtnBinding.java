/*
 * Binds a LinearLayout holding two text views and one ShapeableImageView, exposed as loginByPhone,
 * splashTitle and weChatLogin. inflate builds the layout unattached, attaches it to a parent only
 * when asked, and passes it to bind. bind finds the three children in order and throws a
 * NullPointerException naming the first one absent; otherwise it wraps them together with the
 * root.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewOneKeySwitchLoginTypeBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginByPhone;

  @NonNull
  public final TextView splashTitle;

  @NonNull
  public final ShapeableImageView weChatLogin;

  /**
   * Private; bind calls it only after all three lookups return views.
   */
  private ViewOneKeySwitchLoginTypeBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginByPhone, @NonNull TextView splashTitle,
      @NonNull ShapeableImageView weChatLogin) {
    this.rootView = rootView;
    this.loginByPhone = loginByPhone;
    this.splashTitle = splashTitle;
    this.weChatLogin = weChatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOneKeySwitchLoginTypeBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOneKeySwitchLoginTypeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the LinearLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_one_key_switch_login_type_btn, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOneKeySwitchLoginTypeBtnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Checked first, so if loginByPhone is missing the error names it even when splashTitle and
      // weChatLogin are also absent.
      id = R.id.loginByPhone;
      TextView loginByPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginByPhone == null) {
        break missingId;
      }

      id = R.id.splashTitle;
      TextView splashTitle = ViewBindings.findChildViewById(rootView, id);
      if (splashTitle == null) {
        break missingId;
      }

      id = R.id.weChatLogin;
      // The generic result is cast on assignment, so a view with this id that is not a
      // ShapeableImageView throws ClassCastException here.
      ShapeableImageView weChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (weChatLogin == null) {
        break missingId;
      }

      // Casting the root to LinearLayout can still throw ClassCastException after all three
      // children are found.
      return new ViewOneKeySwitchLoginTypeBtnBinding((LinearLayout) rootView, loginByPhone,
          splashTitle, weChatLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
