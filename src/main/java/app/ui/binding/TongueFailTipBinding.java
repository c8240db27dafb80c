/*
 * Binds the dialog_fragment_tongue_fail_tip layout: a LinearLayout root holding the close
 * ImageView, the reRec MaterialButton and the reason TextView. The inflate overloads create the
 * tree and hand it to bind, which resolves those three children in that order and throws with the
 * resource name of the first ID that is missing.
 */
package app.ui.binding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class TongueFailTipBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView close;

  public final MaterialButton reRec;

  public final TextView reason;

  public TongueFailTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull MaterialButton reRec, @NonNull TextView reason) {
    this.rootView = rootView;
    this.close = close;
    this.reRec = reRec;
    this.reason = reason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TongueFailTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TongueFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what reaches bind; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(LayoutIds.dialog_fragment_tongue_fail_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TongueFailTipBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that a break leaves the missing one in place.
    int id;
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.reRec;
      MaterialButton reRec = ViewBindings.findChildViewById(rootView, id);
      if (reRec == null) {
        break missingId;
      }

      id = ViewIds.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      // Reached only once close, reRec and reason were all found; the root must be a LinearLayout
      // for this cast.
      return new TongueFailTipBinding((LinearLayout) rootView, close, reRec, reason);
    }
    // Resource name of the failed ID, in package:id/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
