/*
 * Tracks the sync state of one GPS file: its id, a GPS file name, a PDR file name, the synced
 * type, and which of the two file kinds is currently downloading. Each value passes through
 * ResultUtils.commonFunc when stored and again when read.
 */
package com.altania.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * @Description:GPS文件的同步信息
 */
public class GpsFileInfo {
    /**
     * GPS类型文件
     */
    public static final int TYPE_GPS = 1;
    /**
     * PDR类型文件
     */
    public static final int TYPE_PDR = 2;
    // 默认文件类型，代表未同步
    private static final int DEFAULT_TYPE = -1;
    private String name;

    private String pdrName;

    private int id;

    /**
     * Starts at DEFAULT_TYPE, -1, which matches neither TYPE_GPS nor TYPE_PDR, so a fresh object
     * reports no synced kind until setType runs. currentFileType, by contrast, starts at TYPE_GPS.
     */
    private int type = DEFAULT_TYPE;

    /**
     * 当前正在下载的文件的类型，可以是{@linkplain GpsFileInfo#TYPE_GPS}和
     * {@linkplain GpsFileInfo#TYPE_PDR}
     */
    private int currentFileType = TYPE_GPS;

    public int getCurrentFileType() {
        return ResultUtils.commonFunc(currentFileType);
    }

    public int getId() {
        return ResultUtils.commonFunc(id);
    }

    public String getName() {
        return ResultUtils.commonFunc(name);
    }

    public String getPdrName() {
        return ResultUtils.commonFunc(pdrName);
    }

    public int getType() {
        return ResultUtils.commonFunc(type);
    }

    public void setCurrentFileType(int currentFileType) {
        this.currentFileType = ResultUtils.commonFunc(currentFileType);
    }

    public void setId(int id) {
        this.id = ResultUtils.commonFunc(id);
    }

    public void setName(String name) {
        this.name = ResultUtils.commonFunc(name);
    }

    public void setPdrName(String pdrName) {
        this.pdrName = ResultUtils.commonFunc(pdrName);
    }

    public void setType(int type) {
        this.type = ResultUtils.commonFunc(type);
    }
}
