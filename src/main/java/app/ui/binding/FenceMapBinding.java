/*
 * Binds the fence map layout: an add button, an app bar, a page state layout and a RecyclerView
 * list, held as fields under a LinearLayout root. Both inflate forms end in bind. bind looks up
 * the four children by id and returns them, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.PageStateLayout;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FenceMapBinding implements ViewBinding {

    public final LinearLayout root;

    /**
     * Found under ViewIds.addFence, so the field name differs from the id it is bound to.
     */
    public final MaterialButton addFenceButton;

    public final LmAppBar lmAppBar;

    public final PageStateLayout pageStateLayout;

    /**
     * Bound from ViewIds.rvFence; renaming either side needs the lookup in bind updated too.
     */
    public final RecyclerView fenceList;

    public FenceMapBinding(
            LinearLayout root,
            MaterialButton addFenceButton,
            LmAppBar lmAppBar,
            PageStateLayout pageStateLayout,
            RecyclerView fenceList
    ) {
        this.root = root;
        this.addFenceButton = addFenceButton;
        this.lmAppBar = lmAppBar;
        this.pageStateLayout = pageStateLayout;
        this.fenceList = fenceList;
    }

    /**
     * Lookups run addFence, lmAppBar, pageStateLayout, rvFence, and the root is cast to
     * LinearLayout only after all four succeed. If lmAppBar is absent, id still holds
     * ViewIds.lmAppBar and that name appears in the exception message.
     */
    public static FenceMapBinding bind(View root) {
        int id = ViewIds.addFence;
        MaterialButton addFenceButton = ViewBindings.findChildViewById(root, id);
        if (addFenceButton != null) {
            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(root, id);
            if (lmAppBar != null) {
                id = ViewIds.pageStateLayout;
                PageStateLayout pageStateLayout = ViewBindings.findChildViewById(root, id);
                if (pageStateLayout != null) {
                    id = ViewIds.rvFence;
                    RecyclerView fenceList = ViewBindings.findChildViewById(root, id);
                    if (fenceList != null) {
                        return new FenceMapBinding((LinearLayout) root, addFenceButton, lmAppBar, pageStateLayout, fenceList);
                    }
                }
            }
        }
        String missedId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedId));
    }

    public static FenceMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, /* parent= */ null, /* attachToParent= */ false);
    }

    public static FenceMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflate without attaching so the inflated root comes back for bind. A true
        // attachToParent adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_fence_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }
}
