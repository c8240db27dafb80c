/*
 * Binds the ten text views of the activity_sleep_sub_module_explain layout, whose root is a
 * CoordinatorLayout, to public fields. The inflate overloads create the view tree and pass its
 * root to bind. bind looks up every child by ID and throws if any is absent, so only a complete
 * set reaches the private constructor.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivitySleepSubModuleExplainBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CoordinatorLayout, so callers get the concrete root type without
   * casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView mainContent1;

  @NonNull
  public final TextView mainContent2;

  @NonNull
  public final TextView mainContent3;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView reference;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * Private; instances come only from bind, with all ten text views already found.
   */
  private ActivitySleepSubModuleExplainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView duration, @NonNull TextView level, @NonNull TextView mainContent1,
      @NonNull TextView mainContent2, @NonNull TextView mainContent3, @NonNull TextView percent,
      @NonNull TextView reference, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3) {
    this.rootView = rootView;
    this.duration = duration;
    this.level = level;
    this.mainContent1 = mainContent1;
    this.mainContent2 = mainContent2;
    this.mainContent3 = mainContent3;
    this.percent = percent;
    this.reference = reference;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepSubModuleExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepSubModuleExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only informs layout
    // parameters; the next step does any attaching.
    View root = inflater.inflate(R.layout.activity_sleep_sub_module_explain, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepSubModuleExplainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order from duration to title3. The first null exits the block with id
    // still set to that view's ID.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.mainContent1;
      TextView mainContent1 = ViewBindings.findChildViewById(rootView, id);
      if (mainContent1 == null) {
        break missingId;
      }

      id = R.id.mainContent2;
      TextView mainContent2 = ViewBindings.findChildViewById(rootView, id);
      if (mainContent2 == null) {
        break missingId;
      }

      id = R.id.mainContent3;
      TextView mainContent3 = ViewBindings.findChildViewById(rootView, id);
      if (mainContent3 == null) {
        break missingId;
      }

      // The percent ID comes from com.drake.brv.R instead of the app's R class, unlike the other
      // IDs in this method.
      id = com.drake.brv.R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CoordinatorLayout.
      return new ActivitySleepSubModuleExplainBinding((CoordinatorLayout) rootView, duration, level,
          mainContent1, mainContent2, mainContent3, percent, reference, title1, title2, title3);
    }
    // If level is missing while duration is present, id equals R.id.level and the message names
    // its resource, such as package:id/level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
