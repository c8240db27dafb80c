package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * A view binding class for the {@code R.layout.fragment_f_series_memo_list} layout.
 * 
 * <p>This class provides type-safe access to views in the inflated layout hierarchy through public
 * fields, avoiding the need for manual {@code findViewById()} calls. It implements
 * {@link androidx.viewbinding.ViewBinding}.
 */
public final class FragmentFSeriesMemoListBinding implements ViewBinding {
    /**
     * The root view of the layout. This is the top-level view defined in the XML layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public field for the view with ID {@code R.id.add_new_memo}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView addNewMemo;

    /**
     * Public field for the view with ID {@code R.id.memo_list}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final RecyclerView memoList;

    /**
     * Public field for the view with ID {@code R.id.newMemoBtnLayout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final FrameLayout newMemoBtnLayout;

    /**
     * Private constructor called from {@code bind()}. Initializes all UI components.
     *
     * @param rootView The root view from the layout inflation process
     * @param addNewMemo The TextView for {@code R.id.add_new_memo}
     * @param memoList The RecyclerView for {@code R.id.memo_list}
     * @param newMemoBtnLayout The FrameLayout for {@code R.id.newMemoBtnLayout}
     */
    private FragmentFSeriesMemoListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addNewMemo, @NonNull RecyclerView memoList,
            @NonNull FrameLayout newMemoBtnLayout) {
        // Fields are final and are set only from bind, after the null checks.
        this.rootView = rootView;
        this.addNewMemo = addNewMemo;
        this.memoList = memoList;
        this.newMemoBtnLayout = newMemoBtnLayout;
    }

    /**
     * Returns the root view of this binding.
     *
     * @return The root LinearLayout of the inflated layout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new FragmentFSeriesMemoListBinding instance from the provided LayoutInflater.
     * This is equivalent to calling {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * with no parent and {@code attachToParent} set to false.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @return A new instance of FragmentFSeriesMemoListBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesMemoListBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates to the full inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new FragmentFSeriesMemoListBinding instance from the provided LayoutInflater with
     * an optional parent ViewGroup and attachToParent parameter.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @param parent The optional parent ViewGroup used for the layout parameters
     * @param attachToParent If true, attach the inflated hierarchy to the provided parent
     * @return A new instance of FragmentFSeriesMemoListBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesMemoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives only layout params here, since this call always passes false.
        View root = inflater.inflate(R.layout.fragment_f_series_memo_list, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to a new FragmentFSeriesMemoListBinding instance.
     * The provided view should contain views matching the IDs expected by this binding class.
     *
     * @param rootView The root view of an already inflated layout hierarchy
     * @return A new instance of FragmentFSeriesMemoListBinding bound to the provided view
     * @throws NullPointerException if a required view with a specific ID is not found
     */
    @NonNull
    public static FragmentFSeriesMemoListBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // The three lookups stop at the first null, and id keeps the ID that failed.
        missingId: {
            id = R.id.add_new_memo;
            TextView addNewMemo = ViewBindings.findChildViewById(rootView, id);
            if (addNewMemo == null) {
                break missingId;
            }

            id = R.id.memo_list;
            RecyclerView memoList = ViewBindings.findChildViewById(rootView, id);
            if (memoList == null) {
                break missingId;
            }

            id = R.id.newMemoBtnLayout;
            FrameLayout newMemoBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (newMemoBtnLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            return new FragmentFSeriesMemoListBinding((LinearLayout) rootView, addNewMemo, memoList,
                    newMemoBtnLayout);
        }
        // This resolves the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
