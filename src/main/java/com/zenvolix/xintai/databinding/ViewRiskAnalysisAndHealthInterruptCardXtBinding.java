/*
 * Binds the view_risk_analysis_and_health_interrupt_card_xt layout, exposing two MaterialButtons,
 * several text views, an inner title LinearLayout and the root LinearLayout as typed fields. Both
 * inflate overloads end in bind, which searches for seven children in a fixed order and either
 * builds the holder or throws a NullPointerException naming the first id it could not find.
 * xTHealthCardLevLayout is taken from the root rather than searched for, so it shares its object
 * with getRoot().
 */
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
import com.google.android.material.button.MaterialButton;

public final class ViewRiskAnalysisAndHealthInterruptCardXtBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton bindGlucometer;

    @NonNull
    public final MaterialButton functionButton;

    @NonNull
    public final TextView healthRiskDate;

    @NonNull
    public final LinearLayout healthRiskTitleLayout;

    @NonNull
    public final TextView noLiabilityStatement;

    @NonNull
    public final TextView xTHealthCardLevDesc;

    /**
     * Same object as rootView; bind assigns it by casting the root.
     */
    @NonNull
    public final LinearLayout xTHealthCardLevLayout;

    @NonNull
    public final TextView xTHealthRiskCardLevTitle;

    private ViewRiskAnalysisAndHealthInterruptCardXtBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton bindGlucometer, @NonNull MaterialButton functionButton,
            @NonNull TextView healthRiskDate, @NonNull LinearLayout healthRiskTitleLayout,
            @NonNull TextView noLiabilityStatement, @NonNull TextView xTHealthCardLevDesc,
            @NonNull LinearLayout xTHealthCardLevLayout,
            @NonNull TextView xTHealthRiskCardLevTitle) {
        this.rootView = rootView;
        this.bindGlucometer = bindGlucometer;
        this.functionButton = functionButton;
        this.healthRiskDate = healthRiskDate;
        this.healthRiskTitleLayout = healthRiskTitleLayout;
        this.noLiabilityStatement = noLiabilityStatement;
        this.xTHealthCardLevDesc = xTHealthCardLevDesc;
        this.xTHealthCardLevLayout = xTHealthCardLevLayout;
        this.xTHealthRiskCardLevTitle = xTHealthRiskCardLevTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRiskAnalysisAndHealthInterruptCardXtBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRiskAnalysisAndHealthInterruptCardXtBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root instead of parent; when the
        // caller asks to attach, the addView below does it, so parent must be non-null then.
        View root = inflater.inflate(R.layout.view_risk_analysis_and_health_interrupt_card_xt, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRiskAnalysisAndHealthInterruptCardXtBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup so the code after this block can name the missing
        // one; for example, a root lacking functionButton breaks out with id equal to
        // R.id.functionButton after bindGlucometer was found.
        missingId: {
            id = R.id.bindGlucometer;
            MaterialButton bindGlucometer = ViewBindings.findChildViewById(rootView, id);
            if (bindGlucometer == null) {
                break missingId;
            }

            id = R.id.functionButton;
            MaterialButton functionButton = ViewBindings.findChildViewById(rootView, id);
            if (functionButton == null) {
                break missingId;
            }

            id = R.id.healthRiskDate;
            TextView healthRiskDate = ViewBindings.findChildViewById(rootView, id);
            if (healthRiskDate == null) {
                break missingId;
            }

            id = R.id.healthRiskTitleLayout;
            // This title layout is a separate child found by id, unlike xTHealthCardLevLayout
            // below, which is the root.
            LinearLayout healthRiskTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (healthRiskTitleLayout == null) {
                break missingId;
            }

            id = R.id.noLiabilityStatement;
            TextView noLiabilityStatement = ViewBindings.findChildViewById(rootView, id);
            if (noLiabilityStatement == null) {
                break missingId;
            }

            id = R.id.xTHealthCardLevDesc;
            TextView xTHealthCardLevDesc = ViewBindings.findChildViewById(rootView, id);
            if (xTHealthCardLevDesc == null) {
                break missingId;
            }

            // No lookup happens here, so id is unchanged until the next step; the cast needs the
            // root to be a LinearLayout, as does the one passed to the constructor.
            LinearLayout xTHealthCardLevLayout = (LinearLayout) rootView;

            id = R.id.xTHealthRiskCardLevTitle;
            TextView xTHealthRiskCardLevTitle = ViewBindings.findChildViewById(rootView, id);
            if (xTHealthRiskCardLevTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views.
            return new ViewRiskAnalysisAndHealthInterruptCardXtBinding((LinearLayout) rootView,
                    bindGlucometer, functionButton, healthRiskDate, healthRiskTitleLayout,
                    noLiabilityStatement, xTHealthCardLevDesc, xTHealthCardLevLayout,
                    xTHealthRiskCardLevTitle);
        }
        // The message holds the package-qualified resource name of the id left by the failed step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
