/*
 * Gathers twelve child views under a LinearLayout root: three RulerView fields named for height,
 * waist and weight, their value and unit texts, a back image, a submit button and a waist tip
 * image. inflate builds the tree from the layout resource and hands it to bind. bind checks the
 * twelve children in a fixed order and constructs the holder only when all are present. The class
 * only stores references; it sets no values or listeners on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.RulerView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the fragment_user_init2 layout (root LinearLayout).
 */
public final class UserInit2Binding implements RootViewProvider {

    public final LinearLayout root;
    /**
     * Found under the id appBack, not appBackButton; the field name and the id name differ.
     */
    public final ImageView appBackButton;
    public final TextView heightText;
    public final TextView heightUnit;
    public final RulerView rulerHeight;
    public final RulerView rulerWaist;
    public final RulerView rulerWeight;
    /**
     * Found under the id submit; the field name and the id name differ.
     */
    public final MaterialButton submitButton;
    public final TextView waistText;
    public final ImageView waistTipImage;
    public final TextView waistUnit;
    public final TextView weightText;
    public final TextView weightUnit;

    /**
     * Parameter order matches the field declarations, which are alphabetical after root. bind must
     * pass arguments in this exact order, because several share the type TextView or RulerView and
     * a swap would still compile.
     */
    public UserInit2Binding(
            LinearLayout root,
            ImageView appBackButton,
            TextView heightText,
            TextView heightUnit,
            RulerView rulerHeight,
            RulerView rulerWaist,
            RulerView rulerWeight,
            MaterialButton submitButton,
            TextView waistText,
            ImageView waistTipImage,
            TextView waistUnit,
            TextView weightText,
            TextView weightUnit) {
        this.root = root;
        this.appBackButton = appBackButton;
        this.heightText = heightText;
        this.heightUnit = heightUnit;
        this.rulerHeight = rulerHeight;
        this.rulerWaist = rulerWaist;
        this.rulerWeight = rulerWeight;
        this.submitButton = submitButton;
        this.waistText = waistText;
        this.waistTipImage = waistTipImage;
        this.waistUnit = waistUnit;
        this.weightText = weightText;
        this.weightUnit = weightUnit;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static UserInit2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches via addView only when asked; a null parent with
        // attachToParent true throws NullPointerException there.
        View view = inflater.inflate(LayoutIds.fragment_user_init2, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static UserInit2Binding bind(View rootView) {
        int id;

        // Twelve lookups run in field order, each nested inside the previous success. id is
        // overwritten before every lookup, so it holds the first one that returned null. If
        // waistUnit is absent, the message names that id, and weightText and weightUnit are never
        // searched.
        id = ViewIds.appBack;
        ImageView appBackButton = ViewBindings.findChildViewById(rootView, id);
        if (appBackButton != null) {
            id = ViewIds.heightText;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText != null) {
                id = ViewIds.heightUnit;
                TextView heightUnit = ViewBindings.findChildViewById(rootView, id);
                if (heightUnit != null) {
                    // The three rulers are checked after the height texts but before the submit
                    // button, so a missing ruler is reported ahead of any missing waist or weight
                    // view.
                    id = ViewIds.rulerHeight;
                    RulerView rulerHeight = ViewBindings.findChildViewById(rootView, id);
                    if (rulerHeight != null) {
                        id = ViewIds.rulerWaist;
                        RulerView rulerWaist = ViewBindings.findChildViewById(rootView, id);
                        if (rulerWaist != null) {
                            id = ViewIds.rulerWeight;
                            RulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
                            if (rulerWeight != null) {
                                id = ViewIds.submit;
                                MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
                                if (submitButton != null) {
                                    id = ViewIds.waistText;
                                    TextView waistText = ViewBindings.findChildViewById(rootView, id);
                                    if (waistText != null) {
                                        id = ViewIds.waistTipImage;
                                        ImageView waistTipImage = ViewBindings.findChildViewById(rootView, id);
                                        if (waistTipImage != null) {
                                            id = ViewIds.waistUnit;
                                            TextView waistUnit = ViewBindings.findChildViewById(rootView, id);
                                            if (waistUnit != null) {
                                                id = ViewIds.weightText;
                                                TextView weightText = ViewBindings.findChildViewById(rootView, id);
                                                if (weightText != null) {
                                                    id = ViewIds.weightUnit;
                                                    TextView weightUnit = ViewBindings.findChildViewById(rootView, id);
                                                    if (weightUnit != null) {
                                                        // The root cast happens only here, after all twelve
                                                        // views are found; a root that is not a LinearLayout
                                                        // then throws ClassCastException.
                                                        return new UserInit2Binding(
                                                                (LinearLayout) rootView, appBackButton, heightText,
                                                                heightUnit, rulerHeight, rulerWaist, rulerWeight,
                                                                submitButton, waistText, waistTipImage, waistUnit,
                                                                weightText, weightUnit);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed null check, so id is always a real lookup id when
        // getResourceName resolves it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
