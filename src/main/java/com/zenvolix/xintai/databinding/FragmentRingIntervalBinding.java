/*
 * Inflates a layout with a LinearLayout root and binds four views by id: two text views, a
 * FrameLayout and a RulerView. bind looks them up in a fixed order and builds the object only when
 * all four are found. The first missing one raises a NullPointerException naming its id, so
 * callers never see a partially filled instance.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;

public final class FragmentRingIntervalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interval;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final TextView saveSetting;

  private FragmentRingIntervalBinding(@NonNull LinearLayout rootView, @NonNull TextView interval,
      @NonNull FrameLayout rulerLayout, @NonNull RulerView rulerView,
      @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.interval = interval;
    this.rulerLayout = rulerLayout;
    this.rulerView = rulerView;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not parent, is returned and passed to bind. Passing
    // attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_ring_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingIntervalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If interval and save_setting are both missing, only interval is reported, because the first
    // miss breaks out.
    missingId: {
      id = R.id.interval;
      TextView interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.save_setting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new FragmentRingIntervalBinding((LinearLayout) rootView, interval, rulerLayout,
          rulerView, saveSetting);
    }
    // id holds the failed lookup; the message ends in its package-qualified name, for example
    // ":id/rulerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
