/*
 * Binds the fragment_health_doc_list layout, whose LinearLayout root holds an LmAppBar and a
 * RecyclerView, into one object with final fields. inflate creates the layout and passes its root
 * to bind. bind looks up both children in order and throws a NullPointerException naming the first
 * one it cannot find, so a binding only exists with both views present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;

import com.zenvolix.xintai.R;

public final class HealthDocListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LmAppBar lmAppBar;

    @NonNull
    public final RecyclerView rvHealthDoc;

    /**
     * attachToParent true needs a non-null parent; the inflater itself never attaches, so bind
     * receives the layout root rather than the parent.
     */
    @NonNull
    public static HealthDocListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_health_doc_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public HealthDocListBinding(@NonNull LinearLayout rootView, @NonNull LmAppBar lmAppBar,
            @NonNull RecyclerView rvHealthDoc) {
        this.rootView = rootView;
        this.lmAppBar = lmAppBar;
        this.rvHealthDoc = rvHealthDoc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthDocListBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the code after the block reports the id that failed.
        int id; 
        // Leaving this block means the child with the current id is missing.
        missingId: {
            id = R.id.lmAppBar;
            // A view found under this id but of another class fails the implicit cast to LmAppBar
            // with ClassCastException rather than being treated as missing.
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = R.id.rvHealthDoc;
            RecyclerView rvHealthDoc = ViewBindings.findChildViewById(rootView, id);
            if (rvHealthDoc == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws once both lookups have passed.
            return new HealthDocListBinding((LinearLayout) rootView, lmAppBar, rvHealthDoc);
        }
        // Runs only after a break, so id is lmAppBar or rvHealthDoc, whichever lookup returned
        // null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
