/*
 * Binds a row showing a time and a title inside a LinearLayout root; bind resolves chatTime and
 * then chatTitle and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ChatTimeTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView chatTime;
    @NonNull
    public final TextView chatTitle;

    /**
     * The constructor does not check that rootView and contentLayout match; bind passes the same
     * view for both.
     */
    public ChatTimeTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull TextView chatTime, @NonNull TextView chatTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.chatTime = chatTime;
        this.chatTitle = chatTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatTimeTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // contentLayout is the root cast to LinearLayout, not a lookup, so it can never be
            // reported missing and refers to the same object as rootView; a root of another type
            // fails here with ClassCastException before any id lookup.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = ViewIds.chatTime;
            TextView chatTime = ViewBindings.findChildViewById(rootView, id);
            if (chatTime == null) {
                break missingId;
            }

            id = ViewIds.chatTitle;
            TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatTitle == null) {
                break missingId;
            }

            return new ChatTimeTitleBinding((LinearLayout) rootView, contentLayout, chatTime, chatTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
