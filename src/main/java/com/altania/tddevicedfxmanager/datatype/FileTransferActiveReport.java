package com.altania.tddevicedfxmanager.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * A class to store report active info. include index, value, etc.
 */
public class FileTransferActiveReport {
    /**
     * Index defaults to 0 and value to null until the setters run.
     */
    private int index = 0;
    private String value = null;

    /**
     * Get file transfer active report index.
     *
     * @return int
     *         file transfer active report index.
     */
    public int getIndex() {
        return ResultUtils.commonFunc(this.index);
    }

    /**
     * Get file transfer active report value.
     *
     * @return String
     *         file transfer active report value.
     */
    public String getValue() {
        // May return null when setValue was never called or was given null.
        return ResultUtils.commonFunc(this.value);
    }

    /**
     * Set file transfer active report index.
     *
     * @param index
     *            index of file transfer active report.
     */
    public void setIndex(int index) {
        // The int is boxed for commonFunc and unboxed on assignment. A null result would throw
        // NullPointerException.
        this.index = ResultUtils.commonFunc(index);
    }

    /**
     * Set file transfer active report value.
     *
     * @param value
     *            value of file transfer active report.
     */
    public void setValue(String value) {
        this.value = ResultUtils.commonFunc(value);
    }
}
