/*
 * Binds the SOS contact layout so callers can reach its views through typed fields instead of
 * separate lookups. The layout is a LinearLayout holding three phone-number EditText fields and a
 * saveSetting TextView. Both inflate overloads finish in bind, and bind can also take a view tree
 * inflated elsewhere. bind finds every required child or throws, so a constructed binding never
 * holds a null view.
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

public final class FragmentJiaiSeriesSosContactBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText firstPhoneNum;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final EditText secondPhoneNum;

  @NonNull
  public final EditText thirdPhoneNum;

  private FragmentJiaiSeriesSosContactBinding(@NonNull LinearLayout rootView,
      @NonNull EditText firstPhoneNum, @NonNull TextView saveSetting,
      @NonNull EditText secondPhoneNum, @NonNull EditText thirdPhoneNum) {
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
  public static FragmentJiaiSeriesSosContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's own root layout parameters are dropped and the view stays
    // detached. The caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaiSeriesSosContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false still lets the parent supply layout parameters, while attaching is
    // left to the addView below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jiai_series_sos_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaiSeriesSosContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first view that was
    // not found.
    missingId: {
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

      id = R.id.thirdPhoneNum;
      EditText thirdPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhoneNum == null) {
        break missingId;
      }

      return new FragmentJiaiSeriesSosContactBinding((LinearLayout) rootView, firstPhoneNum,
          saveSetting, secondPhoneNum, thirdPhoneNum);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view.
    // Returning null is never an option here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
