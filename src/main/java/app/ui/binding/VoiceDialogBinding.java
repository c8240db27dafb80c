/*
 * Holds the views of a dialog inside a CardView root: a SwitchMaterial, an EditText for content,
 * and cancel and confirm texts. Both inflate overloads build the tree and pass its root to bind.
 * bind resolves four children by ID in turn and returns a binding only if each exists; otherwise
 * it throws NullPointerException with the missing resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class VoiceDialogBinding implements RootViewProvider {
    public final CardView root;

    /**
     * Typed as TextView, whereas InputDialogBinding binds the same ViewIds.cancel and
     * ViewIds.confirm names as MaterialButton. Each class casts only to its own type.
     */
    public final TextView cancel;

    public final TextView confirm;

    public final EditText voiceContent;

    public final SwitchMaterial voiceSwitch;

    public VoiceDialogBinding(CardView root, TextView cancel, TextView confirm, EditText voiceContent,
            SwitchMaterial voiceSwitch) {
        this.root = root;
        this.cancel = cancel;
        this.confirm = confirm;
        this.voiceContent = voiceContent;
        this.voiceSwitch = voiceSwitch;
    }

    public static VoiceDialogBinding bind(View view) {
        // Set before each lookup, so the failure path below reports the ID of the first child that
        // was null.
        int id;
        id = ViewIds.cancel;
        TextView cancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancel != null) {
            id = ViewIds.confirm;
            TextView confirm = (TextView) ViewBindings.findChildViewById(view, id);
            if (confirm != null) {
                id = ViewIds.voiceContent;
                EditText voiceContent = (EditText) ViewBindings.findChildViewById(view, id);
                if (voiceContent != null) {
                    id = ViewIds.voiceSwitch;
                    SwitchMaterial voiceSwitch = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
                    if (voiceSwitch != null) {
                        // The view passed to bind must be a CardView. Otherwise this cast throws,
                        // even when all four children were found.
                        return new VoiceDialogBinding((CardView) view, cancel, confirm, 
                                voiceContent, voiceSwitch);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VoiceDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind gets the CardView root. Attaching afterwards needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_fragment_iw36_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
