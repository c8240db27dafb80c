/*
 * Converts between digit strings and packed BCD bytes, with two digits per byte and the high
 * nibble first. string2Bcd maps each character through ascII2Bcd, and bcd2String reverses the
 * packing nibble by nibble.
 */
package com.lm.sdk.library.utils;

/**
 * BCD8421 操作类
 */
public class BCD8421Operater {


    /**
     * 单个 ASCII 十六进制字符转为半字节值
     */
    private byte ascII2Bcd(byte asc) {
        byte bcd;
        if ((asc >= '0') && (asc <= '9')) {
            bcd = (byte) (asc - '0');
        } else if ((asc >= 'A') && (asc <= 'F')) {
            bcd = (byte) (asc - 'A' + 10);
        } else if ((asc >= 'a') && (asc <= 'f')) {
            bcd = (byte) (asc - 'a' + 10);
        } else {
            // Any other character is offset by 48, the same as '0', so the value may fall outside
            // 0 to 15.
            bcd = (byte) (asc - 48);
        }
        return bcd;
    }

    /**
     * BCD 字节数组转为数字字符串
     */
    public String bcd2String(byte[] bytes) {

        StringBuilder temp = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            // Each nibble is appended as a decimal int, so byte 0x12 gives "12", while a nibble of
            // 10 to 15 adds two characters.
            temp.append((bytes[i] & 0xf0) >>> 4);
            temp.append(bytes[i] & 0x0f);
        }
        return temp.toString();
    }

    /**
     * 字符串转为 BCD 字节数组，奇数长度时前补 0
     */
    public byte[] string2Bcd(String asc) {
        // Padding keeps digits paired from the right, so "123" becomes "0123" and packs to bytes
        // 0x01 and 0x23.
        if ((asc.length() & 1) == 1) {
            asc = "0" + asc;
        }

        int len = asc.length() / 2;
        byte bbt[] = new byte[len];
        byte abt[] = asc.getBytes();
        for (int p = 0; p < len; p++) {
            byte high = ascII2Bcd(abt[2 * p]);
            bbt[p] = (byte) (ascII2Bcd(abt[2 * p + 1]) | high << 4);
        }
        return bbt;
    }

}
