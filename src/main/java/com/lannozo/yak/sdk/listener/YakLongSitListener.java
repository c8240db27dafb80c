/*
 * Single callback whose only argument is a LongSitBean holding the reported state.
 */
package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.LongSitBean;

public interface YakLongSitListener {

    //久坐提醒是否开启状态的结果
    void onResult(LongSitBean longSitBean);

}
