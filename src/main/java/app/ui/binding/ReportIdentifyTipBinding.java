/*
 * Gives typed access to the views of the layout LayoutIds.dialog_fragment_report_identify_tip,
 * whose root is a ConstraintLayout holding a close image and four texts. Both inflate methods
 * funnel into bind. bind looks up the five children by id and constructs the binding only if all
 * are present. When one is absent, it throws naming that id and skips the rest.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding for the report identify tip dialog layout
 */
public final class ReportIdentifyTipBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so the layout's root must be of that
   * type.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView title;

  /**
   * Four of the parameters are TextViews, so their order is not checked by the compiler. bind
   * passes content1, subtitle1, subtitle2 and title in that order.
   */
  public ReportIdentifyTipBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull TextView content1, @NonNull TextView subtitle1, @NonNull TextView subtitle2,
      @NonNull TextView title) {
    this.root = root;
    this.close = close;
    this.content1 = content1;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Uses a null parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ReportIdentifyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportIdentifyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so the parent only supplies layout params.
    // The view is then added by hand, which requires a non-null parent in that case.
    View view = inflater.inflate(LayoutIds.dialog_fragment_report_identify_tip, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ReportIdentifyTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is updated before each lookup, so a break leaves it set to the id that was not found. The
    // lookups after it do not run.
    missingId: {
      id = ViewIds.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.content1;
      TextView content1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = ViewIds.subtitle1;
      TextView subtitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = ViewIds.subtitle2;
      TextView subtitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed. A root that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new ReportIdentifyTipBinding((ConstraintLayout) rootView, close, content1, subtitle1,
          subtitle2, title);
    }
    // Builds the message from the resource name. For example, if subtitle2 is missing, close,
    // content1 and subtitle1 have been found and the error names subtitle2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
