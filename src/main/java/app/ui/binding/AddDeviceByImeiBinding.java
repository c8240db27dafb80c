/*
 * Gives typed access to the views of the IMEI entry layout. inflate builds the layout and hands
 * its root to bind, which looks up nine child views by resource ID. bind then wraps them, with the
 * LinearLayout root, in one holder whose fields are public and final. All lookups happen once,
 * inside bind, so callers read the fields after either factory returns and the references never
 * change for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddDeviceByImeiBinding implements ViewBinding {
  /**
   * The same object bind received as rootView; getRoot returns it so the caller can add or show
   * the whole layout.
   */
  public final LinearLayout rootLayout;

  /**
   * Filled from the view whose ID is getHelpTips, not one named helpTipsButton, so renaming that
   * ID in the layout means changing the constant used in bind.
   */
  public final MaterialButton helpTipsButton;
  public final TextView imeiHint;
  public final TextInputLayout imeiLayout;
  public final TextView imeiLocationHint;
  public final TextInputEditText imeiText;
  public final LmAppBar lmAppBar;
  public final MaterialButton nextStep;
  public final TextInputLayout remarkLayout;
  public final TextInputEditText remarkText;

  /**
   * Stores the references exactly as given, with no null checks. bind is the path that guarantees
   * each one is non-null, so code calling this constructor directly takes on that duty.
   */
  public AddDeviceByImeiBinding(LinearLayout rootLayout, MaterialButton helpTipsButton,
      TextView imeiHint, TextInputLayout imeiLayout, TextView imeiLocationHint,
      TextInputEditText imeiText, LmAppBar lmAppBar, MaterialButton nextStep,
      TextInputLayout remarkLayout, TextInputEditText remarkText) {
    this.rootLayout = rootLayout;
    this.helpTipsButton = helpTipsButton;
    this.imeiHint = imeiHint;
    this.imeiLayout = imeiLayout;
    this.imeiLocationHint = imeiLocationHint;
    this.imeiText = imeiText;
    this.lmAppBar = lmAppBar;
    this.nextStep = nextStep;
    this.remarkLayout = remarkLayout;
    this.remarkText = remarkText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Lookups run in field order, so when several views are missing the error names the earliest
   * one: if both imeiText and remarkText are absent, the message names imeiText.
   */
  public static AddDeviceByImeiBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still holding the ID that was not found.
    missingId: {
      id = app.res.ViewIds.getHelpTips;
      // findChildViewById is generic, so the cast to MaterialButton happens here; a view of
      // another class under this ID throws ClassCastException instead of returning null.
      MaterialButton helpTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (helpTipsButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.imeiHint;
      TextView imeiHint = ViewBindings.findChildViewById(rootView, id);
      if (imeiHint == null) {
        break missingId;
      }

      id = app.res.ViewIds.imeiLayout;
      TextInputLayout imeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (imeiLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.imeiLocationHint;
      TextView imeiLocationHint = ViewBindings.findChildViewById(rootView, id);
      if (imeiLocationHint == null) {
        break missingId;
      }

      id = app.res.ViewIds.imeiText;
      TextInputEditText imeiText = ViewBindings.findChildViewById(rootView, id);
      if (imeiText == null) {
        break missingId;
      }

      id = app.res.ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = app.res.ViewIds.nextStep;
      MaterialButton nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = app.res.ViewIds.remarkLayout;
      TextInputLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.remarkText;
      TextInputEditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout's root is not a LinearLayout;
      // it is reached only after all nine lookups succeed.
      return new AddDeviceByImeiBinding((LinearLayout) rootView, helpTipsButton, imeiHint,
          imeiLayout, imeiLocationHint, imeiText, lmAppBar, nextStep, remarkLayout, remarkText);
    }
    // getResourceName gives the full name, in the form package:id/entry, so the message points at
    // the exact ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddDeviceByImeiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than parent,
    // which is what bind must search; parent still supplies layout params. Attaching by hand
    // afterwards needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(app.res.LayoutIds.fragment_add_device_by_imei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
