/*
 * Turns a bitmap into column-wise dot bytes. getlineList reduces each pixel row to a '0'/'1'
 * string, getLineString reads one column back out of those rows from top to bottom, and
 * fillVerticalCharDot cuts each column into 8-bit groups parsed as integers. getHzkDatas narrows
 * that list to a byte array.
 */
package com.altania.tdcommonmodel.datatypes;

import android.graphics.Bitmap;

import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcommonmodel.utils.StringUtils;

import java.util.ArrayList;

/**
 * 垂直扫描法
 */
public class PromptBitmapToByte {


    /**
     * Output is column-major: each column gives ceil(h/8) values. For example, h = 20 gives two
     * full groups plus one 4-bit group left-padded to "0000xxxx", so 3 values per column; when h
     * is below 8 the whole column string is parsed as one value.
     */
    public final ArrayList fillVerticalCharDot(Bitmap mbitmap) {
        ArrayList listData = new ArrayList(16);
        if (mbitmap == null) {
            return listData;
        }
        int w = mbitmap.getWidth();
        int h = mbitmap.getHeight();
        ArrayList alLine = getlineList(w, h, mbitmap);

        for (int j = 0; j < w; j++) {
            int nRound = h / 8;//取整
            int nRemainder = h % 8;//取余
            String strCarve = getLineString(alLine, h, j);
            if (nRound == 0) {
                listData.add(CommonUtil.parseIntByRadix(strCarve, 2));
            } else {
                for (int i = 0; i < nRound; i++) {
                    listData.add(CommonUtil.parseIntByRadix(strCarve.substring(8 * i, 8 * (i + 1)), 2));
                }
                if (nRemainder != 0) {
                    //不足8位补齐0字符
                    String strRemainderNum = strCarve.substring(8 * (nRound));
                    strRemainderNum = "00000000".substring(strRemainderNum.length()) + strRemainderNum;
                    listData.add(CommonUtil.parseIntByRadix(strRemainderNum, 2));
                }
            }
        }
        return listData;
    }

    public byte[] getHzkDatas(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        ArrayList alShort = fillVerticalCharDot(bmp);
        if (alShort == null || alShort.size() == 0) {
            return null;
        }

        byte[] bocts = new byte[alShort.size()];
        for (int i = 0; i < alShort.size(); i++) {
            // The cast needs each entry to be an Integer, and values above 127 wrap to negative
            // bytes with the same bit pattern.
            bocts[i] = (byte) ((Integer) alShort.get(i)).intValue();
        }
        return bocts;
    }

    public final String getLineString(ArrayList alLine, int h, int wStep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < h; i++) {
            // Rows that are absent, empty or shorter than wStep add no character, so the result
            // can be shorter than h.
            if (alLine != null && alLine.size() > i) {
                String lineData = (String) alLine.get(i);
                if (StringUtils.isStrNotEmpty(lineData)
                        && lineData.length() > wStep) {
                    char c = lineData.charAt(wStep);
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    public final ArrayList getlineList(int w, int h, Bitmap mbitmap) {
        ArrayList alRet = new ArrayList(h);
        for (int i = 0; i < h; i++) {
            StringBuilder strLine = new StringBuilder(16);
            for (int j = 0; j < w; j++) {
                int pixelColor = mbitmap.getPixel(j, i);
                // Takes the low 8 bits of the ARGB colour (the blue channel): 0..127 becomes '0'
                // and 128..255 becomes '1'.
                if ((short) (pixelColor & 0xFF) <= 127) {
                    strLine.append("0");//点
                } else {
                    strLine.append("1");//非点
                }
            }
            alRet.add(strLine.toString());
        }
        return alRet;
    }
}
