/*
 * Carries a dot-matrix image for a pushed notification: color mode, pixel data, width, height and
 * layout type. Each setter stores the value returned by ResultUtils.commonFunc rather than the
 * argument itself. The fields are public, so code that assigns them directly skips that step.
 */
package com.altania.tdcommonmodel.datatypes;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.Arrays;

/**
 * 表示推送通知的点阵信息内容。
 */
public class DataMatrixPrompt {
    /**
     * 0默认值。设备默认支持的颜色。 1该功能设备支持的所有颜色。
     */
    public int mDotMatrixColor;

    /**
     * 点阵图数据。
     */
    public byte[] mDotMatrixDataInfos;

    /**
     * 点阵图高。
     */
    public int mDotMatrixHeight;

    /**
     * 点阵图版式。
     */
    public int mDotMatrixType;

    /**
     * 点阵图宽。
     */
    public int mDotMatrixWidth;

    /**
     * 设置点阵图的颜色。
     *
     * @param dotMatrixColor 点阵图的颜色  0默认值。设备默认支持的颜色。 1黑白图。
     */
    public void setDotMatrixColor(int dotMatrixColor) {
        // The result of commonFunc is cast back to int, as in the other int setters.
        mDotMatrixColor = (int) ResultUtils.commonFunc(dotMatrixColor);
    }

    /**
     * 设置点阵图数据。
     *
     * @param dotMatrixDataInfos 点阵图文件数据
     */
    public void setDotMatrixDataInfos(byte[] dotMatrixDataInfos) {
        // A null array is ignored and the previous data kept; otherwise commonFunc receives a copy
        // made with Arrays.copyOf, not the caller's array.
        if (dotMatrixDataInfos != null) {
            mDotMatrixDataInfos = ResultUtils
                    .commonFunc(Arrays.copyOf(dotMatrixDataInfos, dotMatrixDataInfos.length));
        }
    }

    /**
     * 设置点阵图高。
     *
     * @param dotMatrixHeight 点阵图的高度
     */
    public void setDotMatrixHeight(int dotMatrixHeight) {
        mDotMatrixHeight = (int) ResultUtils.commonFunc(dotMatrixHeight);
    }

    /**
     * 设置点阵图的版式。
     *
     * @param dotMatrixType 点阵图版式 0静态图,1GIF图,2动态图
     */
    public void setDotMatrixType(int dotMatrixType) {
        mDotMatrixType = (int) ResultUtils.commonFunc(dotMatrixType);
    }

    /**
     * 设置点阵图宽。
     *
     * @param dotMatrixWidth 点阵图的宽度
     */
    public void setDotMatrixWidth(int dotMatrixWidth) {
        mDotMatrixWidth = (int) ResultUtils.commonFunc(dotMatrixWidth);
    }
}
