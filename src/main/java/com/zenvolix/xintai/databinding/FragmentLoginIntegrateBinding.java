/*
 * Holds typed references to the views of the fragment_login_integrate layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up each required child by ID in a fixed order and builds the binding only when every lookup
 * finds a view. The first ID with no view is turned into its resource name and thrown as a
 * NullPointerException, so a layout lacking any of these IDs fails at bind time.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.TimerTextView;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once.
 */
public final class FragmentLoginIntegrateBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the passed view to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built by ViewCollapseAppBarBinding.bind on the view found under the
   * collapseAppBar ID.
   */
  @NonNull
  public final ViewCollapseAppBarBinding collapseAppBar;

  @NonNull
  public final EditText etPhoneOrEmail;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final EditText etPwAgin;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivLoginByFb;

  @NonNull
  public final ImageView ivLoginByGoogle;

  @NonNull
  public final ImageView ivLoginByWechat;

  @NonNull
  public final ImageView ivPwVisiable;

  @NonNull
  public final ImageView ivPwVisiableAgin;

  @NonNull
  public final LinearLayout llThirdLogin;

  @NonNull
  public final RelativeLayout rlPw;

  @NonNull
  public final RelativeLayout rlPwAgin;

  @NonNull
  public final RelativeLayout rlVerificationCode;

  @NonNull
  public final TextView rvForgetPw;

  /**
   * Declared as the app's TimerTextView, so the view under tv_getCode must be that class or a
   * subclass for bind to assign it.
   */
  @NonNull
  public final TimerTextView tvGetCode;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvLoginByCode;

  @NonNull
  public final TextView tvLoginByOther;

  @NonNull
  public final TextView tvTip;

  /**
   * Only stores its arguments and does no checks; it relies on bind having found every view
   * non-null.
   */
  private FragmentLoginIntegrateBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCollapseAppBarBinding collapseAppBar, @NonNull EditText etPhoneOrEmail,
      @NonNull EditText etPw, @NonNull EditText etPwAgin, @NonNull EditText etVerificationCode,
      @NonNull ImageView ivLoginByFb, @NonNull ImageView ivLoginByGoogle,
      @NonNull ImageView ivLoginByWechat, @NonNull ImageView ivPwVisiable,
      @NonNull ImageView ivPwVisiableAgin, @NonNull LinearLayout llThirdLogin,
      @NonNull RelativeLayout rlPw, @NonNull RelativeLayout rlPwAgin,
      @NonNull RelativeLayout rlVerificationCode, @NonNull TextView rvForgetPw,
      @NonNull TimerTextView tvGetCode, @NonNull TextView tvGo, @NonNull TextView tvLoginByCode,
      @NonNull TextView tvLoginByOther, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.collapseAppBar = collapseAppBar;
    this.etPhoneOrEmail = etPhoneOrEmail;
    this.etPw = etPw;
    this.etPwAgin = etPwAgin;
    this.etVerificationCode = etVerificationCode;
    this.ivLoginByFb = ivLoginByFb;
    this.ivLoginByGoogle = ivLoginByGoogle;
    this.ivLoginByWechat = ivLoginByWechat;
    this.ivPwVisiable = ivPwVisiable;
    this.ivPwVisiableAgin = ivPwVisiableAgin;
    this.llThirdLogin = llThirdLogin;
    this.rlPw = rlPw;
    this.rlPwAgin = rlPwAgin;
    this.rlVerificationCode = rlVerificationCode;
    this.rvForgetPw = rvForgetPw;
    this.tvGetCode = tvGetCode;
    this.tvGo = tvGo;
    this.tvLoginByCode = tvLoginByCode;
    this.tvLoginByOther = tvLoginByOther;
    this.tvTip = tvTip;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentLoginIntegrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginIntegrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root itself when asked, so bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_login_integrate, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginIntegrateBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the error path can name the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; only a run in
    // which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.collapseAppBar;
      View collapseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBar == null) {
        break missingId;
      }
      // The found include view is bound through its own binding class before the remaining lookups
      // continue.
      ViewCollapseAppBarBinding binding_collapseAppBar = ViewCollapseAppBarBinding.bind(collapseAppBar);

      id = R.id.et_phone_or_email;
      // Lookups run in field order; if both et_phone_or_email and et_pw are absent, the exception
      // names et_phone_or_email, because the first failure breaks out.
      EditText etPhoneOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneOrEmail == null) {
        break missingId;
      }

      id = R.id.et_pw;
      EditText etPw = ViewBindings.findChildViewById(rootView, id);
      if (etPw == null) {
        break missingId;
      }

      id = R.id.et_pw_agin;
      EditText etPwAgin = ViewBindings.findChildViewById(rootView, id);
      if (etPwAgin == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_login_by_fb;
      ImageView ivLoginByFb = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginByFb == null) {
        break missingId;
      }

      id = R.id.iv_login_by_google;
      ImageView ivLoginByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginByGoogle == null) {
        break missingId;
      }

      id = R.id.iv_login_by_wechat;
      ImageView ivLoginByWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginByWechat == null) {
        break missingId;
      }

      id = R.id.iv_pw_visiable;
      ImageView ivPwVisiable = ViewBindings.findChildViewById(rootView, id);
      if (ivPwVisiable == null) {
        break missingId;
      }

      id = R.id.iv_pw_visiable_agin;
      ImageView ivPwVisiableAgin = ViewBindings.findChildViewById(rootView, id);
      if (ivPwVisiableAgin == null) {
        break missingId;
      }

      id = R.id.ll_third_login;
      LinearLayout llThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLogin == null) {
        break missingId;
      }

      id = R.id.rl_pw;
      RelativeLayout rlPw = ViewBindings.findChildViewById(rootView, id);
      if (rlPw == null) {
        break missingId;
      }

      id = R.id.rl_pw_agin;
      RelativeLayout rlPwAgin = ViewBindings.findChildViewById(rootView, id);
      if (rlPwAgin == null) {
        break missingId;
      }

      id = R.id.rl_verification_code;
      RelativeLayout rlVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (rlVerificationCode == null) {
        break missingId;
      }

      id = R.id.rv_forget_pw;
      TextView rvForgetPw = ViewBindings.findChildViewById(rootView, id);
      if (rvForgetPw == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      // The found view is cast to TimerTextView on assignment, so a plain view under this ID fails
      // here with ClassCastException.
      TimerTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_login_by_code;
      TextView tvLoginByCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByCode == null) {
        break missingId;
      }

      id = R.id.tv_login_by_other;
      TextView tvLoginByOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByOther == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all twenty child lookups succeeded.
      return new FragmentLoginIntegrateBinding((LinearLayout) rootView, binding_collapseAppBar,
          etPhoneOrEmail, etPw, etPwAgin, etVerificationCode, ivLoginByFb, ivLoginByGoogle,
          ivLoginByWechat, ivPwVisiable, ivPwVisiableAgin, llThirdLogin, rlPw, rlPwAgin,
          rlVerificationCode, rvForgetPw, tvGetCode, tvGo, tvLoginByCode, tvLoginByOther, tvTip);
    }
    // Converts the numeric ID of the failed lookup into its full name, for example
    // com.zenvolix.xintai:id/tv_tip when tv_tip was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
