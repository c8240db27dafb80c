/*
 * Binds the HRV analysis list item, whose LinearLayout root holds a title TextView and a content
 * TextView. inflate builds the layout and passes the root to bind. bind requires both ids and
 * throws NullPointerException naming the first one it cannot find.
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

public final class ItemRvHeartHrvAnalyseBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with a different top element fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hrvReportContent;

  @NonNull
  public final TextView hrvReportTitle;

  private ItemRvHeartHrvAnalyseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hrvReportContent, @NonNull TextView hrvReportTitle) {
    this.rootView = rootView;
    this.hrvReportContent = hrvReportContent;
    this.hrvReportTitle = hrvReportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHeartHrvAnalyseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is neither attached nor laid out against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHeartHrvAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this item's root; attaching, if requested, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_heart_hrv_analyse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHeartHrvAnalyseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves the missing view's id for the message;
      // if hrvReportContent is absent, hrvReportTitle is never checked.
      id = R.id.hrvReportContent;
      TextView hrvReportContent = ViewBindings.findChildViewById(rootView, id);
      if (hrvReportContent == null) {
        break missingId;
      }

      id = R.id.hrvReportTitle;
      TextView hrvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrvReportTitle == null) {
        break missingId;
      }

      // Only reached when both views were found.
      return new ItemRvHeartHrvAnalyseBinding((LinearLayout) rootView, hrvReportContent,
          hrvReportTitle);
    }
    // getResourceName produces the readable package:id/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
