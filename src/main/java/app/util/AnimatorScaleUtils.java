package app.util;

import android.content.Context;
import android.provider.Settings;

/** The system's animator duration scale, which reduced-motion settings set to 0. */
public final class AnimatorScaleUtils {
    private AnimatorScaleUtils() {
    }

    /** 1 when the setting was never changed. */
    public static float getAnimatorScale(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
    }
}
