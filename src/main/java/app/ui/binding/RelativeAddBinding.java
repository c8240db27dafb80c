/*
 * Binds the layout LayoutIds.fragment_relative_add2, which holds a RecyclerView, three
 * MaterialButtons, two TextInputLayouts, two TextInputEditTexts, a hint TextView and an LmAppBar
 * under a LinearLayout root. inflate builds the tree and passes the root to bind. bind resolves
 * the ten children one by one and either hands them all to the constructor or throws naming the
 * first id it could not find. The lookup order, alphabetical by id name, decides which id that
 * message reports.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RelativeAddBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Only the view is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView aliasList;
    @NonNull
    public final MaterialButton bindWithMobile;
    @NonNull
    public final MaterialButton getHelpTips;
    @NonNull
    public final TextInputLayout imeiLayout;
    @NonNull
    public final TextView imeiLocationHint;
    /**
     * imeiText and imeiLayout are looked up separately, so each must carry its own id in the
     * layout.
     */
    @NonNull
    public final TextInputEditText imeiText;
    @NonNull
    public final LmAppBar lmAppBar;
    @NonNull
    public final MaterialButton nextStep;
    @NonNull
    public final TextInputLayout relationLayout;
    @NonNull
    public final TextInputEditText relationText;

    /**
     * Arguments are positional and several share a type (three MaterialButtons, two
     * TextInputLayouts, two TextInputEditTexts), so a swapped pair would compile; keep the order
     * in step with the call in bind.
     */
    public RelativeAddBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView aliasList,
            @NonNull MaterialButton bindWithMobile, @NonNull MaterialButton getHelpTips,
            @NonNull TextInputLayout imeiLayout, @NonNull TextView imeiLocationHint,
            @NonNull TextInputEditText imeiText, @NonNull LmAppBar lmAppBar, @NonNull MaterialButton nextStep,
            @NonNull TextInputLayout relationLayout, @NonNull TextInputEditText relationText) {
        this.rootView = rootView;
        this.aliasList = aliasList;
        this.bindWithMobile = bindWithMobile;
        this.getHelpTips = getHelpTips;
        this.imeiLayout = imeiLayout;
        this.imeiLocationHint = imeiLocationHint;
        this.imeiText = imeiText;
        this.lmAppBar = lmAppBar;
        this.nextStep = nextStep;
        this.relationLayout = relationLayout;
        this.relationText = relationText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The flag is not passed to the inflater, so the inflated root, not the parent, is
        // returned and bound.
        View root = inflater.inflate(LayoutIds.fragment_relative_add2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeAddBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each of the ten lookups stores its id first, so a break leaves id pointing at the
            // view that was null.
            id = ViewIds.aliasList;
            RecyclerView aliasList = ViewBindings.findChildViewById(rootView, id);
            if (aliasList == null) {
                break missingId;
            }

            id = ViewIds.bindWithMobile;
            MaterialButton bindWithMobile = ViewBindings.findChildViewById(rootView, id);
            if (bindWithMobile == null) {
                break missingId;
            }

            id = ViewIds.getHelpTips;
            MaterialButton getHelpTips = ViewBindings.findChildViewById(rootView, id);
            if (getHelpTips == null) {
                break missingId;
            }

            id = ViewIds.imeiLayout;
            TextInputLayout imeiLayout = ViewBindings.findChildViewById(rootView, id);
            if (imeiLayout == null) {
                break missingId;
            }

            id = ViewIds.imeiLocationHint;
            TextView imeiLocationHint = ViewBindings.findChildViewById(rootView, id);
            if (imeiLocationHint == null) {
                break missingId;
            }

            id = ViewIds.imeiText;
            TextInputEditText imeiText = ViewBindings.findChildViewById(rootView, id);
            if (imeiText == null) {
                break missingId;
            }

            id = ViewIds.lmAppBar;
            // lmAppBar is the seventh lookup; a failure here means the six before it were all
            // found.
            LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lmAppBar == null) {
                break missingId;
            }

            id = ViewIds.nextStep;
            MaterialButton nextStep = ViewBindings.findChildViewById(rootView, id);
            if (nextStep == null) {
                break missingId;
            }

            id = ViewIds.relationLayout;
            TextInputLayout relationLayout = ViewBindings.findChildViewById(rootView, id);
            if (relationLayout == null) {
                break missingId;
            }

            id = ViewIds.relationText;
            TextInputEditText relationText = ViewBindings.findChildViewById(rootView, id);
            if (relationText == null) {
                break missingId;
            }

            // Reached only after every lookup returned non-null; the cast requires the root to be
            // a LinearLayout.
            return new RelativeAddBinding((LinearLayout) rootView, aliasList, bindWithMobile, getHelpTips,
                    imeiLayout, imeiLocationHint, imeiText, lmAppBar, nextStep, relationLayout, relationText);
        }
        // Example: if imeiText and nextStep were both absent, the lookups stop at imeiText, so
        // only its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
