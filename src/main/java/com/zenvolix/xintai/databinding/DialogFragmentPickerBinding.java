/*
 * Binds the dialog_fragment_picker layout: a LinearLayout root with a title, cancel and confirm
 * text views, and a FrameLayout named pickerContainer. inflate produces the tree and bind resolves
 * the four children. bind returns a binding only if every one is found; otherwise it throws for
 * the first id not found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView pickDateTimeTitle;

  /**
   * Only the FrameLayout itself is checked; bind looks at nothing beneath it, so its contents are
   * whatever the layout or caller puts there.
   */
  @NonNull
  public final FrameLayout pickerContainer;

  private DialogFragmentPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView pickDateTimeTitle,
      @NonNull FrameLayout pickerContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.pickDateTimeTitle = pickDateTimeTitle;
    this.pickerContainer = pickerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPickerBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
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

      id = R.id.pickDateTimeTitle;
      TextView pickDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickDateTimeTitle == null) {
        break missingId;
      }

      id = R.id.pickerContainer;
      FrameLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new DialogFragmentPickerBinding((LinearLayout) rootView, cancel, confirm,
          pickDateTimeTitle, pickerContainer);
    }
    // Builds the message from the resource name of whichever id was last assigned, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
