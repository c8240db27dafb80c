/*
 * Turns two stored watch flags, support for five-minute heart-rate detection and the heart-rate
 * detection switch, into one three-state EFunctionStatus. Both flags are read through VpSpGetUtil
 * with VPOperateManager.mContext on every call, so no result is cached here.
 */
package com.evmero.protocol.shareprence;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.model.enums.EFunctionStatus;

/**
 * 功能开关可能需要同时从多个地方获取，所以需要一个统一的地方获取
 */
public final class FunctionSPUtil {

    public static final FunctionSPUtil INSTANCE = new FunctionSPUtil();

    private FunctionSPUtil() {
    }

    //---------------------------五分钟心率检测----------------------------
    public final EFunctionStatus getHeartRateFunctionStatus() {
        // Support is tested first, so a watch without the feature reports UNSUPPORT even when the
        // open flag is stored as true.
        if (!isSupportFivemiuteHeart()) {
            return EFunctionStatus.UNSUPPORT;
        } else if (isOpenFivemiuteHeart()) {
            return EFunctionStatus.SUPPORT_OPEN;
        } else {
            return EFunctionStatus.SUPPORT_CLOSE;
        }
    }

    /**
     * 是否手表支持五分钟心率功能
     */
    private boolean isSupportFivemiuteHeart() {
        return VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).isSupportFivemiuteHeart();
    }

    /**
     * 五分钟心率是否打开
     */
    private boolean isOpenFivemiuteHeart() {
        return VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).isHeartRateDetectOpen();
    }

}
