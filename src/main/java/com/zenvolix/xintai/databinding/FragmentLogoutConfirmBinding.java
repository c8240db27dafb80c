/*
 * Binds the fragment_logout_confirm layout, a LinearLayout root holding two TextViews found by the
 * ids cancel and cancel_account. Both inflate overloads end in bind. bind checks the two ids in
 * that order and either returns a binding with both fields set or throws a NullPointerException
 * naming the first id it could not find.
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

/**
 * A view binding for {@link LinearLayout LinearLayout} that binds to layout
 * {@code com.zenvolix.xintai:layout/fragment_logout_confirm} which is used in:
 * <ul>
 *   <li>{@code com.zenvolix.xintai:layout/fragment_logout_confirm} for {@link LinearLayout LinearLayout}</li>
 * </ul>
 */
public final class FragmentLogoutConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView cancelAccount;

    /**
     * Private, and called only from bind once both views are known to exist.
     */
    private FragmentLogoutConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
                                         @NonNull TextView cancelAccount) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.cancelAccount = cancelAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below, so bind receives the inflated root and not
        // parent.
        View root = inflater.inflate(R.layout.fragment_logout_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLogoutConfirmBinding bind(@NonNull View rootView) {
        int id;
        // If cancel is missing, id is still R.id.cancel at the break and cancel_account is never
        // searched; if only cancel_account is missing, the message names cancel_account.
        missingId:
        {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cancel_account;
            TextView cancelAccount = ViewBindings.findChildViewById(rootView, id);
            if (cancelAccount == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentLogoutConfirmBinding((LinearLayout) rootView, cancel, cancelAccount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
