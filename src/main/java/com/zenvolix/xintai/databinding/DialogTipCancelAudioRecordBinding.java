/*
 * Binds dialog_tip_cancel_audio_record, a LinearLayout root holding imageTip and textTip. The
 * field names match those of the audio-recording tip binding, but bind resolves the ids against
 * the root it is given. Each binding therefore refers only to views in its own tree.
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

public final class DialogTipCancelAudioRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTip;

  @NonNull
  public final TextView textTip;

  private DialogTipCancelAudioRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageTip, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.imageTip = imageTip;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipCancelAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipCancelAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below rather than by the inflater, so bind always gets the
    // layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tip_cancel_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipCancelAudioRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageTip;
      // Checked before textTip, so when both are absent the error names imageTip.
      ImageView imageTip = ViewBindings.findChildViewById(rootView, id);
      if (imageTip == null) {
        break missingId;
      }

      id = R.id.textTip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      return new DialogTipCancelAudioRecordBinding((LinearLayout) rootView, imageTip, textTip);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
