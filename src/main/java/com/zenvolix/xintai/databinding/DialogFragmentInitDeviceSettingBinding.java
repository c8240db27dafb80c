/*
 * Binds the dialog_fragment_init_device_setting layout: four text views and a RecyclerView under a
 * LinearLayout root. Instances come from inflate, which inflates the layout and calls bind, or
 * from bind on an existing root. bind looks up next_step, not_set_yet, setting_tip, setting_title
 * and switch_recycler_view in that order, and builds the binding only if all five exist.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentInitDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView notSetYet;

  @NonNull
  public final TextView settingTip;

  @NonNull
  public final TextView settingTitle;

  /**
   * List view bound from switch_recycler_view. This class only stores it and sets nothing on it.
   */
  @NonNull
  public final RecyclerView switchRecyclerView;

  /**
   * Only bind builds an instance, passing views it has already checked.
   */
  private DialogFragmentInitDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextStep, @NonNull TextView notSetYet, @NonNull TextView settingTip,
      @NonNull TextView settingTitle, @NonNull RecyclerView switchRecyclerView) {
    this.rootView = rootView;
    this.nextStep = nextStep;
    this.notSetYet = notSetYet;
    this.settingTip = settingTip;
    this.settingTitle = settingTitle;
    this.switchRecyclerView = switchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static DialogFragmentInitDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInitDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind sees the layout's own root rather than parent. The root
    // is added to parent afterwards only when asked, and that fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_init_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInitDeviceSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the layout lacked setting_tip, the lookups for setting_title and switch_recycler_view
    // would be skipped and setting_tip would be reported.
    missingId: {
      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.not_set_yet;
      TextView notSetYet = ViewBindings.findChildViewById(rootView, id);
      if (notSetYet == null) {
        break missingId;
      }

      id = R.id.setting_tip;
      TextView settingTip = ViewBindings.findChildViewById(rootView, id);
      if (settingTip == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.switch_recycler_view;
      RecyclerView switchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (switchRecyclerView == null) {
        break missingId;
      }

      return new DialogFragmentInitDeviceSettingBinding((LinearLayout) rootView, nextStep, notSetYet,
          settingTip, settingTitle, switchRecyclerView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
