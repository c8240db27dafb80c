/*
 * Gives typed access to a sent-text message row: a LinearLayout root holding one text view.
 * inflate builds the tree and passes it to bind. bind finds that text view by id and returns a
 * holder, or throws naming the missing id.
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

public final class ItemRvSendTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sendText;

  private ItemRvSendTextMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView sendText) {
    this.rootView = rootView;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSendTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSendTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is left to the branch below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_send_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSendTextMessageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // The id is send_text in snake_case while the field is sendText; renaming either side means
      // changing both.
      id = R.id.send_text;
      // The found view is cast to TextView on assignment, so the id must sit on a TextView or a
      // subclass.
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      return new ItemRvSendTextMessageBinding((LinearLayout) rootView, sendText);
    }
    // Reached only when send_text is absent, giving a message such as package:id/send_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
