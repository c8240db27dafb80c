/*
 * Binds the health-portrait home card, a ConstraintLayout with status, title and toCheck text
 * views, to typed fields. inflate builds view_home_health_portrait_v2, optionally attaches it and
 * then calls bind. bind casts the root first, then looks up the three children in order and throws
 * on the first one missing. The root is stored as both rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 对应布局 {@code view_home_health_portrait_v2}。
 */
public final class HealthPortraitBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  public final ConstraintLayout container;
  public final TextView status;
  public final TextView title;
  public final TextView toCheck;

  public HealthPortraitBinding(
      ConstraintLayout rootView,
      ConstraintLayout container,
      TextView status,
      TextView title,
      TextView toCheck) {
    this.rootView = rootView;
    this.container = container;
    this.status = status;
    this.title = title;
    this.toCheck = toCheck;
  }

  public static HealthPortraitBinding bind(View root) {
    // The cast happens before any child lookup. A root of the wrong type fails with
    // ClassCastException even if all children are present, unlike bindings that cast last.
    ConstraintLayout rootView = (ConstraintLayout) root;
    int id = ViewIds.status;
    TextView status = ViewBindings.findChildViewById(root, id);
    if (status != null) {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title != null) {
        id = ViewIds.toCheck;
        TextView toCheck = ViewBindings.findChildViewById(root, id);
        if (toCheck != null) {
          // rootView is passed twice, so container and rootView are the same object.
          return new HealthPortraitBinding(rootView, rootView, status, title, toCheck);
        }
      }
    }
    // Only a missing child reaches here. If title is absent, id equals ViewIds.title and the
    // message names that resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HealthPortraitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent contribute layout params without
    // attaching. attaching is handled by the branch below.
    View root = inflater.inflate(LayoutIds.view_home_health_portrait_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
