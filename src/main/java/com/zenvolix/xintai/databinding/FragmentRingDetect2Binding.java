/*
 * Inflates a layout with a LinearLayout root and binds an app bar, a MaterialButton and three text
 * views into typed fields. inflate hands the new root to bind, which checks the ids in a fixed
 * order and constructs the object only when none is missing. The first missing id ends the lookups
 * with a NullPointerException naming it. The app bar is kept as a ViewAppBarBinding made from the
 * found view.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentRingDetect2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final MaterialButton detectAgain;

  @NonNull
  public final TextView detectDate;

  @NonNull
  public final TextView resultHr;

  @NonNull
  public final TextView resultSpo2h;

  private FragmentRingDetect2Binding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull MaterialButton detectAgain,
      @NonNull TextView detectDate, @NonNull TextView resultHr, @NonNull TextView resultSpo2h) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detectAgain = detectAgain;
    this.detectDate = detectDate;
    this.resultHr = resultHr;
    this.resultSpo2h = resultSpo2h;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingDetect2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingDetect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot is false so the call returns
    // the new root, not parent. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ring_detect2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingDetect2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order decides which id is reported: if resultHr and resultSpo2h are both missing, the
    // message names resultHr, since its miss breaks out first.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before detect_again is looked up, so any exception from it comes first.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.detect_again;
      MaterialButton detectAgain = ViewBindings.findChildViewById(rootView, id);
      if (detectAgain == null) {
        break missingId;
      }

      id = R.id.detect_date;
      TextView detectDate = ViewBindings.findChildViewById(rootView, id);
      if (detectDate == null) {
        break missingId;
      }

      id = R.id.resultHr;
      TextView resultHr = ViewBindings.findChildViewById(rootView, id);
      if (resultHr == null) {
        break missingId;
      }

      id = R.id.resultSpo2h;
      TextView resultSpo2h = ViewBindings.findChildViewById(rootView, id);
      if (resultSpo2h == null) {
        break missingId;
      }

      return new FragmentRingDetect2Binding((LinearLayout) rootView, binding_appBar, detectAgain,
          detectDate, resultHr, resultSpo2h);
    }
    // Reached only by a break; id still holds the resource id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
