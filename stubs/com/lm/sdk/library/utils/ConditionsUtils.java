// Stand-in for the ring SDK's (com.lm.sdk) ConditionsUtils.
package com.lm.sdk.library.utils;

import android.content.Context;
import com.lm.sdk.library.LmLibrary;

public class ConditionsUtils {
    public static Context getContext() {
        return LmLibrary.getContext();
    }
}
