/*
 * Immutable holder: the constructor copies ten arguments into final fields, and invoke forwards
 * them, plus the composer and force it receives, to ContentComposables.restartTextContent and
 * returns that result.
 */
package app.compose;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.v2_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that re-runs {@link ContentComposables#restartTextContent} with the captured arguments.
 */
public final class XtTextContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final v2_2 shape;
    public final z_2 padding;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Arguments are stored as given; no null or range checks are made.
     */
    public XtTextContent(String text, Modifier modifier, v2_2 shape, z_2 padding, long firstColor, long secondColor, long thirdColor, Function0 onClick, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.shape = shape;
        this.padding = padding;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The casts assume the first argument is a Composer and the second an Integer; any other type
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return ContentComposables.restartTextContent(text, modifier, shape, padding, firstColor, secondColor, thirdColor, onClick, changed, defaults, (Composer) composer, (Integer) force);
    }
}
