package com.altania.tdcommonmodel.constants;

import com.altania.tdcommonmodel.application.BaseApplication;

/**
 * LocalBroadcast
 */
public abstract class LocalBroadcast {
    /**
     * permission_local_broadcast_wear
     */
    public static final String PERMISSION_LOCAL_BROADCAST_WEAR = BaseApplication.getContext().getPackageName()
            + ".permission.LOCAL_BROADCAST";

    /**
     * permission_local_broadcast_phone
     */
    public static final String PERMISSION_LOCAL_BROADCAST = PERMISSION_LOCAL_BROADCAST_WEAR;

    /**
     * permission_receive_broadcast
     */
    public static final String PERMISSION_RECEIVE_BROADCAST = BaseApplication.getContext().getPackageName()
            + ".permission.RECEIVE_BROADCAST";
}
