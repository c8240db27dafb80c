/*
 * Binds the view_references_head_title layout, a LinearLayout root with a single required
 * TextView, references. The inflate overloads inflate unattached, add the root to the parent only
 * when attachToParent is true, and pass it to bind, which looks up the text view and keeps both
 * views in final fields.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewReferencesHeadTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView references;

    private ViewReferencesHeadTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView references) {
        this.rootView = rootView;
        this.references = references;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReferencesHeadTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReferencesHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_references_head_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReferencesHeadTitleBinding bind(@NonNull View rootView) {
        int id;
        // The id is set before the search so that, when no child carries it, the code after the
        // block can report its resource name in the NullPointerException message.
        missingId: {
            id = R.id.references;
            TextView references = ViewBindings.findChildViewById(rootView, id);
            if (references == null) {
                break missingId;
            }

            // Needs the root to be a LinearLayout, otherwise the cast throws a ClassCastException.
            return new ViewReferencesHeadTitleBinding((LinearLayout) rootView, references);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
