/*
 * Gives typed access to the fragment_other_his layout: a CoordinatorLayout root with a commit
 * text, a RecyclerView and a tip title text. inflate produces the tree and passes its root to
 * bind. bind resolves commit, other_his_recycler_view and tip_title in that order, breaking at the
 * first missing one. Only when all three exist does it construct the binding with the cast root.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentOtherHisBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final RecyclerView otherHisRecyclerView;

  @NonNull
  public final TextView tipTitle;

  private FragmentOtherHisBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView commit,
      @NonNull RecyclerView otherHisRecyclerView, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.commit = commit;
    this.otherHisRecyclerView = otherHisRecyclerView;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the root gets layout params from it, but attaching waits for the check
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherHisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      // Each step overwrites id before searching, so after a break id still names the view that
      // failed. For example, with commit present and other_his_recycler_view absent, the message
      // names other_his_recycler_view.
      id = R.id.other_his_recycler_view;
      RecyclerView otherHisRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherHisRecyclerView == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      return new FragmentOtherHisBinding((CoordinatorLayout) rootView, commit, otherHisRecyclerView,
          tipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
