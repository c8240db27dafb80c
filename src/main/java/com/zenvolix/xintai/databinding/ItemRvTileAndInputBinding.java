/*
 * Wraps the item_rv_tile_and_input layout, a FrameLayout root with a single EditText exposed as
 * inputName; inflate creates the tree and bind checks that inputName exists before building the
 * instance.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvTileAndInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputName;

  private ItemRvTileAndInputBinding(@NonNull FrameLayout rootView, @NonNull EditText inputName) {
    this.rootView = rootView;
    this.inputName = inputName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvTileAndInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvTileAndInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the FrameLayout itself; addView then attaches it, requiring a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_rv_tile_and_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvTileAndInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup the labeled block has a single exit, taken when no view with id
    // inputName sits below rootView.
    missingId: {
      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is another view class.
      return new ItemRvTileAndInputBinding((FrameLayout) rootView, inputName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
