/*
 * Wraps the fragment_f_series_sos_from_white_list_settings layout in a typed holder. The root is a
 * LinearLayout holding three ImageView del views, three TextView phone-number views and a
 * saveSetting text view. inflate builds the tree and passes its root to bind. bind finds each of
 * the seven children by id and returns the holder, or throws with the name of the first id it
 * could not find. Only final view references are kept, so each holder reflects whatever tree it
 * was bound to.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentFSeriesSosFromWhiteListSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three del views and three PhoneNum views are separate fields; this class sets up no link
   * between a del view and a number view, so any pairing is up to callers.
   */
  @NonNull
  public final ImageView delFirst;

  @NonNull
  public final ImageView delSecond;

  @NonNull
  public final ImageView delThird;

  @NonNull
  public final TextView firstPhoneNum;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final TextView secondPhoneNum;

  @NonNull
  public final TextView thirdPhoneNum;

  /**
   * Private, so instances come only from bind after all seven children have been found.
   */
  private FragmentFSeriesSosFromWhiteListSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delFirst, @NonNull ImageView delSecond, @NonNull ImageView delThird,
      @NonNull TextView firstPhoneNum, @NonNull TextView saveSetting,
      @NonNull TextView secondPhoneNum, @NonNull TextView thirdPhoneNum) {
    this.rootView = rootView;
    this.delFirst = delFirst;
    this.delSecond = delSecond;
    this.delThird = delThird;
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
  public static FragmentFSeriesSosFromWhiteListSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither given container
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFSeriesSosFromWhiteListSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the next step.
    View root = inflater.inflate(R.layout.fragment_f_series_sos_from_white_list_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFSeriesSosFromWhiteListSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks to the throw with id still set; the order is delFirst, delSecond,
    // delThird, firstPhoneNum, saveSetting, secondPhoneNum, thirdPhoneNum, so if delThird and
    // firstPhoneNum are both absent the message names delThird.
    missingId: {
      id = R.id.delFirst;
      ImageView delFirst = ViewBindings.findChildViewById(rootView, id);
      if (delFirst == null) {
        break missingId;
      }

      id = R.id.delSecond;
      ImageView delSecond = ViewBindings.findChildViewById(rootView, id);
      if (delSecond == null) {
        break missingId;
      }

      id = R.id.delThird;
      ImageView delThird = ViewBindings.findChildViewById(rootView, id);
      if (delThird == null) {
        break missingId;
      }

      id = R.id.firstPhoneNum;
      TextView firstPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (firstPhoneNum == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.secondPhoneNum;
      TextView secondPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (secondPhoneNum == null) {
        break missingId;
      }

      id = R.id.thirdPhoneNum;
      TextView thirdPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhoneNum == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new FragmentFSeriesSosFromWhiteListSettingsBinding((LinearLayout) rootView, delFirst,
          delSecond, delThird, firstPhoneNum, saveSetting, secondPhoneNum, thirdPhoneNum);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
