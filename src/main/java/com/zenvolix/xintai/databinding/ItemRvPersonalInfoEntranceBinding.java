/*
 * Binds the item_rv_personal_info_entrance row, a LinearLayout with three TextViews, to typed
 * fields. The inflate overloads create the views and pass the root to bind. bind resolves
 * entrance_desc, entrance_label and entrance_name, in that order, before it builds the instance.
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

public final class ItemRvPersonalInfoEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entranceDesc;

  @NonNull
  public final TextView entranceLabel;

  @NonNull
  public final TextView entranceName;

  /**
   * bind is the only caller, so the three TextViews passed here were all found under rootView.
   */
  private ItemRvPersonalInfoEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView entranceDesc, @NonNull TextView entranceLabel,
      @NonNull TextView entranceName) {
    this.rootView = rootView;
    this.entranceDesc = entranceDesc;
    this.entranceLabel = entranceLabel;
    this.entranceName = entranceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPersonalInfoEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPersonalInfoEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot in every case, since true would make inflate return the
    // parent instead of this layout's root.
    View root = inflater.inflate(R.layout.item_rv_personal_info_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPersonalInfoEntranceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the single throw below, with id
    // already set to the id that failed.
    missingId: {
      id = R.id.entrance_desc;
      TextView entranceDesc = ViewBindings.findChildViewById(rootView, id);
      if (entranceDesc == null) {
        break missingId;
      }

      id = R.id.entrance_label;
      TextView entranceLabel = ViewBindings.findChildViewById(rootView, id);
      if (entranceLabel == null) {
        break missingId;
      }

      id = R.id.entrance_name;
      TextView entranceName = ViewBindings.findChildViewById(rootView, id);
      if (entranceName == null) {
        break missingId;
      }

      return new ItemRvPersonalInfoEntranceBinding((LinearLayout) rootView, entranceDesc,
          entranceLabel, entranceName);
    }
    // Example: a root that holds entrance_desc but not entrance_label ends here with id equal to
    // R.id.entrance_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
