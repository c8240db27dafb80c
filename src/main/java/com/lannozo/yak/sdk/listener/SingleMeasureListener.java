/*
 * Single callback delivering a combined measurement packed in one BaseContentDataBean.
 */
package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.BaseContentDataBean;

public interface SingleMeasureListener {

    //返回的6个数据：血压、心率、血氧、血糖、胆固醇、尿酸
    void onResult(BaseContentDataBean baseContentDataBean);

}
