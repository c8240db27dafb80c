/*
 * Binds the view_empty_vo2_max_holder layout, whose LinearLayout root is exposed both as rootView
 * and as emptyVO2MaxHolderLayout, plus one TextView, evaluateSport. Both inflate overloads reach
 * bind, which needs only one lookup.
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

public final class ViewEmptyVo2MaxHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyVO2MaxHolderLayout;

  @NonNull
  public final TextView evaluateSport;

  private ViewEmptyVo2MaxHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyVO2MaxHolderLayout, @NonNull TextView evaluateSport) {
    this.rootView = rootView;
    this.emptyVO2MaxHolderLayout = emptyVO2MaxHolderLayout;
    this.evaluateSport = evaluateSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyVo2MaxHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyVo2MaxHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_vo2_max_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyVo2MaxHolderBinding bind(@NonNull View rootView) {
    // The root is itself this field's view, so it is cast rather than searched for. A root that is
    // not a LinearLayout throws ClassCastException before the lookup.
    LinearLayout emptyVO2MaxHolderLayout = (LinearLayout) rootView;

    // With a single required child, the check and throw are inline instead of in a labeled block.
    // The message names this ID through getResourceName in package:type/name form.
    int id = R.id.evaluateSport;
    TextView evaluateSport = ViewBindings.findChildViewById(rootView, id);
    if (evaluateSport == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewEmptyVo2MaxHolderBinding((LinearLayout) rootView, emptyVO2MaxHolderLayout,
        evaluateSport);
  }
}
