/*
 * Binds the dialog_fragment_iw36_voice layout: a CardView root holding cancel and confirm text
 * views, a voice_content EditText and a voice_switch SwitchMaterial. inflate inflates the layout
 * unattached and passes the root to bind. bind resolves the four ids in order, returning a
 * complete binding or throwing with the name of the first missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DialogFragmentIw36VoiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText voiceContent;

  /**
   * Material switch bound from voice_switch. Its checked state is read and set by callers, not
   * here.
   */
  @NonNull
  public final SwitchMaterial voiceSwitch;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private DialogFragmentIw36VoiceBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText voiceContent,
      @NonNull SwitchMaterial voiceSwitch) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.voiceContent = voiceContent;
    this.voiceSwitch = voiceSwitch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without layout parameters derived
   * from a container.
   */
  @NonNull
  public static DialogFragmentIw36VoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentIw36VoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the inflater returns the layout root itself. The root is
    // attached to parent separately below, and parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_fragment_iw36_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentIw36VoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.voice_content;
      EditText voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      id = R.id.voice_switch;
      SwitchMaterial voiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitch == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView, or the cast throws.
      return new DialogFragmentIw36VoiceBinding((CardView) rootView, cancel, confirm, voiceContent,
          voiceSwitch);
    }
    // Names the first missing id; for example, voice_content when it is absent, even if
    // voice_switch is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
