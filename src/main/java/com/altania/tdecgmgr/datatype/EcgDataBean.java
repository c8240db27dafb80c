/*
 * Holds one ECG record as a Gson-mappable object: an auth package string with its raw form, a list
 * of EcgDataPack entries and an EcgFileHeader, each bound to a snake_case JSON key. Only authPkg
 * and dataPack carry @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation reads and
 * writes just those two fields.
 */
package com.altania.tdecgmgr.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EcgDataBean {
    @Expose
    @SerializedName("ecg_auth_pkg")
    private String authPkg = "";

    @SerializedName("ecg_auth_pkg_raw")
    private String authPkgRawVal = "";

    @Expose
    @SerializedName("ecg_data_pkg_list")
    private List<EcgDataPack> dataPack;

    @SerializedName("ecg_file_header")
    private EcgFileHeader fileHeader;


    public String getAuthPkg() {
        return authPkg;
    }

    public String getAuthPkgRawVal() {
        return authPkgRawVal;
    }

    public List<EcgDataPack> getDataPack() {
        // Lazily creates an empty list so callers never get null; the returned list is the stored
        // one, so adding to it changes this bean.
        if(dataPack == null) {
            dataPack = new ArrayList<>();
        }
        return dataPack;
    }

    public EcgFileHeader getFileHeader() {
        return fileHeader;
    }

    public void setAuthPkg(String authPkg) {
        this.authPkg = authPkg;
    }

    public void setAuthPkgRawVal(String authPkgRawVal) {
        this.authPkgRawVal = authPkgRawVal;
    }

    public void setDataPack(List<EcgDataPack> dataPack) {
        this.dataPack = dataPack;
    }

    public void setFileHeader(EcgFileHeader fileHeader) {
        this.fileHeader = fileHeader;
    }

    @Override
    public String toString() {
        return "EcgDataBean{" +
                "authPkg='" + authPkg + '\'' +
                ", authPkgRawVal='" + authPkgRawVal + '\'' +
                ", dataPack=" + dataPack +
                ", fileHeader=" + fileHeader +
                '}';
    }
}
