/*
 * Gives typed access to a sent-audio message row: a LinearLayout root around a single
 * AudioMessageTextView. inflate builds the tree and passes it to bind. bind looks up that one
 * child and returns a holder, or throws naming its id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.AudioMessageTextView;

public final class ItemRvSendAudioMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own AudioMessageTextView, so the layout must declare this id on that class
   * or a subclass.
   */
  @NonNull
  public final AudioMessageTextView sendAudioMessage;

  private ItemRvSendAudioMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AudioMessageTextView sendAudioMessage) {
    this.rootView = rootView;
    this.sendAudioMessage = sendAudioMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSendAudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSendAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a parent, the root's layout attributes cannot be turned into parent-specific params;
    // pass the list as parent to keep them.
    View root = inflater.inflate(R.layout.item_rv_send_audio_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSendAudioMessageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // The id is send_audio_message in snake_case while the field is sendAudioMessage.
      id = R.id.send_audio_message;
      // The generic lookup result is cast to AudioMessageTextView on assignment; a plain TextView
      // under this id throws ClassCastException instead of returning null.
      AudioMessageTextView sendAudioMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendAudioMessage == null) {
        break missingId;
      }

      return new ItemRvSendAudioMessageBinding((LinearLayout) rootView, sendAudioMessage);
    }
    // With only one lookup, this always names package:id/send_audio_message when reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
