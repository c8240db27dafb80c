// Stand-in for the altania wear SDK: TdWatchBtFaceManager, with the members the SDK's sources call.
package com.altania.tdwatchfacemgr;

import android.content.Context;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonmodel.datatypes.WatchFaceInfo;
import com.altania.tdcommonmodel.datatypes.WatchResourcesInfo;

public class TdWatchBtFaceManager {
    private WatchFaceInfo watchFaceInfo;
    private WatchFacePhotoInfo watchFacePhotoInfo;

    public void savePhotoInfoToDevice(WatchFacePhotoInfo watchFacePhotoInfo, IBaseResponseCallback callback) {
    }

    public void getDeviceInfoForUi(IBaseResponseCallback callback) {
    }

    private static TdWatchBtFaceManager sInstance;

    public static synchronized TdWatchBtFaceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TdWatchBtFaceManager();
        }
        return sInstance;
    }

    public WatchFaceInfo getWatchFaceInfo() {
        return watchFaceInfo;
    }

    public WatchFacePhotoInfo getWatchFacePhotoInfo() {
        return watchFacePhotoInfo;
    }

    public void getWatchFacePhotoInfo(int requestType, IBaseResponseCallback callback) {
    }

    public void operateDevice(WatchResourcesInfo watchResourcesInfo, int arg1, IBaseResponseCallback callback) {
    }
}
