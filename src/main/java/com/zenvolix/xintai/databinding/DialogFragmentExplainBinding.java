/*
 * Binds the explanation dialog layout, a LinearLayout with a title and a content TextView, to
 * typed fields. Both inflate calls end in bind, which throws a NullPointerException naming the
 * first of the two ids it cannot find.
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

public final class DialogFragmentExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explainContent;

  @NonNull
  public final TextView explainTitle;

  /**
   * Private, so a binding exists only after bind has found both text views.
   */
  private DialogFragmentExplainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explainContent, @NonNull TextView explainTitle) {
    this.rootView = rootView;
    this.explainContent = explainContent;
    this.explainTitle = explainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params here. The attach on the next line is separate
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExplainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // explain_content is checked first, so when neither text view is present the error names
    // explain_content, not explain_title.
    missingId: {
      id = R.id.explain_content;
      TextView explainContent = ViewBindings.findChildViewById(rootView, id);
      if (explainContent == null) {
        break missingId;
      }

      id = R.id.explain_title;
      TextView explainTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new DialogFragmentExplainBinding((LinearLayout) rootView, explainContent,
          explainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
