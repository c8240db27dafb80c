/*
 * Decodes dict file heads and summary data. Byte input is first turned into hex text with
 * HEXUtils.byteToHex, and the head parsers then read fixed character offsets of that text, so
 * every offset below counts hex characters, two per byte. The String head parsers catch any error
 * in their parsing steps, log it and return whatever they had filled so far. parseSummaryData
 * walks a TLV list and groups consecutive tags into CommonDictFileSummaryData records.
 * getSubBytesFromBytes cuts byte ranges out of a buffer and pads short reads with zeros.
 */
package com.altania.datatype;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * CommonDictFileUtil
 * <p>
 * define CommonDictFileUtil
 */
public class CommonDictFileUtil {
    /**
     * ONE_BYTE_LENGTH
     */
    public static final int LENGTH_ONE_BYTE = 1;
    /**
     * Each *_HEX constant is its byte count doubled, which is the number of hex characters those
     * bytes take; for example, LENGTH_FOUR_BYTE_HEX is 8.
     */
    public static final int LENGTH_ONE_BYTE_HEX = LENGTH_ONE_BYTE * 2;

    /**
     * TWO_BYTE_LENGTH
     */
    public static final int LENGTH_TWO_BYTE = 2;
    public static final int LENGTH_TWO_BYTE_HEX = LENGTH_TWO_BYTE * 2;

    /**
     * FOUR_BYTE_LENGTH
     */
    public static final int LENGTH_FOUR_BYTE = 4;
    public static final int LENGTH_FOUR_BYTE_HEX = LENGTH_FOUR_BYTE * 2;

    /**
     * EIGHT_BYTE_LENGTH
     */
    public static final int LENGTH_EIGHT_BYTE = 8;
    public static final int LENGTH_EIGHT_BYTE_HEX = LENGTH_EIGHT_BYTE * 2;

    /**
     * SIXTEEN_BYTE_LENGTH
     */
    public static final int LENGTH_SIXTEEN_BYTE = 16;
    public static final int LENGTH_SIXTEEN_BYTE_HEX = LENGTH_SIXTEEN_BYTE * 2;

    /**
     * THIRTY_TWO_BYTE_LENGTH
     */
    public static final int LENGTH_32_BYTE = 32;
    public static final int LENGTH_32_BYTE_HEX = LENGTH_32_BYTE * 2;

    /**
     * FORTY_EIGHT_BYTE_LENGTH
     */
    public static final int LENGTH_48_BYTE = 48;
    public static final int LENGTH_48_BYTE_HEX = LENGTH_48_BYTE * 2;

    /**
     * TWENTY_EIGHT_BYTE_LENGTH
     */
    public static final int LENGTH_28_BYTE = 28;

    private static final String TAG = "DictFileUtil";

    // 长度超过此值直接判定为错误，防止分配内存过大
    private static final long ENABLE_ALLOCATION_SIZE = 512 * 1024 * 1024;

    /**
     * get sub bytes from bytes
     *
     * @param p      offset
     * @param L      length
     * @param origin data
     * @return data
     */
    public static byte[] getSubBytesFromBytes(int p, int L, byte[] origin) {
        return getSubBytesFromBytes(p, L, origin, false);
    }

    /**
     * GetSubHexFromBytes
     */
    public static String getSubHexFromBytes(int p, int L, byte[] origin) {
        return getSubHexFromBytes(p, L, origin, false);
    }

    /**
     * parse DictFileDataHead
     *
     * @param origin bytes
     */
    public static CommonDictFileDataHead parseFileDataHead(byte[] origin) {
        return parseFileDataHead(HEXUtils.byteToHex(origin));
    }

    /**
     * parse DictFileHead
     *
     * @param origin bytes
     */
    public static CommonDictFileHead parseFileHead(byte[] origin) {
        return parseFileHead(HEXUtils.byteToHex(origin));
    }


    public static byte[] getSubBytesFromBytes(int p, int L, byte[] origin
            , boolean isReverseOrder) {
        // A request above ENABLE_ALLOCATION_SIZE (512 × 1024 × 1024 = 536870912 bytes) gets an
        // empty array instead of an allocation, so the caller sees length 0 rather than L.
        if (L > ENABLE_ALLOCATION_SIZE) {
            TdLogUtil.e(TAG, "byte length over limit");
            return new byte[0];
        }
        byte[] ret = new byte[L];
        if (origin.length >= p + L) {
            System.arraycopy(origin, p, ret, 0, L);
        } else if (origin.length >= p) {
            System.arraycopy(origin, p, ret, 0, origin.length - p);
        } else {
            // When p is past the end, nothing is copied and an all-zero array of length L comes
            // back after the warning.
            TdLogUtil.w(TAG, "getSubBytesFromBytes err p=" + p + ", l=" + L + ", ol=" + origin.length);
        }
        if (isReverseOrder) {
            return HEXUtils.bytesReverseOrder(ret);
        }
        return ret;
    }

    /**
     * getSubHexFromBytes
     *
     * @param p                offset
     * @param L                length
     * @param origin           byte[]
     * @param isReverseOrder whether to reverse the byte order
     * @return hex string
     */
    public static String getSubHexFromBytes(int p, int L, byte[] origin
            , boolean isReverseOrder) {
        return HEXUtils.byteToHex(getSubBytesFromBytes(p, L, origin, isReverseOrder));
    }

