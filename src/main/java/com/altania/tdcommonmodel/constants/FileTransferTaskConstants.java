/*
 * Holds one file transfer's info in a static field shared across the process; the getter returns
 * whatever was last set, or null before any set.
 */
package com.altania.tdcommonmodel.constants;

import com.altania.tdcommonmodel.datatypes.TransferFileInfo;

/**
 * 双向通信业务保持文件传输任务
 */
public abstract class FileTransferTaskConstants {
    public static TransferFileInfo currentTransferFileInfo;

    public static TransferFileInfo getTransferFileInfo() {
        return currentTransferFileInfo;
    }

    public static void setTransferFileInfo(final TransferFileInfo transferFileInfo) {
        currentTransferFileInfo = transferFileInfo;
    }
}
