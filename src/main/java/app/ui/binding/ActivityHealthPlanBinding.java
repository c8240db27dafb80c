/*
 * Gives typed access to the health plan screen's tab layout, app bar and ViewPager2 inside a
 * LinearLayout root. The inflate methods load the layout and hand its root to bind. bind looks up
 * the three children by ID in a fixed order and builds the binding only when all three are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding for activity_health_plan.xml. */
public final class ActivityHealthPlanBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout healthPlanTabLayout;
    public final com.zenvolix.xintai.view.LmAppBar lmAppBar;
    public final ViewPager2 viewPager2;

    public ActivityHealthPlanBinding(
            LinearLayout root,
            TabLayout healthPlanTabLayout,
            com.zenvolix.xintai.view.LmAppBar lmAppBar,
            ViewPager2 viewPager2) {
        this.root = root;
        this.healthPlanTabLayout = healthPlanTabLayout;
        this.lmAppBar = lmAppBar;
        this.viewPager2 = viewPager2;
    }

    /**
     * Looks up the tab layout, then the app bar, then the pager. id is overwritten before each
     * step, so at the first null result it still holds that step's ID for the error below.
     */
    public static ActivityHealthPlanBinding bind(View root) {
        int id = ViewIds.healthPlanTabLayout;
        TabLayout healthPlanTabLayout = ViewBindings.findChildViewById(root, id);
        if (healthPlanTabLayout != null) {
            id = ViewIds.lmAppBar;
            com.zenvolix.xintai.view.LmAppBar lmAppBar = ViewBindings.findChildViewById(root, id);
            if (lmAppBar != null) {
                id = ViewIds.viewPager2;
                ViewPager2 viewPager2 = ViewBindings.findChildViewById(root, id);
                if (viewPager2 != null) {
                    return new ActivityHealthPlanBinding(((LinearLayout) root), healthPlanTabLayout, lmAppBar, viewPager2);
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, and the failure is
        // reported as a NullPointerException carrying that name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityHealthPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater itself never attaches, so
     * the view is added to parent at most once, by the addView call below.
     */
    public static ActivityHealthPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_health_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
