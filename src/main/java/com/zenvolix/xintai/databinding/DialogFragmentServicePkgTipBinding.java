/*
 * Builds a holder for dialog_fragment_service_pkg_tip, with a LinearLayout root and five children:
 * two ImageViews and three TextViews. Either inflate overload inflates the layout without letting
 * the inflater attach it, adds it to the parent if asked, then calls bind. bind resolves the
 * children by id one at a time, and any null lookup jumps out of the labeled block to the shared
 * error path.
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

public final class DialogFragmentServicePkgTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceSubtitle;

  @NonNull
  public final TextView serviceTitle;

  /**
   * Receives views that bind has already checked to be non-null, and since it is private no caller
   * can pass a partial set.
   */
  private DialogFragmentServicePkgTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView commit, @NonNull ImageView serviceImg,
      @NonNull TextView serviceSubtitle, @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.close = close;
    this.commit = commit;
    this.serviceImg = serviceImg;
    this.serviceSubtitle = serviceSubtitle;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentServicePkgTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which skips the addView branch
    // entirely.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentServicePkgTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_service_pkg_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentServicePkgTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // The labeled block lets every null check share the one throw below. Normal completion never
    // falls out of it, because its last statement returns.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.serviceImg;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.serviceSubtitle;
      TextView serviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubtitle == null) {
        break missingId;
      }

      id = R.id.serviceTitle;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor: close, commit, image, subtitle, title, the
      // same order as the lookups above.
      return new DialogFragmentServicePkgTipBinding((LinearLayout) rootView, close, commit,
          serviceImg, serviceSubtitle, serviceTitle);
    }
    // For an absent serviceTitle, id is R.id.serviceTitle at this point, so the message is the
    // prefix followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
