/*
 * Binds the activity_guidance layout, exposing a CircleIndicator3, a start button and a ViewPager2
 * as typed final fields. inflate, either without a parent or with a parent and an attach flag,
 * passes the new view to bind. bind looks up the three children by id, throws for the first one
 * that is absent, and stores them through the constructor. getRoot returns the top-level
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator3;

public final class GuidanceBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    public final CircleIndicator3 indicator;

    public final MaterialButton start;

    /**
     * Filled from the view with id vp2, so the field name differs from the id name.
     */
    public final ViewPager2 pager;

    public GuidanceBinding2(ConstraintLayout root, CircleIndicator3 indicator, MaterialButton start,
            ViewPager2 pager) {
        this.root = root;
        this.indicator = indicator;
        this.start = start;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static GuidanceBinding2 inflate(LayoutInflater inflater) {
        // With a null parent, the root view's layout attributes are not turned into layout params,
        // and the view is left unattached.
        return inflate(inflater, null, false);
    }

    public static GuidanceBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent supplies layout params only. Attaching is done by the addView below, so a
        // null parent with attachToRoot true throws NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_guidance, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuidanceBinding2 bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The id is assigned before each lookup, so after a break it still names the view that
            // could not be found.
            id = ViewIds.indicator;
            CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = ViewIds.start;
            MaterialButton start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = ViewIds.vp2;
            // The result is cast to ViewPager2 on assignment, so a view with id vp2 of another
            // type throws ClassCastException.
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new GuidanceBinding2((ConstraintLayout) rootView, indicator, start, pager);
        }
        // Runs only after a break. The id is converted to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
