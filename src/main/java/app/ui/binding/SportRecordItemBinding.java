/*
 * Binds one sport record item whose top view is a ConstraintLayout holding date, time, type and
 * title text views and a sport image. Only bind is offered, so the caller inflates the view and
 * passes it in. bind checks each child by id and stores the root twice, as root and as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class SportRecordItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView date;

  /**
   * Not a separate child: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgSport;

  @NonNull
  public final TextView sportTime;

  @NonNull
  public final TextView sportType;

  @NonNull
  public final TextView title;

  public SportRecordItemBinding(@NonNull ConstraintLayout root, @NonNull TextView date,
      @NonNull ConstraintLayout container, @NonNull ImageView imgSport,
      @NonNull TextView sportTime, @NonNull TextView sportType, @NonNull TextView title) {
    this.root = root;
    this.date = date;
    this.container = container;
    this.imgSport = imgSport;
    this.sportTime = sportTime;
    this.sportType = sportType;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportRecordItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Lookups run date, image, time, type, title. The first null breaks out with id naming that
    // child; for example, a missing sportTime leaves id at ViewIds.sportTime.
    missingId: {
      id = ViewIds.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no null check. The cast fails with
      // ClassCastException only after date has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.imgSport;
      ImageView imgSport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSport == null) {
        break missingId;
      }

      id = ViewIds.sportTime;
      TextView sportTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = ViewIds.sportType;
      TextView sportType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sportType == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same rootView is passed as both root and container.
      return new SportRecordItemBinding((ConstraintLayout) rootView, date, container, imgSport,
          sportTime, sportType, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
