/*
 * Binds the device-search list layout, exposing a RecyclerView for results, a progress bar, two
 * buttons and two title texts. Inflation goes through bind, which locates each of the six children
 * by ID in turn and builds the binding only when none is missing. The constructor is private, so
 * bind is the sole way an instance is created. A missing child produces a NullPointerException
 * naming the first ID not found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBioDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bioDeviceRecyclerView;

  @NonNull
  public final ProgressBar bioSearchProgress;

  @NonNull
  public final MaterialButton getHelpTips;

  @NonNull
  public final MaterialButton scanAgain;

  @NonNull
  public final TextView searchSubTitle;

  @NonNull
  public final TextView searchTitle;

  private FragmentBioDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bioDeviceRecyclerView, @NonNull ProgressBar bioSearchProgress,
      @NonNull MaterialButton getHelpTips, @NonNull MaterialButton scanAgain,
      @NonNull TextView searchSubTitle, @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.bioDeviceRecyclerView = bioDeviceRecyclerView;
    this.bioSearchProgress = bioSearchProgress;
    this.getHelpTips = getHelpTips;
    this.scanAgain = scanAgain;
    this.searchSubTitle = searchSubTitle;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBioDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBioDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; attachment happens only
    // via addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bio_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBioDeviceListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Order matters only for error reporting: the first child missing is the one named. For
      // example, if bio_device_recycler_view is found but bio_search_progress is not, id ends as
      // R.id.bio_search_progress and the four later lookups are skipped.
      id = R.id.bio_device_recycler_view;
      RecyclerView bioDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bioDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.bio_search_progress;
      ProgressBar bioSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (bioSearchProgress == null) {
        break missingId;
      }

      id = R.id.get_help_tips;
      MaterialButton getHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (getHelpTips == null) {
        break missingId;
      }

      id = R.id.scan_again;
      MaterialButton scanAgain = ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
        break missingId;
      }

      id = R.id.search_sub_title;
      TextView searchSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchSubTitle == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // All six children were found; the cast requires rootView to be a LinearLayout or throws
      // ClassCastException.
      return new FragmentBioDeviceListBinding((LinearLayout) rootView, bioDeviceRecyclerView,
          bioSearchProgress, getHelpTips, scanAgain, searchSubTitle, searchTitle);
    }
    // id still holds the ID whose lookup returned null; its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
