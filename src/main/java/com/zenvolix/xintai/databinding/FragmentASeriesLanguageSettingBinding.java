/*
 * Binds the language setting layout, giving typed access to its LinearLayout root, the
 * currentLanguage TextView and the languageLayout FrameLayout. bind finds both children and either
 * builds the binding or throws naming the absent one. The inflate methods inflate the layout and
 * hand its root to bind.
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

public final class FragmentASeriesLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentLanguage;

  @NonNull
  public final FrameLayout languageLayout;

  private FragmentASeriesLanguageSettingBinding(@NonNull LinearLayout rootView,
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
  public static FragmentASeriesLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_a_series_language_setting, parent, false);
    // When true, parent must not be null; the view joins it only after inflation, so bind still
    // receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesLanguageSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A missing currentLanguage stops the search before languageLayout is checked, so only the
      // first absent view appears in the exception.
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentASeriesLanguageSettingBinding((LinearLayout) rootView, currentLanguage,
          languageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
