/*
 * Binds the LinearLayout from view_check_and_agree_protocol_layout and resolves its TextView and
 * CheckBox children by ID. Both inflate overloads end in bind, which throws a NullPointerException
 * naming the first missing child. A returned binding therefore always has both fields set.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewCheckAndAgreeProtocolLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView checkFull;

  public final CheckBox checkProtocol;

  private ViewCheckAndAgreeProtocolLayoutBinding(LinearLayout rootView, TextView checkFull,
      CheckBox checkProtocol) {
    this.rootView = rootView;
    this.checkFull = checkFull;
    this.checkProtocol = checkProtocol;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewCheckAndAgreeProtocolLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCheckAndAgreeProtocolLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while attaching is left to the code
    // below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_check_and_agree_protocol_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCheckAndAgreeProtocolLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // check_full is looked up before check_protocol and id is updated before each search. If both
    // children are absent, the exception names check_full, and if only the CheckBox is absent it
    // names check_protocol.
    missingId: {
      id = R.id.check_full;
      TextView checkFull = ViewBindings.findChildViewById(rootView, id);
      if (checkFull == null) {
        break missingId;
      }

      id = R.id.check_protocol;
      CheckBox checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

      return new ViewCheckAndAgreeProtocolLayoutBinding((LinearLayout) rootView, checkFull,
          checkProtocol);
    }
    // Only a break reaches here. getResourceName maps the last stored ID to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
