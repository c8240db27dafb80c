/*
 * Four text composables share one body and differ only in the key passed to n, the ColorRes entry
 * and the size literal handed to TextKt.b. Each folds its changed and defaults arguments into a
 * dirty mask, then either draws the text or, when that mask and p allow it, calls u instead.
 * Afterwards it takes the scope from s and, when one exists, registers a lambda that calls the
 * matching restart method, which re-enters the composable with the captured text, modifier,
 * changed and defaults.
 */
package app.compose;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;

import app.res.ColorRes;

/**
 * Text composables with preset font sizes and colors.
 * Bit 0 of {@code defaults} means the text was omitted, bit 1 the modifier.
 */
public abstract class XtText {
    /**
     * Draws text with ColorRes.text_1 and size 16; an omitted text becomes the empty string and an
     * omitted modifier becomes Modifier.Companion.
     */
    public static final void XtContent1(final String text, Modifier modifier, Composer composer, final int changed, final int defaults) {
        String currentText;
        Modifier currentModifier;
        int modifierFlag;
        int dirty;
        int textFlag;
        Modifier appliedModifier;
        // Every later call in this method goes through restartGroup, the Composer returned here,
        // rather than the composer argument.
        Composer restartGroup = composer.n(-371748307);
        int textDefault = defaults & 1;
        // An omitted text sets the text bits to 6 directly, so K is never called on it.
        if (textDefault != 0) {
            dirty = changed | 6;
            currentText = text;
        } else if ((changed & 6) == 0) {
            if (restartGroup.K(text)) {
                textFlag = 4;
            } else {
                textFlag = 2;
            }
            dirty = textFlag | changed;
            currentText = text;
        } else {
            currentText = text;
            dirty = changed;
        }
        // The modifier uses the bits at 48 in the same way, with 32 and 16 in place of 4 and 2.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 48) == 0) {
            currentModifier = modifier;
            if (restartGroup.K(currentModifier)) {
                modifierFlag = 32;
            } else {
                modifierFlag = 16;
            }
            dirty |= modifierFlag;
        } else {
            currentModifier = modifier;
        }
        // Worked case: with changed 0 and K false for both arguments, dirty is 2 | 16 = 18, and 18
        // & 19 equals 18, so drawing is skipped only if p also returns true; both defaults set
        // gives 6 | 48, whose & 19 is also 18, while bit 0 set in changed, or a 4 or 32 flag,
        // makes the result differ and forces the draw.
        if ((dirty & 19) != 18 || !restartGroup.p()) {
            // Defaults are applied only on this drawing path, so a skipped call never replaces the
            // arguments.
            if (textDefault != 0) {
                currentText = "";
            }
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
                // appliedModifier always equals currentModifier here, and only it reaches
                // TextKt.b.
                appliedModifier = currentModifier;
            } else {
                appliedModifier = currentModifier;
            }
            // Q and P are called only when F returns true, one before and one after the draw.
            if (androidx.compose.runtime.ComposerKt.F()) {
                androidx.compose.runtime.ComposerKt.Q(-371748307, dirty, -1, "com.zenvolix.xintai.common.composeUI.XtContent1 (XtText.kt:20)");
            }
            // The second-to-last mask argument forwards the text bits (dirty & 14) and the
            // modifier bits (dirty & 112) together with the constant 3072.
            TextKt.b(currentText, appliedModifier, ColorResources_androidKt.colorResource(ColorRes.text_1, restartGroup, 0), TextUnitKt.f(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartGroup, (dirty & 14) | 3072 | (dirty & 112), 0, 131056);
            if (androidx.compose.runtime.ComposerKt.F()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        } else {
            // Skipped path: nothing is drawn and the arguments keep their incoming values,
            // including whatever placeholder the caller passed for an omitted argument.
            restartGroup.u();
        }
        // s is called on both paths, after drawing or skipping; a null result means no lambda is
        // registered.
        ScopeUpdateScope scope = restartGroup.s();
        if (scope != null) {
            Modifier scopeModifier = currentModifier;
            String scopeText = currentText;
            // The lambda captures the values after defaulting but the original changed and
            // defaults, so a restart with a default bit set replaces the captured value again.
            scope.updateScope((scopeComposer, force) -> restartXtContent1(scopeText, scopeModifier, changed, defaults, scopeComposer, force));
        }
    }

