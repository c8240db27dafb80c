/*
 * Binds the fragment_set_goal layout, whose LinearLayout root holds four pairs of a TextView and a
 * Slider (cal, distance, sleep length and step), a confirm button and an app bar. inflate creates
 * the tree and passes it to bind. bind resolves the ten children in field order and returns a
 * binding only when all exist; otherwise it throws a NullPointerException naming the first one
 * absent. The binding only stores references, and nothing here links a slider to its text view.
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
import com.google.android.material.slider.Slider;

public final class SetGoalBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView calGoal;
    /**
     * Each Slider follows its goal TextView in field order: calSlider with calGoal, distanceSlider
     * with distanceGoal, sleepSlider with sleepLengthGoal, and stepSlider with stepGoal.
     */
    public final Slider calSlider;
    public final MaterialButton confirm;
    public final TextView distanceGoal;
    public final Slider distanceSlider;
    public final LmAppBar lmAppBar;
    public final TextView sleepLengthGoal;
    public final Slider sleepSlider;
    public final TextView stepGoal;
    public final Slider stepSlider;
    public SetGoalBinding(LinearLayout rootLayout,TextView calGoal,
            Slider calSlider,MaterialButton confirm,TextView distanceGoal,Slider distanceSlider,
            LmAppBar lmAppBar,TextView sleepLengthGoal,Slider sleepSlider,TextView stepGoal,
            Slider stepSlider) {
        this.rootLayout = rootLayout;
        this.calGoal = calGoal;
        this.calSlider = calSlider;
        this.confirm = confirm;
        this.distanceGoal = distanceGoal;
        this.distanceSlider = distanceSlider;
        this.lmAppBar = lmAppBar;
        this.sleepLengthGoal = sleepLengthGoal;
        this.sleepSlider = sleepSlider;
        this.stepGoal = stepGoal;
        this.stepSlider = stepSlider;
    }
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    public static SetGoalBinding inflate(LayoutInflater inflater,ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only provides layout params here. The inflater never attaches, and a
        // true attachToParent with a null parent fails at addView below.
        View root = inflater.inflate(app.res.LayoutIds.fragment_set_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetGoalBinding bind(View rootView) {
        int id;
        // Lookups follow field order, which is alphabetical by name, with id updated before each.
        // The exception after the block therefore names the first absent child, for example
        // calSlider rather than stepSlider when both are absent.
        missing: {
            id = app.res.ViewIds.calGoal;
            TextView calGoal = ViewBindings.findChildViewById(rootView, id);
            if (calGoal == null) {
                break missing;
            }

            id = app.res.ViewIds.calSlider;
            Slider calSlider = ViewBindings.findChildViewById(rootView, id);
            if (calSlider == null) {
                break missing;
            }

            id = app.res.ViewIds.confirm;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missing;
            }

            id = app.res.ViewIds.distanceGoal;
            TextView distanceGoal = ViewBindings.findChildViewById(rootView, id);
            if (distanceGoal == null) {
                break missing;
            }

            id = app.res.ViewIds.distanceSlider;
            Slider distanceSlider = ViewBindings.findChildViewById(rootView, id);
            if (distanceSlider == null) {
                break missing;
            }

            id = app.res.ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missing;
            }

            id = app.res.ViewIds.sleepLengthGoal;
            TextView sleepLengthGoal = ViewBindings.findChildViewById(rootView, id);
            if (sleepLengthGoal == null) {
                break missing;
            }

            id = app.res.ViewIds.sleepSlider;
            Slider sleepSlider = ViewBindings.findChildViewById(rootView, id);
            if (sleepSlider == null) {
                break missing;
            }

            id = app.res.ViewIds.stepGoal;
            TextView stepGoal = ViewBindings.findChildViewById(rootView, id);
            if (stepGoal == null) {
                break missing;
            }

            id = app.res.ViewIds.stepSlider;
            Slider stepSlider = ViewBindings.findChildViewById(rootView, id);
            if (stepSlider == null) {
                break missing;
            }

            // Reached only after all ten lookups succeeded, and rootView must be a LinearLayout or
            // the cast throws. Argument order must match the constructor's: several parameters
            // share a type, so a swap would still compile.
            return new SetGoalBinding((LinearLayout) rootView, calGoal, calSlider, confirm,
                    distanceGoal, distanceSlider, lmAppBar, sleepLengthGoal, sleepSlider, stepGoal,
                    stepSlider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
