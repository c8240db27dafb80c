/*
 * Lists permission groups as an enum, picks three of them out into a constant array, and checks
 * whether the device runs Android 10 (API 29) or later.
 */
package com.altania.tdcommonmodel.utils;

import android.os.Build;

public abstract class PermissionUtil {

    //列出所有的权限
    public enum PermissionType {
        STORAGE,
        LOCATION,
        LOCATION_WITH_BACKGROUND,
        STORAGE_LOCATION,
        MEDIA_VIDEO_IMAGES,
        MEDIA_AUDIO,
        CAMERA_IMAGE,
        NONE,
        STORAGE_LOCATION_NETWORK_WIFI,
        AUDIO_CALLS,
        PHONE_STATE,
        READ_CONTACT
    }

    /**
     * Holds three of the enum values in a constant array, kept next to the Android 10 check.
     */
    public static final PermissionType[] ANDROID_Q_PER_TYPES = {PermissionType.STORAGE_LOCATION, PermissionType.LOCATION_WITH_BACKGROUND, PermissionType.STORAGE_LOCATION_NETWORK_WIFI};

    /**
     * 当前系统是否是android10.0及以上
     *
     * @return true 为android10.0及以上
     */
    public static boolean isAndroidQ() {
        // Compares the runtime SDK level with Q, so this is true on API 29 and every later level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }
}
