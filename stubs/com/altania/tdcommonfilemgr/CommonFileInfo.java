// Stand-in for the altania wear SDK: CommonFileInfo, with the members the SDK's sources call.
package com.altania.tdcommonfilemgr;

import com.altania.tdservicesmgr.IBaseCallback;
import com.altania.tdservicesmgr.IOTAResultAIDLCallback;

public class CommonFileInfo {
    private IBaseCallback callback;
    private String deviceId;
    private IOTAResultAIDLCallback fileCallBack;
    private int fileId;
    private String fileName;
    private String filePath;
    private int fileSize;
    private int fileType;
    private long uriId;

    public IBaseCallback getCallback() {
        return callback;
    }

    public void setCallback(IBaseCallback callback) {
        this.callback = callback;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public IOTAResultAIDLCallback getFileCallBack() {
        return fileCallBack;
    }

    public void setFileCallBack(IOTAResultAIDLCallback fileCallBack) {
        this.fileCallBack = fileCallBack;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getUriId() {
        return uriId;
    }

    public void setUriId(long uriId) {
        this.uriId = uriId;
    }
}
