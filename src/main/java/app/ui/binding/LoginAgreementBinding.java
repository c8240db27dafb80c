package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvolix.xintai.R;

/** View binding for layout fragment_login_agreement. */
public final class LoginAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userProtcol;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final LinearLayout agreeCheckLayout;

  @NonNull
  public final ImageView agreeCheck;

  @NonNull
  public final MaterialButton phoneLogin;

  @NonNull
  public final ImageView weChatLogin;

  private LoginAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView userProtcol, @NonNull TextView privacyPolicy, @NonNull LinearLayout agreeCheckLayout, @NonNull ImageView agreeCheck, @NonNull MaterialButton phoneLogin, @NonNull ImageView weChatLogin) {
    this.rootView = rootView;
    this.userProtcol = userProtcol;
    this.privacyPolicy = privacyPolicy;
    this.agreeCheckLayout = agreeCheckLayout;
    this.agreeCheck = agreeCheck;
    this.phoneLogin = phoneLogin;
    this.weChatLogin = weChatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userProtcol;
      TextView userProtcol = ViewBindings.findChildViewById(rootView, id);
      if (userProtcol == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.agreeCheckLayout;
      LinearLayout agreeCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckLayout == null) {
        break missingId;
      }

      id = R.id.agreeCheck;
      ImageView agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.phoneLogin;
      MaterialButton phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.weChatLogin;
      ImageView weChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (weChatLogin == null) {
        break missingId;
      }

      return new LoginAgreementBinding((LinearLayout) rootView, userProtcol, privacyPolicy, agreeCheckLayout, agreeCheck, phoneLogin, weChatLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
