package com.altania.tdcommonmodel.datatypes;

import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * 表示推送通知中的文本信息内容。
 */
public class DataTextPrompt {
    /**
     * 通知文本内容。
     */
    public String mTextContent;

    /**
     * 文本的格式。直接填写0。
     */
    public int mTextFormat;

    /**
     * 定义通知的显示样式(即是否自动亮屏)：
     * 取值：
     * 0代表不适用
     * 1系统通知(不亮屏)
     * 2私信(亮屏)
     * 3公告
     * 4官方频道
     * 5@我
     */
    public int mTextType;

    /**
     * 获取通知文本内容。
     *
     * @return mTextContent  通知文本内容
     */
    public String getTextContent() {
        return ResultUtils.commonFunc(mTextContent);
    }

    /**
     * 获取文本的格式。直接填写0。
     *
     * @return mTextFormat  文本的格式
     */
    public int getTextFormat() {
        // Callers are expected to use 0.
        return (int) ResultUtils.commonFunc(mTextFormat);
    }

    /**
     * 获取通知的显示样式(即是否自动亮屏)。
     * 取值：
     * 0代表不适用
     * 1系统通知(不亮屏)
     * 2私信(亮屏)
     * 3公告
     * 4官方频道
     * 5@我
     *
     * @return mTextType  通知的显示样式(即是否自动亮屏)：0: 不设置，不影响亮灭屏逻辑  1: 不管是否合锁屏状态设备都不亮屏
     * 2: 通知时若处于未佩戴或合锁屏待机状态则自动亮屏，否则不亮屏
     * 3.通知时若开启了免打扰模式则不亮屏，否则同规则2
     */
    public int getTextType() {
        // The value decides whether the screen turns on, per the rules above; unlisted values are
        // returned as stored.
        return (int) ResultUtils.commonFunc(mTextType);
    }

    /**
     * 设置通知文本内容。
     *
     * @param textContent 通知文本内容
     */
    public void setTextContent(String textContent) {
        // Null or empty text is stored as given, with no length check.
        mTextContent = ResultUtils.commonFunc(textContent);
    }

    /**
     * 设置文本的格式。直接填写0。
     *
     * @param textFormat 文本的格式  直接填写0
     */
    public void setTextFormat(int textFormat) {
        mTextFormat = (int) ResultUtils.commonFunc(textFormat);
    }

    /**
     * 设置通知的显示样式(即是否自动亮屏)。
     * 取值：
     * 0代表不适用
     * 1系统通知(不亮屏)
     * 2私信(亮屏)
     * 3公告
     * 4官方频道
     * 5@我
     *
     * @param textType 通知的显示样式  0: 不设置，不影响亮灭屏逻辑  1: 不管是否合锁屏状态设备都不亮屏
     *                 2: 通知时若处于未佩戴或合锁屏待机状态则自动亮屏，否则不亮屏
     *                 3: 通知时若开启了免打扰模式则不亮屏，否则同规则2
     */
    public void setTextType(int textType) {
        // No range check; an unlisted value reaches the device as given.
        mTextType = (int) ResultUtils.commonFunc(textType);
    }
}
