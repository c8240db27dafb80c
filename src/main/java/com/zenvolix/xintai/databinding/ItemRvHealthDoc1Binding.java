package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvolix.xintai.R;

/** View binding for layout item_rv_health_doc1. */
public final class ItemRvHealthDoc1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectRiskName;

  @NonNull
  public final TextView riskTime;

  @NonNull
  public final ImageButton removeRisk;

  private ItemRvHealthDoc1Binding(@NonNull LinearLayout rootView, @NonNull TextView selectRiskName, @NonNull TextView riskTime, @NonNull ImageButton removeRisk) {
    this.rootView = rootView;
    this.selectRiskName = selectRiskName;
    this.riskTime = riskTime;
    this.removeRisk = removeRisk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHealthDoc1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHealthDoc1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_health_doc1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHealthDoc1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectRiskName;
      TextView selectRiskName = ViewBindings.findChildViewById(rootView, id);
      if (selectRiskName == null) {
        break missingId;
      }

      id = R.id.riskTime;
      TextView riskTime = ViewBindings.findChildViewById(rootView, id);
      if (riskTime == null) {
        break missingId;
      }

      id = R.id.removeRisk;
      ImageButton removeRisk = ViewBindings.findChildViewById(rootView, id);
      if (removeRisk == null) {
        break missingId;
      }

      return new ItemRvHealthDoc1Binding((LinearLayout) rootView, selectRiskName, riskTime, removeRisk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
