/*
 * Binds the no-data-and-evaluation placeholder: a LinearLayout root holding an image and four text
 * views. bind takes noContentLayout straight from the root, then looks up five children by id in
 * order, throwing with the name of the first missing id. noContentLayout and rootView therefore
 * always point to the same view.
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

public final class ViewLoadsirNoDataAndEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noContentLayout;

  @NonNull
  public final TextView notToEvaluateBsYet;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toEvaluateBs;

  private ViewLoadsirNoDataAndEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noContentLayout, @NonNull TextView notToEvaluateBsYet,
      @NonNull ImageView placeholderImage, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView toEvaluateBs) {
    this.rootView = rootView;
    this.noContentLayout = noContentLayout;
    this.notToEvaluateBsYet = notToEvaluateBsYet;
    this.placeholderImage = placeholderImage;
    this.subTitle = subTitle;
    this.title = title;
    this.toEvaluateBs = toEvaluateBs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadsirNoDataAndEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadsirNoDataAndEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only provides layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_loadsir_no_data_and_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadsirNoDataAndEvaluationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout throws ClassCastException
      // before any child lookup. This line never sets id, so it can never be what the failure
      // message names.
      LinearLayout noContentLayout = (LinearLayout) rootView;

      // From here, each lookup updates id before searching, so a break always leaves the failing
      // id behind. If subTitle is absent, notToEvaluateBsYet and placeholderImage have already
      // been found, and the message names subTitle.
      id = R.id.notToEvaluateBsYet;
      TextView notToEvaluateBsYet = ViewBindings.findChildViewById(rootView, id);
      if (notToEvaluateBsYet == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toEvaluateBs;
      TextView toEvaluateBs = ViewBindings.findChildViewById(rootView, id);
      if (toEvaluateBs == null) {
        break missingId;
      }

      return new ViewLoadsirNoDataAndEvaluationBinding((LinearLayout) rootView, noContentLayout,
          notToEvaluateBsYet, placeholderImage, subTitle, title, toEvaluateBs);
    }
    // Reached only via a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
