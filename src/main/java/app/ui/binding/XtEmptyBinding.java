/*
 * Binds activity_xt_empty, a LinearLayout root containing an LmAppBar and a FragmentContainerView.
 * bind finds both by ID in that order, fcView first, and throws on the first missing one; both
 * inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;

public final class XtEmptyBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Filled from the view with ID fcView; the field name differs from that ID.
   */
  public final FragmentContainerView fragmentContainer;

  public final LmAppBar lmAppBar;

  public XtEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LmAppBar lmAppBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.lmAppBar = lmAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XtEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XtEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attachment, when asked for, is done by
    // addView below.
    View root = inflater.inflate(LayoutIds.activity_xt_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XtEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by fcView, then passed to the constructor as its second parameter and stored as
      // fragmentContainer.
      id = ViewIds.fcView;
      FragmentContainerView fcView = ViewBindings.findChildViewById(rootView, id);
      if (fcView == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout for this cast.
      return new XtEmptyBinding((LinearLayout) rootView, fcView, lmAppBar);
    }
    // Readable resource name of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
