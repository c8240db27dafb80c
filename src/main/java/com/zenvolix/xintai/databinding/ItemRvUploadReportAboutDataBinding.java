/*
 * Wraps one list-row layout whose root is a LinearLayout and holds direct references to its
 * editable value field and two text labels. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated row to bind. Both paths end in bind, which looks
 * up each child by id once, so later access needs no further searches. The private constructor is
 * reached only through bind, so every instance holds all three views.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvUploadReportAboutDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText data;

  @NonNull
  public final TextView dataName;

  @NonNull
  public final TextView dataUnit;

  private ItemRvUploadReportAboutDataBinding(@NonNull LinearLayout rootView, @NonNull EditText data,
      @NonNull TextView dataName, @NonNull TextView dataUnit) {
    this.rootView = rootView;
    this.data = data;
    this.dataName = dataName;
    this.dataUnit = dataUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvUploadReportAboutDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvUploadReportAboutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the row, while a non-null parent can still
    // supply layout params. Attaching is done separately below, so with attachToParent true the
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_rv_upload_report_about_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvUploadReportAboutDataBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.data;
      EditText data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.dataName;
      TextView dataName = ViewBindings.findChildViewById(rootView, id);
      if (dataName == null) {
        break missingId;
      }

      id = R.id.dataUnit;
      TextView dataUnit = ViewBindings.findChildViewById(rootView, id);
      if (dataUnit == null) {
        break missingId;
      }

      return new ItemRvUploadReportAboutDataBinding((LinearLayout) rootView, data, dataName,
          dataUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
