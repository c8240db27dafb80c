/*
 * Reads the device brand from Build.BRAND and checks it for OPPO or vivo, and appends a
 * device-name filter keyword chosen by product type.
 */
package com.altania.tdbtsdk.btcommon;

import android.os.Build;

import com.altania.tdlogsmodel.TdLogUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 公共方法
 *
 */
public abstract class BTCommonUtil {
    /**
     * 获取手机品牌
     *
     * @return 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 判读是否为OPPO手机品牌
     *
     * @return true: OPPO品牌手机,false: 不是OPPO品牌手机
     */
    public static boolean isOppo() {
        // Case-insensitive substring match, so brands "OPPO" and "oppo-x" both give true;
        // Locale.ENGLISH keeps the lowercasing the same whatever the device locale.
        return getBrand().toLowerCase(Locale.ENGLISH).indexOf("oppo") != -1;
    }

    /**
     * 判读是否为vivo手机品牌
     *
     * @return true: VIVO品牌手机,false: 不是VIVO品牌手机
     */
    public static boolean isVivo() {
        return getBrand().toLowerCase(Locale.ENGLISH).indexOf("vivo") != -1;
    }

    /**
     * 按产品类型添加设备名过滤关键字
     *
     * @param productType 产品类型
     * @param deviceFilterNameList 设备名过滤列表
     */
    public static void updateDeviceFilterNameList(int productType, ArrayList deviceFilterNameList) {
        TdLogUtil.i("BTCommonUtil", "Enter updateDeviceFilterNameList productType :", productType);

        if (deviceFilterNameList == null) {
            TdLogUtil.w("BTCommonUtil", "updateDeviceFilterNameList deviceFilterNameList is null.");
            return;
        }

        // The keyword is appended, not set, so two calls on the same list add it twice; product
        // types not listed add nothing.
        switch (productType) {
            case 12:
            case 13:
            case 15:
            case 18:
            case 44:
                deviceFilterNameList.add("BAND");
                break;
            case 20:
            case 21:
                deviceFilterNameList.add("WATCH");
                break;
            default:
                TdLogUtil.w("BTCommonUtil", "updateDeviceFilterNameList productType is unknown.");
                break;
        }
    }

}
