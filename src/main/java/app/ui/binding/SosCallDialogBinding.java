/*
 * Binds the dialog_fragment_sos_call layout, a LinearLayout root holding a MaterialButton, an
 * inner LinearLayout and three TextViews, into one object with final fields. Both inflate
 * overloads end in bind, which can also be called directly on a view inflated elsewhere. bind
 * resolves the five ids in a fixed order and returns a binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.zenvolix.xintai.R;

public final class SosCallDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton cancelSosCall;

    @NonNull
    public final LinearLayout contactList;

    @NonNull
    public final TextView currentPhone;

    @NonNull
    public final TextView nextCallCountdown;

    @NonNull
    public final TextView sosCallTitle;

      /**
       * Inflates with no parent and no attaching, so the returned root has no container layout
       * params until someone adds it to a view.
       */
      @NonNull
    public static SosCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static SosCallDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching and returning the parent, so bind
        // always receives the layout root; parent is still passed so layout params can be built
        // for it.
        View root = inflater.inflate(R.layout.dialog_fragment_sos_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Assigns the views as passed, without checks; only bind verifies that each one exists.
     */
    public SosCallDialogBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton cancelSosCall, @NonNull LinearLayout contactList,
            @NonNull TextView currentPhone, @NonNull TextView nextCallCountdown,
            @NonNull TextView sosCallTitle) {
        this.rootView = rootView;
        this.cancelSosCall = cancelSosCall;
        this.contactList = contactList;
        this.currentPhone = currentPhone;
        this.nextCallCountdown = nextCallCountdown;
        this.sosCallTitle = sosCallTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, or the cast in the final return throws ClassCastException
     * after every lookup has passed.
     */
    @NonNull
    public static SosCallDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that returned null.
        int id; 
        // Leaving this block means the child with the current id is missing.
        missingId: {
            id = R.id.cancelSosCall;
            // findChildViewById searches only below rootView and returns null for a root that is
            // not a ViewGroup, so such a root fails at this first id, cancelSosCall.
            MaterialButton cancelSosCall = ViewBindings.findChildViewById(rootView, id);
            if (cancelSosCall == null) {
                break missingId;
            }

            id = R.id.contactList;
            // contactList is a LinearLayout nested inside the LinearLayout root; the root itself
            // cannot satisfy this lookup because only views below it are searched.
            LinearLayout contactList = ViewBindings.findChildViewById(rootView, id);
            if (contactList == null) {
                break missingId;
            }

            id = R.id.currentPhone;
            TextView currentPhone = ViewBindings.findChildViewById(rootView, id);
            if (currentPhone == null) {
                break missingId;
            }

            id = R.id.nextCallCountdown;
            TextView nextCallCountdown = ViewBindings.findChildViewById(rootView, id);
            if (nextCallCountdown == null) {
                break missingId;
            }

            id = R.id.sosCallTitle;
            TextView sosCallTitle = ViewBindings.findChildViewById(rootView, id);
            if (sosCallTitle == null) {
                break missingId;
            }

            return new SosCallDialogBinding((LinearLayout) rootView, cancelSosCall, contactList,
                    currentPhone, nextCallCountdown, sosCallTitle);
        }
        // Resolves the failing id to its full resource name for the message; an id with no
        // resource entry would throw Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
