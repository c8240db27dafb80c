/*
 * Handles the reply to a transfer-cancel request for one package. When the result is 20003 it
 * deletes the file named after the package inside the manager's mFilePath and drops the head of
 * the manager's operation queue; other results are only logged.
 */
package com.altania.tdmarketmgr;

import android.os.RemoteException;

import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.IBaseCallback;

import java.io.File;

/**
 * Transmission cancellation callback
 */
class TransferCancelCallback extends IBaseCallback.Stub {
    private static final String TAG = "TdAppMarketManger";

    private static final int FILE_SERVER_CANCEL_TRANSFER_FILE_SUCCESS = 20003;

    final TdAppMarketManger manager;

    final String packageName;

    public TransferCancelCallback(TdAppMarketManger manager, String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    @Override
    public void onResponse(int result, String taskID) throws RemoteException {
        TdLogUtil.i(TAG, "transferCancelTask response code :", result, "cancelTime :", System.currentTimeMillis());
        if (result == FILE_SERVER_CANCEL_TRANSFER_FILE_SUCCESS) {
            File file = new File(manager.mFilePath + File.separator + packageName);
            if (file.exists()) {
                boolean isDelete = file.delete();
                TdLogUtil.i(TAG, "transferCancelTask isDelete :", isDelete);
            }
            // The operation queue must be non-empty here, because remove(0) on an empty list
            // throws IndexOutOfBoundsException.
            manager.mOperationAppList.remove(0);
        }
    }
}
