package com.altania.tdcommonmodel.constants;

import com.altania.tdcommonmodel.application.BaseApplication;

/**
 * CommonConstants
 */
public abstract class CommonConstants {
    /**
     * The authority falls back to the fixed "com.altania.wear" prefix when no context exists yet;
     * the value is computed once when the class loads.
     */
    public static final String NOTIFICATION_AUTHORITY =
            (BaseApplication.getContext() == null ? "com.altania.wear" :
                    BaseApplication.getContext().getPackageName()) + ".TdNotificationContentProvider";

    /**
     * Built from NOTIFICATION_AUTHORITY, so it carries whichever package prefix was chosen at
     * class load.
     */
    public static final String NOTIFICATION_FLAGS_URI = "content://" + NOTIFICATION_AUTHORITY + "/NotificationFlags";
}
