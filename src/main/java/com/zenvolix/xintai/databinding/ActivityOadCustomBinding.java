/*
 * Binds the activity_oad_custom layout, a LinearLayout root holding six TextViews, one Button and
 * one ProgressBar, to public final fields so callers reach them without repeated findViewById
 * calls. Instances come only from inflate or bind because the constructor is private. inflate
 * builds the view tree and then calls bind, which checks all eight children in a fixed order
 * before the constructor runs, so a returned binding has every field set.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityOadCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oadDescripe;

  @NonNull
  public final TextView oadDevicestate;

  @NonNull
  public final TextView oadLocalversion;

  @NonNull
  public final TextView oadNetversion;

  @NonNull
  public final Button oadUpdate;

  @NonNull
  public final ProgressBar oadUploadProgress;

  @NonNull
  public final TextView oadUploadProgressGv;

  @NonNull
  public final TextView oadUploading;

  private ActivityOadCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView oadDescripe,
      @NonNull TextView oadDevicestate, @NonNull TextView oadLocalversion,
      @NonNull TextView oadNetversion, @NonNull Button oadUpdate,
      @NonNull ProgressBar oadUploadProgress, @NonNull TextView oadUploadProgressGv,
      @NonNull TextView oadUploading) {
    this.rootView = rootView;
    this.oadDescripe = oadDescripe;
    this.oadDevicestate = oadDevicestate;
    this.oadLocalversion = oadLocalversion;
    this.oadNetversion = oadNetversion;
    this.oadUpdate = oadUpdate;
    this.oadUploadProgress = oadUploadProgress;
    this.oadUploadProgressGv = oadUploadProgressGv;
    this.oadUploading = oadUploading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOadCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOadCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. Attaching happens below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_oad_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOadCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw. id is reassigned
    // before every lookup, so it names the view that was not found.
    missingId: {
      id = R.id.oad_descripe;
      TextView oadDescripe = ViewBindings.findChildViewById(rootView, id);
      if (oadDescripe == null) {
        break missingId;
      }

      id = R.id.oad_devicestate;
      TextView oadDevicestate = ViewBindings.findChildViewById(rootView, id);
      if (oadDevicestate == null) {
        break missingId;
      }

      id = R.id.oad_localversion;
      TextView oadLocalversion = ViewBindings.findChildViewById(rootView, id);
      if (oadLocalversion == null) {
        break missingId;
      }

      id = R.id.oad_netversion;
      TextView oadNetversion = ViewBindings.findChildViewById(rootView, id);
      if (oadNetversion == null) {
        break missingId;
      }

      // Checks stop at the first miss. For example, a layout without oad_update reports that ID
      // even if oad_upload_progress and later views are also absent.
      id = R.id.oad_update;
      Button oadUpdate = ViewBindings.findChildViewById(rootView, id);
      if (oadUpdate == null) {
        break missingId;
      }

      id = R.id.oad_upload_progress;
      ProgressBar oadUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (oadUploadProgress == null) {
        break missingId;
      }

      id = R.id.oad_upload_progress_gv;
      TextView oadUploadProgressGv = ViewBindings.findChildViewById(rootView, id);
      if (oadUploadProgressGv == null) {
        break missingId;
      }

      id = R.id.oad_uploading;
      TextView oadUploading = ViewBindings.findChildViewById(rootView, id);
      if (oadUploading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it is reached
      // only after every child was found.
      return new ActivityOadCustomBinding((LinearLayout) rootView, oadDescripe, oadDevicestate,
          oadLocalversion, oadNetversion, oadUpdate, oadUploadProgress, oadUploadProgressGv,
          oadUploading);
    }
    // getResourceName yields the package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/oad_uploading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
