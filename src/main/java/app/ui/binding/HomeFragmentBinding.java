/*
 * Gives typed access to the views of the layout named by LayoutIds.fragment_home, whose root is a
 * FrameLayout. inflate creates the tree, attaches it to the parent if asked, and delegates to
 * bind. bind finds twelve required children by id and builds the binding. The first child not
 * found aborts the bind with an exception naming its id. Each field is a final reference that the
 * constructor sets once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.HomeArticleView;
import com.zenvolix.xintai.view.HomeDoctorView;
import com.zenvolix.xintai.view.HomeHeadView;
import com.zenvolix.xintai.view.HomePortraitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Unlike the other fields, this is the root itself, which bind obtains by a cast rather than by
   * an id lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView currentUserTitle;

  @NonNull
  public final FrameLayout doctorTeamLayout;

  @NonNull
  public final HomeDoctorView doctorView;

  @NonNull
  public final TextView editCard;

  @NonNull
  public final HomeArticleView homeArticleView;

  @NonNull
  public final HomeHeadView homeHeadView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final HomePortraitView portraitView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvHealthCard;

  @NonNull
  public final RecyclerView rvHomeTop;

  /**
   * Assigns the references without checks. Only bind ensures they are non-null and come from one
   * inflated tree.
   */
  public HomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView currentUserTitle,
      @NonNull FrameLayout doctorTeamLayout, @NonNull HomeDoctorView doctorView,
      @NonNull TextView editCard, @NonNull HomeArticleView homeArticleView,
      @NonNull HomeHeadView homeHeadView, @NonNull NestedScrollView nestedScrollView,
      @NonNull HomePortraitView portraitView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvHealthCard,
      @NonNull RecyclerView rvHomeTop) {
    this.rootView = rootView;
    this.currentUserTitle = currentUserTitle;
    this.doctorTeamLayout = doctorTeamLayout;
    this.doctorView = doctorView;
    this.editCard = editCard;
    this.homeArticleView = homeArticleView;
    this.homeHeadView = homeHeadView;
    this.nestedScrollView = nestedScrollView;
    this.portraitView = portraitView;
    this.refreshLayout = refreshLayout;
    this.rvBanner = rvBanner;
    this.rvHealthCard = rvHealthCard;
    this.rvHomeTop = rvHomeTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then attaches
   * explicitly. A null parent with attachToParent true throws NullPointerException at addView, and
   * a failing bind leaves an attached root behind.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. findChildViewById searches beneath the root's children, child by
   * child, and returns the first match, so a duplicated id binds the first occurrence found. A
   * found view of the wrong class throws ClassCastException at its assignment.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw. The return inside is reached only
    // when all twelve children are found.
    missingId: {
      id = ViewIds.currentUserTitle;
      TextView currentUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentUserTitle == null) {
        break missingId;
      }

      id = ViewIds.doctorTeamLayout;
      FrameLayout doctorTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (doctorTeamLayout == null) {
        break missingId;
      }

      id = ViewIds.doctorView;
      HomeDoctorView doctorView = ViewBindings.findChildViewById(rootView, id);
      if (doctorView == null) {
        break missingId;
      }

      id = ViewIds.editCard;
      TextView editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = ViewIds.homeArticleView;
      HomeArticleView homeArticleView = ViewBindings.findChildViewById(rootView, id);
      if (homeArticleView == null) {
        break missingId;
      }

      id = ViewIds.homeHeadView;
      HomeHeadView homeHeadView = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadView == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.portraitView;
      HomePortraitView portraitView = ViewBindings.findChildViewById(rootView, id);
      if (portraitView == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rvBanner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = ViewIds.rvHealthCard;
      RecyclerView rvHealthCard = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthCard == null) {
        break missingId;
      }

      id = ViewIds.rvHomeTop;
      RecyclerView rvHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTop == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup. A root of another type
      // therefore throws ClassCastException only once all children have been found.
      return new HomeFragmentBinding((FrameLayout) rootView, currentUserTitle, doctorTeamLayout,
          doctorView, editCard, homeArticleView, homeHeadView, nestedScrollView, portraitView,
          refreshLayout, rvBanner, rvHealthCard, rvHomeTop);
    }
    // id is the id that failed. Example: if nestedScrollView and rvBanner are both absent,
    // nestedScrollView is named, because it is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
