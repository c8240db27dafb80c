// Stand-in for the altania wear SDK: TdWatchBtFaceManager, with the members the SDK's sources call.
package com.altania.tdwatchfacemgr;

import android.content.Context;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonmodel.datatypes.WatchFaceInfo;
import com.altania.tdcommonmodel.datatypes.WatchResourcesInfo;

public class TdWatchBtFaceManager {
    private WatchFaceInfo watchFaceInfo;
    private WatchFacePhotoInfo watchFacePhotoInfo;

    public void savePhotoInfoToDevice(WatchFacePhotoInfo arg0, IBaseResponseCallback arg1) {
    }

    public void getDeviceInfoForUi(IBaseResponseCallback arg0) {
    }

    private static TdWatchBtFaceManager sInstance;

    public static synchronized TdWatchBtFaceManager getInstance(Context arg0) {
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

    public void getWatchFacePhotoInfo(int arg0, IBaseResponseCallback arg1) {
    }

    public void operateDevice(WatchResourcesInfo arg0, int arg1, IBaseResponseCallback arg2) {
    }
}
