/*
 * Binds the doctor info dialog layout, whose root is a CardView, to seven typed child views. These
 * are a cancel-binding label, a close icon, an avatar image, and name, title, description and
 * heading texts. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * the seven ids one after another and builds the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first absent id. The public fields are final, set once
 * in the constructor.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentDoctorInfoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView cancelBinding;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView doctorAvatar;

    @NonNull
    public final TextView doctorDesc;

    @NonNull
    public final TextView doctorName;

    @NonNull
    public final TextView doctorTitle;

    @NonNull
    public final TextView title;

    /**
     * The argument order must match the order bind passes its views. The two ImageViews and five
     * TextViews sit next to each other by type, so swapping two of the same type would still
     * compile but bind the wrong view.
     */
    private DialogFragmentDoctorInfoBinding(@NonNull CardView rootView,
            @NonNull TextView cancelBinding, @NonNull ImageView close,
            @NonNull ImageView doctorAvatar, @NonNull TextView doctorDesc,
            @NonNull TextView doctorName, @NonNull TextView doctorTitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelBinding = cancelBinding;
        this.close = close;
        this.doctorAvatar = doctorAvatar;
        this.doctorDesc = doctorDesc;
        this.doctorName = doctorName;
        this.doctorTitle = doctorTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView root that holds all seven bound views.
        return rootView;
    }

    @NonNull
    public static DialogFragmentDoctorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentDoctorInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and false, the inflater still applies the root's layout attributes using
        // that parent's layout params, without adding the view.
        View root = inflater.inflate(R.layout.dialog_fragment_doctor_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentDoctorInfoBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // The order of checks decides the message. If doctor_avatar and title are both absent, the
        // block stops at doctor_avatar, the third lookup, and the error names it.
        missingId: {
            id = R.id.cancelBinding;
            TextView cancelBinding = ViewBindings.findChildViewById(rootView, id);
            if (cancelBinding == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.doctor_avatar;
            ImageView doctorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (doctorAvatar == null) {
                break missingId;
            }

            id = R.id.doctor_desc;
            TextView doctorDesc = ViewBindings.findChildViewById(rootView, id);
            if (doctorDesc == null) {
                break missingId;
            }

            id = R.id.doctor_name;
            TextView doctorName = ViewBindings.findChildViewById(rootView, id);
            if (doctorName == null) {
                break missingId;
            }

            id = R.id.doctor_title;
            TextView doctorTitle = ViewBindings.findChildViewById(rootView, id);
            if (doctorTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast to CardView fails with ClassCastException if the layout's root is a
            // different view type.
            return new DialogFragmentDoctorInfoBinding((CardView) rootView, cancelBinding, close,
                    doctorAvatar, doctorDesc, doctorName, doctorTitle, title);
        }
        // id still holds the value assigned just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
