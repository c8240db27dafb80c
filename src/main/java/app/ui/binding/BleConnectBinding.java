/*
 * Binds the views of a connection screen: agree, cancel, retry and help buttons, a connect
 * section, a failed section, a title, tips text, an image and an LmAppBar. Callers either inflate
 * the layout through inflate, which then calls bind, or pass an existing root to bind. bind checks
 * every child before building the binding, so any instance it returns has all fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class BleConnectBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout in bind; getRoot hands it to whoever hosts the
     * screen.
     */
    public final LinearLayout root;

    public final MaterialButton agreeButton;
    public final MaterialButton cancelButton;
    public final LinearLayout connectLayout;
    public final LinearLayout failedLayout;
    public final MaterialButton helpTipsButton;
    public final LmAppBar appBar;
    public final MaterialButton retryButton;
    public final TextView tips;
    public final TextView title;
    public final ImageView watchImage;

    public BleConnectBinding(LinearLayout root, MaterialButton agreeButton, MaterialButton cancelButton, LinearLayout connectLayout, LinearLayout failedLayout, MaterialButton helpTipsButton, LmAppBar appBar, MaterialButton retryButton, TextView tips, TextView title, ImageView watchImage) {
        this.root = root;
        this.agreeButton = agreeButton;
        this.cancelButton = cancelButton;
        this.connectLayout = connectLayout;
        this.failedLayout = failedLayout;
        this.helpTipsButton = helpTipsButton;
        this.appBar = appBar;
        this.retryButton = retryButton;
        this.tips = tips;
        this.title = title;
        this.watchImage = watchImage;
    }

    /**
     * Ten lookups run in a fixed order, from agreeToConnect to watchImg, each nested inside the
     * previous success. viewId is overwritten before every lookup, so when one fails it still
     * holds that id. For example, with the first five views present and lmAppBar absent, the
     * message reports lmAppBar and the remaining lookups never run.
     */
    public static BleConnectBinding bind(View rootView) {
        int viewId = app.res.ViewIds.agreeToConnect;
        MaterialButton agreeButton = ViewBindings.findChildViewById(rootView, viewId);
        if (agreeButton != null) {
            viewId = app.res.ViewIds.cancelConnect;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, viewId);
            if (cancelButton != null) {
                viewId = app.res.ViewIds.connectLayout;
                LinearLayout connectLayout = ViewBindings.findChildViewById(rootView, viewId);
                if (connectLayout != null) {
                    viewId = app.res.ViewIds.failedLayout;
                    LinearLayout failedLayout = ViewBindings.findChildViewById(rootView, viewId);
                    if (failedLayout != null) {
                        viewId = app.res.ViewIds.getHelpTips;
                        MaterialButton helpTipsButton = ViewBindings.findChildViewById(rootView, viewId);
                        if (helpTipsButton != null) {
                            viewId = app.res.ViewIds.lmAppBar;
                            LmAppBar appBar = ViewBindings.findChildViewById(rootView, viewId);
                            if (appBar != null) {
                                viewId = app.res.ViewIds.retry;
                                MaterialButton retryButton = ViewBindings.findChildViewById(rootView, viewId);
                                if (retryButton != null) {
                                    viewId = app.res.ViewIds.tips;
                                    TextView tips = ViewBindings.findChildViewById(rootView, viewId);
                                    if (tips != null) {
                                        viewId = app.res.ViewIds.title;
                                        TextView title = ViewBindings.findChildViewById(rootView, viewId);
                                        if (title != null) {
                                            viewId = app.res.ViewIds.watchImg;
                                            ImageView watchImage = ViewBindings.findChildViewById(rootView, viewId);
                                            if (watchImage != null) {
                                                // The cast happens only once every child is found,
                                                // so a root of another type passes all lookups and
                                                // then fails here with ClassCastException.
                                                return new BleConnectBinding((LinearLayout) rootView, agreeButton, cancelButton, connectLayout, failedLayout, helpTipsButton, appBar, retryButton, tips, title, watchImage);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    /**
     * The inflater is always called with attachToRoot false, so parent only supplies layout
     * parameters. The root is then added by hand when attachToParent is true, which requires a
     * non-null parent. In either case bind runs on the fresh root.
     */
    public static BleConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.res.LayoutIds.fragment_ble_connect, parent, false);
        // Adding the view before bind means a failed bind still leaves the root attached to
        // parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() { return root; }
}
