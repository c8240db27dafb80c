/*
 * Holds the two sizes decoded from an OTA package registration report.
 * CommandUnPackage.unPackassgeSizeReport fills the valid size from tag 1 and the received size
 * from tag 2. A size whose tag is absent stays 0. Every accessor passes its value through
 * ResultUtils.commonFunc.
 */
package com.altania.tddevicemgr.dmsdatatype.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * OTA升级包注册结果上报 LG->DMS
 *
 */
public class DataOtaPackageSizeReport {
    //升级接收到的包大小
    private long mRreceivedFileSize;

    //升级有效的包大小
    private long mPackageValidSize;

    /**
     * 获取接收到的文件大小
     *
     * @return long 接收到文件的大小
     */
    public long getReceivedFileSize() {
        return ResultUtils.commonFunc(mRreceivedFileSize);
    }

    /**
     * 设置接收到的文件大小
     *
     * @param receivedFileSize 接收到文件的大小
     */

    public void setReceivedFileSize(long receivedFileSize) {
        mRreceivedFileSize = ResultUtils.commonFunc(receivedFileSize);
    }

    /**
     * 获取升级的包大小
     *
     * @return 升级的包大小
     */
    public long getPackageValidSize() {
        return ResultUtils.commonFunc(mPackageValidSize);
    }

    /**
     * 设置升级的包大小
     *
     * @param packageValidSize 升级包大小
     */
    public void setPackageValidSize(long packageValidSize) {
        mPackageValidSize = ResultUtils.commonFunc(packageValidSize);
    }
}
