// Stand-in for the ring SDK's (com.lm.sdk) activity tracker; nothing registers activities with it
// here, so there is no current activity.
package com.lm.sdk.library.utils;

import android.app.Activity;

public class ActManagerLib {
    private static final ActManagerLib INSTANCE = new ActManagerLib();
    private Activity current;

    public static ActManagerLib getAppManager() {
        return INSTANCE;
    }

    public Activity currentActivity() {
        return current;
    }
}
