/*
 * Wraps the fragment_screen_time_out_setting layout: a save label, a seconds label and a custom
 * RulerView, all under a LinearLayout root. Callers either inflate it or bind an existing view.
 * bind resolves the three views in order and throws with the resource name of the first missing
 * one, so a returned binding never holds a null field.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;

public final class FragmentScreenTimeOutSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final TextView second;

  /**
   * The view with this id in the layout must be a RulerView, or the typed lookup in bind fails.
   */
  @NonNull
  public final RulerView secondsRulerView;

  private FragmentScreenTimeOutSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView saveSetting, @NonNull TextView second,
      @NonNull RulerView secondsRulerView) {
    this.rootView = rootView;
    this.saveSetting = saveSetting;
    this.second = second;
    this.secondsRulerView = secondsRulerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenTimeOutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenTimeOutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_screen_time_out_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenTimeOutSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // A break from this block skips the return and lands on the error path, with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.save_setting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.seconds_ruler_view;
      RulerView secondsRulerView = ViewBindings.findChildViewById(rootView, id);
      if (secondsRulerView == null) {
        break missingId;
      }

      // Only reached after all three views were found.
      return new FragmentScreenTimeOutSettingBinding((LinearLayout) rootView, saveSetting, second,
          secondsRulerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
