/*
 * Wraps the fragment_f_series_set_wifi layout, a LinearLayout root with two EditText fields, their
 * title views, a hint and a saveSetting text view, in a typed holder. inflate builds the tree and
 * passes its root to bind. bind finds each child by id and returns the holder, or throws with the
 * name of the first id it could not find. The holder stores view references, not values, so text
 * entered into ssid or password is read from the views themselves.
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

public final class FragmentFSeriesSetWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  /**
   * password and ssid are EditText views; callers read and set their text through these
   * references, and the holder keeps no copy of it.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final EditText ssid;

  @NonNull
  public final TextView ssidTitle;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private FragmentFSeriesSetWifiBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull EditText password, @NonNull TextView passwordTitle, @NonNull TextView saveSetting,
      @NonNull EditText ssid, @NonNull TextView ssidTitle) {
    this.rootView = rootView;
    this.hint = hint;
    this.password = password;
    this.passwordTitle = passwordTitle;
    this.saveSetting = saveSetting;
    this.ssid = ssid;
    this.ssidTitle = ssidTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFSeriesSetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFSeriesSetWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the next step.
    View root = inflater.inflate(R.layout.fragment_f_series_set_wifi, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFSeriesSetWifiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks to the throw with id still set to that view; lookups run hint,
    // password, passwordTitle, saveSetting, ssid, ssidTitle, so if passwordTitle and ssid are both
    // absent the message names passwordTitle.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTitle;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.ssid;
      EditText ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.ssidTitle;
      TextView ssidTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssidTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new FragmentFSeriesSetWifiBinding((LinearLayout) rootView, hint, password,
          passwordTitle, saveSetting, ssid, ssidTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
