package com.altania.tddevicedfxmanager.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * A class to store maintenance file information. include filename, filesize, CRC, filetype, etc.
 */
public class DataMaintFileInformation {
    private String fileName;
    private long fileSize;
    private long fileCrc;
    /**
     * Time and type start at -1 rather than 0, so the getters return -1 until a setter has run.
     */
    private long fileTime = -1;
    private int fileType = -1;
    /**
     * The dump transfer value starts at 0, unlike time and type.
     */
    private int fileDumpTransfer = 0;


    /**
     * Get file CRC.
     *
     * @return long
     *         crc of file.
     */
    public long getFileCrc() {
        // Every getter and setter takes the value returned by ResultUtils.commonFunc back as the
        // field's boxed type. If it returned null, unboxing would throw NullPointerException. If
        // it returned another type, the implicit cast would throw ClassCastException.
        return ResultUtils.commonFunc(fileCrc);
    }

    /**
     * get file dump transfer value.
     * 
     * @return int
     *         file dump transfer value.
     */
    public int getFileDumpTransfer() {
        return ResultUtils.commonFunc(fileDumpTransfer);
    }

    /**
     * Get the file name.
     *
     * @return String
     *         file name.
     */
    public String getFileName() {
        // The name field has no default, so this passes null through until setFileName is called.
        return ResultUtils.commonFunc(this.fileName);
    }

    /**
     * Get file size.
     *
     * @return long
     *         file size.
     */
    public long getFileSize() {
        return ResultUtils.commonFunc(fileSize);
    }

    /**
     * Get file time.
     *
     * @return long
     *         file time.
     */
    public long getFileTime() {
        return ResultUtils.commonFunc(fileTime);
    }

    /**
     * Get the file type.
     *
     * @return int
     *         file type.
     */
    public int getFileType() {
        return ResultUtils.commonFunc(fileType);
    }

    /**
     * Set file CRC.
     *
     * @param fileCrc
     *            file crc.
     */
    public void setFileCrc(long fileCrc) {
        // Setters route the value through the same call as the getters. Keep both directions
        // matched when changing a field's type.
        this.fileCrc = ResultUtils.commonFunc(fileCrc);
    }

    /**
     * set file dump transfer value.
     * 
     * @param fileDumpTransferValue
     *            file dump transfer value.
     */
    public void setFileDumpTransfer(int fileDumpTransferValue) {
        this.fileDumpTransfer = ResultUtils.commonFunc(fileDumpTransferValue);
    }

    /**
     * Set file name.
     *
     * @param fileName
     *            file name.
     */
    public void setFileName(String fileName) {
        this.fileName = ResultUtils.commonFunc(fileName);
    }

    /**
     * Set file size.
     *
     * @param fileSize
     *            file size.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = ResultUtils.commonFunc(fileSize);
    }

    /**
     * Set file time.
     *
     * @param fileTime
     *            file time.
     */
    public void setFileTime(long fileTime) {
        this.fileTime = ResultUtils.commonFunc(fileTime);
    }

    /**
     * Set file type.
     *
     * @param fileType
     *            file type.
     */
    public void setFileType(int fileType) {
        this.fileType = ResultUtils.commonFunc(fileType);
    }
}
