/*
 * Callbacks for file transfer with the device: file info, data chunks, the file list, pushed file
 * name and data, and download status, progress and end.
 */
package com.lm.sdk.inter;

public interface FileResponseCallback {
    void onFileInfoReceived(byte[] value);

    void onFileDataReceived(byte[] value);

    void onFileDownloadEndReceived(byte[] value);

    void oneFileDownloadSuccess();

    void onFileListReceived(byte[] value);

    void onFilePushFileData(byte[] value);
    void onFilePushFileName(byte[] value);

    void onDownloadStatusReceived(byte[] value);

    void onDownloadAllFileProgress(byte[] value);

    /**
     * onFileState takes an int and oneFileDownloadSuccess takes nothing; every other method here
     * receives a byte array.
     */
    void onFileState(int state);
}
