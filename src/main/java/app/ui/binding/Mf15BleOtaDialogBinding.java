/*
 * Gives typed access to the views of the layout LayoutIds.dialog_fragment_mf15_ble_ota: texts,
 * buttons, a device card, two progress indicators, a list, a state icon and their containers. Both
 * inflate methods end in bind, which looks up all sixteen children by id in a fixed order. The
 * binding is built only when every child is found. Otherwise bind throws naming the first missing
 * id, and the lookups after it are not run. The fields are final, so a binding always refers to
 * the view tree it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class Mf15BleOtaDialogBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's root must be of that type.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout deviceCard;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView percent;

  @NonNull
  public final MaterialButton primary;

  /**
   * progress is a LinearProgressIndicator while scanIndicator is a CircularProgressIndicator. A
   * view with either id but of the other type fails its cast in bind.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RecyclerView scanDeviceList;

  @NonNull
  public final CircularProgressIndicator scanIndicator;

  @NonNull
  public final MaterialButton secondary;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final FrameLayout stateIconContainer;

  @NonNull
  public final TextView title;

  /**
   * There are seventeen positional parameters, many sharing a type: six TextViews, four
   * LinearLayouts counting root, and two MaterialButtons. The compiler cannot catch an argument
   * placed in the wrong slot among those. bind passes them in declaration order.
   */
  public Mf15BleOtaDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout actions,
      @NonNull TextView desc, @NonNull LinearLayout deviceCard, @NonNull TextView deviceInfo,
      @NonNull TextView deviceName, @NonNull TextView notice, @NonNull TextView percent,
      @NonNull MaterialButton primary, @NonNull LinearProgressIndicator progress,
      @NonNull LinearLayout progressLayout, @NonNull RecyclerView scanDeviceList,
      @NonNull CircularProgressIndicator scanIndicator, @NonNull MaterialButton secondary,
      @NonNull ImageView stateIcon, @NonNull FrameLayout stateIconContainer,
      @NonNull TextView title) {
    this.root = root;
    this.actions = actions;
    this.desc = desc;
    this.deviceCard = deviceCard;
    this.deviceInfo = deviceInfo;
    this.deviceName = deviceName;
    this.notice = notice;
    this.percent = percent;
    this.primary = primary;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.scanDeviceList = scanDeviceList;
    this.scanIndicator = scanIndicator;
    this.secondary = secondary;
    this.stateIcon = stateIcon;
    this.stateIconContainer = stateIconContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent and no attachment, so the root has no layout params from a
   * container.
   */
  @NonNull
  public static Mf15BleOtaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mf15BleOtaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false regardless of the flag, so the parent only supplies layout
    // params. The view is added manually below, and that requires a non-null parent when
    // attachToParent is true.
    View view = inflater.inflate(LayoutIds.dialog_fragment_mf15_ble_ota, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static Mf15BleOtaDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is reassigned before every one of the sixteen lookups, so a break leaves it holding the
    // id that returned null. Every lookup after that is skipped.
    missingId: {
      id = ViewIds.actions;
      LinearLayout actions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = ViewIds.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = ViewIds.deviceCard;
      LinearLayout deviceCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceCard == null) {
        break missingId;
      }

      id = ViewIds.deviceInfo;
      TextView deviceInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = ViewIds.deviceName;
      TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = ViewIds.notice;
      TextView notice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = ViewIds.percent;
      TextView percent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = ViewIds.primary;
      MaterialButton primary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = ViewIds.progress;
      LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.progressLayout;
      LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // This is the eleventh lookup. If scanDeviceList is absent, the ten lookups before it have
      // already succeeded, and the error names this id while the last five are never tried.
      id = ViewIds.scanDeviceList;
      RecyclerView scanDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceList == null) {
        break missingId;
      }

      id = ViewIds.scanIndicator;
      CircularProgressIndicator scanIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (scanIndicator == null) {
        break missingId;
      }

      id = ViewIds.secondary;
      MaterialButton secondary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = ViewIds.stateIcon;
      ImageView stateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = ViewIds.stateIconContainer;
      FrameLayout stateIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateIconContainer == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return views. If rootView is not a LinearLayout,
      // the cast throws a ClassCastException here.
      return new Mf15BleOtaDialogBinding((LinearLayout) rootView, actions, desc, deviceCard,
          deviceInfo, deviceName, notice, percent, primary, progress, progressLayout,
          scanDeviceList, scanIndicator, secondary, stateIcon, stateIconContainer, title);
    }
    // Converts the failing numeric id into its resource name, so the exception message identifies
    // the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
