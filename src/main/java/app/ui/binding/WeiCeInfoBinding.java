/*
 * Binds fragment_wei_ce_info, a LinearLayout root with four required children: the disconnect
 * button, the latestTime and weiCeSn text views and the app bar. inflate creates the tree and
 * passes it straight to bind; bind can also be called on a root inflated some other way, and it
 * throws naming the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class WeiCeInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton disconnect;

  public final TextView latestTime;

  public final LmAppBar lmAppBar;

  public final TextView weiCeSn;

  public WeiCeInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton disconnect,
      @NonNull TextView latestTime, @NonNull LmAppBar lmAppBar, @NonNull TextView weiCeSn) {
    this.rootView = rootView;
    this.disconnect = disconnect;
    this.latestTime = latestTime;
    this.lmAppBar = lmAppBar;
    this.weiCeSn = weiCeSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeiCeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root, while a non-null parent still
    // provides layout params.
    View root = inflater.inflate(LayoutIds.fragment_wei_ce_info, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeiCeInfoBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path reports the exact ID that failed.
    int id;
    missingId: {
      id = ViewIds.disconnect;
      MaterialButton disconnect = ViewBindings.findChildViewById(rootView, id);
      if (disconnect == null) {
        break missingId;
      }

      id = ViewIds.latestTime;
      TextView latestTime = ViewBindings.findChildViewById(rootView, id);
      if (latestTime == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      // Checked last; if weiCeSn and disconnect were both absent, the earlier disconnect lookup
      // would be the one reported.
      id = ViewIds.weiCeSn;
      TextView weiCeSn = ViewBindings.findChildViewById(rootView, id);
      if (weiCeSn == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast requires a LinearLayout.
      return new WeiCeInfoBinding((LinearLayout) rootView, disconnect, latestTime, lmAppBar,
          weiCeSn);
    }
    // getResourceName turns the numeric ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
