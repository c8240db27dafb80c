/*
 * Binds the questionnaire list layout: a LinearLayout root with an LmAppBar, a SmartRefreshLayout
 * and a RecyclerView. Only the three-argument inflate exists; it inflates the layout detached,
 * attaches it by hand when asked and then calls bind. bind resolves the three ids in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for {@code fragment_questionnaire_list}. */
public final class QuestionnaireListFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final LmAppBar lmAppBar;

    /**
     * Found by its own id anywhere under root rather than assumed to be a direct child; how it
     * relates to rvQuestion is set by the layout, not by this class.
     */
    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView rvQuestion;

    public QuestionnaireListFragmentBinding(LinearLayout root,
            LmAppBar lmAppBar,
            SmartRefreshLayout refreshLayout,
            RecyclerView rvQuestion) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.refreshLayout = refreshLayout;
        this.rvQuestion = rvQuestion;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No parentless overload, so callers always pass a parent and a flag; a true flag requires a
     * non-null parent for addView.
     */
    public static QuestionnaireListFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent only supplies layout params, and the optional
        // addView below does the attaching.
        View root = inflater.inflate(LayoutIds.fragment_questionnaire_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuestionnaireListFragmentBinding bind(View rootView) {
        int id;
        // Order is lmAppBar, refreshLayout, rvQuestion. id is updated before each lookup, so a
        // layout missing both refreshLayout and rvQuestion reports only refreshLayout.
        missingId: {
            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.rvQuestion;
            RecyclerView rvQuestion = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvQuestion == null) {
                break missingId;
            }

            // All three lookups succeeded; the root cast still throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new QuestionnaireListFragmentBinding((LinearLayout) rootView, lmAppBar,
                refreshLayout, rvQuestion);
        }
        // Builds the message from the resource name of the id that was null when the block was
        // left.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
