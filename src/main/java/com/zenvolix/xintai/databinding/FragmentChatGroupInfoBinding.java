/*
 * Binds the chat group information layout: a group-name text inside its own frame, a toggle switch
 * and a RecyclerView. The inflate overloads create the view hierarchy and pass its root to bind.
 * bind then looks up the four children by ID and constructs the binding only when all exist, so
 * callers can use each field without null checks. An absent child stops binding with a
 * NullPointerException carrying that child's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentChatGroupInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final FrameLayout groupNameLayout;

  @NonNull
  public final SwitchMaterial isTopToggle;

  @NonNull
  public final RecyclerView relationRecyclerView;

  private FragmentChatGroupInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView groupName,
      @NonNull FrameLayout groupNameLayout, @NonNull SwitchMaterial isTopToggle,
      @NonNull RecyclerView relationRecyclerView) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.groupNameLayout = groupNameLayout;
    this.isTopToggle = isTopToggle;
    this.relationRecyclerView = relationRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chat_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatGroupInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // For example, if group_name and group_name_layout are found but is_top_toggle is absent,
      // the break leaves id as R.id.is_top_toggle and relation_recycler_view is never checked.
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_name_layout;
      FrameLayout groupNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.is_top_toggle;
      SwitchMaterial isTopToggle = ViewBindings.findChildViewById(rootView, id);
      if (isTopToggle == null) {
        break missingId;
      }

      id = R.id.relation_recycler_view;
      RecyclerView relationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relationRecyclerView == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentChatGroupInfoBinding((LinearLayout) rootView, groupName, groupNameLayout,
          isTopToggle, relationRecyclerView);
    }
    // Builds the message from the resource name of the ID that failed, which is the last one
    // assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
