/*
 * Binds the fragment_heart_set layout, whose LinearLayout root has a single required child, the
 * LmAppBar. Only the three-argument inflate exists, so every caller states a parent and whether to
 * attach; bind serves roots that are already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;

public final class HeartSetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LmAppBar lmAppBar;

  public HeartSetBinding(@NonNull LinearLayout rootView, @NonNull LmAppBar lmAppBar) {
    this.rootView = rootView;
    this.lmAppBar = lmAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(LayoutIds.fragment_heart_set, parent, false);
    // attachToParent true with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      // With a single lookup, reaching here means the app bar was found.
      return new HeartSetBinding((LinearLayout) rootView, lmAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
