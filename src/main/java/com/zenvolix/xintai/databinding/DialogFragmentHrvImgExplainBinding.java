/*
 * Binds the dialog_fragment_hrv_img_explain layout: a close button, an image and two text views
 * under a LinearLayout root. Callers get an instance from inflate, which inflates the layout and
 * passes it to bind, or from bind with a root they already have. bind checks the four ids in turn
 * and stops at the first one not found, turning it into an exception that names that id.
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

public final class DialogFragmentHrvImgExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView referDesc;

  @NonNull
  public final ImageView referImg;

  @NonNull
  public final TextView referName;

  /**
   * Private, and reached only from bind once all four lookups have returned views.
   */
  private DialogFragmentHrvImgExplainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView referDesc, @NonNull ImageView referImg,
      @NonNull TextView referName) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.referDesc = referDesc;
    this.referImg = referImg;
    this.referName = referName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHrvImgExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent afterwards when attachToParent is true. A null
   * parent is therefore only allowed when attachToParent is false.
   */
  @NonNull
  public static DialogFragmentHrvImgExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_hrv_img_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHrvImgExplainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run close_button, refer_desc, refer_img, then refer_name. If refer_img and
    // refer_name are both absent, only refer_img is reported.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.refer_desc;
      TextView referDesc = ViewBindings.findChildViewById(rootView, id);
      if (referDesc == null) {
        break missingId;
      }

      id = R.id.refer_img;
      ImageView referImg = ViewBindings.findChildViewById(rootView, id);
      if (referImg == null) {
        break missingId;
      }

      id = R.id.refer_name;
      TextView referName = ViewBindings.findChildViewById(rootView, id);
      if (referName == null) {
        break missingId;
      }

      return new DialogFragmentHrvImgExplainBinding((LinearLayout) rootView, closeButton, referDesc,
          referImg, referName);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
