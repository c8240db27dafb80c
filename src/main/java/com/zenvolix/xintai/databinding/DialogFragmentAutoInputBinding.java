/*
 * Binds the dialog_fragment_auto_input layout, whose root is a CardView, to an
 * AutoCompleteTextView and three TextViews. inflate builds the views and delegates to bind. bind
 * looks up all four children and either returns a complete binding or throws, naming the first
 * absent id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentAutoInputBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot hands back the card without a cast at the call site.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView autoInputContent;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView title;

  private DialogFragmentAutoInputBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView autoInputContent, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView title) {
    this.rootView = rootView;
    this.autoInputContent = autoInputContent;
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAutoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAutoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately rather than through the inflater flag, so root stays
    // the inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_auto_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAutoInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order (autoInputContent, cancel, confirm, title). id tracks the current
    // one, so the exception reports whichever fails first.
    missingId: {
      id = R.id.autoInputContent;
      AutoCompleteTextView autoInputContent = ViewBindings.findChildViewById(rootView, R.id.autoInputContent);
      if (autoInputContent == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // A layout whose root is not a CardView fails on this cast.
      return new DialogFragmentAutoInputBinding((CardView) rootView, autoInputContent, cancel,
          confirm, title);
    }
    // Builds the exception message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
