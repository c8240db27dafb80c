/*
 * Holds one level of parsed TLV data: tlvs keeps leaf TLV items, and tlvfathers keeps the nested
 * TLVFather objects that TLVUtils.builderTlvList builds for parent tags.
 */
package com.altania.tdcommonmodel.datatypes;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * TLV father data
 */
public class TLVFather {

    public List tlvs = new ArrayList();
    public List tlvfathers = new ArrayList();

    public TLVFather() {
    }

    public List getTlvfathers() {
        return ResultUtils.commonFunc(tlvfathers);
    }

    public List<TLV> getTlvs() {
        return (List<TLV>) ResultUtils.commonFunc(tlvs);
    }
}
