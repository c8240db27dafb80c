/*
 * Holds one shared, lazily created set of watch-face display settings for the rest of the program.
 * These settings are the face size (454 by 454 until changed), the album background paths and
 * names, a saved path, the background list, the maximum image count, the intellect-colour flag,
 * the background type (2 until changed), and the position and style indices. Callers reach it
 * through getInstace and read or replace each value with a getter or setter. setBaseThemeAlbumInfo
 * fills five of the values in one call. Nothing here checks or validates the values it stores.
 */
package com.altania.tdwatchfacemgr;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceProvider {


    /**
     * The single instance every caller shares. It is built on the first getInstace call and kept
     * afterwards, so a value set by one caller is what every later caller sees.
     */
    public static WatchFaceProvider watchFaceProvider = null;

    public Context mContext;
    /**
     * Both sides start at 454 and keep that size until setWatchFaceWidth or setWatchFaceHeight
     * replaces it.
     */
    public int watchFaceWidth = 454;
    public int watchFaceHeight = 454;
    // 相册图片路径集合
    public List albumBackgroundPathList = new ArrayList();
    // 相册图片名称集合
    public List albumBackgroundNameList = new ArrayList();
    // 保存的数据
    public String albumBackgroundSavedPath = null;
    // 背景图数据
    public ArrayList backgroundList = new ArrayList();
    // 最大图片数
    public int mMaxBackgroundImage;
    public boolean mIsSupportIntellectColor;
    // 背景图片类型
    public int mBackgroundType = 2;

    public int mPositionIndex;
    public int mStyleIndex;

    /**
     * Builds the instance only when none exists yet. Every later call returns that same object
     * with its current field values.
     */
    public static WatchFaceProvider getInstace() {

        if (watchFaceProvider == null) {
            watchFaceProvider = new WatchFaceProvider();
        }
        return watchFaceProvider;
    }

    /**
     * Returns the held list itself, not a copy, so anything the caller adds or removes changes the
     * provider's state directly.
     */
    public List getAlbumBackgroundPathList() {
        return albumBackgroundPathList;
    }

    public ArrayList getBackgroundList() {
        return backgroundList;
    }

    public int getWatchFaceHeight() {
        return watchFaceHeight;
    }

    public int getWatchFaceWidth() {
        return watchFaceWidth;
    }

    public int getmBackgroundType() {
        return mBackgroundType;
    }

    public int getmPositionIndex() {
        return mPositionIndex;
    }

    public int getmStyleIndex() {
        return mStyleIndex;
    }

    public void setAlbumBackgroundNameList(List albumBackgroundNameList) {
        this.albumBackgroundNameList = albumBackgroundNameList;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to that list are
     * therefore visible through the provider.
     */
    public void setAlbumBackgroundPathList(List albumBackgroundPathList) {
        this.albumBackgroundPathList = albumBackgroundPathList;
    }

    public void setAlbumBackgroundSavedPath(String albumBackgroundSavedPath) {
        this.albumBackgroundSavedPath = albumBackgroundSavedPath;
    }

    /**
     * Replaces the held list reference with the caller's list, the same way the album list setters
     * do.
     */
    public void setBackgroundList(ArrayList backgroundList) {
        this.backgroundList = backgroundList;
    }

    /**
     * Routes each argument through its own setter. imageNum is stored as mBackgroundType. For
     * example, (0, 1, 3, 9, true) leaves position 0, style 1, type 3, maximum 9 and the colour
     * flag true.
     */
    public void setBaseThemeAlbumInfo(int positionIndex, int styleIndex,
                                      int imageNum, int maxBackgroundImage,
                                      boolean isSupportIntellectColor) {

        setmPositionIndex(positionIndex);
        setmStyleIndex(styleIndex);
        setmBackgroundType(imageNum);
        setmMaxBackgroundImage(maxBackgroundImage);
        setmIsSupportIntellectColor(isSupportIntellectColor);
    }

    public void setWatchFaceHeight(int watchFaceHeight) {
        this.watchFaceHeight = watchFaceHeight;
    }

    public void setWatchFaceWidth(int watchFaceWidth) {
        this.watchFaceWidth = watchFaceWidth;
    }

    public void setmBackgroundType(int mBackgroundType) {
        this.mBackgroundType = mBackgroundType;
    }

    public void setmIsSupportIntellectColor(boolean mIsSupportIntellectColor) {
        this.mIsSupportIntellectColor = mIsSupportIntellectColor;
    }

    public void setmMaxBackgroundImage(int mMaxBackgroundImage) {
        this.mMaxBackgroundImage = mMaxBackgroundImage;
    }

    public void setmPositionIndex(int mPositionIndex) {
        this.mPositionIndex = mPositionIndex;
    }

    public void setmStyleIndex(int mStyleIndex) {
        this.mStyleIndex = mStyleIndex;
    }

    @Override
    public String toString() {
        // Prints every field, including mContext. The lists appear through their own toString, and
        // the saved path is wrapped in single quotes.
        return "WatchFaceProvider{" + "mContext=" + mContext
                + ", watchFaceWidth=" + watchFaceWidth + ", watchFaceHeight="
                + watchFaceHeight + ", albumBackgroundPathList="
                + albumBackgroundPathList + ", albumBackgroundNameList="
                + albumBackgroundNameList + ", albumBackgroundSavedPath='"
                + albumBackgroundSavedPath + '\'' + ", backgroundList="
                + backgroundList + ", mMaxBackgroundImage="
                + mMaxBackgroundImage + ", mIsSupportIntellectColor="
                + mIsSupportIntellectColor + ", mBackgroundType="
                + mBackgroundType + ", mPositionIndex=" + mPositionIndex
                + ", mStyleIndex=" + mStyleIndex + '}';
    }
}
