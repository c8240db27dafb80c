/*
 * Provides typed references to the ten required children of the layout named by
 * LayoutIds.dialog_fragment_tongue_front_tip, which sit under a LinearLayout root. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order, throws on the first one
 * that is absent, and otherwise builds the binding.
 */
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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TongueFrontTipDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView pre;

  @NonNull
  public final TextView pre1;

  @NonNull
  public final TextView pre2;

  @NonNull
  public final TextView pre3;

  @NonNull
  public final ImageView preImg;

  @NonNull
  public final MaterialButton start;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tongueSampleImg;

  public TongueFrontTipDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView pre, @NonNull TextView pre1, @NonNull TextView pre2, @NonNull TextView pre3,
      @NonNull ImageView preImg, @NonNull MaterialButton start, @NonNull TextView subtitle1,
      @NonNull TextView title, @NonNull ImageView tongueSampleImg) {
    this.rootView = rootView;
    this.close = close;
    this.pre = pre;
    this.pre1 = pre1;
    this.pre2 = pre2;
    this.pre3 = pre3;
    this.preImg = preImg;
    this.start = start;
    this.subtitle1 = subtitle1;
    this.title = title;
    this.tongueSampleImg = tongueSampleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater discards the root's layout_ attributes. The root
   * has no layout params until it is added to a container.
   */
  @NonNull
  public static TongueFrontTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only to resolve layout params, and attaching is done separately.
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static TongueFrontTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_fragment_tongue_front_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A found view of the wrong class throws ClassCastException at its assignment, not the
   * missing-view error. Example: with pre2 and title both absent, the message names pre2, since it
   * is tried first.
   */
  @NonNull
  public static TongueFrontTipDialogBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.pre;
      TextView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = ViewIds.pre1;
      TextView pre1 = ViewBindings.findChildViewById(rootView, id);
      if (pre1 == null) {
        break missingId;
      }

      id = ViewIds.pre2;
      TextView pre2 = ViewBindings.findChildViewById(rootView, id);
      if (pre2 == null) {
        break missingId;
      }

      id = ViewIds.pre3;
      TextView pre3 = ViewBindings.findChildViewById(rootView, id);
      if (pre3 == null) {
        break missingId;
      }

      id = ViewIds.preImg;
      ImageView preImg = ViewBindings.findChildViewById(rootView, id);
      if (preImg == null) {
        break missingId;
      }

      id = ViewIds.start;
      MaterialButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = ViewIds.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tongueSampleImg;
      ImageView tongueSampleImg = ViewBindings.findChildViewById(rootView, id);
      if (tongueSampleImg == null) {
        break missingId;
      }

      // The root cast happens last, after all ten lookups have succeeded.
      return new TongueFrontTipDialogBinding((LinearLayout) rootView, close, pre, pre1, pre2, pre3,
          preImg, start, subtitle1, title, tongueSampleImg);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a resource known to
    // the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
