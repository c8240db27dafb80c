// Stand-in for the altania wear SDK: WatchFaceInfo, with the members the SDK's sources call.
package com.altania.tdcommonmodel.datatypes;

public class WatchFaceInfo {
    private int watchFaceHeight;
    private int watchFaceWidth;

    public int getWatchFaceHeight() {
        return watchFaceHeight;
    }

    public int getWatchFaceWidth() {
        return watchFaceWidth;
    }
}
