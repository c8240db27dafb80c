/*
 * Binds the views of the fragment_k_series_upload_data_setting layout to typed fields under a
 * LinearLayout root. Callers get an instance from inflate, which builds the view tree from the
 * layout resource, or from bind on a tree that already exists. Both paths end in bind, which looks
 * up each of the seven child views by id and passes them to the private constructor. Every field
 * is final and set once, so the binding keeps the same view objects for its whole life.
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

/** A view binding for {@link android.widget.LinearLayout LinearLayout} that binds to layout
 * {@code com.zenvolix.xintai:layout/fragment_k_series_upload_data_setting} which is used in:
 * <ul>
 *   <li>{@code com.zenvolix.xintai:layout/fragment_k_series_upload_data_setting} for {@link android.widget.LinearLayout LinearLayout}</li>
 * </ul> */
public final class FragmentKSeriesUploadDataSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers see the LinearLayout type rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the view with id hr_rate; bind never builds an instance with this or any other field
   * null.
   */
  @NonNull
  public final TextView hrRate;

  @NonNull
  public final LinearLayout hrRateLayout;

  @NonNull
  public final TextView locateRate;

  @NonNull
  public final LinearLayout locateRateLayout;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final TextView tempRate;

  @NonNull
  public final LinearLayout tempRateLayout;

  /**
   * Private, so bind is the only way in, and bind has already checked every argument for null.
   */
  private FragmentKSeriesUploadDataSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hrRate, @NonNull LinearLayout hrRateLayout, @NonNull TextView locateRate,
      @NonNull LinearLayout locateRateLayout, @NonNull TextView saveSetting,
      @NonNull TextView tempRate, @NonNull LinearLayout tempRateLayout) {
    this.rootView = rootView;
    this.hrRate = hrRate;
    this.hrRateLayout = hrRateLayout;
    this.locateRate = locateRate;
    this.locateRateLayout = locateRateLayout;
    this.saveSetting = saveSetting;
    this.tempRate = tempRate;
    this.tempRateLayout = tempRateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
   * from one and stays detached.
   */
  @NonNull
  public static FragmentKSeriesUploadDataSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKSeriesUploadDataSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking inflate not to attach lets parent make the root's layout
    // parameters; attaching inside inflate would make it return parent instead of the layout's
    // root.
    View root = inflater.inflate(R.layout.fragment_k_series_upload_data_setting, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKSeriesUploadDataSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message names exactly the view
    // that was not found.
    int id;
    // Lookups run in field order and the first null result jumps past the return; for example, if
    // locate_rate is missing, id still holds R.id.locate_rate and the four later lookups never
    // run.
    missingId: {
      id = R.id.hr_rate;
      TextView hrRate = ViewBindings.findChildViewById(rootView, id);
      if (hrRate == null) {
        break missingId;
      }

      id = R.id.hr_rate_layout;
      LinearLayout hrRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrRateLayout == null) {
        break missingId;
      }

      id = R.id.locate_rate;
      TextView locateRate = ViewBindings.findChildViewById(rootView, id);
      if (locateRate == null) {
        break missingId;
      }

      id = R.id.locate_rate_layout;
      LinearLayout locateRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (locateRateLayout == null) {
        break missingId;
      }

      id = R.id.save_setting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.temp_rate;
      TextView tempRate = ViewBindings.findChildViewById(rootView, id);
      if (tempRate == null) {
        break missingId;
      }

      id = R.id.temp_rate_layout;
      LinearLayout tempRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempRateLayout == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentKSeriesUploadDataSettingBinding((LinearLayout) rootView, hrRate,
          hrRateLayout, locateRate, locateRateLayout, saveSetting, tempRate, tempRateLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
