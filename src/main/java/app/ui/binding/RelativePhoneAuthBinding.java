/*
 * Binds the contact verification screen. It has an account hint, an auth layout, a device-IMEI
 * bind button, code-sent texts, a verification code field, an email field with its text input
 * layout, an input layout, an app bar, next-step and send-code buttons, a phone number field and a
 * mode switch text, all under a LinearLayout root. inflate builds the layout and calls bind. bind
 * resolves fourteen children by id in a fixed order and returns a binding only if all are present,
 * so every field is non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.VerificationCodeEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RelativePhoneAuthBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final TextView accountHint;

  public final ConstraintLayout authLayout;

  public final MaterialButton bindWithDeviceImei;

  public final TextView codeSentDestination;

  public final TextView codeSentHint;

  /**
   * Despite the layout-style name, this field is typed VerificationCodeEditText, and bind casts
   * the view under this id to that class.
   */
  public final VerificationCodeEditText codeVerificationLayout;

  /**
   * The text field inside emailAddressLayout. Both are bound separately, so hints or errors can be
   * set on the layout while text is read from this field.
   */
  public final TextInputEditText emailAddress;

  public final TextInputLayout emailAddressLayout;

  public final LinearLayout inputLayout;

  public final LmAppBar lmAppBar;

  public final MaterialButton nextStep;

  /**
   * Typed as a plain EditText, unlike emailAddress, which is a TextInputEditText. A layout change
   * must keep a compatible class under this id.
   */
  public final EditText phoneNum;

  public final MaterialButton sendCode;

  public final TextView switchMode;

  public RelativePhoneAuthBinding(
    LinearLayout rootView,
    TextView accountHint,
    ConstraintLayout authLayout,
    MaterialButton bindWithDeviceImei,
    TextView codeSentDestination,
    TextView codeSentHint,
    VerificationCodeEditText codeVerificationLayout,
    TextInputEditText emailAddress,
    TextInputLayout emailAddressLayout,
    LinearLayout inputLayout,
    LmAppBar lmAppBar,
    MaterialButton nextStep,
    EditText phoneNum,
    MaterialButton sendCode,
    TextView switchMode
  ) {
    this.rootView = rootView;
    this.accountHint = accountHint;
    this.authLayout = authLayout;
    this.bindWithDeviceImei = bindWithDeviceImei;
    this.codeSentDestination = codeSentDestination;
    this.codeSentHint = codeSentHint;
    this.codeVerificationLayout = codeVerificationLayout;
    this.emailAddress = emailAddress;
    this.emailAddressLayout = emailAddressLayout;
    this.inputLayout = inputLayout;
    this.lmAppBar = lmAppBar;
    this.nextStep = nextStep;
    this.phoneNum = phoneNum;
    this.sendCode = sendCode;
    this.switchMode = switchMode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not searched for because findChildViewById only looks beneath view. It is cast
   * directly in the return below.
   */
  public static RelativePhoneAuthBinding bind(View view) {
    int id;
    // All fourteen lookups share the failure path after the block. Each sets id before searching,
    // so a break leaves id naming the first missing view in the order accountHint, authLayout,
    // bindWithDeviceImei, codeSentDestination, codeSentHint, codeVerificationLayout, emailAddress,
    // emailAddressLayout, inputLayout, lmAppBar, nextStep, phoneNum, sendCode, switchMode. For
    // example, if phoneNum and sendCode are both absent, the message names phoneNum and sendCode
    // is never searched.
    missingId: {
      id = ViewIds.accountHint;
      TextView accountHint = (TextView) ViewBindings.findChildViewById(view, id);
      if (accountHint == null) {
        break missingId;
      }

      id = ViewIds.authLayout;
      ConstraintLayout authLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (authLayout == null) {
        break missingId;
      }

      id = ViewIds.bindWithDeviceImei;
      MaterialButton bindWithDeviceImei = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (bindWithDeviceImei == null) {
        break missingId;
      }

      id = ViewIds.codeSentDestination;
      TextView codeSentDestination = (TextView) ViewBindings.findChildViewById(view, id);
      if (codeSentDestination == null) {
        break missingId;
      }

      id = ViewIds.codeSentHint;
      TextView codeSentHint = (TextView) ViewBindings.findChildViewById(view, id);
      if (codeSentHint == null) {
        break missingId;
      }

      id = ViewIds.codeVerificationLayout;
      // A view found under this id but of another class throws ClassCastException here rather than
      // reaching the missing-id message.
      VerificationCodeEditText codeVerificationLayout =
          (VerificationCodeEditText) ViewBindings.findChildViewById(view, id);
      if (codeVerificationLayout == null) {
        break missingId;
      }

      id = ViewIds.emailAddress;
      TextInputEditText emailAddress = (TextInputEditText) ViewBindings.findChildViewById(view, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = ViewIds.emailAddressLayout;
      TextInputLayout emailAddressLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
      if (emailAddressLayout == null) {
        break missingId;
      }

      id = ViewIds.inputLayout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(view, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.nextStep;
      MaterialButton nextStep = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (nextStep == null) {
        break missingId;
      }

      id = ViewIds.phoneNum;
      EditText phoneNum = (EditText) ViewBindings.findChildViewById(view, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = ViewIds.sendCode;
      MaterialButton sendCode = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (sendCode == null) {
        break missingId;
      }

      id = ViewIds.switchMode;
      TextView switchMode = (TextView) ViewBindings.findChildViewById(view, id);
      if (switchMode == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the fields. Reordering lookups above
      // changes only which missing view gets reported, not what is stored. The root cast here
      // throws ClassCastException if the root is not a LinearLayout.
      return new RelativePhoneAuthBinding((LinearLayout) view, accountHint, authLayout,
          bindWithDeviceImei, codeSentDestination, codeSentHint, codeVerificationLayout,
          emailAddress, emailAddressLayout, inputLayout, lmAppBar, nextStep, phoneNum, sendCode,
          switchMode);
    }
    // getResourceName maps the integer id to its package:type/entry name, so the exception
    // identifies the view in the layout XML.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RelativePhoneAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. The parent, if
    // any, only contributes layout params until it is attached below.
    View root = inflater.inflate(LayoutIds.fragment_relative_phone_auth, parent, false);
    // Attaching only on request means attachToParent true requires a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
