/*
 * Binds the item_rv_ppg_measure_result layout, a ConstraintLayout with three TextViews and one
 * ShapeableImageView, to typed fields. Callers get an instance only from inflate or bind. bind
 * resolves data, result_text, result_tip and time in that order and throws on the first missing
 * one, so all four fields are set once the object exists.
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

public final class ItemRvPpgMeasureResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ShapeableImageView resultTip;

  @NonNull
  public final TextView time;

  private ItemRvPpgMeasureResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView data,
      @NonNull TextView resultText, @NonNull ShapeableImageView resultTip, @NonNull TextView time) {
    this.rootView = rootView;
    this.data = data;
    this.resultText = resultText;
    this.resultTip = resultTip;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPpgMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPpgMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout parameters. bind always gets the layout's own root
    // because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_rv_ppg_measure_result, parent, false);
    // A true attachToParent with a null parent fails here when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPpgMeasureResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if data and result_text are found but result_tip is not, the block breaks with id
    // equal to R.id.result_tip, and time is never searched for.
    missingId: {
      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.result_tip;
      ShapeableImageView resultTip = ViewBindings.findChildViewById(rootView, id);
      if (resultTip == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemRvPpgMeasureResultBinding((ConstraintLayout) rootView, data, resultText,
          resultTip, time);
    }
    // The int id is turned into its full resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
