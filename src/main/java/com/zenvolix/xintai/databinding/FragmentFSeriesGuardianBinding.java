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
 * A view binding class for the {@code R.layout.fragment_f_series_guardian} layout.
 * 
 * <p>This class provides type-safe access to views in the inflated layout hierarchy through public
 * fields, avoiding the need for manual {@code findViewById()} calls. It implements
 * {@link androidx.viewbinding.ViewBinding}.
 */
public final class FragmentFSeriesGuardianBinding implements ViewBinding {
    /**
     * The root view of the layout. This is the top-level view defined in the XML layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public field for the view with ID {@code R.id.listen_now}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView listenNow;

    /**
     * Public field for the view with ID {@code R.id.phone}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView phone;

    /**
     * Public field for the view with ID {@code R.id.phone_layout}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final LinearLayout phoneLayout;

    /**
     * Public field for the view with ID {@code R.id.save_setting}.
     * Provides direct access to the view in the layout hierarchy.
     */
    @NonNull
    public final TextView saveSetting;

    /**
     * Private constructor called from {@code bind()}. Initializes all UI components.
     *
     * @param rootView The root view from the layout inflation process
     * @param listenNow The TextView for {@code R.id.listen_now}
     * @param phone The TextView for {@code R.id.phone}
     * @param phoneLayout The LinearLayout for {@code R.id.phone_layout}
     * @param saveSetting The TextView for {@code R.id.save_setting}
     */
    private FragmentFSeriesGuardianBinding(@NonNull LinearLayout rootView,
            @NonNull TextView listenNow, @NonNull TextView phone,
            @NonNull LinearLayout phoneLayout, @NonNull TextView saveSetting) {
        // All fields are final and set only here, so a binding always points at the same views for
        // its whole life.
        this.rootView = rootView;
        this.listenNow = listenNow;
        this.phone = phone;
        this.phoneLayout = phoneLayout;
        this.saveSetting = saveSetting;
    }

    /**
     * Returns the root view of this binding.
     *
     * @return The root LinearLayout of the inflated layout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the same LinearLayout that bind received, not a copy or a wrapper.
        return rootView;
    }

    /**
     * Inflate a new FragmentFSeriesGuardianBinding instance from the provided LayoutInflater.
     * This is equivalent to calling {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * with no parent and {@code attachToParent} set to false.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @return A new instance of FragmentFSeriesGuardianBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesGuardianBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so no layout params come from a parent and the returned root is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new FragmentFSeriesGuardianBinding instance from the provided LayoutInflater with
     * an optional parent ViewGroup and attachToParent parameter.
     *
     * @param inflater The LayoutInflater to use for inflation
     * @param parent The optional parent ViewGroup used for the layout parameters
     * @param attachToParent If true, attach the inflated hierarchy to the provided parent
     * @return A new instance of FragmentFSeriesGuardianBinding with the layout inflated
     */
    @NonNull
    public static FragmentFSeriesGuardianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses the parent's layout params, and attaching
        // is left to the explicit addView call below.
        View root = inflater.inflate(R.layout.fragment_f_series_guardian, parent, false);
        if (attachToParent) {
            // This dereferences parent, so passing true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind is also reached from the inflate path, so a layout missing one of these IDs fails
        // here at inflation time.
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to a new FragmentFSeriesGuardianBinding instance.
     * The provided view should contain views matching the IDs expected by this binding class.
     *
     * @param rootView The root view of an already inflated layout hierarchy
     * @return A new instance of FragmentFSeriesGuardianBinding bound to the provided view
     * @throws NullPointerException if a required view with a specific ID is not found
     */
    @NonNull
    public static FragmentFSeriesGuardianBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this block with id still holding the ID that failed,
        // and the code after the block turns it into an exception.
        missingId: {
            id = R.id.listen_now;
            TextView listenNow = ViewBindings.findChildViewById(rootView, id);
            if (listenNow == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phone_layout;
            LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.save_setting;
            TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            // The cast means bind expects a LinearLayout root; a root of any other type throws
            // ClassCastException once all four lookups have passed.
            return new FragmentFSeriesGuardianBinding((LinearLayout) rootView, listenNow, phone,
                    phoneLayout, saveSetting);
        }
        // getResourceName gives the full package:type/entry name, which makes the failing ID
        // readable in the crash message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
