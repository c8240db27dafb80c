package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.LmAppBar;

/** View binding for layout fragment_reset_pwd. */
public final class ResetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LmAppBar lmAppBar;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final MaterialButton finish;

  private ResetPwdBinding(@NonNull LinearLayout rootView, @NonNull LmAppBar lmAppBar, @NonNull EditText password, @NonNull EditText confirmPassword, @NonNull MaterialButton finish) {
    this.rootView = rootView;
    this.lmAppBar = lmAppBar;
    this.password = password;
    this.confirmPassword = confirmPassword;
    this.finish = finish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.finish;
      MaterialButton finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      return new ResetPwdBinding((LinearLayout) rootView, lmAppBar, password, confirmPassword, finish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
