// Stand-in for the S-series SDK's (com.talbeto.sdk) watch-face sender: sends the dial file through a
// FileTransfer named by the dial id and reports progress, completion and errors.
package com.talbeto.sdk;

import java.io.File;

public class TGSyncClockDialManager implements FileTransfer.FileTransferListener {
    /** File type of files the SDK sends with no type of their own. */
    private static final int OTHER_FILE = 255;

    public interface TransferListener {
        void onProgress(int progress);

        void onCompleted();

        void onError(Throwable t);
    }

    private final TGAPI client;
    private TransferListener callback;
    private int progress = -1;

    public TGSyncClockDialManager(TGAPI client) {
        this.client = client;
    }

    public void setCallback(TransferListener callback) {
        this.callback = callback;
    }

    public void start(int id, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            onError(new java.io.FileNotFoundException(path));
            return;
        }
        FileTransfer transfer = client.getCommandManager().newFileTransfer(file, String.valueOf(id), OTHER_FILE);
        transfer.listener = this;
        transfer.begin();
    }

    @Override
    public void onCompleted() {
        if (callback != null) callback.onCompleted();
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) callback.onError(t);
    }

    @Override
    public void onProgress(int current, int step, int total) {
        if (current != progress) {
            progress = current;
            if (callback != null) callback.onProgress(current);
        }
    }
}
