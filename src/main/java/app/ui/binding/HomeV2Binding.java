/*
 * Binds the home layout, a ConstraintLayout root with twenty required children: text views,
 * images, three RecyclerViews, a refresh layout, a nested scroll view and three views of
 * app-specific classes. inflate builds the tree from the home layout without attaching it,
 * optionally adds it to parent, then hands the root to bind. bind looks each child up once, in
 * alphabetical order of the ids. It either returns an instance holding all of them or throws
 * naming the first id that was absent. The fields are final, so one instance keeps the same views
 * for its life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.DeviceStateView;
import com.zenvolix.xintai.view.HomeArticleView;
import com.zenvolix.xintai.view.HomePortraitV2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HomeV2Binding implements ViewBinding {

    /**
     * Same object as the view given to bind, cast to ConstraintLayout; getRoot returns it and it
     * is never reassigned.
     */
    public final ConstraintLayout root;

    /**
     * First id searched; if it is absent no other lookup runs and the message names aiSubtitle.
     */
    public final TextView aiSubtitle;

    public final TextView aiTitle;

    public final ImageView arrow;

    /**
     * Declared with an app-specific view class. Because bind assigns the lookup to this type, a
     * view of another class under this id throws ClassCastException instead of the missing-view
     * exception.
     */
    public final DeviceStateView deviceState;

    public final TextView editCard;

    public final HomeArticleView homeArticleView;

    /**
     * A ConstraintLayout found by id below the root, so it is a different object from root.
     */
    public final ConstraintLayout homeHeadLayout;

    public final ImageView imgAIBg;

    public final ImageView imgAIPet;

    public final NestedScrollView nestedScrollView;

    public final HomePortraitV2 portraitView;

    /**
     * Resolved like any other child; bind checks only that the id exists and the class matches,
     * not what this layout wraps.
     */
    public final SmartRefreshLayout refreshLayout;

    /**
     * One of three RecyclerViews, searched in the order rvHealthCard, rvHomeTop, rvUser.
     */
    public final RecyclerView rvHealthCard;

    public final RecyclerView rvHomeTop;

    public final RecyclerView rvUser;

    public final TextView startAIChat;

    public final LinearLayout titleLayout;

    public final TextView userName;

    public final TextView userNameTitle;

    /**
     * Its id is last in the lookup order, so it is searched only after the nineteen before it were
     * all found.
     */
    public final ConstraintLayout xtAIChatEntrance;

    /**
     * Stores the arguments without null checks. Non-null fields are guaranteed only for instances
     * made by bind, which calls this after every lookup succeeds.
     */
    public HomeV2Binding(
            ConstraintLayout root,
            TextView aiSubtitle,
            TextView aiTitle,
            ImageView arrow,
            DeviceStateView deviceState,
            TextView editCard,
            HomeArticleView homeArticleView,
            ConstraintLayout homeHeadLayout,
            ImageView imgAIBg,
            ImageView imgAIPet,
            NestedScrollView nestedScrollView,
            HomePortraitV2 portraitView,
            SmartRefreshLayout refreshLayout,
            RecyclerView rvHealthCard,
            RecyclerView rvHomeTop,
            RecyclerView rvUser,
            TextView startAIChat,
            LinearLayout titleLayout,
            TextView userName,
            TextView userNameTitle,
            ConstraintLayout xtAIChatEntrance
    ) {
        this.root = root;
        this.aiSubtitle = aiSubtitle;
        this.aiTitle = aiTitle;
        this.arrow = arrow;
        this.deviceState = deviceState;
        this.editCard = editCard;
        this.homeArticleView = homeArticleView;
        this.homeHeadLayout = homeHeadLayout;
        this.imgAIBg = imgAIBg;
        this.imgAIPet = imgAIPet;
        this.nestedScrollView = nestedScrollView;
        this.portraitView = portraitView;
        this.refreshLayout = refreshLayout;
        this.rvHealthCard = rvHealthCard;
        this.rvHomeTop = rvHomeTop;
        this.rvUser = rvUser;
        this.startAIChat = startAIChat;
        this.titleLayout = titleLayout;
        this.userName = userName;
        this.userNameTitle = userNameTitle;
        this.xtAIChatEntrance = xtAIChatEntrance;
    }

    /**
     * Each of the twenty lookups sets id before searching and nests the next lookup inside its
     * success, so a failure drops straight to the throw with id naming the absent view. For
     * example, if userName and userNameTitle are both missing, the chain stops at userName.
     * userNameTitle and xtAIChatEntrance are never searched, and only userName appears in the
     * message. Restoring one missing view can therefore expose the next absent id on a later run.
     */
    public static HomeV2Binding bind(View root) {
        int id = ViewIds.aiSubtitle;
        // findChildViewById looks through the root's children and their subtrees but never matches
        // the root, which is why the root is taken by cast.
        TextView aiSubtitle = ViewBindings.findChildViewById(root, id);
        if (aiSubtitle != null) {
            id = ViewIds.aiTitle;
            TextView aiTitle = ViewBindings.findChildViewById(root, id);
            if (aiTitle != null) {
                id = ViewIds.arrow;
                ImageView arrow = ViewBindings.findChildViewById(root, id);
                if (arrow != null) {
                    id = ViewIds.deviceState;
                    DeviceStateView deviceState = ViewBindings.findChildViewById(root, id);
                    if (deviceState != null) {
                        id = ViewIds.editCard;
                        TextView editCard = ViewBindings.findChildViewById(root, id);
                        if (editCard != null) {
                            id = ViewIds.homeArticleView;
                            HomeArticleView homeArticleView = ViewBindings.findChildViewById(root, id);
                            if (homeArticleView != null) {
                                id = ViewIds.homeHeadLayout;
                                ConstraintLayout homeHeadLayout = ViewBindings.findChildViewById(root, id);
                                if (homeHeadLayout != null) {
                                    id = ViewIds.imgAIBg;
                                    ImageView imgAIBg = ViewBindings.findChildViewById(root, id);
                                    if (imgAIBg != null) {
                                        id = ViewIds.imgAIPet;
                                        ImageView imgAIPet = ViewBindings.findChildViewById(root, id);
                                        if (imgAIPet != null) {
                                            id = ViewIds.nestedScrollView;
                                            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(root, id);
                                            if (nestedScrollView != null) {
                                                id = ViewIds.portraitView;
                                                HomePortraitV2 portraitView = ViewBindings.findChildViewById(root, id);
                                                if (portraitView != null) {
                                                    id = ViewIds.refreshLayout;
                                                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
                                                    if (refreshLayout != null) {
                                                        id = ViewIds.rvHealthCard;
                                                        RecyclerView rvHealthCard = ViewBindings.findChildViewById(root, id);
                                                        if (rvHealthCard != null) {
                                                            id = ViewIds.rvHomeTop;
                                                            RecyclerView rvHomeTop = ViewBindings.findChildViewById(root, id);
                                                            if (rvHomeTop != null) {
                                                                id = ViewIds.rvUser;
                                                                RecyclerView rvUser = ViewBindings.findChildViewById(root, id);
                                                                if (rvUser != null) {
                                                                    id = ViewIds.startAIChat;
                                                                    TextView startAIChat = ViewBindings.findChildViewById(root, id);
                                                                    if (startAIChat != null) {
                                                                        id = ViewIds.titleLayout;
                                                                        LinearLayout titleLayout = ViewBindings.findChildViewById(root, id);
                                                                        if (titleLayout != null) {
                                                                            id = ViewIds.userName;
                                                                            TextView userName = ViewBindings.findChildViewById(root, id);
                                                                            if (userName != null) {
                                                                                id = ViewIds.userNameTitle;
                                                                                TextView userNameTitle = ViewBindings.findChildViewById(root, id);
                                                                                if (userNameTitle != null) {
                                                                                    id = ViewIds.xtAIChatEntrance;
                                                                                    ConstraintLayout xtAIChatEntrance = ViewBindings.findChildViewById(root, id);
                                                                                    if (xtAIChatEntrance != null) {
                                                                                        // The root is cast only here, so a root of another
                                                                                        // class gets through all twenty lookups and then
                                                                                        // fails with ClassCastException.
                                                                                        return new HomeV2Binding(
                                                                                                (ConstraintLayout) root, aiSubtitle, aiTitle, arrow, deviceState, editCard,
                                                                                                homeArticleView, homeHeadLayout, imgAIBg, imgAIPet, nestedScrollView,
                                                                                                portraitView, refreshLayout, rvHealthCard, rvHomeTop, rvUser, startAIChat,
                                                                                                titleLayout, userName, userNameTitle, xtAIChatEntrance);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // id is the one set just before the lookup that returned null.
        String missedId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedId));
    }

    public static HomeV2Binding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the call returns this layout's own root, which bind needs;
        // parent only supplies layout params. With attachToParent true the root is then added at
        // the end of parent's children, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_home_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when a child is missing the exception comes with the root
        // already attached to parent.
        return bind(root);
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        // Returns the stored root, the object the ViewBinding interface expects as the layout's
        // top view.
        return root;
    }
}
