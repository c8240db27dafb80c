/*
 * Binds the fragment_a_series_working_mode_setting layout, whose root is a LinearLayout, to two
 * typed fields: a TextView for the current language and a FrameLayout. inflate creates the view
 * tree and always passes it to bind. bind finds both children by id and throws a
 * NullPointerException naming the first id that is absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentASeriesWorkingModeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentLanguage;

  @NonNull
  public final FrameLayout languageLayout;

  private FragmentASeriesWorkingModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentLanguage, @NonNull FrameLayout languageLayout) {
    this.rootView = rootView;
    this.currentLanguage = currentLanguage;
    this.languageLayout = languageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentASeriesWorkingModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesWorkingModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not parent. Attaching
    // happens through addView only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_a_series_working_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesWorkingModeSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // The lookups run in field order, so if both views are absent the error names
      // currentLanguage.
      id = R.id.currentLanguage;
      TextView currentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguage == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      FrameLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root makes this line throw
      // ClassCastException.
      return new FragmentASeriesWorkingModeSettingBinding((LinearLayout) rootView, currentLanguage,
          languageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
