/*
 * Wraps the item_rv_data_glance layout: an icon, a state label and two text lines inside a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id and builds the holder, or throws naming the first id it cannot find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvDataGlanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView glanceIcon;

  @NonNull
  public final TextView glanceState;

  @NonNull
  public final TextView glanceText1;

  @NonNull
  public final TextView glanceText2;

  private ItemRvDataGlanceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView glanceIcon,
      @NonNull TextView glanceState, @NonNull TextView glanceText1, @NonNull TextView glanceText2) {
    this.rootView = rootView;
    this.glanceIcon = glanceIcon;
    this.glanceState = glanceState;
    this.glanceText1 = glanceText1;
    this.glanceText2 = glanceText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvDataGlanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDataGlanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, and parent is used only for
    // layout params. Attaching happens below, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_rv_data_glance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDataGlanceBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block past the return, leaving id set to the view that
    // failed. Lookups run in field order, so only the first missing view is named.
    missingId: {
      id = R.id.glanceIcon;
      ImageView glanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (glanceIcon == null) {
        break missingId;
      }

      id = R.id.glanceState;
      TextView glanceState = ViewBindings.findChildViewById(rootView, id);
      if (glanceState == null) {
        break missingId;
      }

      id = R.id.glanceText1;
      TextView glanceText1 = ViewBindings.findChildViewById(rootView, id);
      if (glanceText1 == null) {
        break missingId;
      }

      id = R.id.glanceText2;
      TextView glanceText2 = ViewBindings.findChildViewById(rootView, id);
      if (glanceText2 == null) {
        break missingId;
      }

      return new ItemRvDataGlanceBinding((ConstraintLayout) rootView, glanceIcon, glanceState,
          glanceText1, glanceText2);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/glanceState,
    // so the message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