    /**
     * Restart entry point: calls XtContent1 with changed | 1 passed through RecomposeScopeImplKt.a
     * and defaults unchanged; force is ignored and Unit.INSTANCE is returned so it fits the scope
     * lambda.
     */
    public static final Unit restartXtContent1(String text, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        XtContent1(text, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Same steps as XtContent1 but with ColorRes.text_4; the modifier flag is chosen inline and
     * applied without a second variable.
     */
    public static final void XtContent4(final String text, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        String currentText;
        Modifier currentModifier;
        int textFlag;
        Composer restartGroup = composer.n(-331149904);
        int textDefault = defaults & 1;
        if (textDefault != 0) {
            dirty = changed | 6;
            currentText = text;
        } else if ((changed & 6) == 0) {
            if (restartGroup.K(text)) {
                textFlag = 4;
            } else {
                textFlag = 2;
            }
            dirty = textFlag | changed;
            currentText = text;
        } else {
            currentText = text;
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 48) == 0) {
            currentModifier = modifier;
            dirty |= restartGroup.K(currentModifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        if ((dirty & 19) != 18 || !restartGroup.p()) {
            if (textDefault != 0) {
                currentText = "";
            }
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (androidx.compose.runtime.ComposerKt.F()) {
                androidx.compose.runtime.ComposerKt.Q(-331149904, dirty, -1, "com.zenvolix.xintai.common.composeUI.XtContent4 (XtText.kt:25)");
            }
            // Only the colour resource differs from the draw in XtContent1; the size literal is
            // also 16.
            TextKt.b(currentText, currentModifier, ColorResources_androidKt.colorResource(ColorRes.text_4, restartGroup, 0), TextUnitKt.f(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartGroup, (dirty & 14) | 3072 | (dirty & 112), 0, 131056);
            if (androidx.compose.runtime.ComposerKt.F()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        } else {
            restartGroup.u();
        }
        ScopeUpdateScope scope = restartGroup.s();
        if (scope != null) {
            String scopeText = currentText;
            Modifier scopeModifier = currentModifier;
            scope.updateScope((scopeComposer, force) -> restartXtContent4(scopeText, scopeModifier, changed, defaults, scopeComposer, force));
        }
    }

    public static final Unit restartXtContent4(String text, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        XtContent4(text, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Smallest preset: ColorRes.text_4 with size 14, otherwise following XtContent4 step for step.
     */
    public static final void XtTip(final String text, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        String currentText;
        Modifier currentModifier;
        int textFlag;
        Composer restartGroup = composer.n(-687451492);
        int textDefault = defaults & 1;
        if (textDefault != 0) {
            dirty = changed | 6;
            currentText = text;
        } else if ((changed & 6) == 0) {
            if (restartGroup.K(text)) {
                textFlag = 4;
            } else {
                textFlag = 2;
            }
            dirty = textFlag | changed;
            currentText = text;
        } else {
            currentText = text;
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 48) == 0) {
            currentModifier = modifier;
            dirty |= restartGroup.K(currentModifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        if ((dirty & 19) != 18 || !restartGroup.p()) {
            if (textDefault != 0) {
                currentText = "";
            }
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (androidx.compose.runtime.ComposerKt.F()) {
                androidx.compose.runtime.ComposerKt.Q(-687451492, dirty, -1, "com.zenvolix.xintai.common.composeUI.XtTip (XtText.kt:30)");
            }
            TextKt.b(currentText, currentModifier, ColorResources_androidKt.colorResource(ColorRes.text_4, restartGroup, 0), TextUnitKt.f(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartGroup, (dirty & 14) | 3072 | (dirty & 112), 0, 131056);
            if (androidx.compose.runtime.ComposerKt.F()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        } else {
            restartGroup.u();
        }
        // Registers restartXtTip, so a restart re-enters this method rather than another preset.
        ScopeUpdateScope scope = restartGroup.s();
        if (scope != null) {
            String scopeText = currentText;
            Modifier scopeModifier = currentModifier;
            scope.updateScope((scopeComposer, force) -> restartXtTip(scopeText, scopeModifier, changed, defaults, scopeComposer, force));
        }
    }

    public static final Unit restartXtTip(String text, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        XtTip(text, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Largest preset: ColorRes.text_1 with size 18; defaults and skipping follow the same masks as
     * the other three.
     */
    public static final void XtTitle1(final String text, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        String currentText;
        Modifier currentModifier;
        int textFlag;
        Composer restartGroup = composer.n(1640016174);
        int textDefault = defaults & 1;
        if (textDefault != 0) {
            dirty = changed | 6;
            currentText = text;
        } else if ((changed & 6) == 0) {
            if (restartGroup.K(text)) {
                textFlag = 4;
            } else {
                textFlag = 2;
            }
            dirty = textFlag | changed;
            currentText = text;
        } else {
            currentText = text;
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 48) == 0) {
            currentModifier = modifier;
            dirty |= restartGroup.K(currentModifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        if ((dirty & 19) != 18 || !restartGroup.p()) {
            if (textDefault != 0) {
                currentText = "";
            }
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (androidx.compose.runtime.ComposerKt.F()) {
                androidx.compose.runtime.ComposerKt.Q(1640016174, dirty, -1, "com.zenvolix.xintai.common.composeUI.XtTitle1 (XtText.kt:10)");
            }
            TextKt.b(currentText, currentModifier, ColorResources_androidKt.colorResource(ColorRes.text_1, restartGroup, 0), TextUnitKt.f(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartGroup, (dirty & 14) | 3072 | (dirty & 112), 0, 131056);
            if (androidx.compose.runtime.ComposerKt.F()) {
                androidx.compose.runtime.ComposerKt.P();
            }
        } else {
            restartGroup.u();
        }
        ScopeUpdateScope scope = restartGroup.s();
        if (scope != null) {
            String scopeText = currentText;
            Modifier scopeModifier = currentModifier;
            scope.updateScope((scopeComposer, force) -> restartXtTitle1(scopeText, scopeModifier, changed, defaults, scopeComposer, force));
        }
    }

    /**
     * As with the other restart methods, changed gains bit 0 before RecomposeScopeImplKt.a and the
     * result is always Unit.INSTANCE.
     */
    public static final Unit restartXtTitle1(String text, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        XtTitle1(text, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
