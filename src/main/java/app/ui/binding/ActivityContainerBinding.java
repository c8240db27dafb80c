/*
 * Wraps a layout whose top-level view is itself a FragmentContainerView, exposing it as both root
 * and container. inflate creates the view and hands it to bind, or a caller passes an already
 * inflated view straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.res.LayoutIds;
import app.ui.RootViewProvider;

public final class ActivityContainerBinding implements RootViewProvider {
  @NonNull
  public final FragmentContainerView root;

  @NonNull
  public final FragmentContainerView container;

  public ActivityContainerBinding(@NonNull FragmentContainerView root,
      @NonNull FragmentContainerView container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at run time, so the check is explicit.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container, so both fields hold the same view. A root of any other type fails
    // this cast.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new ActivityContainerBinding((FragmentContainerView) rootView, container);
  }
}
