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

    public void removeCachesByNameType(String fileName, int fileType) {
    }

    public void startRequestDictFileWithTime(String fileName, int fileType, int subType, long startTime, long endTime, ITransferSleepAndDFXFileCallback callback) {
    }

    public void startRequestFile(String fileName, int fileType, boolean priorSupport, ITransferSleepAndDFXFileCallback callback) {
    }

    public void startRequestFileWithTime(String fileName, int fileType, int startTime, int endTime, ITransferSleepAndDFXFileCallback callback) {
    }

    public void stopRequestFile(String fileName, int fileType, IBaseCallback callback) {
    }
}
