/*
 * Exposes the one RecyclerView of the fragment_relative_device_setting layout, whose root is a
 * LinearLayout. The inflate overloads create the tree from that layout and bind wraps it. bind
 * throws a NullPointerException naming the id if the list cannot be found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentRelativeDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceSetRecyclerView;

  private FragmentRelativeDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceSetRecyclerView) {
    this.rootView = rootView;
    this.deviceSetRecyclerView = deviceSetRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelativeDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the root is added to parent by hand only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentRelativeDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_relative_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelativeDeviceSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A single lookup, so an early exit can only mean deviceSetRecyclerView is absent.
    missingId: {
      id = R.id.deviceSetRecyclerView;
      RecyclerView deviceSetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceSetRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root of the given tree to be a LinearLayout.
      return new FragmentRelativeDeviceSettingBinding((LinearLayout) rootView, deviceSetRecyclerView);
    }
    // getResourceName turns the id into its name, so the message ends in id/deviceSetRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
