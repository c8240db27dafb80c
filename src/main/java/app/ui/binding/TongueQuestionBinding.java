/*
 * Gives typed access to the views of the layout LayoutIds.fragment_tongue_question: a commit
 * button, an app bar and a RecyclerView under a LinearLayout root. inflate creates the tree and
 * passes it to bind. bind looks up the three children by id and constructs the binding only if all
 * are present. Otherwise it throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class TongueQuestionBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton commit;

  @NonNull
  public final LmAppBar lmAppBar;

  @NonNull
  public final RecyclerView rvQuestion;

  public TongueQuestionBinding(@NonNull LinearLayout root, @NonNull MaterialButton commit,
      @NonNull LmAppBar lmAppBar, @NonNull RecyclerView rvQuestion) {
    this.root = root;
    this.commit = commit;
    this.lmAppBar = lmAppBar;
    this.rvQuestion = rvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument form exists, so the caller must always pass a parent (or null) and the
   * attach flag.
   */
  @NonNull
  public static TongueQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. When
    // attachToParent is true, the view is added below, and that needs a non-null parent.
    View view = inflater.inflate(LayoutIds.fragment_tongue_question, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static TongueQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    // Lookups after it are skipped.
    missingId: {
      id = ViewIds.commit;
      MaterialButton commit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.rvQuestion;
      RecyclerView rvQuestion = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new TongueQuestionBinding((LinearLayout) rootView, commit, lmAppBar, rvQuestion);
    }
    // Names the failing id by its resource name. For example, if rvQuestion is missing, commit and
    // lmAppBar were found and the exception names rvQuestion's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
