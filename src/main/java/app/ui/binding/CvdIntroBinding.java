/*
 * Wraps the views of an inflated intro screen so callers reach its app bar and evaluation button
 * through typed final fields. inflate builds the view tree and passes it to bind. bind checks that
 * both children exist before it constructs the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the activity_cvd_intro layout (root LinearLayout).
 */
public final class CvdIntroBinding implements RootViewProvider {

    public final LinearLayout root;
    public final LmAppBar lmAppBar;
    public final MaterialButton toEvaluation;

    public CvdIntroBinding(LinearLayout root, LmAppBar lmAppBar,
                           MaterialButton toEvaluation) {
        this.root = root;
        this.lmAppBar = lmAppBar;
        this.toEvaluation = toEvaluation;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CvdIntroBinding inflate(LayoutInflater inflater) {
        // Uses no parent and does not attach, so the returned root is detached and the caller must
        // place it.
        return inflate(inflater, null, false);
    }

    public static CvdIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflation itself never attaches; addView below does. So attachToParent true with a null
        // parent throws a NullPointerException there.
        View view = inflater.inflate(LayoutIds.activity_cvd_intro, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static CvdIntroBinding bind(View rootView) {
        // id always holds the last id tried, so the exception names the first missing view in
        // lookup order: a missing lmAppBar is reported before toEvaluation is ever searched.
        int id;
        id = ViewIds.lmAppBar;
        LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
        if (lmAppBar != null) {
            id = ViewIds.toEvaluation;
            MaterialButton toEvaluation = ViewBindings.findChildViewById(rootView, id);
            if (toEvaluation != null) {
                return new CvdIntroBinding((LinearLayout) rootView, lmAppBar, toEvaluation);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
