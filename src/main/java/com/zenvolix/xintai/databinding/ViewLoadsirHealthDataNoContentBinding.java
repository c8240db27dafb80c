/*
 * Binds the health data no-content placeholder layout. inflate builds the view tree, and bind
 * looks up four required children by id, stops at the first one absent and throws with its
 * resource name. The root LinearLayout is stored twice, as rootView and as noContentLayout, so
 * both fields always refer to the same view.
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

public final class ViewLoadsirHealthDataNoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadSirDesc;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final LinearLayout noContentLayout;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView title;

  private ViewLoadsirHealthDataNoContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadSirDesc, @NonNull TextView nextStep,
      @NonNull LinearLayout noContentLayout, @NonNull ImageView placeholderImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.loadSirDesc = loadSirDesc;
    this.nextStep = nextStep;
    this.noContentLayout = noContentLayout;
    this.placeholderImage = placeholderImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadsirHealthDataNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadsirHealthDataNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loadsir_health_data_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadsirHealthDataNoContentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the id that
    // failed, so the code after the block can name it. For example, if nextStep is absent, id is
    // R.id.nextStep and the message ends with its name in package:id/nextStep form.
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

      // Taken from the root by cast rather than looked up, so it cannot be missing. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout noContentLayout = (LinearLayout) rootView;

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

      return new ViewLoadsirHealthDataNoContentBinding((LinearLayout) rootView, loadSirDesc,
          nextStep, noContentLayout, placeholderImage, title);
    }
    // Only reached through a break. getResourceName turns the stored int into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
