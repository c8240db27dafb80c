/*
 * Wraps an already inflated item view, a LinearLayout root with two ImageView children and one
 * TextView, in a binding with final fields. No inflate method is offered, so the caller inflates
 * the item layout itself and passes it to bind. bind checks each id in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ModuleItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView addOrDel;

    @NonNull
    public final ImageView dragAndMoveContainer;

    @NonNull
    public final TextView moduleName;

    /**
     * Stores the three views as passed, without checks; bind is what makes sure none of them is
     * missing.
     */
    public ModuleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView addOrDel,
            @NonNull ImageView dragAndMoveContainer, @NonNull TextView moduleName) {
        this.rootView = rootView;
        this.addOrDel = addOrDel;
        this.dragAndMoveContainer = dragAndMoveContainer;
        this.moduleName = moduleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout containing all three ids; the lookups stop at the first
     * absent one, and a wrong root class fails at the final cast.
     */
    @NonNull
    public static ModuleItemBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched, so after a break it identifies the missing view.
        int id; 
        // Leaving this block means the child with the current id is missing.
        missingId: {
            id = R.id.addOrDel;
            ImageView addOrDel = ViewBindings.findChildViewById(rootView, id);
            if (addOrDel == null) {
                break missingId;
            }

            id = R.id.dragAndMoveContainer;
            ImageView dragAndMoveContainer = ViewBindings.findChildViewById(rootView, id);
            if (dragAndMoveContainer == null) {
                break missingId;
            }

            id = R.id.moduleName;
            TextView moduleName = ViewBindings.findChildViewById(rootView, id);
            if (moduleName == null) {
                break missingId;
            }

            return new ModuleItemBinding((LinearLayout) rootView, addOrDel, dragAndMoveContainer,
                    moduleName);
        }
        // Converts the failing integer id into its package:type/name string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
