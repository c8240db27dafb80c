/*
 * Binds a home module row with an add or delete icon, a divider, a drag handle inside its
 * container, and a name label. The inflate overloads build the row and pass its root to bind. bind
 * looks up five ids in a fixed order and stops at the first missing one. A finished binding only
 * holds these final, non-null references.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvHomeModuleCombinationBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the row layout must use one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addOrDel;

  /**
   * Typed as plain View, so any view class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dragAndMove;

  @NonNull
  public final FrameLayout dragAndMoveContainer;

  @NonNull
  public final TextView moduleName;

  private ItemRvHomeModuleCombinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addOrDel, @NonNull View divider, @NonNull ImageView dragAndMove,
      @NonNull FrameLayout dragAndMoveContainer, @NonNull TextView moduleName) {
    this.rootView = rootView;
    this.addOrDel = addOrDel;
    this.divider = divider;
    this.dragAndMove = dragAndMove;
    this.dragAndMoveContainer = dragAndMoveContainer;
    this.moduleName = moduleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHomeModuleCombinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving root layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHomeModuleCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root; attaching happens only by
    // addView below.
    View root = inflater.inflate(R.layout.item_rv_home_module_combination, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHomeModuleCombinationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so the break keeps the first missing id; e.g. if
      // drag_and_move is missing, addOrDel and divider pass, the break happens there, and
      // dragAndMoveContainer and moduleName are not checked.
      id = R.id.addOrDel;
      ImageView addOrDel = ViewBindings.findChildViewById(rootView, id);
      if (addOrDel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The handle and its container are separate lookups, so the layout must contain both ids.
      id = R.id.drag_and_move;
      ImageView dragAndMove = ViewBindings.findChildViewById(rootView, id);
      if (dragAndMove == null) {
        break missingId;
      }

      id = R.id.dragAndMoveContainer;
      FrameLayout dragAndMoveContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragAndMoveContainer == null) {
        break missingId;
      }

      id = R.id.moduleName;
      TextView moduleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleName == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views.
      return new ItemRvHomeModuleCombinationBinding((ConstraintLayout) rootView, addOrDel, divider,
          dragAndMove, dragAndMoveContainer, moduleName);
    }
    // Resolves the failed id to its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
