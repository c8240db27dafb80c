/*
 * Binds the connecting screen layout, exposing two action texts, a watch image and the binding of
 * an included app bar. Inflation ends in bind, which resolves each child by ID in a fixed order.
 * When the included app bar is found, it is wrapped immediately in its own ViewAppBarBinding. The
 * binding is constructed only when all four children exist, so every field is usable at once; a
 * missing child throws a NullPointerException naming it.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentConnectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeToConnect;

  /**
   * A nested binding for the included app bar, giving typed access to that layout's children.
   */
  @NonNull
  public final ViewAppBarBinding appBarLayout;

  @NonNull
  public final TextView cancelConnect;

  @NonNull
  public final ImageView watchImg;

  private FragmentConnectingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeToConnect, @NonNull ViewAppBarBinding appBarLayout,
      @NonNull TextView cancelConnect, @NonNull ImageView watchImg) {
    this.rootView = rootView;
    this.agreeToConnect = agreeToConnect;
    this.appBarLayout = appBarLayout;
    this.cancelConnect = cancelConnect;
    this.watchImg = watchImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root; attaching via addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // agree_to_connect is checked before the app bar. For example, if agree_to_connect is
      // missing, id names it and the app bar is never looked up or bound.
      id = R.id.agree_to_connect;
      TextView agreeToConnect = ViewBindings.findChildViewById(rootView, id);
      if (agreeToConnect == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs only after the app bar view was found, and before cancel_connect and watch_img are
      // checked.
      ViewAppBarBinding binding_appBarLayout = ViewAppBarBinding.bind(appBarLayout);

      id = R.id.cancel_connect;
      TextView cancelConnect = ViewBindings.findChildViewById(rootView, id);
      if (cancelConnect == null) {
        break missingId;
      }

      id = R.id.watch_img;
      ImageView watchImg = ViewBindings.findChildViewById(rootView, id);
      if (watchImg == null) {
        break missingId;
      }

      // Reached with every child present; rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentConnectingBinding((LinearLayout) rootView, agreeToConnect,
          binding_appBarLayout, cancelConnect, watchImg);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
