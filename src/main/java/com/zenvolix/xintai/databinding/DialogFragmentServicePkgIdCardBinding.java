/*
 * Inflates dialog_fragment_service_pkg_id_card, or wraps a root that is already inflated, and
 * exposes four children: a label, a close image, a commit text and an EditText. Inflation always
 * ends in bind, which fetches the children by id in declaration order. It then either returns a
 * filled instance rooted at a LinearLayout or throws an exception naming the absent id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentServicePkgIdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView IdCardType;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  /**
   * Named from the snake_case id edit_id_card, while the other three fields keep the spelling of
   * their ids.
   */
  @NonNull
  public final EditText editIdCard;

  private DialogFragmentServicePkgIdCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView IdCardType, @NonNull ImageView close, @NonNull TextView commit,
      @NonNull EditText editIdCard) {
    this.rootView = rootView;
    this.IdCardType = IdCardType;
    this.close = close;
    this.commit = commit;
    this.editIdCard = editIdCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentServicePkgIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentServicePkgIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the binding needs the inflated root
    // itself, and inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_fragment_service_pkg_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentServicePkgIdCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // If edit_id_card is absent, the first three lookups pass, the break leaves id at
    // R.id.edit_id_card, and the message names that resource.
    missingId: {
      id = R.id.IdCardType;
      TextView IdCardType = ViewBindings.findChildViewById(rootView, id);
      if (IdCardType == null) {
        break missingId;
      }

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

      id = R.id.edit_id_card;
      EditText editIdCard = ViewBindings.findChildViewById(rootView, id);
      if (editIdCard == null) {
        break missingId;
      }

      return new DialogFragmentServicePkgIdCardBinding((LinearLayout) rootView, IdCardType, close,
          commit, editIdCard);
    }
    // getResourceName throws Resources.NotFoundException of its own if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
