/*
 * Forwards privacy-dialog display state and privacy consent to PrivacyManager and reads that
 * consent back for a given Context.
 */
package com.tallano.location;

import android.content.Context;

import com.tallano.location.toolkit.util.PrivacyManager;

/**
 * 地图SDK初始化
 */
public class MapsInitializer {
    /**
     * This method is synchronized on the class, like updatePrivacyAgree, so the two updates never
     * interleave; getPrivacyAgree takes no lock.
     */
    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        PrivacyManager.showPrivacyDialog(context, isContains, isShow);
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        PrivacyManager.updatePrivacyAgree(context, isAgree);
    }

    public static boolean getPrivacyAgree(Context context) {
        return PrivacyManager.getPrivacyAgree(context);
    }
}
