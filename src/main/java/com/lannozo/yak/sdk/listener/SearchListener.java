package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.SearchResultBean;

/**
 * 搜索设备的监听
 */
public interface SearchListener {

    //发现设备
    void onDeviceFounded(SearchResultBean searchResultBean);

    //搜索停止
    void onSearchStopped();

}