    /**
     * parse DictFileDataHead
     *
     * @param origin hex String
     */
    public static CommonDictFileDataHead parseFileDataHead(String origin) {
        CommonDictFileDataHead fDataHead = new CommonDictFileDataHead();
        try {
            // Data head layout in hex characters: 0–8 start time, 8–16 end time, 16–24 summary
            // info, 24–32 detail data length, and everything from 32 on as reserve.
            fDataHead.setStartTime(CommonUtil.parseIntByRadix(origin.substring(0, 8)));
            fDataHead.setEndTime(CommonUtil.parseIntByRadix(origin.substring(8, 16)));
            fDataHead.setSummaryDataInfo(parseSummaryInfo(origin.substring(16, 24)));
            fDataHead.setDetailDataLen(CommonUtil.parseIntByRadix(origin.substring(24, 32)));
            fDataHead.setReserve(origin.substring(32));
        } catch (Exception e) {
            // On failure the head keeps whatever was set so far. A 20-character input sets both
            // times, then substring(16, 24) throws, so the summary stays null and the detail
            // length stays 0.
            TdLogUtil.e(TAG, "parseFileDataHead err:", e.getMessage());
        }
        TdLogUtil.d(TAG, fDataHead.toString());
        return fDataHead;
    }

    /**
     * parse DictFileHead
     *
     * @param origin hex String
     */
    public static CommonDictFileHead parseFileHead(String origin) {
        CommonDictFileHead fHead = new CommonDictFileHead();
        try {
            // File head layout in hex characters: 0–8 file length, 8–16 dict type, 16–20 file
            // type, 20–24 version, then reserved from 24 on. Any fields the parse did not reach
            // keep their defaults of 0, -1, -1, 0 and null.
            fHead.setFileLegth(CommonUtil.parseIntByRadix(origin.substring(0, 8)));
            fHead.setDictType(CommonUtil.parseIntByRadix(origin.substring(8, 16)));
            fHead.setFileType(CommonUtil.parseIntByRadix(origin.substring(16, 20)));
            fHead.setFileVer(CommonUtil.parseIntByRadix(origin.substring(20, 24)));
            fHead.setReserved(origin.substring(24));
        } catch (Exception e) {
            TdLogUtil.e(TAG, "parseFileHead err:", e.getMessage());
        }
        TdLogUtil.d(TAG, fHead.toString());
        return fHead;
    }

    /**
     * parse SummaryData
     *
     * @param lvBuf summary数据
     * @return List
     */
    public static List<CommonDictFileSummaryData> parseSummaryData(String lvBuf) throws TLVException {
        TLVUtils tlvUtils = new TLVUtils();
        List<CommonDictFileSummaryData> commonDictFileSummaryDataList = null;
        TLVFather tlvFather = tlvUtils.builderTlvListCommon(null, lvBuf);
        // If the TLV builder returns null, the method returns null rather than an empty list.
        if (tlvFather != null) {
            commonDictFileSummaryDataList = new ArrayList<>();
            CommonDictFileSummaryData commonDictFileSummaryData = null;
            for (TLV tlv : tlvFather.getTlvs()) {
                int t = CommonUtil.parseIntByRadix(tlv.getTag());
                if (t < 0x80) {
                    TdLogUtil.d(TAG, "t2 " + tlv.getTag(), " v2 " + tlv.getValue(),
                            CommonUtil.parseIntByRadix(tlv.getValue()));
                }
                switch (t) {
                    // Tag 0x02 or 0x82 starts a new record. Tags 0x03 and 0x04 fill the current
                    // record's key and value type, and 0x05 sets its value and appends it. Tags
                    // 0x03 to 0x05 seen before any start tag are ignored. For the tags 02 03 04 05
                    // 02 03 05, the list gets two records, and the second has no value type set.
                    case 0x82:
                    case 0x02:
                        // DataCode
                        commonDictFileSummaryData = new CommonDictFileSummaryData();
                        break;
                    case 0x03:
                        // key
                        if (commonDictFileSummaryData != null)
                            commonDictFileSummaryData.setKey(CommonUtil.parseIntByRadix(tlv.getValue()));
                        break;
                    case 0x04:
                        // value type
                        if (commonDictFileSummaryData != null)
                            commonDictFileSummaryData.setValueType(CommonUtil.parseIntByRadix(tlv.getValue()));
                        break;
                    case 0x05:
                        // value
                        if (commonDictFileSummaryData != null) {
                            commonDictFileSummaryData.setValue(tlv.getValue());
                            // The record is appended here rather than at its start tag, so a
                            // second 0x05 before the next start tag appends the same object again
                            // with its value overwritten.
                            commonDictFileSummaryDataList.add(commonDictFileSummaryData);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return commonDictFileSummaryDataList;
    }

    /**
     * parse summary info
     *
     * @param origin hex String
     */
    private static CommonDictFileSummaryInfo parseSummaryInfo(String origin) {
        CommonDictFileSummaryInfo fDataHead = new CommonDictFileSummaryInfo();
        try {
            // Summary slice layout: 0–2 has-data flag, 2–4 data type, and the rest as the data
            // length, which is four characters when called from parseFileDataHead.
            fDataHead.setIsHasData(CommonUtil.parseIntByRadix(origin.substring(0, 2)));
            fDataHead.setDataType(CommonUtil.parseIntByRadix(origin.substring(2, 4)));
            fDataHead.setDataLength(CommonUtil.parseIntByRadix(origin.substring(4)));
        } catch (Exception e) {
            // Errors are caught here, so a bad summary still yields an object with default fields,
            // and parseFileDataHead goes on to the detail length.
            TdLogUtil.e(TAG, "parseFileDataHead err:", e.getMessage());
        }
        return fDataHead;
    }

}
