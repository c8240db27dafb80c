/*
 * Binds an overlay made of a guide layout, a VoiceInputArcView and a recognition text view. Unlike
 * the other inflate methods in this package, inflate takes no attach flag. It requires a parent,
 * fills that parent from the layout resource and calls bind on the parent. As a result, root is
 * the parent rather than a view created from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvolix.xintai.view.VoiceInputArcView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class VoiceInputOverlayBinding implements RootViewProvider {
    /**
     * Typed as plain View because bind stores whatever view it was given without a cast.
     */
    public final View root;

    public final LinearLayout voiceGuideLayout;

    public final VoiceInputArcView voiceInputArc;

    public final TextView voiceRecognitionText;

    public VoiceInputOverlayBinding(View root, LinearLayout voiceGuideLayout, VoiceInputArcView voiceInputArc,
            TextView voiceRecognitionText) {
        this.root = root;
        this.voiceGuideLayout = voiceGuideLayout;
        this.voiceInputArc = voiceInputArc;
        this.voiceRecognitionText = voiceRecognitionText;
    }

    public static VoiceInputOverlayBinding bind(View view) {
        // Tracks the ID being resolved, so the error names the first of the three children not
        // found.
        int id;
        id = ViewIds.voiceGuideLayout;
        LinearLayout voiceGuideLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (voiceGuideLayout != null) {
            id = ViewIds.voiceInputArc;
            VoiceInputArcView voiceInputArc = (VoiceInputArcView) ViewBindings.findChildViewById(view, id);
            if (voiceInputArc != null) {
                id = ViewIds.voiceRecognitionText;
                TextView voiceRecognitionText = (TextView) ViewBindings.findChildViewById(view, id);
                if (voiceRecognitionText != null) {
                    return new VoiceInputOverlayBinding(view, voiceGuideLayout, voiceInputArc, 
                            voiceRecognitionText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VoiceInputOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required here. Without it, bind would be called on a value that holds none
        // of the overlay views.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is inflated straight into the parent, which then serves as the root.
        inflater.inflate(LayoutIds.view_voice_input_overlay, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
