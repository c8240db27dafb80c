/*
 * Holds one decoded TLV item as filled by the TLVUtils parsers: tag and value are hex text, and
 * length is a byte count, so value has twice length characters.
 */
package com.altania.tdcommonmodel.datatypes;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.List;

/**
 * TLV data
 */
public class TLV {

    public String tag;
    public int length;
    public String value;

    public List child;

    public TLV(String tag, int length, String value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }

    /**
     * Numeric form of the tag text, as returned by HEXUtils.hexToInt.
     */
    public int getIntTag() {
        return HEXUtils.hexToInt(tag);
    }

    public String getTag() {
        return ResultUtils.commonFunc(tag);
    }

    public String getValue() {
        return ResultUtils.commonFunc(value);
    }


    @Override
    public String toString() {
        return "TLV{" +
                "tag='" + tag + '\'' +
                ", length=" + length +
                ", value='" + value + '\'' +
                ", child=" + child +
                '}';
    }
}
