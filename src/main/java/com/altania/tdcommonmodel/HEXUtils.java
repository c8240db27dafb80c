package com.altania.tdcommonmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.altania.tdlogsmodel.TdLogUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Locale;

/**
 *  Hex utility.
 */
public abstract class HEXUtils {
    private static final String HEX_STRING = "0123456789ABCDEF";
    private static final String TAG = "HEXUtils";

    public static String buildTlvHex(int tag, @Nullable String value) {
        return buildTlvHex(tag, value, false);
    }

    /**.
     *
     * @param tag             tag
     * @param value value
     * @param isOR  or not.
     * @return build hex.
     */
    public static String buildTlvHex(int tag, @Nullable String value, boolean isOR) {
        StringBuilder hex = new StringBuilder();
        if (isOR) {
            tag += 0x80;
        }
        hex.append(intToHex(tag));
        if (TextUtils.isEmpty(value)) {
            hex.append(intToHex(0));
        } else {
            hex.append(getTotalLengthHex2(value.length() / 2));
            hex.append(value);
        }
        TdLogUtil.d(TAG, "buildTlvHex:", tag, value, hex.toString());
        return hex.toString();
    }

    public static int hexToInt(String hex) {
        return hexToInt(hex, 0);
    }

    public static int hexToInt(String params, int defaultV) {
        int result = defaultV;
        try {
            result = Integer.parseInt(params, 16); // 以16进制输出为整数

        } catch (Exception e) {
            TdLogUtil.w(TAG, new Object[] {"hexToInt err:", e.getMessage()});
        }
        return result;
    }

    /**
     * byte 转 hex 字符串.
     */
    public static String byteToHex(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuilder local = new StringBuilder("");
        for (int index = 0; index < b.length; index++) {
            String tmp = Integer.toHexString(b[index] & 0xFF);
            if (tmp.length() == 1) {
                local.append("0");
                local.append(tmp);
            } else {
                local.append(tmp);
            }
        }
        return local.toString().toUpperCase(Locale.US).trim();
    }

    /**
     * byte转十进制.
     */
    public static int byteToInt(byte b) {
        int value = b;
        // 解析正负.
        if ((value & 0x80) > 0) {
            int lowered = value - 128;
            if (lowered < 0) {
                value += 128;
            } else {
                value = lowered;
            }
        }
        return value;
    }

    /**
     * byte转无符号十进制.
     */
    public static int byteToUnsignedInt(byte b) {
        return b & 0xFF;
    }

    /**
     * bytes反序.
     */
    public static byte[] bytesReverseOrder(byte[] b) {
        if (b == null) {
            return null;
        }
        byte[] data = b;
        int length = data.length;
        byte[] bytArra = new byte[b.length];
        for (int i = 0; i < length; i++) {
            bytArra[length - i - 1] = data[i];
        }
        return bytArra;
    }

    /**
     * double转字符串.
     */
    public static String doubleToHex(double input) {
        byte[] data = doubleTobyte(input);
        return byteToHex(data);
    }

    /**
     * double转字节数组.
     */
    public static byte[] doubleTobyte(double bid) {
        byte[] result = new byte[8];
        long value = Double.doubleToLongBits(bid);
        for (int i = 0; i < result.length; i++) {
            result[i] = Long.valueOf(value).byteValue();
            value = value >> 8;
        }
        return result;
    }

    public static String float2Uint32Hex(float input) {
        int hex = Float.floatToIntBits(input);
        return int2Uint32Hex(hex);
    }

    /**.
     *
     * @param srcInt       srcInt
     * @param isTotalLastOne isTotalLastOne
     * @return hex
     */
    public static String getLowBitLengthHex(int srcInt, boolean isTotalLastOne) {
        if (srcInt > 127) { // 总byte数大于一个byte的表达范围,后续递归计算
            int lowBits = srcInt & ((2 << 6) - 1);
            if (isTotalLastOne) {
                lowBits = lowBits & 0x7F;
            } else {
                lowBits = lowBits + 128; // 最高位置1
            }
            String highBits = getLowBitLengthHex(srcInt >> 7, false);
            return highBits + intToHex(lowBits);
        } else {
            if (isTotalLastOne) {
                return intToHex(srcInt);
            } else {
                return intToHex(srcInt + 128); // 最高位置1
            }
        }
    }

