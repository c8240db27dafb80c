/*
 * Binds the health data no-device placeholder layout by looking up four required children under a
 * LinearLayout root: a description, a next-step text, an image and a title. Both inflate overloads
 * end in bind, which either returns a binding with every field set or throws.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewLoadsirHealthDataNoDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadSirDesc;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView title;

  private ViewLoadsirHealthDataNoDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadSirDesc, @NonNull TextView nextStep,
      @NonNull ImageView placeholderImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.loadSirDesc = loadSirDesc;
    this.nextStep = nextStep;
    this.placeholderImage = placeholderImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadsirHealthDataNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadsirHealthDataNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, if given, only supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_loadsir_health_data_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadsirHealthDataNoDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. When several children are absent,
    // only the first is reported, with loadSirDesc checked before nextStep and so on.
    missingId: {
      id = R.id.loadSirDesc;
      TextView loadSirDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadSirDesc == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new ViewLoadsirHealthDataNoDeviceBinding((LinearLayout) rootView, loadSirDesc,
          nextStep, placeholderImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
