/*
 * Wraps the sport record rectangle row layout in a holder of typed view references. inflate loads
 * item_rv_sport_record_rect, can attach it, and passes the root to bind. bind finds the detail
 * text, time text, type image and type name text by id and stores them with the root. Callers then
 * fill the row through the public fields. Binding fails fast with a NullPointerException that
 * names the first id not found, so the layout and this class must agree on ids and view types.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvSportRecordRectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sportDetail;

  @NonNull
  public final TextView sportTime;

  @NonNull
  public final ShapeableImageView sportType;

  @NonNull
  public final TextView sportTypeName;

  private ItemRvSportRecordRectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sportDetail, @NonNull TextView sportTime,
      @NonNull ShapeableImageView sportType, @NonNull TextView sportTypeName) {
    this.rootView = rootView;
    this.sportDetail = sportDetail;
    this.sportTime = sportTime;
    this.sportType = sportType;
    this.sportTypeName = sportTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSportRecordRectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSportRecordRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params, and the addView call below does
    // the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_rv_sport_record_rect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSportRecordRectBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.sport_detail;
      TextView sportDetail = ViewBindings.findChildViewById(rootView, id);
      if (sportDetail == null) {
        break missingId;
      }

      id = R.id.sport_time;
      TextView sportTime = ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = R.id.sport_type;
      ShapeableImageView sportType = ViewBindings.findChildViewById(rootView, id);
      if (sportType == null) {
        break missingId;
      }

      id = R.id.sport_type_name;
      TextView sportTypeName = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeName == null) {
        break missingId;
      }

      return new ItemRvSportRecordRectBinding((ConstraintLayout) rootView, sportDetail, sportTime,
          sportType, sportTypeName);
    }
    // id holds the first lookup that failed. A missing sport_time gives a message ending in
    // :id/sport_time, because getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
