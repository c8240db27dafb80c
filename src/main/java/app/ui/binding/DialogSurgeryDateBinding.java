package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for the date picker dialog (layout dialog_fragment_picker): its title, the two buttons
 * and the container the wheel picker is drawn into.
 */
public final class DialogSurgeryDateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout pickerContainer;

    public DialogSurgeryDateBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull TextView confirm,
            @NonNull TextView title, @NonNull FrameLayout pickerContainer) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.title = title;
        this.pickerContainer = pickerContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSurgeryDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSurgeryDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSurgeryDateBinding bind(@NonNull View rootView) {
        TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
        TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.pickDateTimeTitle);
        FrameLayout pickerContainer = ViewBindings.findChildViewById(rootView, R.id.pickerContainer);
        if (cancel == null || confirm == null || title == null || pickerContainer == null) {
            throw new NullPointerException("Missing required view in dialog_fragment_picker");
        }
        return new DialogSurgeryDateBinding((LinearLayout) rootView, cancel, confirm, title, pickerContainer);
    }
}
