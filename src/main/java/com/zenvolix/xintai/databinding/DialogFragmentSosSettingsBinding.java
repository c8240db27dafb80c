/*
 * Wraps dialog_fragment_sos_settings: a LinearLayout root with eight children, made up of three
 * delete ImageViews and five TextViews. Inflation goes through bind, which resolves the eight ids
 * in alphabetical id order rather than grouping them first, second, third. bind builds the holder
 * only when every lookup returned a view. A single absent child makes the whole bind fail with an
 * exception naming it, so no partial binding is ever returned.
 */
package com.zenvolix.xintai.databinding;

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

import com.zenvolix.xintai.R;

public final class DialogFragmentSosSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eight view fields are public final and set once in the constructor, so callers can read
   * them but not replace them.
   */
  @NonNull
  public final ImageView delFirst;

  @NonNull
  public final ImageView delSecond;

  @NonNull
  public final ImageView delThird;

  @NonNull
  public final TextView finish;

  @NonNull
  public final TextView firstPhoneNum;

  @NonNull
  public final TextView notSetYet;

  @NonNull
  public final TextView secondPhoneNum;

  @NonNull
  public final TextView thirdPhoneNum;

  /**
   * The nine parameters come in a fixed order, and bind passes the views in the order it looked
   * them up. Reordering only one side would swap views of the same type without any compile error.
   */
  private DialogFragmentSosSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delFirst, @NonNull ImageView delSecond, @NonNull ImageView delThird,
      @NonNull TextView finish, @NonNull TextView firstPhoneNum, @NonNull TextView notSetYet,
      @NonNull TextView secondPhoneNum, @NonNull TextView thirdPhoneNum) {
    this.rootView = rootView;
    this.delFirst = delFirst;
    this.delSecond = delSecond;
    this.delThird = delThird;
    this.finish = finish;
    this.firstPhoneNum = firstPhoneNum;
    this.notSetYet = notSetYet;
    this.secondPhoneNum = secondPhoneNum;
    this.thirdPhoneNum = thirdPhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSosSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSosSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_sos_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSosSettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Example: a layout without second_phone_num passes the first six checks, then breaks with id
    // at R.id.second_phone_num, and the exception names that id even if third_phone_num is also
    // absent.
    missingId: {
      id = R.id.del_first;
      ImageView delFirst = ViewBindings.findChildViewById(rootView, id);
      if (delFirst == null) {
        break missingId;
      }

      id = R.id.del_second;
      ImageView delSecond = ViewBindings.findChildViewById(rootView, id);
      if (delSecond == null) {
        break missingId;
      }

      id = R.id.del_third;
      ImageView delThird = ViewBindings.findChildViewById(rootView, id);
      if (delThird == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.first_phone_num;
      TextView firstPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (firstPhoneNum == null) {
        break missingId;
      }

      id = R.id.not_set_yet;
      TextView notSetYet = ViewBindings.findChildViewById(rootView, id);
      if (notSetYet == null) {
        break missingId;
      }

      id = R.id.second_phone_num;
      TextView secondPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (secondPhoneNum == null) {
        break missingId;
      }

      id = R.id.third_phone_num;
      TextView thirdPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhoneNum == null) {
        break missingId;
      }

      return new DialogFragmentSosSettingsBinding((LinearLayout) rootView, delFirst, delSecond,
          delThird, finish, firstPhoneNum, notSetYet, secondPhoneNum, thirdPhoneNum);
    }
    // Converts the numeric id back to its resource name, so the message is readable rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
