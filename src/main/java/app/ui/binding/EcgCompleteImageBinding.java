/*
 * Binds the layout LayoutIds.activity_ecg_complete_image: an EcgDiagram, a HorizontalScrollView,
 * an LmAppBar and three TextViews for heart rate, date time and title, under a LinearLayout root.
 * Callers inflate it, with or without a parent, or bind an existing tree. bind looks up the six
 * children in a fixed order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.EcgDiagram;
import com.zenvolix.xintai.view.LmAppBar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class EcgCompleteImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EcgDiagram ecgDiagram;
    @NonNull
    public final TextView heartRateInfo;
    @NonNull
    public final LmAppBar lmAppBar;
    @NonNull
    public final TextView resultDateTime;
    @NonNull
    public final TextView resultTitle;
    @NonNull
    public final HorizontalScrollView scrollView;

    public EcgCompleteImageBinding(@NonNull LinearLayout rootView, @NonNull EcgDiagram ecgDiagram,
            @NonNull TextView heartRateInfo, @NonNull LmAppBar lmAppBar, @NonNull TextView resultDateTime,
            @NonNull TextView resultTitle, @NonNull HorizontalScrollView scrollView) {
        this.rootView = rootView;
        this.ecgDiagram = ecgDiagram;
        this.heartRateInfo = heartRateInfo;
        this.lmAppBar = lmAppBar;
        this.resultDateTime = resultDateTime;
        this.resultTitle = resultTitle;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EcgCompleteImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, no parent supplies layout params, so LayoutInflater drops
        // the root's own layout width and height attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EcgCompleteImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The flag is fixed to false here; attaching is done by hand below so the inflated root,
        // not the parent, reaches bind.
        View root = inflater.inflate(LayoutIds.activity_ecg_complete_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EcgCompleteImageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow alphabetical id order: ecgDiagram, heartRateInfo, lmAppBar,
        // resultDateTime, resultTitle, scrollView. The first null leaves id at that value and
        // jumps past the return.
        missingId: {
            id = ViewIds.ecgDiagram;
            EcgDiagram ecgDiagram = ViewBindings.findChildViewById(rootView, id);
            if (ecgDiagram == null) {
                break missingId;
            }

            id = ViewIds.heartRateInfo;
            TextView heartRateInfo = ViewBindings.findChildViewById(rootView, id);
            if (heartRateInfo == null) {
                break missingId;
            }

            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.resultDateTime;
            TextView resultDateTime = ViewBindings.findChildViewById(rootView, id);
            if (resultDateTime == null) {
                break missingId;
            }

            id = ViewIds.resultTitle;
            TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
            if (resultTitle == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            // The result is typed HorizontalScrollView; if a view of another type carries this id,
            // the assignment fails with ClassCastException rather than yielding null.
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new EcgCompleteImageBinding((LinearLayout) rootView, ecgDiagram, heartRateInfo, lmAppBar,
                    resultDateTime, resultTitle, scrollView);
        }
        // Example: with heartRateInfo missing, the lookups stop there and the message names
        // heartRateInfo, even if later views such as scrollView are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
