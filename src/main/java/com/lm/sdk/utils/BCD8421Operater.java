/*
 * Packs a string of digit characters two per byte as 4-bit nibbles, and unpacks bytes back into
 * decimal digit text; the class holds no state.
 */
package com.lm.sdk.utils;

/**
 * bcd8421操作类
 */
public class BCD8421Operater {

    /**
     * 将bcd编码字符串转换成byte数组
     */
    public byte[] string2Bcd(String strPart) {
        // An odd length gets a leading '0' so every byte has both a high and a low nibble, e.g.
        // "123" becomes "0123" and yields {0x01, 0x23}.
        if ((strPart.length() & 0x1) == 1) // 判断是否是奇数
        {
            strPart = "0" + strPart;
        }

        byte retVal[] = new byte[strPart.length() / 2];
        byte bcdbuf[] = strPart.getBytes();
        for (int i = 0; i < retVal.length; i++) {
            byte uiHigh, uiLow;
            uiHigh = ascII2Bcd(bcdbuf[2 * i]);
            // Moves the first character's value into the high nibble; for 'F' that is 15 << 4 =
            // 240, which wraps to -16 as a byte but keeps the bit pattern.
            uiHigh <<= 4;
            uiLow = ascII2Bcd(bcdbuf[2 * i + 1]);
            retVal[i] = (byte) (uiHigh | uiLow);
        }
        return retVal;
    }

    /**
     * 将ascii码转换为bcd码
     */
    private byte ascII2Bcd(byte asc) {
        byte bcd;

        // Hex letters in either case map to 10 through 15, so "AF" packs to the single byte 0xAF.
        if ((asc >= '0') && (asc <= '9'))
            bcd = (byte) (asc - '0');
        else if ((asc >= 'A') && (asc <= 'F'))
            bcd = (byte) (asc - 'A' + 10);
        else if ((asc >= 'a') && (asc <= 'f'))
            bcd = (byte) (asc - 'a' + 10);
        else
            bcd = (byte) (asc - 48);
        return bcd;
    }

    /**
     * bcd码转字符
     */
    public String bcd2String(byte[] bcd) {
        StringBuilder s = new StringBuilder(bcd.length * 2);

        for (int i = 0; i < bcd.length; i++) {
            // Each nibble is appended as a decimal int, so 0x12 gives "12", while a nibble of 10
            // to 15 gives two characters, e.g. 0xAF gives "1015".
            s.append(((bcd[i] & 0xF0) >>> 4));
            s.append((bcd[i] & 0x0F));
        }
        return s.toString();
    }
}
