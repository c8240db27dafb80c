// Stand-in for the altania wear SDK: TdFileTransferTaskManager, with the members the SDK's sources call.
package com.altania.filetransfertaskmanager;

public class TdFileTransferTaskManager {

    private static TdFileTransferTaskManager sInstance;

    public static synchronized TdFileTransferTaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new TdFileTransferTaskManager();
        }
        return sInstance;
    }
}
