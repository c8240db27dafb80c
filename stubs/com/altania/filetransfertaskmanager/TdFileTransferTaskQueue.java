// Stand-in for the altania wear SDK: TdFileTransferTaskQueue, with the members the SDK's sources call.
package com.altania.filetransfertaskmanager;

import com.altania.callback.TransferFileCallback;
import com.altania.tdcommonmodel.datatypes.TransferFileInfo;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;

public class TdFileTransferTaskQueue {

    public void getFile(TransferFileInfo fileInfo, ITransferSleepAndDFXFileCallback callback) {
    }

    public void getFile(TransferFileInfo fileInfo, TransferFileCallback callback) {
    }

    private static TdFileTransferTaskQueue sInstance;

    public static synchronized TdFileTransferTaskQueue getInstance() {
        if (sInstance == null) {
            sInstance = new TdFileTransferTaskQueue();
        }
        return sInstance;
    }
}