    /**.
     *
     * @param dataLength 总的字节数.
     * @return 字节数.
     */
    public static String getTotalLengthHex(int dataLength) {
        if (dataLength > 127) { // 总byte数大于一个byte的表达范围
            int low = dataLength & ((2 << 6) - 1);
            int high = dataLength >> 7;
            // 总byte数还大于14位表达的范围
            if (high > 127) {
                int maxBit = (dataLength >> 14) + 128;
                int secondHigh = (high & 0x7F) + 128;
                return intToHex(maxBit) + intToHex(secondHigh) + intToHex(low);
            } else {
                high = high + 128;
                return intToHex(high) + intToHex(low);
            }
        } else {
            return intToHex(dataLength);
        }
    }

    /**.
     * 取数据长度字符串.
     *
     * @param dataLength 长度.
     * @return 字符串.
     */
    public static String getTotalLengthHex2(int dataLength) {
        String result;
        if (dataLength > 127) { // 总byte数大于一个byte的表达范围,后续递归计算
            result = getLowBitLengthHex(dataLength, true);
        } else {
            result = intToHex(dataLength); // 最高位补0
        }
        return result;
    }

    /**.
     * 字节逆序.
     *
     * @param src src.
     * @return 逆序.
     */
    public static String hexReverseOrderByByte(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder res = new StringBuilder();
        int len = src.length();
        // 长度为奇数时,返回原源串
        if (len % 2 != 0) {
            return src;
        }
        for (int i = len - 1; i > 0; i = i - 2) {
            res.append(src.charAt(i - 1));
            res.append(src.charAt(i));
        }
        return res.toString();
    }

    public static String hexToBinStr(String hexStr) {
        StringBuilder bString = new StringBuilder();
        int strLen = hexStr.length();
        for (int i = 0; i < strLen; i++) {
            String tmp = Integer.toBinaryString(Integer.parseInt(hexStr.substring(i, i + 1), 16));
            // 二进制数字各位的高位零被去除
            if (tmp.length() < 4) {
                int len = 4 - tmp.length();
                for (int k = 0; k < len; k++) {
                    bString.append("0");
                }
            }
            bString.append(tmp);
        }
        return bString.toString();
    }

