/*
 * Parses hex-text TLV streams and inspects raw response bytes. Each item is a 2-character tag,
 * then a length field decoded by getLengthAndPosition, then 2*length hex characters of value. The
 * three builders differ only in output: a nested tree, a flat list, or position/type records. The
 * static helpers read an error code, detect a timeout or spot file-data types from byte arrays.
 */
package com.altania.tdcommonmodel.datatypes;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdlogsmodel.TdLogUtil;

/**
 * TLV util
 */
public class TLVUtils {

    /**
     * Returns 100000 unless the data has at least 8 bytes, its third byte is 0x7F, and the hex
     * text holds "7F04" followed by 8 more hex digits. The last "7F04" is used. Example: text
     * ending in "7F04000186A9" yields 0x000186A9 = 100009.
     */
    public static int getErrorCodeFromData(byte[] data) {
        int error = 100000;

        if (data.length >= 8 && 0x7F == data[2]) {
            String strSW = HEXUtils.byteToHex(data);
            if (strSW.contains("7F04")) {
                int offset = strSW.lastIndexOf("7F04");
                if (offset >= 0 && offset + 12 <= strSW.length()) {
                    int start = offset + 4;
                    int end = offset + 12;
                    try {
                        // Eight hex digits above 7FFFFFFF do not fit an int, so parseInt fails,
                        // the failure is logged and the default is kept.
                        error = Integer.parseInt(strSW.substring(start, end), 16);
                    } catch (NumberFormatException e) {
                        TdLogUtil.e("TLVUtils", "getErrorCodeFromData " + strSW + " exception : " + e.getMessage());
                    }
                }
            }
        }
        return error;
    }

    /**
     * data[2] is read before the try, so data needs at least three bytes. Everything after the
     * first 8 hex characters (4 bytes) is parsed as one number, and only 100009 counts as a
     * timeout; text that is too short or does not fit an int ends in a caught exception and false.
     */
    public static boolean isTimeOut(byte[] data) {
        boolean timeout = false;
        if (0x7F == data[2]) {
            String strSW = HEXUtils.byteToHex(data);
            try {
                int error = Integer.parseInt(strSW.substring(8, strSW.length()), 16);
                if (100009 == error) {
                    timeout = true;
                }
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                TdLogUtil.e("TLVUtils", "isTimeOut exception");
            }
        }
        return timeout;
    }


    /**
     * For a two-digit tag (0..255) this is true exactly when the top bit is set: "85" is 133, and
     * 133 >>> 7 = 1, while "05" gives 0.
     */
    public final boolean checkIsParentType(String tag) {
        if (Integer.parseInt(tag, 16) >>> 7 == 1) {
            return true;
        }
        return false;
    }

    public final int byteToHexLen(int len) {
        return len * 2;
    }

    /**
     * Up to index 5 of data is read, so when len is 8 or more data must hold at least six bytes.
     */
    public static boolean isFileDataBytes(byte[] data, int len) {
        boolean bRet = false;
        if (len < 8) {
            return false;
        }

        byte typeByte, subTypeByte;
        byte zeroByte = 0x00;
        // A zero third byte moves the type and subtype one byte earlier (indices 3 and 4 instead
        // of 4 and 5).
        if (data[2] == zeroByte) {
            typeByte = data[2 + 1];
            subTypeByte = data[2 + 2];
        } else {
            typeByte = data[2 + 2];
            subTypeByte = data[2 + 3];
        }
        if (typeByte == 0x09 && subTypeByte == 0x04) {
            return true;
        } else if (typeByte == 0x0A && subTypeByte == 0x05) {
            return true;
        } else if (typeByte == 0x28 && subTypeByte == 0x06) {
            return true;
        } else if (typeByte == 0x2C && subTypeByte == 0x05) {
            return true;
        }
        return bRet;
    }

