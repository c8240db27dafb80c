/*
 * Declares a lookup that picks a MotionMode from a Context.
 */
package app.motion;

import android.content.Context;

public interface MotionModeProvider {
    MotionMode getMotionMode(Context context);
}
