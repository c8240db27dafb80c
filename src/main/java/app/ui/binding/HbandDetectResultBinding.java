/*
 * Binds the detect result layout: a LinearLayout root holding an LmAppBar, an icon, a detect-again
 * button, and title, date, result value and unit text views. Only the three-argument inflate is
 * offered; it inflates the layout and hands the root to bind, which looks up the seven children by
 * id in a fixed order. A binding is returned only when all seven are found; otherwise the first
 * absent id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class HbandDetectResultBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton detectAgain;

  @NonNull
  public final TextView detectDate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LmAppBar lmAppBar;

  @NonNull
  public final TextView resultUnit;

  @NonNull
  public final TextView resultValue;

  @NonNull
  public final TextView title;

  public HbandDetectResultBinding(@NonNull LinearLayout root, @NonNull MaterialButton detectAgain,
      @NonNull TextView detectDate, @NonNull ImageView icon, @NonNull LmAppBar lmAppBar,
      @NonNull TextView resultUnit, @NonNull TextView resultValue, @NonNull TextView title) {
    this.root = root;
    this.detectAgain = detectAgain;
    this.detectDate = detectDate;
    this.icon = icon;
    this.lmAppBar = lmAppBar;
    this.resultUnit = resultUnit;
    this.resultValue = resultValue;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HbandDetectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind needs. The parent still supplies layout parameters, and the attach below requires it to
    // be non-null.
    View root = inflater.inflate(LayoutIds.fragment_hband_detect_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbandDetectResultBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // A break from any check skips the constructor call and falls through to the throw. For
    // example, a layout lacking icon stops at the third lookup with id equal to ViewIds.icon, and
    // lmAppBar and later views are never searched.
    missingId: {
      id = ViewIds.detectAgain;
      MaterialButton detectAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (detectAgain == null) {
        break missingId;
      }

      id = ViewIds.detectDate;
      TextView detectDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detectDate == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      // A view found under this id must be an LmAppBar; any other type fails the cast instead of
      // being treated as missing.
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.resultUnit;
      TextView resultUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultUnit == null) {
        break missingId;
      }

      id = ViewIds.resultValue;
      TextView resultValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultValue == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new HbandDetectResultBinding((LinearLayout) rootView, detectAgain, detectDate, icon,
          lmAppBar, resultUnit, resultValue, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
