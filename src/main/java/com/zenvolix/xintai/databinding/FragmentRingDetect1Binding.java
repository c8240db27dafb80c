/*
 * Inflates a layout with a LinearLayout root and collects an app bar, two text views and two image
 * views into typed fields. bind finds them by id in a fixed order and builds the object only when
 * all are present. Otherwise it throws a NullPointerException that names the first missing id. The
 * app bar is stored as a ViewAppBarBinding built from the found view, not as a raw view.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentRingDetect1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of ViewAppBarBinding.bind on the view found under the app_bar id, rather than
   * that view itself.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final TextView detectSubtitle;

  @NonNull
  public final TextView detectTitle;

  @NonNull
  public final ImageView imgDetect;

  @NonNull
  public final ShapeableImageView reDetect;

  private FragmentRingDetect1Binding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull TextView detectSubtitle,
      @NonNull TextView detectTitle, @NonNull ImageView imgDetect,
      @NonNull ShapeableImageView reDetect) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detectSubtitle = detectSubtitle;
    this.detectTitle = detectTitle;
    this.imgDetect = imgDetect;
    this.reDetect = reDetect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingDetect1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingDetect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the inflater returns the new root rather than parent. Attaching is then done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ring_detect1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingDetect1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // detectSubtitle and the later views are checked.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.detectSubtitle;
      TextView detectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (detectSubtitle == null) {
        break missingId;
      }

      id = R.id.detectTitle;
      TextView detectTitle = ViewBindings.findChildViewById(rootView, id);
      if (detectTitle == null) {
        break missingId;
      }

      id = R.id.img_detect;
      ImageView imgDetect = ViewBindings.findChildViewById(rootView, id);
      if (imgDetect == null) {
        break missingId;
      }

      id = R.id.reDetect;
      ShapeableImageView reDetect = ViewBindings.findChildViewById(rootView, id);
      if (reDetect == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentRingDetect1Binding((LinearLayout) rootView, binding_appBar, detectSubtitle,
          detectTitle, imgDetect, reDetect);
    }
    // id names the first lookup that failed; for a missing img_detect the message ends in
    // ":id/img_detect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
