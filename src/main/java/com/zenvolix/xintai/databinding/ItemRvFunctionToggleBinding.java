/*
 * Gives typed access to the item_rv_function_toggle layout, a LinearLayout root with a title text
 * view and a Material switch. Both inflate methods build the tree and delegate to bind, which
 * fetches the two children by id and either returns a binding with both set or throws, naming the
 * first id not found.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemRvFunctionToggleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView functionTitle;

    /**
     * Typed as the Material switch class, so the view found under functionToggle must be a
     * SwitchMaterial or a subclass, otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SwitchMaterial functionToggle;

    private ItemRvFunctionToggleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView functionTitle, @NonNull SwitchMaterial functionToggle) {
        this.rootView = rootView;
        this.functionTitle = functionTitle;
        this.functionToggle = functionToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvFunctionToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView rather than by the inflater, and only when attachToParent is
     * true, in which case parent must not be null.
     */
    @NonNull
    public static ItemRvFunctionToggleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_function_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvFunctionToggleBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // Two checks run in order: if functionTitle is missing, the error names it even when
        // functionToggle is missing too.
        missingId: {
            id = R.id.functionTitle;
            TextView functionTitle = ViewBindings.findChildViewById(rootView, id);
            if (functionTitle == null) {
                break missingId;
            }

            id = R.id.functionToggle;
            SwitchMaterial functionToggle = ViewBindings.findChildViewById(rootView, id);
            if (functionToggle == null) {
                break missingId;
            }

            return new ItemRvFunctionToggleBinding((LinearLayout) rootView, functionTitle,
                    functionToggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