    /**
     * Leaf items go into tlvs. Each parent-tag value is parsed again by recursion into its own
     * TLVFather in tlvfathers, and the parent's own tag and length are not kept. Example:
     * "0102ABCD" gives one TLV with tag "01", length 2, value "ABCD".
     */
    public TLVFather builderTlvList(String origin) throws TLVException {
        TLVFather tlvFather = new TLVFather();
        int startIndex = 0;
        try {
            // The loop ends only on exact arrival at the end of the text; the length check and the
            // caught index failures turn any overrun into a TLVException.
            while (startIndex != origin.length()) {
                String tag = origin.substring(startIndex, (startIndex + 2));
                LPositon lPositon = getLengthAndPosition(origin, startIndex + tag.length());
                int len = lPositon.getValue();
                startIndex = lPositon.getPosition();
                if (0 == len) {
                    TLV tlv = new TLV(tag, 0, "");
                    tlvFather.tlvs.add(tlv);
                } else {
                    if (this.byteToHexLen(len) + startIndex > origin.length()) {
                        TdLogUtil.w("TLVUtils", " builderTlvList error tag = " + tag + ", len = " + len + ", origin = " + origin);
                        throw new TLVException("At the " + startIndex + " in " + origin.length() + ", The length of the data error.");
                    }
                    String value = origin.substring(startIndex, this.byteToHexLen(len) + startIndex);
                    startIndex = startIndex + value.length();
                    if (checkIsParentType(tag)) {
                        tlvFather.tlvfathers.add(builderTlvList(value));
                    } else {
                        TLV tlv = new TLV(tag, len, value);
                        tlvFather.tlvs.add(tlv);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            TdLogUtil.w("TLVUtils", " builderTlvList error = " + e.getMessage());
            throw new TLVException(e.getMessage());
        }

        return tlvFather;

    }

    /**
     * Same walk as builderTlvList but flat: a parent item is stored in tlvs with its raw value,
     * and its children are then appended to the same tlvFather right after it. A null tlvFather
     * starts a fresh one.
     */
    public TLVFather builderTlvListCommon(TLVFather tlvFather, String origin) throws TLVException {
        int startIndex = 0;

        if (tlvFather == null) {
            tlvFather = new TLVFather();
        }
        try {
            while (startIndex != origin.length()) {
                String tag = origin.substring(startIndex, (startIndex + 2));
                LPositon lPositon = getLengthAndPosition(origin, startIndex + tag.length());
                int len = lPositon.getValue();
                startIndex = lPositon.getPosition();
                if (0 == len) {
                    TLV tlv = new TLV(tag, 0, "");
                    tlvFather.tlvs.add(tlv);
                } else {
                    // if the lenth out of range , should throw a exsection
                    // to avoid the loop not ending.
                    if (this.byteToHexLen(len) + startIndex > origin.length()) {
                        TdLogUtil.w("TLVUtils", " builderTlvListCommon _hexValue final tag = " + tag + ", len = " + len + ", origin = " + origin);
                        throw new TLVException("At the " + startIndex + " in " + origin.length() + ", The length of the data error.");
                    }
                    String value = origin.substring(startIndex, this.byteToHexLen(len) + startIndex);
                    startIndex = startIndex + value.length();
                    TLV tlv = new TLV(tag, len, value);
                    tlvFather.tlvs.add(tlv);
                    if (checkIsParentType(tag)) {
                        builderTlvListCommon(tlvFather, value);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            TdLogUtil.w("TLVUtils", " builderTlvListCommon error = " + e.getMessage());
            throw new TLVException(e.getMessage());
        }

        return tlvFather;

    }

    /**
     * fullLen is the hex-character offset of origin inside the outermost string, and callers start
     * with 0. Returns null for a null tlvTransfer, a null origin or a negative fullLen, and
     * records positions and type numbers instead of values.
     */
    public TLVTransfer builderTlvTransfer(TLVTransfer tlvTransfer, String origin, int fullLen) throws TLVException {
        if (tlvTransfer == null || origin == null || fullLen < 0) {
            return null;
        }

        int startIndex = 0;
        try {
            while (startIndex != origin.length()) {
                String tag = origin.substring(startIndex, (startIndex + 2));
                // Byte offset of this tag in the whole message, taken as the absolute hex index
                // divided by two.
                int posID = (fullLen + startIndex) / 2;
                LPositon lPositon = getLengthAndPosition(origin, startIndex + tag.length());
                int len = lPositon.getValue();
                startIndex = lPositon.getPosition();
                if (0 == len) {
                    // The type is the tag in decimal, so "1A" gives "26". Stripping a leading '0'
                    // only affects tag 0, whose text "0" becomes empty.
                    String elementType = Integer.toString(Integer.parseInt(tag, 16));
                    if ('0' == elementType.charAt(0)) {
                        elementType = elementType.substring(1);
                    }
                    TLVTransfer tlv = new TLVTransfer(posID, elementType, elementType);
                    tlvTransfer.tlvtransfers.add(tlv);
                } else {
                    if (this.byteToHexLen(len) + startIndex > origin.length()) {
                        throw new TLVException();
                    }
                    String value = origin.substring(startIndex, this.byteToHexLen(len) + startIndex);
                    // Absolute hex offset of the value start, passed down as fullLen so nested
                    // positions stay absolute.
                    int lposID = fullLen + startIndex;
                    startIndex = startIndex + value.length();
                    if ((Integer.parseInt(tag, 16) >>> 7) == 1) {
                        // The parent type drops the high bit, so "85" gives "5".
                        String parentType = Integer.toString((Integer.parseInt(tag, 16) & 0x7F));
                        if ('0' == parentType.charAt(0)) {
                            parentType = parentType.substring(1);
                        }

                        TLVTransfer tlv = new TLVTransfer(posID, parentType, parentType);
                        tlvTransfer.tlvtransfers.add(tlv);
                        builderTlvTransfer(tlvTransfer, value, lposID);
                    } else {
                        String elementType = Integer.toString(Integer.parseInt(tag, 16));
                        if ('0' == elementType.charAt(0)) {
                            elementType = elementType.substring(1);
                        }
                        TLVTransfer tlv = new TLVTransfer(posID, elementType, elementType);
                        tlvTransfer.tlvtransfers.add(tlv);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            throw new TLVException(e.getMessage());
        }

        return tlvTransfer;

    }


    /**
     * Decoded length value and the position right after the length field.
     */
    public static class LPositon {
        /**
         * value is the decoded length in bytes, and position is the hex index just past the length
         * field.
         */
        public int value;
        public int position;

        public LPositon(int value, int position) {
            this.value = value;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each length byte with its top bit set contributes its low 7 bits and means another byte
     * follows; the last byte is added as it is. Example: "8105" gives 1*128 + 5 = 133 at position
     * pointer + 4. Running out of text throws TLVException.
     */
    public static LPositon getLengthAndPosition(String origin, int pointer) throws TLVException {
        LPositon lr;
        try {
            String length = origin.substring(pointer, pointer + 2);
            int len = Integer.parseInt(length, 16);
            int bValueLen[] = new int[4];
            int n = 0;
            int startIndex = pointer;
            int endIndex = startIndex + 2;
            // a set high bit means another length byte follows
            while (((len >>> 7) & 1) == 1) {
                // More than four continuation bytes are rejected.
                if (n >= 4) {
                    throw new TLVException();
                }
                bValueLen[n] = (len & 0x7F);
                length = origin.substring(endIndex, endIndex + 2);
                n++;
                startIndex = endIndex;
                endIndex = startIndex + 2;
                len = Integer.parseInt(length, 16);
            }

            pointer = endIndex;

            // With two continuation bytes the first is weighted 128*128 = 16384, so "818203" is
            // 16384 + 2*128 + 3 = 16643.
            if (2 == n) {
                len += bValueLen[0] * 16384 + bValueLen[1] * 128;
            } else if (1 == n) {
                len += bValueLen[0] * 128;
            }
            lr = new LPositon(len, pointer);
            return lr;
        } catch (IndexOutOfBoundsException e) {
            throw new TLVException();
        }
    }
}
