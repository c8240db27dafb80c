/*
 * Gives typed access to the web home layout: an LmAppBar and a FrameLayout, found by ID under a
 * LinearLayout root. inflate builds the tree detached, attaches it if asked, and passes the root
 * to bind. bind returns the holder or throws on the first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;

public final class HomeWebBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final LmAppBar lmAppBar;
  /**
   * Only looked up here; bind places nothing inside it, so the caller fills it.
   */
  public final FrameLayout webViewContainer;

  public HomeWebBinding(LinearLayout rootLayout, LmAppBar lmAppBar,
                        FrameLayout webViewContainer) {
    this.rootLayout = rootLayout;
    this.lmAppBar = lmAppBar;
    this.webViewContainer = webViewContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * lmAppBar is checked before webViewContainer, so if both are absent the error names lmAppBar.
   */
  public static HomeWebBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = app.res.ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = app.res.ViewIds.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new HomeWebBinding((LinearLayout) rootView, lmAppBar, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
    // attachToRoot false returns the new root rather than parent; with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(app.res.LayoutIds.fragment_home_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
