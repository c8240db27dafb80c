/*
 * Gives typed access to the views of the layout LayoutIds.fragment_hband_detect_hrv: two texts, an
 * image, an app bar and a shapeable image. inflate creates the view tree and hands it to bind.
 * bind looks up each of the five children by id before constructing the instance, and throws with
 * the name of the first id it cannot find.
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

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class HbandDetectHrvBinding implements ViewBinding {
  /**
   * The root view must be a LinearLayout, because bind casts the view it is given to that type.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView detectSubtitle;

  @NonNull
  public final TextView detectTitle;

  @NonNull
  public final ImageView imgDetect;

  @NonNull
  public final LmAppBar lmAppBar;

  /**
   * bind casts this to ShapeableImageView, so a view with this id of any other type fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ShapeableImageView reDetect;

  public HbandDetectHrvBinding(@NonNull LinearLayout root, @NonNull TextView detectSubtitle,
      @NonNull TextView detectTitle, @NonNull ImageView imgDetect, @NonNull LmAppBar lmAppBar,
      @NonNull ShapeableImageView reDetect) {
    this.root = root;
    this.detectSubtitle = detectSubtitle;
    this.detectTitle = detectTitle;
    this.imgDetect = imgDetect;
    this.lmAppBar = lmAppBar;
    this.reDetect = reDetect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument form exists here, so a caller must always state the parent (or null)
   * and the attach flag.
   */
  @NonNull
  public static HbandDetectHrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params. The view is
    // added below only when asked, and in that case parent must not be null.
    View view = inflater.inflate(LayoutIds.fragment_hband_detect_hrv, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HbandDetectHrvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is set just before each lookup, so a break leaves it naming the view that was absent.
    // Later lookups are skipped.
    missingId: {
      id = ViewIds.detectSubtitle;
      TextView detectSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detectSubtitle == null) {
        break missingId;
      }

      id = ViewIds.detectTitle;
      TextView detectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detectTitle == null) {
        break missingId;
      }

      id = ViewIds.imgDetect;
      ImageView imgDetect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDetect == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.reDetect;
      ShapeableImageView reDetect = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (reDetect == null) {
        break missingId;
      }

      // Reached only after all five children are found. The cast of rootView throws a
      // ClassCastException if the root is not a LinearLayout.
      return new HbandDetectHrvBinding((LinearLayout) rootView, detectSubtitle, detectTitle,
          imgDetect, lmAppBar, reDetect);
    }
    // Builds the message from the resource name. For example, if imgDetect is missing, the two
    // text lookups pass and the error names imgDetect's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
