/*
 * Binds a dialog layout that has cancel and confirm buttons, a FrameLayout holding a picker, and a
 * title, all inside a LinearLayout root. Either inflate overload inflates the layout and passes
 * the result to bind. bind confirms all four children exist before it returns a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DialogDateSetBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final FrameLayout pickerContainer;
    public final TextView title;

    public DialogDateSetBinding(LinearLayout root, MaterialButton cancelButton, MaterialButton confirmButton, FrameLayout pickerContainer, TextView title) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.pickerContainer = pickerContainer;
        this.title = title;
    }

    /**
     * Checks cancel, confirm, pickerContainer and title in order. The exception names the first id
     * that returned null, since viewId is set before each lookup.
     */
    public static DialogDateSetBinding bind(View rootView) {
        int viewId = app.res.ViewIds.cancel;
        MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, viewId);
        if (cancelButton != null) {
            viewId = app.res.ViewIds.confirm;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, viewId);
            if (confirmButton != null) {
                viewId = app.res.ViewIds.pickerContainer;
                FrameLayout pickerContainer = ViewBindings.findChildViewById(rootView, viewId);
                if (pickerContainer != null) {
                    viewId = app.res.ViewIds.title;
                    TextView title = ViewBindings.findChildViewById(rootView, viewId);
                    if (title != null) {
                        return new DialogDateSetBinding((LinearLayout) rootView, cancelButton, confirmButton, pickerContainer, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    /**
     * Passes a null parent with attachToParent false. The root is then inflated without a parent
     * and is never added anywhere.
     */
    public static DialogDateSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent would fail at addView. Otherwise the root is attached
     * only after inflation, with attachToRoot fixed at false.
     */
    public static DialogDateSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.res.LayoutIds.dialog_fragment_date_set, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() { return root; }
}
