/*
 * Binds a result screen with a button to run detection again, a date text, an LmAppBar and two
 * result texts, under a LinearLayout root. inflate creates the root and hands it to bind. bind
 * checks all five children and returns a binding only if none are missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class RingResultBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton detectAgainButton;
    public final TextView detectDate;
    public final LmAppBar appBar;
    public final TextView resultHr;
    public final TextView resultSpo2;

    public RingResultBinding(LinearLayout root, MaterialButton detectAgainButton, TextView detectDate, LmAppBar appBar, TextView resultHr, TextView resultSpo2) {
        this.root = root;
        this.detectAgainButton = detectAgainButton;
        this.detectDate = detectDate;
        this.appBar = appBar;
        this.resultHr = resultHr;
        this.resultSpo2 = resultSpo2;
    }

    /**
     * Looks up detectAgain, detectDate, lmAppBar, resultHr and resultSpo2h in that order. viewId
     * is updated before each lookup, so a missing resultHr produces a message naming resultHr, and
     * resultSpo2h is never tried.
     */
    public static RingResultBinding bind(View rootView) {
        int viewId = app.res.ViewIds.detectAgain;
        MaterialButton detectAgainButton = ViewBindings.findChildViewById(rootView, viewId);
        if (detectAgainButton != null) {
            viewId = app.res.ViewIds.detectDate;
            TextView detectDate = ViewBindings.findChildViewById(rootView, viewId);
            if (detectDate != null) {
                viewId = app.res.ViewIds.lmAppBar;
                LmAppBar appBar = ViewBindings.findChildViewById(rootView, viewId);
                if (appBar != null) {
                    viewId = app.res.ViewIds.resultHr;
                    TextView resultHr = ViewBindings.findChildViewById(rootView, viewId);
                    if (resultHr != null) {
                        viewId = app.res.ViewIds.resultSpo2h;
                        TextView resultSpo2 = ViewBindings.findChildViewById(rootView, viewId);
                        if (resultSpo2 != null) {
                            // The root is cast only after every child is found, so a
                            // non-LinearLayout root fails here rather than in a lookup.
                            return new RingResultBinding((LinearLayout) rootView, detectAgainButton, detectDate, appBar, resultHr, resultSpo2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    /**
     * The inflater is called with attachToRoot false. The root is added to parent afterwards only
     * when attachToParent is true, which needs parent to be non-null, and then bind runs.
     */
    public static RingResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.res.LayoutIds.fragment_ring_detect2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() { return root; }
}
