/*
 * Binds the language-setting layout, exposing a current-language text and a FrameLayout named
 * languageLayout as final fields. The inflate overloads build the tree from
 * R.layout.fragment_g_series_language_setting and pass its root to bind. bind looks up both views
 * in turn and throws if either is absent.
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

public final class FragmentGSeriesLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentLanguage;

  @NonNull
  public final FrameLayout languageLayout;

  private FragmentGSeriesLanguageSettingBinding(@NonNull LinearLayout rootView,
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
  public static FragmentGSeriesLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGSeriesLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so only the parent's layout params apply; addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_g_series_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGSeriesLanguageSettingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.currentLanguage;
      TextView currentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguage == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      // Reached only once currentLanguage was found, so if this lookup fails the message names
      // languageLayout.
      FrameLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGSeriesLanguageSettingBinding((LinearLayout) rootView, currentLanguage,
          languageLayout);
    }
    // Only reached through a break, with id set to the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
