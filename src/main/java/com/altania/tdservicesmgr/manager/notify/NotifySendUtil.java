/*
 * Turns notification images and texts into a DataPromptContent and encodes its text prompts as hex
 * TLV strings. getDataPromptContent builds the model: images become 33 by 24 black and white dot
 * matrices, and each text gets a format chosen by its type. makeTlv passes the text prompts to
 * setStringTextList, which drops unsupported types and truncates content to per-type byte limits.
 * setStringTextList then appends one tag 141 group per prompt to the caller's StringBuilder.
 * Support flags and limits are static fields shared by every call and replaced as a set by
 * setStatus.
 */
package com.altania.tdservicesmgr.manager.notify;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.datatypes.DataMatrixPrompt;
import com.altania.tdcommonmodel.datatypes.DataPromptContent;
import com.altania.tdcommonmodel.datatypes.DataTextPrompt;
import com.altania.tdcommonmodel.datatypes.MsgImage;
import com.altania.tdcommonmodel.datatypes.MsgText;
import com.altania.tdcommonmodel.datatypes.PromptBitmapToByte;
import com.altania.tddataaccessmodel.utils.StorageParams;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.manager.notify.bean.NotifySendParam;
import com.altania.tdservicesmgr.manager.notify.bean.NotifyStatusParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 短信推送消息转换
 */
public abstract class NotifySendUtil {
    private static final String TAG = "NotifySendUtil";
    private static final String DOT = "...";

    /**
     * Support flags for text types 5, 6 and 7. All start false, so setStringTextList drops those
     * types until setStatus turns them on.
     */
    public static boolean sIsSupportYellow = false;
    public static boolean sIsSupportSign;
    public static boolean sIsSupportIncoming;

    /**
     * Byte limits read by getLength: yellow pages for type 5, sign for type 6, incoming number for
     * type 7, and sContentLength for every other type.
     */
    public static int sYellowPagesLength = 30;
    public static int sContentSignLength = 30;
    public static int sIncomingNumberLength = 30;
    public static int sContentLength = 240; // 短信内容限制长度

    public static StorageParams mStorageParams = new StorageParams(0);

    /**
     * 获取dataPromptContent
     *
     * @param msgType       msgType
     * @param msgImages     消息图片
     * @param msgTexts      消息文本
     * @param phonePackage  手机包名
     * @param notifySendParam 短信类型，
     * @return dataPromptContent
     */
    public static DataPromptContent getDataPromptContent(int msgType, List msgImages, List
            msgTexts, String phonePackage, NotifySendParam notifySendParam) {
        DataPromptContent dataPromptContent = new DataPromptContent();
        // A null param returns an empty content with no type, motor level, prompts or package set.
        if (null == notifySendParam) {
            return dataPromptContent;
        }
        int msgSubType = notifySendParam.getMsgType();
        int yellowFormat = notifySendParam.getYellowPagesFormat();
        int signFormat = notifySendParam.getContentSignFormat();
        int incomingFormat = notifySendParam.getIncomingNumberFormat();

        TdLogUtil.i(TAG, new Object[]{"getDataPromptContent, yellowPagesFormat :"
                + yellowFormat
                + "contentSignFormat:"
                + signFormat
                + "incomingNumberFormat"
                + incomingFormat});
        // The param's msg type becomes the message type, while the msgType argument is stored as
        // the motor level.
        dataPromptContent.setMessageType(msgSubType);
        dataPromptContent.setMotorLevel(msgType);
        ArrayList dataPromptList = new ArrayList(16);
        PromptBitmapToByte promptBitmapToByte = new PromptBitmapToByte();
        // 图片数据
        if (msgImages != null && !msgImages.isEmpty()) {
            setDataMetrixPrompt(msgImages, dataPromptList, promptBitmapToByte);
        }
        // 文本数据
        ArrayList listPromptList = new ArrayList(16);
        if (msgTexts != null && !msgTexts.isEmpty()) {
            setDataTextPrompt(msgTexts, yellowFormat, signFormat, incomingFormat, listPromptList);
        }
        dataPromptContent.setDataMatrixPrompts(dataPromptList);
        dataPromptContent.setDataTextPrompts(listPromptList);
        dataPromptContent.setPackageName(phonePackage);
        return dataPromptContent;
    }

