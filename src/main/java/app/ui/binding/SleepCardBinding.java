/*
 * Binds an already inflated hierarchy with a ConstraintLayout root to typed fields for its date,
 * latestData, napSleepImg, sleepBar, sleepLabel and title children. There is no inflate method, so
 * callers inflate the layout themselves and pass the root to bind. bind throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.NewSleepBar;

import app.res.ViewIds;

public final class SleepCardBinding implements ViewBinding {
    /**
     * Alias of root: bind passes the same cast view for both, so the two fields always refer to
     * one object.
     */
    public final ConstraintLayout contentLayout;

    public final TextView date;

    public final TextView latestData;

    public final ImageView napSleepImg;

    public final ConstraintLayout root;

    public final NewSleepBar sleepBar;

    public final TextView sleepLabel;

    public final TextView title;

    public SleepCardBinding(final ConstraintLayout root, final TextView date, final ConstraintLayout contentLayout, final TextView latestData, final ImageView napSleepImg, final NewSleepBar sleepBar, final TextView sleepLabel, final TextView title) {
        this.root = root;
        this.date = date;
        this.contentLayout = contentLayout;
        this.latestData = latestData;
        this.napSleepImg = napSleepImg;
        this.sleepBar = sleepBar;
        this.sleepLabel = sleepLabel;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run date, latestData, napSleepImg, sleepBar, sleepLabel, title. The root cast sits
     * between the first and second lookups, so a root that is not a ConstraintLayout passes the
     * date check and then fails with ClassCastException.
     */
    public static SleepCardBinding bind(View view) {
        int id = ViewIds.date;
        TextView date = ViewBindings.findChildViewById(view, id);
        if (date != null) {
            // Not a lookup: the root view doubles as contentLayout and is later passed again as
            // root.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = ViewIds.latestData;
            TextView latestData = ViewBindings.findChildViewById(view, id);
            if (latestData != null) {
                id = ViewIds.napSleepImg;
                ImageView napSleepImg = ViewBindings.findChildViewById(view, id);
                if (napSleepImg != null) {
                    id = ViewIds.sleepBar;
                    NewSleepBar sleepBar = ViewBindings.findChildViewById(view, id);
                    if (sleepBar != null) {
                        id = ViewIds.sleepLabel;
                        TextView sleepLabel = ViewBindings.findChildViewById(view, id);
                        if (sleepLabel != null) {
                            id = ViewIds.title;
                            TextView title = ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                return new SleepCardBinding(contentLayout, date, contentLayout, latestData, napSleepImg, sleepBar, sleepLabel, title);
                            }
                        }
                    }
                }
            }
        }
        // Example: with sleepBar absent, id equals ViewIds.sleepBar here, and sleepLabel and title
        // are never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
