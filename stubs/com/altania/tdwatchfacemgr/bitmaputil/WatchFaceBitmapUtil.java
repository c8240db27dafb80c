// Stand-in for the altania wear SDK: WatchFaceBitmapUtil, with the members the SDK's sources call.
package com.altania.tdwatchfacemgr.bitmaputil;

public class WatchFaceBitmapUtil {

    public void create24BitPngFile(String sourcePath, String destPath) {
    }

    public void createBinFile(String pngPath, String binPath) {
    }

    private static WatchFaceBitmapUtil sInstance;

    public static synchronized WatchFaceBitmapUtil getInstance() {
        if (sInstance == null) {
            sInstance = new WatchFaceBitmapUtil();
        }
        return sInstance;
    }
}