    /**
     * Appends one DataTextPrompt per non-null MsgText, in list order; an element that is not a
     * MsgText throws ClassCastException. Type 5 takes yellowFormat, 6 takes signFormat, 7 takes
     * incomingFormat, and every other type gets format 2, which setStringTextList encodes with
     * stringToHex.
     */
    public static void setDataTextPrompt(List msgTexts, int yellowFormat, int signFormat, int incomingFormat,
                                          ArrayList listPromptList) {
        // 存储文本信息
        Iterator its = msgTexts.iterator();
        while (its.hasNext()) {
            MsgText msgText = (MsgText) its.next();
            if (null == msgText) {
                continue;
            }
            DataTextPrompt dataTextPrompt = new DataTextPrompt();
            dataTextPrompt.setTextType(msgText.getTextType());
            if (msgText.getTextType() == 5) {
                dataTextPrompt.setTextFormat(yellowFormat);
            } else if (msgText.getTextType() == 6) {
                dataTextPrompt.setTextFormat(signFormat);
            } else if (msgText.getTextType() == 7) {
                dataTextPrompt.setTextFormat(incomingFormat);
            } else {
                // 默认格式
                dataTextPrompt.setTextFormat(2);
            }
            dataTextPrompt.setTextContent(msgText.getTextContent());
            listPromptList.add(dataTextPrompt);
        }
    }

    /**
     * Appends one dot matrix prompt per non-null MsgImage, always sized 33 by 24 with color 1; a
     * null entry adds nothing.
     */
    public static void setDataMetrixPrompt(List msgImages, ArrayList dataPromptList,
                                            PromptBitmapToByte promptBitmapToByte) {
        // 存储图片信息
        Iterator it = msgImages.iterator();
        // This is reset for each image, so an image with no bitmap is sent with null dot data.
        byte[] preGrayDatas = null;
        while (it.hasNext()) {
            preGrayDatas = null;
            DataMatrixPrompt dataPrompt = new DataMatrixPrompt();
            MsgImage msgImage = (MsgImage) it.next();
            if (null == msgImage) {
                continue;
            }
            Bitmap bitmap = msgImage.getImageBitmap();
            if (null != bitmap) {
                // 图片变成黑白图
                Bitmap blackWhiteBitmap = convertToBlackWhite(bitmap, 33, 24);
                // The bitmap is reduced to 33 by 24 before getHzkDatas turns it into dot bytes,
                // matching the width and height written below.
                preGrayDatas = promptBitmapToByte.getHzkDatas(blackWhiteBitmap);
            }
            dataPrompt.setDotMatrixType(msgImage.getImageType());
            dataPrompt.setDotMatrixDataInfos(preGrayDatas);
            dataPrompt.setDotMatrixType(msgImage.getImageType());
            dataPrompt.setDotMatrixColor(1);
            // 表示图片点阵宽度为33，表示图片点阵高度为24，
            dataPrompt.setDotMatrixWidth(33);
            dataPrompt.setDotMatrixHeight(24);
            dataPromptList.add(dataPrompt);
        }
    }

