/*
 * Binds the SOS contact form: four text fields for phone numbers and a save control, all under a
 * LinearLayout root. inflate creates the tree and passes it to bind, and bind can also be called
 * directly on an existing tree. bind checks each view in turn and either builds the binding or
 * throws a NullPointerException for the first view that is absent. The binding only holds
 * references, so anything typed into the fields lives in the views, not in this object.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentZxSeriesSosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of four EditText fields. Callers read and write their text directly, since the binding
   * adds no validation of its own.
   */
  @NonNull
  public final EditText firstPhoneNum;

  /**
   * Declared as a TextView, so callers can attach a click listener or set text but get no
   * button-specific API.
   */
  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final EditText secondPhoneNum;

  @NonNull
  public final EditText sosPhoneNum;

  @NonNull
  public final EditText thirdPhoneNum;

  private FragmentZxSeriesSosBinding(@NonNull LinearLayout rootView,
      @NonNull EditText firstPhoneNum, @NonNull TextView saveSetting,
      @NonNull EditText secondPhoneNum, @NonNull EditText sosPhoneNum,
      @NonNull EditText thirdPhoneNum) {
    this.rootView = rootView;
    this.firstPhoneNum = firstPhoneNum;
    this.saveSetting = saveSetting;
    this.secondPhoneNum = secondPhoneNum;
    this.sosPhoneNum = sosPhoneNum;
    this.thirdPhoneNum = thirdPhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZxSeriesSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZxSeriesSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zx_series_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZxSeriesSosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names, not their on-screen order, so
      // the missing view reported first may not be the topmost one in the layout.
      id = R.id.firstPhoneNum;
      EditText firstPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (firstPhoneNum == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.secondPhoneNum;
      EditText secondPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (secondPhoneNum == null) {
        break missingId;
      }

      id = R.id.sosPhoneNum;
      EditText sosPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (sosPhoneNum == null) {
        break missingId;
      }

      id = R.id.thirdPhoneNum;
      EditText thirdPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhoneNum == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order, since four of them share
      // the type EditText and a swap would still compile.
      return new FragmentZxSeriesSosBinding((LinearLayout) rootView, firstPhoneNum, saveSetting,
          secondPhoneNum, sosPhoneNum, thirdPhoneNum);
    }
    // For example, if firstPhoneNum and saveSetting exist but secondPhoneNum does not, id is
    // R.id.secondPhoneNum when the block exits, and that is the name thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
