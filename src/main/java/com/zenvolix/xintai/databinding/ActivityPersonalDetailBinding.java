/*
 * Connects the activity_personal_detail layout to typed fields under a LinearLayout root: an
 * included app bar exposed as a nested ViewAppBarBinding, three RecyclerViews, an AvatarView, an
 * ImageView and a TextView. inflate builds the views and passes the root to bind. bind resolves
 * the seven children in a fixed order, wraps the included app bar in its own binding, and throws
 * naming the first ID it cannot find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.AvatarView;

public final class ActivityPersonalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for the included app bar, not a View. Its own views are reached through this object,
   * and its root is the view found under R.id.app_bar.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final RecyclerView bodyInfoRecyclerView;

  @NonNull
  public final RecyclerView extraInfoRecyclerView;

  @NonNull
  public final AvatarView mainAccountAvatar;

  @NonNull
  public final ImageView mainAvatarIcon;

  @NonNull
  public final RecyclerView personalInfoRecyclerView;

  @NonNull
  public final TextView deptNameText;

  private ActivityPersonalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull RecyclerView bodyInfoRecyclerView,
      @NonNull RecyclerView extraInfoRecyclerView, @NonNull AvatarView mainAccountAvatar,
      @NonNull ImageView mainAvatarIcon, @NonNull RecyclerView personalInfoRecyclerView,
      @NonNull TextView deptNameText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bodyInfoRecyclerView = bodyInfoRecyclerView;
    this.extraInfoRecyclerView = extraInfoRecyclerView;
    this.mainAccountAvatar = mainAccountAvatar;
    this.mainAvatarIcon = mainAvatarIcon;
    this.personalInfoRecyclerView = personalInfoRecyclerView;
    this.deptNameText = deptNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root, which bind needs. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_personal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of the labelled block skips the constructor. id was set just before the failed
    // lookup, so the message below names exactly that view.
    missingId: {
      id = R.id.app_bar;
      // The included layout's root is found as a plain View because only the nested binding's bind
      // uses it. The outer ID is checked before that nested bind runs.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any error it raises surfaces ahead
      // of the checks from bodyInfoRecyclerView onward.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.bodyInfoRecyclerView;
      RecyclerView bodyInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bodyInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.extraInfoRecyclerView;
      RecyclerView extraInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.mainAccountAvatar;
      AvatarView mainAccountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mainAccountAvatar == null) {
        break missingId;
      }

      id = R.id.mainAvatarIcon;
      ImageView mainAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainAvatarIcon == null) {
        break missingId;
      }

      id = R.id.personalInfoRecyclerView;
      RecyclerView personalInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.deptNameText;
      TextView deptNameText = ViewBindings.findChildViewById(rootView, id);
      if (deptNameText == null) {
        break missingId;
      }

      // Constructed only once all seven children have resolved. The cast requires a LinearLayout
      // root.
      return new ActivityPersonalDetailBinding((LinearLayout) rootView, binding_appBar,
          bodyInfoRecyclerView, extraInfoRecyclerView, mainAccountAvatar, mainAvatarIcon,
          personalInfoRecyclerView, deptNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
