/*
 * Binds the splash layout: a ConstraintLayout root holding a logo image and two guidelines.
 * inflate creates the view tree and passes it to bind. bind looks up each required child by id in
 * a fixed order, then either builds the binding or throws, naming the first child it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView appLogoCard;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  public ActivitySplashBinding(@NonNull ConstraintLayout root, @NonNull ImageView appLogoCard,
      @NonNull Guideline guide1, @NonNull Guideline guide2) {
    this.root = root;
    this.appLogoCard = appLogoCard;
    this.guide1 = guide1;
    this.guide2 = guide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from it without adding
    // the view. The optional add comes next, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id being searched for.
    // For example, if guide1 is absent, id equals ViewIds.guide1 and the message names that
    // resource.
    missingId: {
      id = ViewIds.appLogoCard;
      ImageView appLogoCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appLogoCard == null) {
        break missingId;
      }

      id = ViewIds.guide1;
      Guideline guide1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = ViewIds.guide2;
      Guideline guide2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appLogoCard, guide1, guide2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
