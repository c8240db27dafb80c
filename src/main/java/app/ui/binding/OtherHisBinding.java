/*
 * Collects a screen's commit button, app bar, RecyclerView and tip text into typed fields over a
 * LinearLayout root. inflate creates the views from the layout resource and passes the result to
 * bind. bind checks the four children one by one and only then builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the fragment_other_his layout (root LinearLayout).
 */
public final class OtherHisBinding implements RootViewProvider {

    public final LinearLayout root;
    public final MaterialButton commit;
    public final LmAppBar lmAppBar;
    public final RecyclerView otherHisRecyclerView;
    public final TextView tipTitle;

    /**
     * Takes views as given; only bind checks them, so direct callers get no validation.
     */
    public OtherHisBinding(
            LinearLayout root,
            MaterialButton commit,
            LmAppBar lmAppBar,
            RecyclerView otherHisRecyclerView,
            TextView tipTitle) {
        this.root = root;
        this.commit = commit;
        this.lmAppBar = lmAppBar;
        this.otherHisRecyclerView = otherHisRecyclerView;
        this.tipTitle = tipTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static OtherHisBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_other_his, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static OtherHisBinding bind(View rootView) {
        int id;

        // Lookup order is commit, lmAppBar, otherHisRecyclerView, tipTitle. id is reassigned just
        // before each lookup, so the exception names whichever fails first; an absent tipTitle is
        // reported only after the other three are found.
        id = ViewIds.commit;
        MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
        if (commit != null) {
            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar != null) {
                id = ViewIds.otherHisRecyclerView;
                RecyclerView otherHisRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (otherHisRecyclerView != null) {
                    id = ViewIds.tipTitle;
                    TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tipTitle != null) {
                        // The root cast is deferred to here, so a missing child is reported before
                        // a wrong root type would be.
                        return new OtherHisBinding((LinearLayout) rootView, commit, lmAppBar,
                                otherHisRecyclerView, tipTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
