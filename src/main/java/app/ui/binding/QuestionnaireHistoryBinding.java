/*
 * Gives typed access to the views of the layout named by LayoutIds.fragment_questionnaire_history,
 * whose root is a LinearLayout. inflate builds the tree and delegates to bind. bind requires an
 * LmAppBar, a no-data text, a refresh layout and a recycler view, and throws on the first one that
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class QuestionnaireHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LmAppBar lmAppBar;

  @NonNull
  public final TextView noDataTip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHistory;

  public QuestionnaireHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LmAppBar lmAppBar, @NonNull TextView noDataTip,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.lmAppBar = lmAppBar;
    this.noDataTip = noDataTip;
    this.refreshLayout = refreshLayout;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated detached and added
   * afterwards, so a binding failure leaves it already added.
   */
  @NonNull
  public static QuestionnaireHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_questionnaire_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireHistoryBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in the order lmAppBar, noDataTip, refreshLayout, rvHistory. Any failure breaks
    // to the throw with id set to the id that failed.
    missingId: {
      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.noDataTip;
      TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
      if (noDataTip == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The LinearLayout cast comes last. A wrong root type therefore fails with
      // ClassCastException only after all four children are found.
      return new QuestionnaireHistoryBinding((LinearLayout) rootView, lmAppBar, noDataTip,
          refreshLayout, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
