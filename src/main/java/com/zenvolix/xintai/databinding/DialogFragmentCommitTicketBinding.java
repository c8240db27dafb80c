/*
 * Gives typed access to the views of the ticket submission dialog layout: a confirm text, a
 * message container, an editable content field and a type selector text. The inflate overloads
 * inflate the layout and pass its top view to bind. bind finds the four children by id in order
 * and constructs the instance only when all of them are present.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentCommitTicketBinding implements ViewBinding {
  /**
   * The top view is cast to CardView in bind, so the layout must have a CardView at its top.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final EditText ticketContent;

  @NonNull
  public final TextView ticketTypeSelector;

  private DialogFragmentCommitTicketBinding(@NonNull CardView rootView, @NonNull TextView confirm,
      @NonNull LinearLayout message, @NonNull EditText ticketContent,
      @NonNull TextView ticketTypeSelector) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.message = message;
    this.ticketContent = ticketContent;
    this.ticketTypeSelector = ticketTypeSelector;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommitTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommitTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view for bind, while a non-null parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_commit_ticket, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommitTicketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If ticketContent is absent, confirm and message were found, id holds R.id.ticketContent, and
    // the exception names it.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      LinearLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ticketContent;
      EditText ticketContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketContent == null) {
        break missingId;
      }

      id = R.id.ticketTypeSelector;
      TextView ticketTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeSelector == null) {
        break missingId;
      }

      // Reached only when all four views exist, so every field is non-null.
      return new DialogFragmentCommitTicketBinding((CardView) rootView, confirm, message,
          ticketContent, ticketTypeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
