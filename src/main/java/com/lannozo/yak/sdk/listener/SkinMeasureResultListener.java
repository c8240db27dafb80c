/*
 * Single callback delivering a skin measurement result as SkinMeasureResultBean.
 */
package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.SkinMeasureResultBean;

public interface SkinMeasureResultListener {

    void onResult(SkinMeasureResultBean skinMeasureResultBean);

}
