/*
 * Wraps the item_rv_ecg_preview layout: a title, a date-time label, a PreEcgDiagram and a
 * FrameLayout loading view in a LinearLayout root. Either inflate overload builds the tree and
 * calls bind. bind resolves dateTime, ecgDiagramPre, loadingView and title in that order. It
 * returns the holder once all four are found, or throws with the name of the first missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.PreEcgDiagram;

public final class ItemRvEcgPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final PreEcgDiagram ecgDiagramPre;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final TextView title;

  private ItemRvEcgPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTime,
      @NonNull PreEcgDiagram ecgDiagramPre, @NonNull FrameLayout loadingView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.ecgDiagramPre = ecgDiagramPre;
    this.loadingView = loadingView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvEcgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvEcgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_ecg_preview, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvEcgPreviewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.ecgDiagramPre;
      PreEcgDiagram ecgDiagramPre = ViewBindings.findChildViewById(rootView, id);
      if (ecgDiagramPre == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // title is looked up last, so it is named in the error only when the three earlier views are
      // present.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRvEcgPreviewBinding((LinearLayout) rootView, dateTime, ecgDiagramPre,
          loadingView, title);
    }
    // The failure is reported as a NullPointerException whose message appends the full resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
