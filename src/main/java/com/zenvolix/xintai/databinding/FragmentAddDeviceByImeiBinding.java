/*
 * Binds the fragment_add_device_by_imei layout: an included collapse app bar, hint and tip texts,
 * two Material text fields each made of an input layout and an edit text, and a next-step text.
 * inflate creates the tree and hands its root to bind, which finds each child by id in field
 * order. The included app bar is first found as a plain View and then wrapped by
 * ViewCollapseAppBarBinding.bind, so this binding holds a nested binding rather than the view
 * itself. Any absent view stops binding with a NullPointerException naming its id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddDeviceByImeiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the included layout, and its views are reached through it. Its
   * root is the view found under R.id.collapseAppBar.
   */
  @NonNull
  public final ViewCollapseAppBarBinding collapseAppBar;

  @NonNull
  public final TextView getHelpTips;

  @NonNull
  public final TextView imeiHint;

  @NonNull
  public final TextInputLayout imeiLayout;

  @NonNull
  public final TextView imeiLocationHint;

  @NonNull
  public final TextInputEditText imeiText;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextInputLayout remarkLayout;

  @NonNull
  public final TextInputEditText remarkText;

  private FragmentAddDeviceByImeiBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCollapseAppBarBinding collapseAppBar, @NonNull TextView getHelpTips,
      @NonNull TextView imeiHint, @NonNull TextInputLayout imeiLayout,
      @NonNull TextView imeiLocationHint, @NonNull TextInputEditText imeiText,
      @NonNull TextView nextStep, @NonNull TextInputLayout remarkLayout,
      @NonNull TextInputEditText remarkText) {
    this.rootView = rootView;
    this.collapseAppBar = collapseAppBar;
    this.getHelpTips = getHelpTips;
    this.imeiHint = imeiHint;
    this.imeiLayout = imeiLayout;
    this.imeiLocationHint = imeiLocationHint;
    this.imeiText = imeiText;
    this.nextStep = nextStep;
    this.remarkLayout = remarkLayout;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceByImeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceByImeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not parent, goes to bind. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_add_device_by_imei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceByImeiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.collapseAppBar;
      // Found as a plain View because the include gets its own binding. Only its presence is
      // checked here.
      View collapseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBar == null) {
        break missingId;
      }
      // The include is bound right after it is found and before getHelpTips is looked up. Anything
      // this nested bind throws propagates directly and does not pass through this method's
      // missingId block.
      ViewCollapseAppBarBinding binding_collapseAppBar = ViewCollapseAppBarBinding.bind(collapseAppBar);

      id = R.id.getHelpTips;
      TextView getHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (getHelpTips == null) {
        break missingId;
      }

      id = R.id.imeiHint;
      TextView imeiHint = ViewBindings.findChildViewById(rootView, id);
      if (imeiHint == null) {
        break missingId;
      }

      id = R.id.imeiLayout;
      TextInputLayout imeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (imeiLayout == null) {
        break missingId;
      }

      id = R.id.imeiLocationHint;
      TextView imeiLocationHint = ViewBindings.findChildViewById(rootView, id);
      if (imeiLocationHint == null) {
        break missingId;
      }

      // The edit text is found by its own id from rootView, separately from imeiLayout, so both
      // ids must exist in the layout; the same holds for remarkText and remarkLayout.
      id = R.id.imeiText;
      TextInputEditText imeiText = ViewBindings.findChildViewById(rootView, id);
      if (imeiText == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      TextInputLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextInputEditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and the nested binding is passed in place of the raw
      // include view.
      return new FragmentAddDeviceByImeiBinding((LinearLayout) rootView, binding_collapseAppBar,
          getHelpTips, imeiHint, imeiLayout, imeiLocationHint, imeiText, nextStep, remarkLayout,
          remarkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
