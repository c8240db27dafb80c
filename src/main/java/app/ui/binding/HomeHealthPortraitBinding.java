/*
 * Binds the view_home_health_portrait layout, a CardView root with ten required children: four
 * status text views, a status image, a ConstraintLayout, a plain View and three more text views.
 * inflate produces the tree and delegates to bind. bind resolves each child and builds the
 * binding, or throws a NullPointerException when one is absent. getRoot returns the card, so
 * adding the binding's root to a hierarchy adds the whole card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class HomeHealthPortraitBinding implements ViewBinding {
    /**
     * bind fills this by casting rootView, so the layout's root must be a CardView.
     */
    public final CardView rootCard;
    public final TextView homeHealthStatusDate;
    public final ImageView homeHealthStatusImage;
    public final TextView homeHealthStatusLevel;
    public final TextView homeHealthStatusPortrait;
    public final TextView homeHealthStatusTitle;
    public final ConstraintLayout portraitLayout;
    /** The card's background, title, status and description lines that HomePortraitView fills. */
    public final View container;
    /**
     * title, status and description are separate from the homeHealthStatus text views, and each is
     * found by its own ID in bind.
     */
    public final TextView title;
    public final TextView status;
    public final TextView description;
    public HomeHealthPortraitBinding(CardView rootCard,TextView homeHealthStatusDate,
            ImageView homeHealthStatusImage,TextView homeHealthStatusLevel,
            TextView homeHealthStatusPortrait,TextView homeHealthStatusTitle,
            ConstraintLayout portraitLayout, View container, TextView title, TextView status,
            TextView description) {
        this.rootCard = rootCard;
        this.homeHealthStatusDate = homeHealthStatusDate;
        this.homeHealthStatusImage = homeHealthStatusImage;
        this.homeHealthStatusLevel = homeHealthStatusLevel;
        this.homeHealthStatusPortrait = homeHealthStatusPortrait;
        this.homeHealthStatusTitle = homeHealthStatusTitle;
        this.portraitLayout = portraitLayout;
        this.container = container;
        this.title = title;
        this.status = status;
        this.description = description;
    }
    @Override
    public CardView getRoot() {
        return rootCard;
    }
    public static HomeHealthPortraitBinding inflate(LayoutInflater inflater,ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets parent supply layout params without adding the card. The
        // optional add on the next line then needs a non-null parent, because addView is called on
        // it.
        View root = inflater.inflate(app.res.LayoutIds.view_home_health_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeHealthPortraitBinding bind(View rootView) {
        int id;
        // Ten required children are looked up in order; id always names the current one, so a
        // missing view is reported by its resource name.
        missing: {
            id = app.res.ViewIds.homeHealthStatusDate;
            TextView homeHealthStatusDate = ViewBindings.findChildViewById(rootView, id);
            if (homeHealthStatusDate == null) {
                break missing;
            }

            id = app.res.ViewIds.homeHealthStatusImage;
            ImageView homeHealthStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (homeHealthStatusImage == null) {
                break missing;
            }

            id = app.res.ViewIds.homeHealthStatusLevel;
            TextView homeHealthStatusLevel = ViewBindings.findChildViewById(rootView, id);
            if (homeHealthStatusLevel == null) {
                break missing;
            }

            id = app.res.ViewIds.homeHealthStatusPortrait;
            TextView homeHealthStatusPortrait = ViewBindings.findChildViewById(rootView, id);
            if (homeHealthStatusPortrait == null) {
                break missing;
            }

            id = app.res.ViewIds.homeHealthStatusTitle;
            TextView homeHealthStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeHealthStatusTitle == null) {
                break missing;
            }

            id = app.res.ViewIds.portraitLayout;
            ConstraintLayout portraitLayout = ViewBindings.findChildViewById(rootView, id);
            if (portraitLayout == null) {
                break missing;
            }

            // Unlike the other eight, this ID and the one for description are taken from R.id
            // instead of ViewIds. Both must still resolve to views under the card, or the lookup
            // breaks out like the rest.
            id = com.zenvolix.xintai.R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missing;
            }

            // The message after the block is built from whichever id was assigned last, so if
            // title and description are both absent it reports title.
            id = app.res.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missing;
            }

            id = app.res.ViewIds.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missing;
            }

            id = com.zenvolix.xintai.R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missing;
            }

            // Reached only when all ten lookups returned non-null, so every field of the new
            // binding refers to a found view. A root that is not a CardView makes this cast throw
            // instead.
            return new HomeHealthPortraitBinding((CardView) rootView, homeHealthStatusDate,
                    homeHealthStatusImage, homeHealthStatusLevel, homeHealthStatusPortrait,
                    homeHealthStatusTitle, portraitLayout, container, title, status, description);
        }
        // getResourceName turns the numeric id into its resource name, so the message points at
        // the absent view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
