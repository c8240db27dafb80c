/*
 * Binds the dialog_fragment_ruler layout: a LinearLayout root with cancel, confirm and title text
 * views, a FrameLayout, the app's RulerView, and text views for a value and a unit. inflate builds
 * the tree and calls bind, which looks up seven children. bind constructs the binding only when
 * every child is present; otherwise it throws, naming the first missing id. The fields are final,
 * so the same views serve the dialog for the binding's lifetime.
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
import com.zenvolix.xintai.view.RulerView;

public final class DialogFragmentRulerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView pickValueTitle;

  @NonNull
  public final FrameLayout rulerLayout;

  /**
   * The app's own view class; bind returns it already typed as RulerView, and a different class at
   * this id throws ClassCastException there.
   */
  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final TextView selectUnit;

  @NonNull
  public final TextView selectValue;

  /**
   * Only bind calls this, after each of the seven lookups has returned a view.
   */
  private DialogFragmentRulerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView pickValueTitle,
      @NonNull FrameLayout rulerLayout, @NonNull RulerView rulerView,
      @NonNull TextView selectUnit, @NonNull TextView selectValue) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.pickValueTitle = pickValueTitle;
    this.rulerLayout = rulerLayout;
    this.rulerView = rulerView;
    this.selectUnit = selectUnit;
    this.selectValue = selectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRulerBinding bind(@NonNull View rootView) {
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

      id = R.id.pickValueTitle;
      TextView pickValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickValueTitle == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.selectUnit;
      TextView selectUnit = ViewBindings.findChildViewById(rootView, id);
      if (selectUnit == null) {
        break missingId;
      }

      id = R.id.selectValue;
      TextView selectValue = ViewBindings.findChildViewById(rootView, id);
      if (selectValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires a LinearLayout root or
      // throws ClassCastException.
      return new DialogFragmentRulerBinding((LinearLayout) rootView, cancel, confirm, pickValueTitle,
          rulerLayout, rulerView, selectUnit, selectValue);
    }
    // id still holds the last assigned constant, which is the one whose lookup returned null, and
    // getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
