// Stand-in for the altania wear SDK: CommonFileRequestManager, with the members the SDK's sources call.
package com.altania.tdcommonfilemgr;

import com.altania.tdservicesmgr.IBaseCallback;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;

public class CommonFileRequestManager {

    public void destroy() {
    }

    private static CommonFileRequestManager sInstance;

    public static synchronized CommonFileRequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new CommonFileRequestManager();
        }
        return sInstance;
    }

    public void removeCachesByNameType(String arg0, int arg1) {
    }

    public void startRequestDictFileWithTime(String arg0, int arg1, int arg2, long arg3, long arg4, ITransferSleepAndDFXFileCallback arg5) {
    }

    public void startRequestFile(String arg0, int arg1, boolean arg2, ITransferSleepAndDFXFileCallback arg3) {
    }

    public void startRequestFileWithTime(String arg0, int arg1, int arg2, int arg3, ITransferSleepAndDFXFileCallback arg4) {
    }

    public void stopRequestFile(String arg0, int arg1, IBaseCallback arg2) {
    }
}
