/*
 * Callback contract for safety protection results: the phone side's on/off outcome, the phone
 * side's start failure with an ESafetyProtectionState, and the watch side's outcome together with
 * an extra long value.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.ESafetyProtectionState;

public interface ISafetyProtectionOptListener extends IListener{
    /**
     * 手机安全保护开启成功or关闭成功
     */
    void onPhoneSafetyProtectionOpt(boolean isSuccess);

    /**
     * 手机开启安全保护失败状态
     */
    void onPhoneSafetyProtectionStartError(ESafetyProtectionState errorState);

    /**
     * 手表侧安全保护开启成功or关闭成功
     */
    void onWatchSafetyProtectionOpt(boolean isSuccess, long mTable);
}
