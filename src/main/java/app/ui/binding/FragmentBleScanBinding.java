/*
 * Gives typed access to the Bluetooth scan screen layout: the app bar, the result list, the
 * progress bar and its hint, the prompt to turn Bluetooth on, the help tips text, the scan-again
 * button, a nested LinearLayout and a watch image. Only the three-argument inflate is offered, so
 * a parent argument is always supplied, though it may be null when attachToParent is false.
 * inflate defers to bind, which fetches the nine children in declaration order and builds the
 * binding only when all of them are present; otherwise it throws before any object exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class FragmentBleScanBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final TextView getHelpTips;

  public final LmAppBar lmAppBar;

  public final MaterialButton scanAgain;

  public final RecyclerView scanResultDeviceList;

  public final ProgressBar scanning;

  public final TextView scanningHint;

  public final TextView turnOnBluetoothHint;

  /**
   * A child LinearLayout found by its own id, separate from rootView.
   */
  public final LinearLayout viewGroup;

  public final ImageView watchImg;

  public FragmentBleScanBinding(LinearLayout root, TextView getHelpTips, LmAppBar lmAppBar,
      MaterialButton scanAgain, RecyclerView scanResultDeviceList, ProgressBar scanning, TextView scanningHint,
      TextView turnOnBluetoothHint, LinearLayout viewGroup, ImageView watchImg) {
    this.rootView = root;
    this.getHelpTips = getHelpTips;
    this.lmAppBar = lmAppBar;
    this.scanAgain = scanAgain;
    this.scanResultDeviceList = scanResultDeviceList;
    this.scanning = scanning;
    this.scanningHint = scanningHint;
    this.turnOnBluetoothHint = turnOnBluetoothHint;
    this.viewGroup = viewGroup;
    this.watchImg = watchImg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBleScanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the inflated LinearLayout rather than parent, which
    // is the view bind expects; the manual addView keeps the attach option while bind still gets
    // the layout root.
    View root = inflater.inflate(LayoutIds.fragment_ble_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBleScanBinding bind(View rootView) {
    // Each child is looked up by id; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = ViewIds.getHelpTips;
      TextView getHelpTips;
      getHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (getHelpTips == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar;
      // The generic lookup takes its result type from the variable, so a view with this id but of
      // another type would fail with ClassCastException on this assignment.
      lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.scanAgain;
      MaterialButton scanAgain;
      scanAgain = ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
        break missingId;
      }

      id = ViewIds.scanResultDeviceList;
      RecyclerView scanResultDeviceList;
      scanResultDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (scanResultDeviceList == null) {
        break missingId;
      }

      id = ViewIds.scanning;
      ProgressBar scanning;
      scanning = ViewBindings.findChildViewById(rootView, id);
      if (scanning == null) {
        break missingId;
      }

      id = ViewIds.scanningHint;
      TextView scanningHint;
      scanningHint = ViewBindings.findChildViewById(rootView, id);
      if (scanningHint == null) {
        break missingId;
      }

      id = ViewIds.turnOnBluetoothHint;
      TextView turnOnBluetoothHint;
      turnOnBluetoothHint = ViewBindings.findChildViewById(rootView, id);
      if (turnOnBluetoothHint == null) {
        break missingId;
      }

      id = ViewIds.viewGroup;
      LinearLayout viewGroup;
      viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = ViewIds.watchImg;
      ImageView watchImg;
      watchImg = ViewBindings.findChildViewById(rootView, id);
      if (watchImg == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the cast throws ClassCastException otherwise, even
      // after all nine lookups have succeeded.
      return new FragmentBleScanBinding((LinearLayout) rootView, getHelpTips, lmAppBar, scanAgain, scanResultDeviceList, scanning, scanningHint, turnOnBluetoothHint, viewGroup, watchImg);
    }
    // Reached only through a break, and id names the first child not found; for example, if
    // scanning is absent the lookups stop there and turnOnBluetoothHint, viewGroup and watchImg
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
