/*
 * Holds typed references to the views of the layout LayoutIds.activity_app_upgrade so callers can
 * reach them without repeated lookups. inflate and inflateAndAttach inflate that layout and hand
 * the new root to bind. bind looks up each required child by id, then either returns a binding
 * holding all of them or throws, naming the first child that is absent. Fields are final, so a
 * binding keeps pointing at the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AppUpgradeBinding implements ViewBinding {
    public final ImageView close;

    public final TextView content;

    public final FrameLayout downloadLayout;

    public final LinearProgressIndicator downloadProgress;

    public final TextView downloadTitle;

    /**
     * Layout root, obtained in bind by casting the given view rather than by an id lookup, so a
     * root of another type fails with ClassCastException instead of the missing-view error.
     */
    public final ConstraintLayout root;

    public final TextView subtitle;

    public final TextView title;

    public final MaterialButton upgrade;

    public final TextView versionCode;

    /**
     * Stores each reference exactly as passed with no null check; only instances returned by bind
     * are known to have every field filled.
     */
    public AppUpgradeBinding(final ConstraintLayout root, final ImageView close, final TextView content, final FrameLayout downloadLayout, final LinearProgressIndicator downloadProgress, final TextView downloadTitle, final TextView subtitle, final TextView title, final MaterialButton upgrade, final TextView versionCode) {
        this.root = root;
        this.close = close;
        this.content = content;
        this.downloadLayout = downloadLayout;
        this.downloadProgress = downloadProgress;
        this.downloadTitle = downloadTitle;
        this.subtitle = subtitle;
        this.title = title;
        this.upgrade = upgrade;
        this.versionCode = versionCode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each child is searched by id in a fixed order, and each lookup is nested under the previous
     * success, so the first null ends the chain. id is reassigned before every lookup, so on
     * failure it still holds the id that came back null.
     */
    public static AppUpgradeBinding bind(View view) {
        int id = ViewIds.close;
        ImageView close = ViewBindings.findChildViewById(view, id);
        if (close != null) {
            id = ViewIds.content;
            TextView content = ViewBindings.findChildViewById(view, id);
            if (content != null) {
                id = ViewIds.downloadLayout;
                FrameLayout downloadLayout = ViewBindings.findChildViewById(view, id);
                if (downloadLayout != null) {
                    id = ViewIds.downloadProgress;
                    LinearProgressIndicator downloadProgress = ViewBindings.findChildViewById(view, id);
                    if (downloadProgress != null) {
                        id = ViewIds.downloadTitle;
                        TextView downloadTitle = ViewBindings.findChildViewById(view, id);
                        if (downloadTitle != null) {
                            id = ViewIds.subtitle;
                            TextView subtitle = ViewBindings.findChildViewById(view, id);
                            if (subtitle != null) {
                                id = ViewIds.title;
                                TextView title = ViewBindings.findChildViewById(view, id);
                                if (title != null) {
                                    id = ViewIds.upgrade;
                                    MaterialButton upgrade = ViewBindings.findChildViewById(view, id);
                                    if (upgrade != null) {
                                        id = ViewIds.versionCode;
                                        TextView versionCode = ViewBindings.findChildViewById(view, id);
                                        if (versionCode != null) {
                                            // Reached only when all nine lookups returned non-null
                                            // views.
                                            return new AppUpgradeBinding((ConstraintLayout) view, close, content, downloadLayout, downloadProgress, downloadTitle, subtitle, title, upgrade, versionCode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id to its full "package:type/entry" resource name for the message.
        // If several views are absent, only the first in lookup order is named: with both content
        // and title missing, the message names content and title is never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * and the view comes back detached.
     */
    public static AppUpgradeBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static AppUpgradeBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies matching LayoutParams.
        // Attaching is done by hand below, which means bind receives the layout root rather than
        // the parent that inflate would return after attaching.
        View root = inflater.inflate(LayoutIds.activity_app_upgrade, parent, false);
        // parent must be non-null when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
