/*
 * Single callback delivering a WomanHealthBean result to the implementer.
 */
package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.WomanHealthBean;

public interface YakWomanHealthListener {

    //女生健康信息的返回监听
    void onResult(WomanHealthBean womanHealthBean);

}
