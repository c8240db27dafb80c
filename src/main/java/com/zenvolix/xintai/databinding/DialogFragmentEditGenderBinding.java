/*
 * Binds the gender edit dialog to typed fields: a CardView root holding cancel and confirm labels,
 * a ConstraintLayout, and a male and a female ShapeableImageView, each with a text label.
 * Instances come only from bind, reached directly or through inflate. bind checks all seven ids
 * and throws naming the first missing one, so every field of a returned binding is non-null. The
 * binding keeps no selection state of its own; it only holds references to the views.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogFragmentEditGenderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView female;

  @NonNull
  public final TextView femaleStr;

  @NonNull
  public final ShapeableImageView male;

  @NonNull
  public final TextView maleStr;

  /**
   * Private; the parameter list mirrors the lookups in bind, one argument per found view.
   */
  private DialogFragmentEditGenderBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ConstraintLayout constraintLayout,
      @NonNull ShapeableImageView female, @NonNull TextView femaleStr,
      @NonNull ShapeableImageView male, @NonNull TextView maleStr) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.constraintLayout = constraintLayout;
    this.female = female;
    this.femaleStr = femaleStr;
    this.male = male;
    this.maleStr = maleStr;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided apart from inflation, so bind runs on the same root view either way.
    // addView is called on parent, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.dialog_fragment_edit_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEditGenderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups go cancel, confirm, constraintLayout, female, femaleStr, male, maleStr. If femaleStr
    // and maleStr are both absent, id holds R.id.femaleStr at the break and the message names it.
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

      id = R.id.constraintLayout;
      // Found by searching under rootView, so constraintLayout is a nested view, distinct from the
      // CardView root.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeableImageView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.femaleStr;
      TextView femaleStr = ViewBindings.findChildViewById(rootView, id);
      if (femaleStr == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeableImageView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.maleStr;
      TextView maleStr = ViewBindings.findChildViewById(rootView, id);
      if (maleStr == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null views. The root must be a CardView
      // or the cast throws ClassCastException.
      return new DialogFragmentEditGenderBinding((CardView) rootView, cancel, confirm,
          constraintLayout, female, femaleStr, male, maleStr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
