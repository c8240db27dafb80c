/*
 * Binds dialog_tip_audio_recording, a LinearLayout root holding an image, a text and a
 * Chronometer. Inflating goes through bind, which requires all three views. It checks them in the
 * order imageTip, textTip, voiceTiming and throws naming the first absent one.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogTipAudioRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTip;

  @NonNull
  public final TextView textTip;

  /**
   * A framework Chronometer; this binding only holds it and never starts, stops or resets it.
   */
  @NonNull
  public final Chronometer voiceTiming;

  private DialogTipAudioRecordingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageTip, @NonNull TextView textTip, @NonNull Chronometer voiceTiming) {
    this.rootView = rootView;
    this.imageTip = imageTip;
    this.textTip = textTip;
    this.voiceTiming = voiceTiming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipAudioRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipAudioRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root; the next lines
    // attach it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tip_audio_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipAudioRecordingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageTip;
      ImageView imageTip = ViewBindings.findChildViewById(rootView, id);
      if (imageTip == null) {
        break missingId;
      }

      id = R.id.textTip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.voiceTiming;
      Chronometer voiceTiming = ViewBindings.findChildViewById(rootView, id);
      if (voiceTiming == null) {
        break missingId;
      }

      // All three lookups succeeded here; the cast fails with ClassCastException for a root that
      // is not a LinearLayout.
      return new DialogTipAudioRecordingBinding((LinearLayout) rootView, imageTip, textTip,
          voiceTiming);
    }
    // id is whichever of the three views was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
