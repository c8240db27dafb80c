/*
 * Binds the ruler dialog layout: a ConstraintLayout holding cancel and confirm buttons, a divider,
 * a RulerView, and text views for the unit, value, tip and title. inflate builds the view tree
 * without attaching it unless asked, then bind resolves the eight children by id in declaration
 * order. Either every child is found and a binding holding all of them is returned, or the first
 * absent one ends the search with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.RulerView;
import com.google.android.material.button.MaterialButton;

public final class DialogFragmentRulerBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton confirm;

  /**
   * Held as a plain View because its lookup has no cast, so a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView rulerUnit;

  @NonNull
  public final TextView rulerValue;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  public DialogFragmentRulerBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton cancel, @NonNull MaterialButton confirm, @NonNull View divider,
      @NonNull TextView rulerUnit, @NonNull TextView rulerValue, @NonNull RulerView rulerView,
      @NonNull TextView tip, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.confirm = confirm;
    this.divider = divider;
    this.rulerUnit = rulerUnit;
    this.rulerValue = rulerValue;
    this.rulerView = rulerView;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so this call
    // returns the layout's own root. When attaching, parent must not be null.
    View root = inflater.inflate(LayoutIds.dialog_fragment_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRulerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.cancel;
      MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.confirm;
      MaterialButton confirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // Unlike the other lookups there is no cast here, since the field is declared as View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.rulerUnit;
      TextView rulerUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rulerUnit == null) {
        break missingId;
      }

      id = ViewIds.rulerValue;
      TextView rulerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rulerValue == null) {
        break missingId;
      }

      id = ViewIds.rulerView;
      // A view with this id that is not a RulerView fails the cast with ClassCastException rather
      // than being reported as missing.
      RulerView rulerView = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = ViewIds.tip;
      TextView tip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFragmentRulerBinding((ConstraintLayout) rootView, cancel, confirm, divider,
          rulerUnit, rulerValue, rulerView, tip, title);
    }
    // id holds the value set just before the failing lookup. getResourceName throws
    // Resources.NotFoundException if that id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
