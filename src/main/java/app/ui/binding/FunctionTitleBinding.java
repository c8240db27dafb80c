package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Group title row of the device function list (item_rv_device_fun_title): one text view.
 */
public final class FunctionTitleBinding implements ViewBinding {
    public final View root;
    public final TextView text;

    private FunctionTitleBinding(View root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FunctionTitleBinding bind(View rootView) {
        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FunctionTitleBinding(rootView, text);
    }
}