    public static byte[] hexToBytes(String hexStr) {
        if (hexStr == null) {
            return null;
        }
        hexStr = hexStr.replace(" ", "");
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            try {
                bytes[i] = (byte) Integer.parseInt(hexStr.substring(2 * i, 2 * i + 2), 16);
            } catch (NumberFormatException e) {
                TdLogUtil.i(TAG, "hexToBytes NumberFormatException");
            }
        }
        return bytes;
    }

    public static double hexToDouble(String hexStr) {
        double result = 0F;
        try {
            result = Double.longBitsToDouble(new BigInteger(hexStr, 16).longValue());
        } catch (Exception e) {
            TdLogUtil.w(TAG, new Object[] {"hexToDouble err:", e.getMessage()});
        }
        return result;
    }

    public static float hexToFloat(String hexStr) {
        float result = 0F;
        try {
            result = Float.intBitsToFloat((int) Long.parseLong(hexStr.trim(), 16));
        } catch (Exception e) {
            TdLogUtil.w(TAG, new Object[] {"hexToFloat err:", e.getMessage()});
        }
        return result;
    }

    public static Long hexToLong(String hexStr) {
        Long result = 0L;
        try {
            result = Long.parseLong(hexStr, 16);
        } catch (Exception e) {
            TdLogUtil.w(TAG, new Object[] {"hexToLong err:", e.getMessage()});
        }
        return result;
    }

    public static String hexToString(String hexStr) {
        if (hexStr == null) {
            return null;
        }
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int iterator = 0;
        while (iterator < bytes.length) {
            byte from = (byte) (Character.digit(hexs[2 * iterator], 16) * 0x10);
            from = (byte) (from + Character.digit(hexs[2 * iterator + 1], 16));
            bytes[iterator] = (byte) (from & 0xFF);
            iterator++;
        }

        String bsData2 = null;
        try {
            bsData2 = new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return bsData2;
    }

    /**.
     * Hex转换成String
     *
     * @param hexStr hexStr.
     * @return null if error occurs
     */
    public static String hexToStringWithout(String hexStr) {
        String result = hexToString(hexStr);
        if (result != null) {
            try {
                result = result.replaceAll("\u0000", "");
            } catch (Exception e) {
                TdLogUtil.w(TAG, new Object[]{"hexToStringWithout \\u0000 Error:" + e.getMessage()});
            }
        }
        return result;
    }

    public static String int2Uint16Hex(int input) {
        String val = intToHex((input >> 8) & 0xFF);
        val += intToHex(input & 0xFF);
        return val;
    }

    public static String int2Uint32Hex(long input) {
        String val = intToHex((int) ((input >> 24) & 0xFF));
        val += intToHex((int) ((input >> 16) & 0xFF));
        val += intToHex((int) ((input >> 8) & 0xFF));
        val += intToHex((int) (input & 0xFF));
        return val;
    }

    public static String int2Uint64Hex(long input) {
        String val = intToHex((int) ((input >> 56) & 0xFF)); // 获取其高8位
        val += intToHex((int) ((input >> 48) & 0xFF));
        val += intToHex((int) ((input >> 40) & 0xFF));
        val += intToHex((int) ((input >> 32) & 0xFF));
        val += intToHex((int) ((input >> 24) & 0xFF));
        val += intToHex((int) ((input >> 16) & 0xFF));
        val += intToHex((int) ((input >> 8) & 0xFF));
        val += intToHex((int) (input & 0xFF));
        return val;
    }

    /** .
     * 整型转换为偶数位16进制字符串.
     */
    public static String intToHex(int src) {
        String hex;
        if (src >= 0) {
            if (0x10 <= src) {
                hex = Integer.toHexString(src);
                if (hex.length() % 2 != 0) {
                    hex = "0" + hex;
                }
            } else {
                hex = "0" + Integer.toHexString(src);
            }
        } else {
            hex = Integer.toHexString(src);
            hex = hex.substring(hex.length() - 2, hex.length());
        }
        return hex;
    }

    /**
     * parseHexStr2Byte 将十六进制转换Byte.
     *
     * @param hexString String with hex characters.
     * @return byte parsed by hex string.
     */
    public static byte[] parseHexStr2Byte(String hexString) {
        byte[] tmpArray = null;
        if (TextUtils.isEmpty(hexString)) {
            TdLogUtil.d(TAG, "parseHexStr2Byte hexString is empty");
            return tmpArray;
        }
        tmpArray = new byte[hexString.length() / 2];
        for (int i = 0; i < tmpArray.length; i++) {
            int begin = i * 2;
            int end = begin + 2;
            try {
                tmpArray[i] = (byte) (Integer.parseInt(hexString.substring(begin, end), 16));
            } catch (NumberFormatException e) {
                tmpArray[i] = 0;
            }
        }
        return tmpArray;
    }

    /**
     * byte转字符串(全字符).
     */
    public static String stringToHex(String src) {
        if (src == null) {
            TdLogUtil.d("stringToHex:", "string is null");
            return "";
        }
        // 用于转换成十六进制的字符
        char[] chars = HEX_STRING.toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs;
        bs = new byte[0];
        try {
            bs = src.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // 方法不处理异常
        }
        int bit;

        for (int i = 0; i < bs.length; i++) {
            // 取出byte的高四位转换成16进制数
            bit = (bs[i] & 0x0F0) >> 4;
            sb.append(chars[bit]);
            // byte的低四位转换成16进制数据
            bit = bs[i] & 0x0F;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }

    /**
     * 字符串转换unicode.
     */
    public static String stringToUnicode(String str) {
        // 将字符串转换成unicode
        if (str == null) {
            return null;
        }
        StringBuilder unicode = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // 依次取到对应字符
            char c = str.charAt(i);
            // 转换
            String hex = intToHex(c);
            // 如果超出单字节范围
            if (c > 255) {
                unicode.append(hex);
            } else {
                unicode.append("00" + hex);
            }
        }
        return unicode.toString();
    }

    public static float unit32ToFloat(String numberHex) {
        float result = 0;
        try {
            result = Float.intBitsToFloat((int) Long.parseLong(numberHex, 16));
        } catch (NumberFormatException e) {
            TdLogUtil.e(TAG, new Object[] { "unit32ToFloat : " + e.getMessage() });
        }
        return result;
    }
}
