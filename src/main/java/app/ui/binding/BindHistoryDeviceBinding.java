/*
 * Keeps typed references to the views of the layout LayoutIds.activity_bind_history_device, so
 * callers can use its two buttons, container, app bar and image without looking up ids again. Both
 * inflate methods end in bind, and a caller that already has an inflated root can call bind
 * directly. bind looks up all five children by id and builds the instance only when every one is
 * found. If one is absent, it throws and names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class BindHistoryDeviceBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it receives, so the root of the layout must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton agreeToConnect;

  @NonNull
  public final MaterialButton cancelConnect;

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final LmAppBar lmAppBar;

  @NonNull
  public final ImageView watchImg;

  /**
   * Stores the views exactly as given, with no lookup or check. bind is the path that confirms
   * each view exists before it calls this constructor.
   */
  public BindHistoryDeviceBinding(@NonNull LinearLayout root,
      @NonNull MaterialButton agreeToConnect, @NonNull MaterialButton cancelConnect,
      @NonNull LinearLayout connectLayout, @NonNull LmAppBar lmAppBar,
      @NonNull ImageView watchImg) {
    this.root = root;
    this.agreeToConnect = agreeToConnect;
    this.cancelConnect = cancelConnect;
    this.connectLayout = connectLayout;
    this.lmAppBar = lmAppBar;
    this.watchImg = watchImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent. The root therefore gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static BindHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params. The view is then added by hand below, which means attachToParent
    // true needs a non-null parent.
    View view = inflater.inflate(LayoutIds.activity_bind_history_device, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static BindHistoryDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it holds the id of
    // the view that was not found. Views after that one are never looked up.
    missingId: {
      id = ViewIds.agreeToConnect;
      MaterialButton agreeToConnect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (agreeToConnect == null) {
        break missingId;
      }

      id = ViewIds.cancelConnect;
      MaterialButton cancelConnect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelConnect == null) {
        break missingId;
      }

      id = ViewIds.connectLayout;
      LinearLayout connectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.watchImg;
      ImageView watchImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (watchImg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error.
      return new BindHistoryDeviceBinding((LinearLayout) rootView, agreeToConnect, cancelConnect,
          connectLayout, lmAppBar, watchImg);
    }
    // Turns the numeric id into its resource name for the message. For example, if only watchImg
    // is absent, the four earlier lookups pass and the exception names watchImg's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