    /**
     * 转换位图为黑白位图
     *
     * @param bitmap BITMAP
     * @param width  宽
     * @param height 高
     * @return 黑白位图
     */
    public static Bitmap convertToBlackWhite(Bitmap bitmap, int width, int height) {
        // Reads every pixel as ARGB and replaces it with an opaque grey. It copies the result into
        // a new RGB_565 bitmap, then scales and center-crops that to width by height with
        // extractThumbnail.
        int pWidth = bitmap.getWidth();
        int pHeight = bitmap.getHeight();
        int[] pixels = new int[pWidth * pHeight];
        bitmap.getPixels(pixels, 0, pWidth, 0, 0, pWidth, pHeight);
        int color;
        int r;
        int g;
        int b;
        int grey;
        // Source alpha is dropped, so every output pixel is fully opaque.
        int alpha = 0xFF000000;
        for (int i = 0; i < pHeight; i++) {
            for (int j = 0; j < pWidth; j++) {
                int index = i * pWidth + j;
                color = pixels[index];
                r = (color & 0x00FF0000) >> 16; // 获取RGB颜色
                g = (color & 0x0000FF00) >> 8;
                b = color & 0x000000FF;
                // Weighted luminance: a pure red pixel (255, 0, 0) gives 255 * 0.3 = 76.5,
                // truncated to 76.
                grey = (int) (r * 0.3 + g * 0.59 + b * 0.11); // 转换成灰度
                // Copies the grey into all three channels, so grey 76 becomes 0xFF4C4C4C.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[index] = grey;
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.RGB_565);
        newBitmap.setPixels(pixels, 0, pWidth, 0, 0, pWidth, pHeight);
        return ThumbnailUtils.extractThumbnail(newBitmap, width, height);
    }

    /**
     * 设置推送短信状态
     *
     * @param notifyStatusParam 短信类型状态
     */
    public static void setStatus(NotifyStatusParam notifyStatusParam) {
        // A null param keeps the current flags and limits; otherwise all seven statics are
        // replaced together.
        if (null == notifyStatusParam) {
            return;
        }
        sIsSupportYellow = notifyStatusParam.isYellowStatus();
        sIsSupportSign = notifyStatusParam.isSignStatus();
        sIsSupportIncoming = notifyStatusParam.isIncomingStatus();
        sContentLength = notifyStatusParam.getContentLength();
        sYellowPagesLength = notifyStatusParam.getYellowLength();
        sContentSignLength = notifyStatusParam.getSignLength();
        sIncomingNumberLength = notifyStatusParam.getNumberLength();
    }

    /**
     * For each supported prompt, appends a tag 141 group holding three TLVs: tag 14 with the text
     * type, tag 15 with the format, and tag 16 with the encoded content. Type and format are each
     * one byte long.
     */
    public static void setStringTextList(StringBuilder sb, ArrayList promptList) {
        Iterator it = promptList.iterator();
        // These values are reset for each prompt. A prompt with null content, an unknown
        // format, or empty hex is sent with an empty content TLV.
        String textContent = "";
        String textContentTlv = "";
        while (it.hasNext()) {
            DataTextPrompt dataTextPrompt = (DataTextPrompt) it.next();
            textContent = "";
            textContentTlv = "";
            int subType = dataTextPrompt.getTextType();
            TdLogUtil.d(TAG, new Object[]{"notificationMsgToTLVS, textType = " + subType});
            // Types 5, 6 and 7 are skipped entirely, with nothing appended, when their support
            // flag is false.
            if ((subType == 5 && !sIsSupportYellow)
                    || (subType == 6 && !sIsSupportSign)
                    || (subType == 7 && !sIsSupportIncoming)) {
                continue;
            }
            // TLV_TEXT_TYPE
            String textTypeTlv = HEXUtils.intToHex(14)
                    + HEXUtils.intToHex(1)
                    + HEXUtils.intToHex(dataTextPrompt.getTextType());
            // TLV_TEXT_FORMAT
            int textFormat = dataTextPrompt.getTextFormat();
            // Tag 15, length 1, then the format value; the format also picks the content encoding
            // below.
            String textFormatType = HEXUtils.intToHex(15)
                    + HEXUtils.intToHex(1)
                    + HEXUtils.intToHex(textFormat);
            // TLV_TEXT_CONTENT
            if (null != dataTextPrompt.getTextContent()) {
                String dot = DOT;
                // Formats 2 and 3 use stringToHex and format 1 uses stringToUnicode. The ellipsis
                // is encoded the same way so it matches the truncated content. Any other format
                // leaves textContent empty.
                if (textFormat == 2) {
                    textContent = HEXUtils.stringToHex(dataTextPrompt.getTextContent());
                    dot = HEXUtils.stringToHex(DOT);
                } else if (textFormat == 1) {
                    textContent = HEXUtils.stringToUnicode(dataTextPrompt.getTextContent());
                    dot = HEXUtils.stringToUnicode(DOT);
                } else if (textFormat == 3) {
                    textContent = HEXUtils.stringToHex(dataTextPrompt.getTextContent());
                    dot = HEXUtils.stringToHex(DOT);
                } else {
                    TdLogUtil.i(TAG, "textFormat : " + textFormat);
                }

                if (!TextUtils.isEmpty(textContent)) {
                    // Hex strings carry two characters per byte, so halving gives the byte count;
                    // this value is only logged, before truncation.
                    int textContentLength = textContent.length() / 2;
                    TdLogUtil.i(TAG, "notificationMsgToTLVS, textContentLength = "
                            + textContentLength
                            + ", sContentLength = "
                            + sContentLength);
                    // Truncates to the type's limit from getLength, then measures the possibly
                    // shorter content for the tag 16 length.
                    textContent = gettextContentHex(textContent, dot, getLength(dataTextPrompt));
                    String textLengthHex = getTotalLengthHex(textContent.length() / 2);
                    textContentTlv = HEXUtils.intToHex(16) + textLengthHex + textContent;
                }
            }

            // Called even when content is missing, so the group then holds only the type and
            // format TLVs.
            setTextList(sb, textTypeTlv, textFormatType, textContentTlv);
        }
    }

    /**
     * Lengths are in bytes, counted as half the hex length. Content over the limit keeps its first
     * length − 6 bytes and appends dot: with length 30 and 40 bytes of content, 24 bytes (48 hex
     * characters) are kept before the ellipsis. Content at or under the limit is returned
     * unchanged.
     */
    public static String gettextContentHex(String textContent, String dot, int length) {
        // 超长时截断并以省略号结尾
        if (textContent.length() / 2 > length) {
            String textContentHex = textContent.substring(0, (length - 6) * 2) + dot;
            TdLogUtil.i(TAG, "notificationMsgToTLVS, textContentHex" + textContent);
            textContent = textContentHex;
        }
        return textContent;
    }

    /**
     * Picks the byte limit by text type, reading the statics that setStatus last wrote.
     */
    public static int getLength(DataTextPrompt dataTextPrompt) {
        int textLength;
        if (dataTextPrompt.getTextType() == 5) {
            textLength = sYellowPagesLength;
        } else if (dataTextPrompt.getTextType() == 6) {
            textLength = sContentSignLength;
        } else if (dataTextPrompt.getTextType() == 7) {
            textLength = sIncomingNumberLength;
        } else {
            textLength = sContentLength;
        }
        return textLength;
    }

    public static void setTextList(StringBuilder sb, String typeHex, String typeFormatHex, String typeContentHex) {
        String lengthHex = getTotalLengthHex((typeHex
                + typeFormatHex
                + typeContentHex).length() / 2);
        // Tag 141 and the byte count of the three TLVs together go before them.
        sb.append(HEXUtils.intToHex(141) + lengthHex);
        sb.append(typeHex);
        sb.append(typeFormatHex);
        sb.append(typeContentHex);
    }

    /**
     * Lengths up to 127 take one byte. Larger lengths take two: the high bits plus 0x80, then the
     * low 7 bits. For 300, 300 >> 7 = 2 gives 0x82, and 300 & 0x7f = 44 gives 0x2C.
     */
    public static String getTotalLengthHex(int length) {
        String lengthHex;
        if (length > 0x7f) {
            lengthHex = HEXUtils.intToHex((length >> 0x07) + 0x80)
                    + HEXUtils.intToHex(length & 0x7f);
        } else {
            lengthHex = HEXUtils.intToHex(length);
        }
        return lengthHex;
    }

    /**
     * 掇取tlv
     *
     * @param sb                字符串类型
     * @param textContentTypeTlv 消息列表
     * @return 字符串tlv
     */
    public static String makeTlv(StringBuilder sb, ArrayList textContentTypeTlv) {
        // Returns only the tag 140 header; the encoded groups stay in sb for the caller. A null
        // sb, or a null or empty list, gives an empty string, as does a list whose prompts were
        // all skipped when sb started empty.
        String textListTlvHex = "";
        if (null == sb) {
            return "";
        }
        if (null != textContentTypeTlv && !textContentTypeTlv.isEmpty()) {
            NotifySendUtil.setStringTextList(sb, textContentTypeTlv);
            if (sb.length() != 0) {
                // The length counts all of sb, including anything it held before this call.
                String totalLength = NotifySendUtil.getTotalLengthHex(sb.length() / 2);
                textListTlvHex = HEXUtils.intToHex(140) + totalLength;
            }
        }
        TdLogUtil.i(TAG, "notificationMsgToTLVS, textListTlvHex" + textListTlvHex);
        return textListTlvHex;
    }
}
