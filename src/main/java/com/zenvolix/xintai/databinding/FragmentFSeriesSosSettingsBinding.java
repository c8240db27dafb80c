/*
 * Wraps the fragment_f_series_sos_settings layout, a LinearLayout root with three
 * AutoCompleteTextView number fields and a saveSetting text view, in a typed holder. inflate
 * builds the tree and passes its root to bind. bind finds each of the four children by id and
 * returns the holder, or throws with the name of the first id it could not find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentFSeriesSosSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three number fields are AutoCompleteTextView views; this class gives them no adapter, so
   * any suggestion list has to be set by the caller.
   */
  @NonNull
  public final AutoCompleteTextView firstPhoneNum;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final AutoCompleteTextView secondPhoneNum;

  @NonNull
  public final AutoCompleteTextView thirdPhoneNum;

  private FragmentFSeriesSosSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView firstPhoneNum, @NonNull TextView saveSetting,
      @NonNull AutoCompleteTextView secondPhoneNum,
      @NonNull AutoCompleteTextView thirdPhoneNum) {
    this.rootView = rootView;
    this.firstPhoneNum = firstPhoneNum;
    this.saveSetting = saveSetting;
    this.secondPhoneNum = secondPhoneNum;
    this.thirdPhoneNum = thirdPhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFSeriesSosSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFSeriesSosSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the next step.
    View root = inflater.inflate(R.layout.fragment_f_series_sos_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFSeriesSosSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks to the throw with id still set; saveSetting is checked between
    // firstPhoneNum and secondPhoneNum, so if saveSetting and thirdPhoneNum are both absent the
    // message names saveSetting.
    missingId: {
      id = R.id.firstPhoneNum;
      AutoCompleteTextView firstPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (firstPhoneNum == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.secondPhoneNum;
      AutoCompleteTextView secondPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (secondPhoneNum == null) {
        break missingId;
      }

      id = R.id.thirdPhoneNum;
      AutoCompleteTextView thirdPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhoneNum == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new FragmentFSeriesSosSettingsBinding((LinearLayout) rootView, firstPhoneNum,
          saveSetting, secondPhoneNum, thirdPhoneNum);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
