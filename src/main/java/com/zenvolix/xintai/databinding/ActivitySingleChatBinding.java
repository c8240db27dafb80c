/*
 * Holds typed references to the views of the activity_single_chat layout: a LinearLayout root with
 * a RecyclerView, an input LinearLayout, an edit text, four ImageViews and a TextView. inflate
 * builds the tree and hands it to bind. bind resolves each id in a fixed order and either builds
 * the holder through the private constructor or throws, naming the first id it could not find. All
 * fields are final and set once, so a holder points at the same views for its whole life.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivitySingleChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is never looked up as a child. bind assigns the root itself here, so chatViewLayout
   * and getRoot() return the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout chatViewLayout;

  @NonNull
  public final ImageView choosePhoto;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final AppCompatEditText message;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final ImageView send;

  @NonNull
  public final ImageView showAudioBtn;

  @NonNull
  public final ImageView showKeyboard;

  @NonNull
  public final TextView soundRecording;

  private ActivitySingleChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatViewLayout, @NonNull ImageView choosePhoto,
      @NonNull LinearLayout inputLayout, @NonNull AppCompatEditText message,
      @NonNull RecyclerView messageRecyclerView, @NonNull ImageView send,
      @NonNull ImageView showAudioBtn, @NonNull ImageView showKeyboard,
      @NonNull TextView soundRecording) {
    this.rootView = rootView;
    this.chatViewLayout = chatViewLayout;
    this.choosePhoto = choosePhoto;
    this.inputLayout = inputLayout;
    this.message = message;
    this.messageRecyclerView = messageRecyclerView;
    this.send = send;
    this.showAudioBtn = showAudioBtn;
    this.showKeyboard = showKeyboard;
    this.soundRecording = soundRecording;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut leaves the new root detached and without layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets it supply layout parameters while the attaching is left to
    // addView. A true attachToParent with a null parent fails there, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_single_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup. If the root is not a LinearLayout, it throws
      // ClassCastException before any missing id can be reported.
      LinearLayout chatViewLayout = (LinearLayout) rootView;

      id = R.id.choosePhoto;
      // The generic lookup takes its target type from this assignment. A view with this id that is
      // not an ImageView throws ClassCastException here instead of producing null.
      ImageView choosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (choosePhoto == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.message;
      // The field type is AppCompatEditText, so the layout must place that class, or a subclass,
      // under this id.
      AppCompatEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.showAudioBtn;
      ImageView showAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAudioBtn == null) {
        break missingId;
      }

      id = R.id.showKeyboard;
      ImageView showKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (showKeyboard == null) {
        break missingId;
      }

      id = R.id.soundRecording;
      TextView soundRecording = ViewBindings.findChildViewById(rootView, id);
      if (soundRecording == null) {
        break missingId;
      }

      return new ActivitySingleChatBinding((LinearLayout) rootView, chatViewLayout, choosePhoto,
          inputLayout, message, messageRecyclerView, send, showAudioBtn, showKeyboard,
          soundRecording);
    }
    // Only the first absent id is reported. For example, if send and showKeyboard are both
    // missing, send is checked first, and getResourceName gives the package:type/entry form ending
    // in id/send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
