/*
 * Gives the caller typed access to the children of a settings layout. inflate builds the tree and
 * passes its root to bind, which resolves each child by id in a fixed order and wraps the included
 * app bar in a ViewAppBarBinding. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentHwDeviceSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final ConstraintLayout rriAutoLayout;

  @NonNull
  public final RecyclerView rvWatchFun;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toDetect;

  private FragmentHwDeviceSetBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull ConstraintLayout rriAutoLayout,
      @NonNull RecyclerView rvWatchFun, @NonNull TextView title, @NonNull TextView toDetect) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rriAutoLayout = rriAutoLayout;
    this.rvWatchFun = rvWatchFun;
    this.title = title;
    this.toDetect = toDetect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so passing true with
    // a null parent throws.
    View root = inflater.inflate(R.layout.fragment_hw_device_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwDeviceSetBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.rriAutoLayout;
      ConstraintLayout rriAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rriAutoLayout == null) {
        break missingId;
      }

      id = R.id.rvWatchFun;
      RecyclerView rvWatchFun = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchFun == null) {
        break missingId;
      }

      // The title id is read through com.drake.brv instead of the app's own package. The lookup
      // matches only a view under the root whose id equals that value.
      id = com.drake.brv.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toDetect;
      TextView toDetect = ViewBindings.findChildViewById(rootView, id);
      if (toDetect == null) {
        break missingId;
      }

      // Fields are passed in lookup order. The root cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentHwDeviceSetBinding((LinearLayout) rootView, binding_appBar, rriAutoLayout,
          rvWatchFun, title, toDetect);
    }
    // For example, if rvWatchFun is absent the checks stop there and id still holds
    // R.id.rvWatchFun. The message names that id even if title or toDetect are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
