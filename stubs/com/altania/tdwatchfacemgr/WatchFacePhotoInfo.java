// Stand-in for the altania wear SDK: WatchFacePhotoInfo, with the members the SDK's sources call.
package com.altania.tdwatchfacemgr;

import java.util.ArrayList;

public class WatchFacePhotoInfo {
    private ArrayList backgroundList;
    private int backgroundType;
    private int maxBackgroundImages;
    private int positionIndex;
    private int styleIndex;
    private boolean supportIntellectColor;

    public boolean isSupportIntellectColor() {
        return supportIntellectColor;
    }

    public ArrayList getBackgroundList() {
        return backgroundList;
    }

    public void setBackgroundList(ArrayList backgroundList) {
        this.backgroundList = backgroundList;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public int getMaxBackgroundImages() {
        return maxBackgroundImages;
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public void setStyleIndex(int styleIndex) {
        this.styleIndex = styleIndex;
    }
}
