/*
 * Binds the device settings screen. It holds a battery text, a connecting layout, a delete button,
 * device info and status texts, a switch with its layout, an app bar, a scroll view, a progress
 * status text, a rescan text, a RecyclerView, a status frame, a secondary title and a device
 * image, all under a LinearLayout root. inflate creates the layout and passes the root to bind.
 * bind resolves all fifteen children in one pass, so later code reads typed fields instead of
 * searching the tree each time. If any child is missing, bind throws and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class HwDtDeviceSettingsBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final TextView battery;

  /**
   * A LinearLayout found by id, distinct from rootView. A view with this id of another type fails
   * the cast in bind.
   */
  public final LinearLayout connectingLayout;

  public final MaterialButton delete;

  public final TextView deviceInfo;

  public final SwitchMaterial disAlert;

  public final LinearLayout disAlertLayout;

  public final LmAppBar lmAppBar;

  public final NestedScrollView nestedScrollView;

  public final TextView progressStatus;

  public final TextView reScan;

  /**
   * Only the RecyclerView reference is bound here. Its adapter and layout manager are not touched
   * by this class.
   */
  public final RecyclerView rvFun;

  public final TextView status;

  /**
   * Typed as FrameLayout, so the layout must declare a FrameLayout or subclass under this id, or
   * bind throws ClassCastException.
   */
  public final FrameLayout statusLayout;

  public final TextView title2;

  public final ImageView watchImg;

  public HwDtDeviceSettingsBinding(
    LinearLayout rootView,
    TextView battery,
    LinearLayout connectingLayout,
    MaterialButton delete,
    TextView deviceInfo,
    SwitchMaterial disAlert,
    LinearLayout disAlertLayout,
    LmAppBar lmAppBar,
    NestedScrollView nestedScrollView,
    TextView progressStatus,
    TextView reScan,
    RecyclerView rvFun,
    TextView status,
    FrameLayout statusLayout,
    TextView title2,
    ImageView watchImg
  ) {
    this.rootView = rootView;
    this.battery = battery;
    this.connectingLayout = connectingLayout;
    this.delete = delete;
    this.deviceInfo = deviceInfo;
    this.disAlert = disAlert;
    this.disAlertLayout = disAlertLayout;
    this.lmAppBar = lmAppBar;
    this.nestedScrollView = nestedScrollView;
    this.progressStatus = progressStatus;
    this.reScan = reScan;
    this.rvFun = rvFun;
    this.status = status;
    this.statusLayout = statusLayout;
    this.title2 = title2;
    this.watchImg = watchImg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches below view, not view itself. That is why the root is never looked
   * up by id and is cast directly when the binding is built.
   */
  public static HwDtDeviceSettingsBinding bind(View view) {
    int id;
    // The labeled block gives all fifteen lookups one failure path. Each step writes its id before
    // searching, so a break leaves id naming the first missing view in the order battery,
    // connectingLayout, delete, deviceInfo, disAlert, disAlertLayout, lmAppBar, nestedScrollView,
    // progressStatus, reScan, rvFun, status, statusLayout, title2, watchImg. For example, if
    // reScan and status are both absent, the message names reScan, and status is never searched.
    missingId: {
      id = ViewIds.battery;
      TextView battery = (TextView) ViewBindings.findChildViewById(view, id);
      if (battery == null) {
        break missingId;
      }

      id = ViewIds.connectingLayout;
      LinearLayout connectingLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (connectingLayout == null) {
        break missingId;
      }

      id = ViewIds.delete;
      MaterialButton delete = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (delete == null) {
        break missingId;
      }

      id = ViewIds.deviceInfo;
      TextView deviceInfo = (TextView) ViewBindings.findChildViewById(view, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = ViewIds.disAlert;
      SwitchMaterial disAlert = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
      if (disAlert == null) {
        break missingId;
      }

      id = ViewIds.disAlertLayout;
      LinearLayout disAlertLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (disAlertLayout == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(view, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.progressStatus;
      TextView progressStatus = (TextView) ViewBindings.findChildViewById(view, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = ViewIds.reScan;
      TextView reScan = (TextView) ViewBindings.findChildViewById(view, id);
      if (reScan == null) {
        break missingId;
      }

      id = ViewIds.rvFun;
      RecyclerView rvFun = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (rvFun == null) {
        break missingId;
      }

      id = ViewIds.status;
      TextView status = (TextView) ViewBindings.findChildViewById(view, id);
      if (status == null) {
        break missingId;
      }

      id = ViewIds.statusLayout;
      FrameLayout statusLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = ViewIds.title2;
      TextView title2 = (TextView) ViewBindings.findChildViewById(view, id);
      if (title2 == null) {
        break missingId;
      }

      id = ViewIds.watchImg;
      ImageView watchImg = (ImageView) ViewBindings.findChildViewById(view, id);
      if (watchImg == null) {
        break missingId;
      }

      // Every argument here has passed its null check. The root cast is the last thing that can
      // fail, with ClassCastException if the root is not a LinearLayout.
      return new HwDtDeviceSettingsBinding((LinearLayout) view, battery, connectingLayout, delete,
          deviceInfo, disAlert, disAlertLayout, lmAppBar, nestedScrollView, progressStatus, reScan,
          rvFun, status, statusLayout, title2, watchImg);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the view rather than a bare integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HwDtDeviceSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false means inflate returns the layout's own root, which bind
    // expects, while a non-null parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.fragment_hw_dt_device_settings, parent, false);
    // addView on the parent runs only when asked, and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
