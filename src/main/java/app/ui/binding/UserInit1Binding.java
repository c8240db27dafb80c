/*
 * Binds the fragment_user_init1 layout, a LinearLayout root holding an ImageView, a FrameLayout,
 * two ImageView and LinearLayout pairs, a NestedScrollView and a MaterialButton, into one object
 * with final fields. inflate creates the layout and hands its root to bind, which also works on a
 * view inflated elsewhere. bind checks the eight ids one after another in a fixed order. It builds
 * the binding only when all eight are found and otherwise throws a NullPointerException naming the
 * first missing id. The constructor takes the views in the same order bind finds them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.zenvolix.xintai.R;

public final class UserInit1Binding implements ViewBinding {

    /**
     * The LinearLayout bind was given, cast; getRoot returns this exact instance.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView appBack;
    @NonNull
    public final FrameLayout datePickerLayout;
    @NonNull
    public final ImageView femaleImage;
    @NonNull
    public final LinearLayout femaleLayout;
    @NonNull
    public final ImageView maleImage;
    @NonNull
    public final LinearLayout maleLayout;
    /**
     * A NestedScrollView found below the LinearLayout root, not the root itself; it is searched
     * for by id like the other views.
     */
    @NonNull
    public final NestedScrollView nestedScrollView; 
    
    @NonNull
    public final MaterialButton oneStepLeft;

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static UserInit1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching and returning the parent, so bind receives the
        // layout root; passing parent still lets layout params be built for it.
        View root = inflater.inflate(R.layout.fragment_user_init1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing all eight ids; the cast happens only after every
     * lookup has passed.
     */
    @NonNull
    public static UserInit1Binding bind(@NonNull View rootView) {

        // Reassigned before each lookup, so after a break it holds the id that returned null.
        int id;
        // Leaving this block means the child with the current id is missing.
        missingId: {
            id = R.id.appBack;
            // findChildViewById searches only below rootView and returns null when rootView is not
            // a ViewGroup, so such a root fails at this first id, appBack.
            ImageView appBack = ViewBindings.findChildViewById(rootView, id);
            if (appBack == null) {
                break missingId;
            }

            id = R.id.datePickerLayout;
            FrameLayout datePickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (datePickerLayout == null) {
                break missingId;
            }

            id = R.id.femaleImage;
            ImageView femaleImage = ViewBindings.findChildViewById(rootView, id);
            if (femaleImage == null) {
                break missingId;
            }

            id = R.id.femaleLayout;
            LinearLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
            if (femaleLayout == null) {
                break missingId;
            }

            id = R.id.maleImage;
            ImageView maleImage = ViewBindings.findChildViewById(rootView, id);
            if (maleImage == null) {
                break missingId;
            }

            id = R.id.maleLayout;
            LinearLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
            if (maleLayout == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            // A view with this id that is not a NestedScrollView throws ClassCastException on this
            // assignment instead of being reported as missing.
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.oneStepLeft;
            // oneStepLeft is the last lookup; reaching the return below means all eight views were
            // found.
            MaterialButton oneStepLeft = ViewBindings.findChildViewById(rootView, id);
            if (oneStepLeft == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order; swapping two of the same
            // type, such as femaleImage and maleImage, would still compile but bind the wrong
            // views.
            return new UserInit1Binding((LinearLayout) rootView, appBack, datePickerLayout,
                    femaleImage, femaleLayout, maleImage, maleLayout, nestedScrollView,
                    oneStepLeft);
        }
        // Only runs after a break; getResourceName gives the full package:type/name string, or
        // throws Resources.NotFoundException for an id with no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Assigns the views as passed, without checks; bind is the path that makes sure each one
     * exists.
     */
    public UserInit1Binding(@NonNull LinearLayout rootView, @NonNull ImageView appBack,
            @NonNull FrameLayout datePickerLayout, @NonNull ImageView femaleImage,
            @NonNull LinearLayout femaleLayout, @NonNull ImageView maleImage,
            @NonNull LinearLayout maleLayout, @NonNull NestedScrollView nestedScrollView,
            @NonNull MaterialButton oneStepLeft) {
        this.rootView = rootView;
        this.appBack = appBack;
        this.datePickerLayout = datePickerLayout;
        this.femaleImage = femaleImage;
        this.femaleLayout = femaleLayout;
        this.maleImage = maleImage;
        this.maleLayout = maleLayout;
        this.nestedScrollView = nestedScrollView;
        this.oneStepLeft = oneStepLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
