/*
 * Binds the fragment_relative_detail layout, rooted in a LinearLayout, to five typed fields,
 * including an AvatarView and a RecyclerView. The inflate overloads create the tree and hand its
 * root to bind, which also accepts an existing tree. bind checks each id in a fixed order and
 * throws a NullPointerException naming the first absent view. Only a full set of views is passed
 * to the private constructor.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.AvatarView;

public final class FragmentRelativeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBinding;

  @NonNull
  public final LinearLayout relationLayout;

  @NonNull
  public final TextView relationship;

  @NonNull
  public final AvatarView relativeAvatar;

  @NonNull
  public final RecyclerView relativeFunctions;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private FragmentRelativeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBinding, @NonNull LinearLayout relationLayout,
      @NonNull TextView relationship, @NonNull AvatarView relativeAvatar,
      @NonNull RecyclerView relativeFunctions) {
    this.rootView = rootView;
    this.cancelBinding = cancelBinding;
    this.relationLayout = relationLayout;
    this.relationship = relationship;
    this.relativeAvatar = relativeAvatar;
    this.relativeFunctions = relativeFunctions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelativeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false and added by hand only when requested. A null
   * parent with attachToParent true makes addView fail.
   */
  @NonNull
  public static FragmentRelativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_relative_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The local id is updated before each lookup, so after an early exit from the block it names the
   * view that was not found.
   */
  @NonNull
  public static FragmentRelativeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel_binding;
      TextView cancelBinding = ViewBindings.findChildViewById(rootView, id);
      if (cancelBinding == null) {
        break missingId;
      }

      id = R.id.relation_layout;
      LinearLayout relationLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationLayout == null) {
        break missingId;
      }

      id = R.id.relationship;
      TextView relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      // Typed as AvatarView, so a view under this id of another class throws ClassCastException
      // here instead of producing the missing-id message.
      id = R.id.relativeAvatar;
      AvatarView relativeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (relativeAvatar == null) {
        break missingId;
      }

      id = R.id.relativeFunctions;
      RecyclerView relativeFunctions = ViewBindings.findChildViewById(rootView, id);
      if (relativeFunctions == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new FragmentRelativeDetailBinding((LinearLayout) rootView, cancelBinding, relationLayout,
          relationship, relativeAvatar, relativeFunctions);
    }
    // Example: if relationship is absent, the message ends in id/relationship, and the
    // relativeAvatar and relativeFunctions lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
