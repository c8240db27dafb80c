/*
 * Turns the SOS contact layout into a typed holder. inflate builds the view tree, bind looks up
 * its RecyclerView and save TextView under the root, and the private constructor stores them with
 * the root LinearLayout. Every inflate call ends in bind, so an instance exists only once both
 * child views were found.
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

public final class FragmentIw36SeriesSosContactFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final TextView saveSetting;

  private FragmentIw36SeriesSosContactFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contactList, @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIw36SeriesSosContactFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIw36SeriesSosContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching, so bind always receives the inflated root itself; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_iw36_series_sos_contact_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIw36SeriesSosContactFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contactList;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentIw36SeriesSosContactFragmentBinding((LinearLayout) rootView, contactList,
          saveSetting);
    }
    // id still holds the lookup that failed; for example, if contactList is found but saveSetting
    // is not, the message ends with a resource name of the form package:id/saveSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
