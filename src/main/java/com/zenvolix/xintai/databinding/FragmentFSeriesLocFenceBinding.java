package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * A view binding class for the {@code R.layout.fragment_f_series_loc_fence} layout.
 * 
 * <p>This class provides type-safe access to views in the inflated layout hierarchy through public
 * fields, avoiding the need for manual {@code findViewById()} calls. It implements
 * {@link androidx.viewbinding.ViewBinding}.
 */
public final class FragmentFSeriesLocFenceBinding implements ViewBinding {
    /**
     * The root view of the layout. This is the top-level view defined in the XML layout file.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Public field for the view with ID {@code R.id.add_new_fence}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView addNewFence;

    /**
     * Public field for the view with ID {@code R.id.newFenceBtnLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final FrameLayout newFenceBtnLayout;

    /**
     * Public field for the view with ID {@code R.id.recyclerView}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private constructor called from {@code bind()}. Initializes all UI components.
     *
     * @param rootView The root view from the layout inflation process
     * @param addNewFence The TextView for {@code R.id.add_new_fence}
     * @param newFenceBtnLayout The FrameLayout for {@code R.id.newFenceBtnLayout}
     * @param recyclerView The RecyclerView for {@code R.id.recyclerView}
     */
    private FragmentFSeriesLocFenceBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView addNewFence, @NonNull FrameLayout newFenceBtnLayout,
            @NonNull RecyclerView recyclerView) {
        // Fields are assigned once here; callers always see non-null views after bind returns.
        this.rootView = rootView;
        this.addNewFence = addNewFence;
        this.newFenceBtnLayout = newFenceBtnLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the root view of this binding.
     *
     * @return The root CoordinatorLayout of the inflated layout
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new FragmentFSeriesLocFenceBinding instance from the provided LayoutInflater.
     * This is equivalent to calling {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * with no parent and {@code attachToParent} set to false.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @return A new instance of FragmentFSeriesLocFenceBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesLocFenceBinding inflate(@NonNull LayoutInflater inflater) {
        // The resulting root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new FragmentFSeriesLocFenceBinding instance from the provided LayoutInflater with
     * an optional parent ViewGroup and attachToParent parameter.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @param parent The optional parent ViewGroup used for the layout parameters
     * @param attachToParent If true, attach the inflated hierarchy to the provided parent
     * @return A new instance of FragmentFSeriesLocFenceBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesLocFenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout params, because attachToParent is false in this
        // call.
        View root = inflater.inflate(R.layout.fragment_f_series_loc_fence, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to a new FragmentFSeriesLocFenceBinding instance.
     * The provided view should contain views matching the IDs expected by this binding class.
     *
     * @param rootView The root view of an already inflated layout hierarchy
     * @return A new instance of FragmentFSeriesLocFenceBinding bound to the provided view
     * @throws NullPointerException if a required view with a specific ID is not found
     */
    @NonNull
    public static FragmentFSeriesLocFenceBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // Any null lookup jumps out of this block, and id then holds the ID of the view that was
        // missing.
        missingId: {
            id = R.id.add_new_fence;
            TextView addNewFence = ViewBindings.findChildViewById(rootView, id);
            if (addNewFence == null) {
                break missingId;
            }

            id = R.id.newFenceBtnLayout;
            FrameLayout newFenceBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (newFenceBtnLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout, so binding a root of another type throws
            // ClassCastException.
            return new FragmentFSeriesLocFenceBinding((CoordinatorLayout) rootView, addNewFence,
                    newFenceBtnLayout, recyclerView);
        }
        // The resource name is resolved only when a lookup fails, so a successful bind never
        // touches Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
