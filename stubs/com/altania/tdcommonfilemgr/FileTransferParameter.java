// Stand-in for the altania wear SDK: FileTransferParameter, with the members the SDK's sources call.
package com.altania.tdcommonfilemgr;

public class FileTransferParameter {
    private int appWaitTime;
    private boolean bitmapEnable;
    private int fileId;
    private String fileProtocolVersion;
    private int interval;
    private int maxApplyDataSize;
    private int receivedFileSize;
    private boolean supportSubFrameCheck;
    private boolean transferNotEncrypt;
    private int transferUnitSize;

    public boolean isSupportSubFrameCheck() {
        return supportSubFrameCheck;
    }

    public boolean isTransferNotEncrypt() {
        return transferNotEncrypt;
    }

    public int getAppWaitTime() {
        return appWaitTime;
    }

    public void setAppWaitTime(int appWaitTime) {
        this.appWaitTime = appWaitTime;
    }

    public void setBitmapEnable(boolean bitmapEnable) {
        this.bitmapEnable = bitmapEnable;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFileProtocolVersion(String fileProtocolVersion) {
        this.fileProtocolVersion = fileProtocolVersion;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMaxApplyDataSize(int maxApplyDataSize) {
        this.maxApplyDataSize = maxApplyDataSize;
    }

    public void setReceivedFileSize(int receivedFileSize) {
        this.receivedFileSize = receivedFileSize;
    }

    public void setSupportSubFrameCheck(boolean supportSubFrameCheck) {
        this.supportSubFrameCheck = supportSubFrameCheck;
    }

    public void setTransferNotEncrypt(boolean transferNotEncrypt) {
        this.transferNotEncrypt = transferNotEncrypt;
    }

    public int getTransferUnitSize() {
        return transferUnitSize;
    }

    public void setTransferUnitSize(int transferUnitSize) {
        this.transferUnitSize = transferUnitSize;
    }
}
