/*
 * Binds an already inflated item view whose root is a ConstraintLayout, finding its cover image,
 * description and title by id. The class has no inflate, so the caller must inflate the layout and
 * pass its root to bind. A missing child aborts the bind with an exception naming its id. itemView
 * and rootView end up as the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;

public final class LibraryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView libraryItemCover;

  @NonNull
  public final TextView libraryItemDesc;

  @NonNull
  public final TextView libraryItemTitle;

  /**
   * This is the root itself, taken by a cast in bind, because the child search cannot return the
   * root.
   */
  @NonNull
  public final ConstraintLayout itemView;

  public LibraryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView libraryItemCover, @NonNull TextView libraryItemDesc,
      @NonNull TextView libraryItemTitle, @NonNull ConstraintLayout itemView) {
    this.rootView = rootView;
    this.libraryItemCover = libraryItemCover;
    this.libraryItemDesc = libraryItemDesc;
    this.libraryItemTitle = libraryItemTitle;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.libraryItemCover;
      ShapeableImageView libraryItemCover = ViewBindings.findChildViewById(rootView, id);
      if (libraryItemCover == null) {
        break missingId;
      }

      id = ViewIds.libraryItemDesc;
      TextView libraryItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (libraryItemDesc == null) {
        break missingId;
      }

      id = ViewIds.libraryItemTitle;
      TextView libraryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (libraryItemTitle == null) {
        break missingId;
      }

      // The cast comes after the three lookups succeed. A root of another class throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      return new LibraryItemBinding((ConstraintLayout) rootView, libraryItemCover, libraryItemDesc,
          libraryItemTitle, itemView);
    }
    // Reached only through a break, with id naming the first absent child in the order cover,
    // description, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
