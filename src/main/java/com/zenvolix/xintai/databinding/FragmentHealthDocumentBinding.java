/*
 * Gives typed access to the RecyclerView in the fragment_health_document layout, whose root is a
 * CoordinatorLayout. The single-argument inflate passes a null parent and no attach, and the full
 * inflate then calls bind. bind either returns the binding or throws, naming the missing list id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentHealthDocumentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView healthDocumentList;

  private FragmentHealthDocumentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView healthDocumentList) {
    this.rootView = rootView;
    this.healthDocumentList = healthDocumentList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_document, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it; the returned
    // binding is the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthDocumentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.health_document_list;
      RecyclerView healthDocumentList = ViewBindings.findChildViewById(rootView, id);
      if (healthDocumentList == null) {
        break missingId;
      }

      return new FragmentHealthDocumentBinding((CoordinatorLayout) rootView, healthDocumentList);
    }
    // Reached only after a failed lookup; getResourceName turns the int id into the
    // package:type/entry form, so the message ends in id/health_document_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
