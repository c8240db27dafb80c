package com.lannozo.yak.sdk.listener;

/**
 * 设备主题的返回监听
 * themeType - 本地或在线主题，0-本地主题，1-在线主题
 * themeValue - 主题的值，本地时：0->“佛光”、1->“睡眠”、2->”活力“、3->"阳光"、4->"烟花"、5->”海滩“、6->”海洋“、7->“荧光”
 */
public interface YakThemeListener {

    /**
     * themeType 0 is a local theme, where themeValue indexes 0-7.
     */
    void onResult(int themeType, int themeValue);

}
