/*
 * Gives typed access to a layout's switches and text views. inflate builds the view tree and hands
 * its root to bind, which looks up eight required descendants by id and stores them in public
 * final fields for the caller to read and wire up. bind stops at the first id it cannot find and
 * throws with that id's resource name, so an instance exists only when every field is non-null.
 * The root must be a LinearLayout.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentHuaweiWearEnginePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial allToggle;

  @NonNull
  public final TextView submit;

  @NonNull
  public final SwitchMaterial switchToggle1;

  @NonNull
  public final SwitchMaterial switchToggle2;

  @NonNull
  public final SwitchMaterial switchToggle3;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  private FragmentHuaweiWearEnginePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial allToggle, @NonNull TextView submit,
      @NonNull SwitchMaterial switchToggle1, @NonNull SwitchMaterial switchToggle2,
      @NonNull SwitchMaterial switchToggle3, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3) {
    this.rootView = rootView;
    this.allToggle = allToggle;
    this.submit = submit;
    this.switchToggle1 = switchToggle1;
    this.switchToggle2 = switchToggle2;
    this.switchToggle3 = switchToggle3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHuaweiWearEnginePermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHuaweiWearEnginePermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_huawei_wear_engine_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHuaweiWearEnginePermissionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // names that view. Checks run in field order, so if allToggle and title3 are both absent, only
    // allToggle is reported.
    missingId: {
      id = R.id.allToggle;
      // findChildViewById searches the descendants of rootView and returns null rather than
      // throwing when nothing matches, which is what each null check relies on.
      SwitchMaterial allToggle = ViewBindings.findChildViewById(rootView, id);
      if (allToggle == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.switchToggle1;
      SwitchMaterial switchToggle1 = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle1 == null) {
        break missingId;
      }

      id = R.id.switchToggle2;
      SwitchMaterial switchToggle2 = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle2 == null) {
        break missingId;
      }

      id = R.id.switchToggle3;
      SwitchMaterial switchToggle3 = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle3 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The LinearLayout cast can still throw
      // ClassCastException if the root has another type.
      return new FragmentHuaweiWearEnginePermissionBinding((LinearLayout) rootView, allToggle,
          submit, switchToggle1, switchToggle2, switchToggle3, title1, title2, title3);
    }
    // getResourceName turns the numeric id into its readable package, type and entry form, so an
    // absent title2 yields a message ending in id/title2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
