/*
 * Binds the layout LayoutIds.fragment_relative_care_setting: an LmAppBar, a commit MaterialButton,
 * two FrameLayouts for start and end pickers and a TextView, toText, under a LinearLayout root.
 * inflate creates the tree and passes it to bind, which checks five children in a fixed order and
 * throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RelativeCareSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton commit;
    /**
     * Bound as a plain FrameLayout; this class puts nothing inside the start and end picker
     * containers, so filling them is left to callers.
     */
    @NonNull
    public final FrameLayout endPickerLayout;
    @NonNull
    public final LmAppBar lmAppBar;
    @NonNull
    public final FrameLayout startPickerLayout;
    @NonNull
    public final TextView toText;

    public RelativeCareSettingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton commit,
            @NonNull FrameLayout endPickerLayout, @NonNull LmAppBar lmAppBar,
            @NonNull FrameLayout startPickerLayout, @NonNull TextView toText) {
        this.rootView = rootView;
        this.commit = commit;
        this.endPickerLayout = endPickerLayout;
        this.lmAppBar = lmAppBar;
        this.startPickerLayout = startPickerLayout;
        this.toText = toText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeCareSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned view is this layout's root; attaching, when
        // asked, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_relative_care_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeCareSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order here is commit, endPickerLayout, lmAppBar, startPickerLayout, toText, so
            // endPickerLayout is checked before startPickerLayout.
            id = ViewIds.commit;
            MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = ViewIds.endPickerLayout;
            FrameLayout endPickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (endPickerLayout == null) {
                break missingId;
            }

            id = ViewIds.lmAppBar;
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.startPickerLayout;
            FrameLayout startPickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (startPickerLayout == null) {
                break missingId;
            }

            id = ViewIds.toText;
            TextView toText = ViewBindings.findChildViewById(rootView, id);
            if (toText == null) {
                break missingId;
            }

            // Constructor arguments follow the same order as the lookups; endPickerLayout and
            // startPickerLayout share a type, so swapping them would compile without error.
            return new RelativeCareSettingBinding((LinearLayout) rootView, commit, endPickerLayout, lmAppBar,
                    startPickerLayout, toText);
        }
        // Example: with startPickerLayout and toText both absent, the message names
        // startPickerLayout, the earlier of the two.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
