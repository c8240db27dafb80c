/*
 * Gives typed access to the relation-setting layout: an alias RecyclerView, an EditText and a
 * commit TextView, all under one LinearLayout root. inflate builds fragment_set_relation and
 * delegates to bind. bind either returns a complete binding or throws, naming the first missing
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentSetRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aliasList;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText relationShipEditText;

  private FragmentSetRelationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aliasList, @NonNull TextView commit,
      @NonNull EditText relationShipEditText) {
    this.rootView = rootView;
    this.aliasList = aliasList;
    this.commit = commit;
    this.relationShipEditText = relationShipEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflating with attach true would return parent, not this layout,
    // and bind needs the layout itself.
    View root = inflater.inflate(R.layout.fragment_set_relation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetRelationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks go aliasList, then commit, then relationShipEditText. If aliasList and commit are
    // both missing, only aliasList is reported, because the block exits at the first null.
    missingId: {
      id = R.id.aliasList;
      RecyclerView aliasList = ViewBindings.findChildViewById(rootView, id);
      if (aliasList == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.relationShipEditText;
      EditText relationShipEditText = ViewBindings.findChildViewById(rootView, id);
      if (relationShipEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSetRelationBinding((LinearLayout) rootView, aliasList, commit,
          relationShipEditText);
    }
    // The resource name of the failed id becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
