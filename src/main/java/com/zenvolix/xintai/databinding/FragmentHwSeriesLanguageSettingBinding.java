/*
 * Binds a language setting layout that has a text view for the current language and a frame
 * layout. bind finds both by id and returns a binding, or throws a NullPointerException naming the
 * id it could not find.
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

public final class FragmentHwSeriesLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentLanguage;

  @NonNull
  public final FrameLayout languageLayout;

  private FragmentHwSeriesLanguageSettingBinding(@NonNull LinearLayout rootView,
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
  public static FragmentHwSeriesLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwSeriesLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and addView attaches it afterwards when asked, so a null
    // parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_hw_series_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwSeriesLanguageSettingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // There are only two lookups. If currentLanguage is missing, languageLayout is never checked
    // and id stays at R.id.currentLanguage.
    missingId: {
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

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentHwSeriesLanguageSettingBinding((LinearLayout) rootView, currentLanguage,
          languageLayout);
    }
    // getResourceName gives the readable name of the failed id, so the exception message shows
    // which view was absent rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
