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
import com.contrarywind.view.WheelView;

/**
 * Holds the root and every id-bearing child of dialog_fragment_area_picker; an instance exists
 * only after bind has found all seven views.
 */
public final class DialogFragmentAreaPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaPickerContainer;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final WheelView cityPicker;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final WheelView countryPicker;

  @NonNull
  public final TextView pickAreaTitle;

  @NonNull
  public final WheelView provincePicker;

  private DialogFragmentAreaPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaPickerContainer, @NonNull TextView cancel,
      @NonNull WheelView cityPicker, @NonNull TextView confirm, @NonNull WheelView countryPicker,
      @NonNull TextView pickAreaTitle, @NonNull WheelView provincePicker) {
    this.rootView = rootView;
    this.areaPickerContainer = areaPickerContainer;
    this.cancel = cancel;
    this.cityPicker = cityPicker;
    this.confirm = confirm;
    this.countryPicker = countryPicker;
    this.pickAreaTitle = pickAreaTitle;
    this.provincePicker = provincePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAreaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the parent supplies only layout params;
    // attaching is done below by hand.
    View root = inflater.inflate(R.layout.dialog_fragment_area_picker, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attaching needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAreaPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view not found; the checks
    // stop at the first absence.
    missingId: {
      id = R.id.areaPickerContainer;
      LinearLayout areaPickerContainer = ViewBindings.findChildViewById(rootView, R.id.areaPickerContainer);
      if (areaPickerContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cityPicker;
      WheelView cityPicker = ViewBindings.findChildViewById(rootView, R.id.cityPicker);
      if (cityPicker == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.countryPicker;
      WheelView countryPicker = ViewBindings.findChildViewById(rootView, R.id.countryPicker);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.pickAreaTitle;
      TextView pickAreaTitle = ViewBindings.findChildViewById(rootView, R.id.pickAreaTitle);
      if (pickAreaTitle == null) {
        break missingId;
      }

      id = R.id.provincePicker;
      WheelView provincePicker = ViewBindings.findChildViewById(rootView, R.id.provincePicker);
      if (provincePicker == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogFragmentAreaPickerBinding((LinearLayout) rootView, areaPickerContainer,
          cancel, cityPicker, confirm, countryPicker, pickAreaTitle, provincePicker);
    }
    // getResourceName turns the int id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
