/*
 * Binds one row that shows a title and subtitle with a remove button, under a LinearLayout root.
 * There is no inflate method, so the caller inflates the row and calls bind on its root. bind
 * resolves the three children in order and throws if any is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class MaritalInfoItemBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final TextView maritalSubTitle;

  public final TextView maritalTitle;

  public final ImageButton removeMaritalInfo;

  public MaritalInfoItemBinding(
    LinearLayout rootView,
    TextView maritalSubTitle,
    TextView maritalTitle,
    ImageButton removeMaritalInfo
  ) {
    this.rootView = rootView;
    this.maritalSubTitle = maritalSubTitle;
    this.maritalTitle = maritalTitle;
    this.removeMaritalInfo = removeMaritalInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run maritalSubTitle, maritalTitle, removeMaritalInfo. Because each step sets id before
   * searching, a row missing both titles reports maritalSubTitle.
   */
  public static MaritalInfoItemBinding bind(View view) {
    int id;
    missingId: {
      id = ViewIds.maritalSubTitle;
      TextView maritalSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (maritalSubTitle == null) {
        break missingId;
      }

      id = ViewIds.maritalTitle;
      TextView maritalTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (maritalTitle == null) {
        break missingId;
      }

      id = ViewIds.removeMaritalInfo;
      // The button must be an ImageButton or subclass. A view of another type under this id throws
      // ClassCastException instead of the missing-view exception.
      ImageButton removeMaritalInfo = (ImageButton) ViewBindings.findChildViewById(view, id);
      if (removeMaritalInfo == null) {
        break missingId;
      }

      // The root is cast, not searched, since findChildViewById only looks beneath view.
      return new MaritalInfoItemBinding((LinearLayout) view, maritalSubTitle, maritalTitle, removeMaritalInfo);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
