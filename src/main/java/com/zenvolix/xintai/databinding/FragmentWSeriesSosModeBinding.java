/*
 * Binds the fragment_w_series_sos_mode layout: a LinearLayout root holding a TextInputLayout, an
 * auto-complete text field and a save button. Both inflate methods funnel into bind, which
 * resolves each child by id in a fixed order and throws, naming the first absent one. If all three
 * are found, the private constructor stores them once so callers can read them as fields.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentWSeriesSosModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView saveSetting;

  private FragmentWSeriesSosModeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView autoCompleteTextView,
      @NonNull TextInputLayout inputLayout, @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.inputLayout = inputLayout;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWSeriesSosModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWSeriesSosModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout root itself; it is
    // added to parent only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_w_series_sos_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWSeriesSosModeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still set to the lookup that failed. For example, if inputLayout is absent, the message
    // carries the resource name of inputLayout, even though autoCompleteTextView was already
    // found; views found earlier are discarded.
    missingId: {
      id = R.id.autoCompleteTextView;
      AppCompatAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast expects the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentWSeriesSosModeBinding((LinearLayout) rootView, autoCompleteTextView,
          inputLayout, saveSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
