/*
 * Binds the item_rv_receive_audio_message layout, a LinearLayout root holding one
 * AudioMessageTextView with id receive_audio_message. Callers inflate through either overload or
 * pass an existing root to bind. bind fails with a NullPointerException naming the id when that
 * child cannot be found.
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

public final class ItemRvReceiveAudioMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioMessageTextView receiveAudioMessage;

  private ItemRvReceiveAudioMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AudioMessageTextView receiveAudioMessage) {
    this.rootView = rootView;
    this.receiveAudioMessage = receiveAudioMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvReceiveAudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvReceiveAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView does it afterwards when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_rv_receive_audio_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvReceiveAudioMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.receive_audio_message;
      // findChildViewById returns the view typed to the declared local, so no explicit cast to
      // AudioMessageTextView appears; a view of another type would throw ClassCastException at
      // this assignment.
      AudioMessageTextView receiveAudioMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiveAudioMessage == null) {
        break missingId;
      }

      return new ItemRvReceiveAudioMessageBinding((LinearLayout) rootView, receiveAudioMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
