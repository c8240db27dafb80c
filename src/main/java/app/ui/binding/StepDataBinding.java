/*
 * Binds the root ConstraintLayout of a step data item and five views under it into one object with
 * final fields. Only bind creates it, from a view the caller has already inflated. The
 * rootContainer field is not looked up by id: bind fills it with the root itself, so rootView and
 * rootContainer are always the same object. The other five ids are resolved in order, and the
 * first one missing causes a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.zenvolix.xintai.R;

public final class StepDataBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView date;

    /**
     * Always the same instance as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView latestData;

    @NonNull
    public final TextView stepDataDesc;

    @NonNull
    public final LinearProgressIndicator stepProgress;

    @NonNull
    public final TextView title;

    /**
     * Assigns the fields as passed, without checks; through bind, rootView and rootContainer
     * arrive as one object.
     */
    public StepDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
            @NonNull ConstraintLayout rootContainer, @NonNull TextView latestData,
            @NonNull TextView stepDataDesc, @NonNull LinearProgressIndicator stepProgress,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.date = date;
        this.rootContainer = rootContainer;
        this.latestData = latestData;
        this.stepDataDesc = stepDataDesc;
        this.stepProgress = stepProgress;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout; the cast below throws ClassCastException once the date
     * lookup has passed and before any later id is checked.
     */
    @NonNull
    public static StepDataBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so after a break the message names the view that was
        // absent.
        int id; 
        // Leaving this block means the child with the current id is missing.
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            // No lookup happens here, so there is no break; id still holds R.id.date but is
            // overwritten by the next lookup before it could be reported.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.latestData;
            TextView latestData = ViewBindings.findChildViewById(rootView, id);
            if (latestData == null) {
                break missingId;
            }

            id = R.id.stepDataDesc;
            TextView stepDataDesc = ViewBindings.findChildViewById(rootView, id);
            if (stepDataDesc == null) {
                break missingId;
            }

            id = R.id.stepProgress;
            LinearProgressIndicator stepProgress = ViewBindings.findChildViewById(rootView, id);
            if (stepProgress == null) {
                break missingId;
            }

            // title is the last lookup; if it fails, id names title even though the four earlier
            // views were found.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as rootContainer, so both fields
            // point at the same view.
            return new StepDataBinding((ConstraintLayout) rootView, date, rootContainer, latestData,
                    stepDataDesc, stepProgress, title);
        }
        // Turns the failing integer id into its package:type/name string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
