/*
 * Binds the views of the fragment_f_series_white_list_contact layout, whose root is a
 * CoordinatorLayout, to typed fields. Both inflate overloads delegate to bind. bind resolves six
 * views in a fixed order, among them a RecyclerView and a LinearLayout action container, and
 * constructs the binding only if every one is present. The first absent view ends the sequence
 * with a NullPointerException naming its resource. The binding keeps only these final references
 * and returns the root from getRoot.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentFSeriesWhiteListContactBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the root view given to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addNumber;

  @NonNull
  public final TextView alreadyAdded;

  @NonNull
  public final TextView commitTicket;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final TextView deleteNumber;

  @NonNull
  public final LinearLayout whiteListActionLayout;

  /**
   * Private constructor, so instances exist only after bind has found all six views.
   */
  private FragmentFSeriesWhiteListContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addNumber, @NonNull TextView alreadyAdded,
      @NonNull TextView commitTicket, @NonNull RecyclerView contactList,
      @NonNull TextView deleteNumber, @NonNull LinearLayout whiteListActionLayout) {
    this.rootView = rootView;
    this.addNumber = addNumber;
    this.alreadyAdded = alreadyAdded;
    this.commitTicket = commitTicket;
    this.contactList = contactList;
    this.deleteNumber = deleteNumber;
    this.whiteListActionLayout = whiteListActionLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFSeriesWhiteListContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFSeriesWhiteListContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation while attachment stays false. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_f_series_white_list_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFSeriesWhiteListContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the view that failed. For
    // example, a missing contactList breaks with id equal to R.id.contactList, and deleteNumber
    // and whiteListActionLayout are never looked up.
    missingId: {
      id = R.id.addNumber;
      TextView addNumber = ViewBindings.findChildViewById(rootView, id);
      if (addNumber == null) {
        break missingId;
      }

      id = R.id.alreadyAdded;
      TextView alreadyAdded = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAdded == null) {
        break missingId;
      }

      id = R.id.commitTicket;
      TextView commitTicket = ViewBindings.findChildViewById(rootView, id);
      if (commitTicket == null) {
        break missingId;
      }

      id = R.id.contactList;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.deleteNumber;
      TextView deleteNumber = ViewBindings.findChildViewById(rootView, id);
      if (deleteNumber == null) {
        break missingId;
      }

      id = R.id.whiteListActionLayout;
      LinearLayout whiteListActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (whiteListActionLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentFSeriesWhiteListContactBinding((CoordinatorLayout) rootView, addNumber,
          alreadyAdded, commitTicket, contactList, deleteNumber, whiteListActionLayout);
    }
    // getResourceName renders the failed id as a package:type/entry string, so the message reads
    // like "Missing required view with ID: …:id/contactList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
