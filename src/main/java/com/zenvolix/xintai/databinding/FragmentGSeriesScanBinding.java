/*
 * Binds R.layout.fragment_g_series_scan, exposing an included app bar as its own binding plus a
 * RecyclerView named scanResultDeviceList, a ProgressBar, an ImageView, a LinearLayout and four
 * texts. The inflate overloads build the tree and pass its root to bind. bind resolves the ids in
 * a fixed order and binds the app bar as soon as it is found. It returns a populated instance or
 * throws naming the first absent id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentGSeriesScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included layout's ViewAppBarBinding, so the app bar's children are reached through
   * it rather than through this class.
   */
  @NonNull
  public final ViewAppBarBinding appBarLayout;

  @NonNull
  public final TextView getHelpTips;

  @NonNull
  public final TextView scanAgain;

  @NonNull
  public final RecyclerView scanResultDeviceList;

  @NonNull
  public final ProgressBar scanning;

  @NonNull
  public final TextView scanningHint;

  @NonNull
  public final TextView turnOnBluetoothHint;

  /**
   * A child LinearLayout whose id is viewGroup; it is distinct from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout viewGroup;

  @NonNull
  public final ImageView watchImg;

  private FragmentGSeriesScanBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBarLayout, @NonNull TextView getHelpTips,
      @NonNull TextView scanAgain, @NonNull RecyclerView scanResultDeviceList,
      @NonNull ProgressBar scanning, @NonNull TextView scanningHint,
      @NonNull TextView turnOnBluetoothHint, @NonNull LinearLayout viewGroup,
      @NonNull ImageView watchImg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.getHelpTips = getHelpTips;
    this.scanAgain = scanAgain;
    this.scanResultDeviceList = scanResultDeviceList;
    this.scanning = scanning;
    this.scanningHint = scanningHint;
    this.turnOnBluetoothHint = turnOnBluetoothHint;
    this.viewGroup = viewGroup;
    this.watchImg = watchImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGSeriesScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGSeriesScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_g_series_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGSeriesScanBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Looked up as a plain View because the include is handed to ViewAppBarBinding.bind, which
      // produces the typed binding stored in appBarLayout.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ViewAppBarBinding binding_appBarLayout = ViewAppBarBinding.bind(appBarLayout);

      id = R.id.getHelpTips;
      TextView getHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (getHelpTips == null) {
        break missingId;
      }

      id = R.id.scanAgain;
      TextView scanAgain = ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
        break missingId;
      }

      id = R.id.scanResultDeviceList;
      // The lookup is assigned to RecyclerView, so a view of another type under this id throws
      // ClassCastException rather than taking the break.
      RecyclerView scanResultDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (scanResultDeviceList == null) {
        break missingId;
      }

      id = R.id.scanning;
      ProgressBar scanning = ViewBindings.findChildViewById(rootView, id);
      if (scanning == null) {
        break missingId;
      }

      id = R.id.scanningHint;
      TextView scanningHint = ViewBindings.findChildViewById(rootView, id);
      if (scanningHint == null) {
        break missingId;
      }

      id = R.id.turnOnBluetoothHint;
      TextView turnOnBluetoothHint = ViewBindings.findChildViewById(rootView, id);
      if (turnOnBluetoothHint == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.watchImg;
      ImageView watchImg = ViewBindings.findChildViewById(rootView, id);
      if (watchImg == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a LinearLayout for the cast.
      return new FragmentGSeriesScanBinding((LinearLayout) rootView, binding_appBarLayout, getHelpTips,
          scanAgain, scanResultDeviceList, scanning, scanningHint, turnOnBluetoothHint, viewGroup,
          watchImg);
    }
    // For example, if the app bar and getHelpTips are found but scanAgain is not, id holds
    // R.id.scanAgain here, and the list, the progress bar and the remaining views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
