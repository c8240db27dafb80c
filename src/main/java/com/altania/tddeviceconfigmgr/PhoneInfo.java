/*
 * Holds phone attributes as hex-digit strings and writes a caller-chosen list of them into a
 * ByteBuffer as tag-length-value records. Each record method builds a hex string from a two-digit
 * tag, the value's byte count and the value, then decodes it with HEXUtils.hexToBytes().
 * getPhoneInfoBytesSize() walks the same tag list and sums the record sizes, so a caller can size
 * the buffer before convert2Bytes() writes into it. Every field a requested tag reads must be set
 * beforehand. The class also builds time and time zone hex strings and reports wear-app and EMUI
 * status.
 */
package com.altania.tddeviceconfigmgr;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcommonmodel.utils.EnvironmentInfo;
import com.altania.tdlogsmodel.TdLogUtil;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class PhoneInfo {
    /**
     * All fields are public, hold hex-digit strings and are read directly by the matching record
     * method. None has a default, so each stays null until it is set.
     */
    public String appVersionCode;

    public String board;

    public String brand;

    public String connectMode;

    public String device;

    public String deviceTime;

    public String deviceTimeZone;

    public String emuiVersion;

    public String hardware;

    public String healthStatus;

    public String manufacturer;

    public String product;

    public String releaseVersion;

    public String sdk;

    public String type;

    public String version;

    /**
     * Handles the tags convert2Bytes() does not handle itself: 14, 16, 17 and 18. Any other tag,
     * such as 15, is logged and writes nothing, which matches getPhoneTagSize() counting 0 for it.
     */
    public final void addPhoneTag(int tag, ByteBuffer phoneInfoBuffer) {
        switch (tag) {
            case 16:
                phoneInfoBuffer.put(getEmuiVersionBytes());
                break;
            case 18:
                phoneInfoBuffer.put(getCountryCodeBytes());
                break;
            case 14:
                phoneInfoBuffer.put(getHealthStatusBytes());
                break;
            case 17:
                phoneInfoBuffer.put(getAppVersionCodeBytes());
                break;
            default:
                TdLogUtil.w("PhoneInfo", "can't recognize tag");
                break;
        }
    }

    /**
     * Writes one record per list element, in list order, so a duplicated tag is written twice.
     * Elements must be non-null Integers. The buffer needs at least getPhoneInfoBytesSize(tagList)
     * bytes remaining, or ByteBuffer.put throws BufferOverflowException.
     */
    public void convert2Bytes(List tagList, ByteBuffer phoneInfoBuffer) {
        Iterator iterator = tagList.iterator();
        while (iterator.hasNext()) {
            int tag = ((Integer) iterator.next()).intValue();
            switch (tag) {
                case 1:
                    phoneInfoBuffer.put(getBoardBytes());
                    break;
                case 2:
                    phoneInfoBuffer.put(getBrandBytes());
                    break;
                case 3:
                    phoneInfoBuffer.put(getDeviceBytes());
                    break;
                case 4:
                    phoneInfoBuffer.put(getTypeBytes());
                    break;
                case 5:
                    phoneInfoBuffer.put(getHardwareBytes());
                    break;
                case 6:
                    phoneInfoBuffer.put(getProductBytes());
                    break;
                case 7:
                    phoneInfoBuffer.put(getManufacturerBytes());
                    break;
                case 8:
                    phoneInfoBuffer.put(getReleaseVersionBytes());
                    break;
                case 9:
                    phoneInfoBuffer.put(getSdkBytes());
                    break;
                case 10:
                    phoneInfoBuffer.put(getVersionBytes());
                    break;
                case 11:
                    phoneInfoBuffer.put(getDeviceTimeBytes());
                    break;
                case 12:
                    phoneInfoBuffer.put(getDeviceTimeZoneBytes());
                    break;
                case 13:
                    phoneInfoBuffer.put(getConnectModeBytes());
                    break;
                default:
                    addPhoneTag(tag, phoneInfoBuffer);
                    break;
            }
        }
    }

    /**
     * "11" is hex for 17, the tag id that selects this record. Every record method except
     * getCountryCodeBytes() uses the hex form of its own tag id; for example, 10 is "0A", 13 is
     * "0D" and 16 is "10".
     */
    public byte[] getAppVersionCodeBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("11");
        // The length written is half the string's length, which is the byte count of a hex value:
        // "0102A3" has 6 digits and gives 3. An odd length is truncated by the integer division,
        // and a null field throws NullPointerException here. The same holds for every record
        // method.
        sb.append(HEXUtils.intToHex(appVersionCode.length() / 2));
        // The value is appended unchanged, so it must already be hex digits for hexToBytes() to
        // decode it.
        sb.append(appVersionCode);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getBoardBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("01");
        sb.append(HEXUtils.intToHex(board.length() / 2));
        sb.append(board);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getBrandBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("02");
        sb.append(HEXUtils.intToHex(brand.length() / 2));
        sb.append(brand);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getConnectModeBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("0D");
        sb.append(HEXUtils.intToHex(connectMode.length() / 2));
        sb.append(connectMode);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getCountryCodeBytes() {
        return HEXUtils.hexToBytes("");
    }

    public byte[] getDeviceBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("03");
        sb.append(HEXUtils.intToHex(device.length() / 2));
        sb.append(device);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getDeviceTimeBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("0B");
        sb.append(HEXUtils.intToHex(deviceTime.length() / 2));
        sb.append(deviceTime);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getDeviceTimeZoneBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("0C");
        sb.append(HEXUtils.intToHex(deviceTimeZone.length() / 2));
        sb.append(deviceTimeZone);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getEmuiVersionBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("10");
        sb.append(HEXUtils.intToHex(emuiVersion.length() / 2));
        sb.append(emuiVersion);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getHardwareBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("05");
        sb.append(HEXUtils.intToHex(hardware.length() / 2));
        sb.append(hardware);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getHealthStatusBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("0E");
        sb.append(HEXUtils.intToHex(healthStatus.length() / 2));
        sb.append(healthStatus);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getManufacturerBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("07");
        sb.append(HEXUtils.intToHex(manufacturer.length() / 2));
        sb.append(manufacturer);
        return HEXUtils.hexToBytes(sb.toString());
    }

    /**
     * Returns 0 on a non-EMUI phone and the version code from EnvironmentInfo otherwise. The
     * result is not stored into emuiVersion.
     */
    public int getPhoneEmuiVersion() {
        int result = 0;
        if (CommonUtil.isEmui()) {
            result = EnvironmentInfo.getEmuiVersionCodeEx();
        }
        return result;
    }

    /**
     * Mirrors convert2Bytes() record by record, building each record only to take its length. It
     * therefore reads the same fields and fails the same way on a null one. Tag 13 goes through
     * getPhoneTagSize() here but is handled inline in convert2Bytes(); both give the same length.
     */
    public int getPhoneInfoBytesSize(List tagList) {
        int mPhoneInfoSize = 0;
        Iterator iterator = tagList.iterator();
        while (iterator.hasNext()) {
            int i = ((Integer) iterator.next()).intValue();
            switch (i) {
                case 1:
                    mPhoneInfoSize += getBoardBytes().length;
                    break;
                case 2:
                    mPhoneInfoSize += getBrandBytes().length;
                    break;
                case 3:
                    mPhoneInfoSize += getDeviceBytes().length;
                    break;
                case 4:
                    mPhoneInfoSize += getTypeBytes().length;
                    break;
                case 5:
                    mPhoneInfoSize += getHardwareBytes().length;
                    break;
                case 6:
                    mPhoneInfoSize += getProductBytes().length;
                    break;
                case 7:
                    mPhoneInfoSize += getManufacturerBytes().length;
                    break;
                case 8:
                    mPhoneInfoSize += getReleaseVersionBytes().length;
                    break;
                case 9:
                    mPhoneInfoSize += getSdkBytes().length;
                    break;
                case 10:
                    mPhoneInfoSize += getVersionBytes().length;
                    break;
                case 11:
                    mPhoneInfoSize += getDeviceTimeBytes().length;
                    break;
                case 12:
                    mPhoneInfoSize += getDeviceTimeZoneBytes().length;
                    break;
                default:
                    mPhoneInfoSize += getPhoneTagSize(i);
                    break;
            }
        }
        return mPhoneInfoSize;
    }

    /**
     * The argument is the tag id passed from getPhoneInfoBytesSize(). Unknown ids log a warning
     * and add 0 to the total.
     */
    public final int getPhoneTagSize(int mPhoneInfoSize) {
        switch (mPhoneInfoSize) {
            case 13:
                return getConnectModeBytes().length;
            case 14:
                return getHealthStatusBytes().length;
            case 16:
                return getEmuiVersionBytes().length;
            case 17:
                return getAppVersionCodeBytes().length;
            case 18:
                return getCountryCodeBytes().length;
            default:
                TdLogUtil.w("PhoneInfo", "can't recognize tag");
                return 0;
        }
    }

    public byte[] getProductBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("06");
        sb.append(HEXUtils.intToHex(product.length() / 2));
        sb.append(product);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getReleaseVersionBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("08");
        sb.append(HEXUtils.intToHex(releaseVersion.length() / 2));
        sb.append(releaseVersion);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getSdkBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("09");
        sb.append(HEXUtils.intToHex(sdk.length() / 2));
        sb.append(sdk);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public String getTimeHex() {
        // Current Unix time in whole seconds, cast to int and emitted as four big-endian bytes in
        // hex. For 0x5F5E1000 the parts are intToHex(0x5F), intToHex(0x5E), intToHex(0x10) and
        // intToHex(0x00).
        int timeInSecond = (int) (System.currentTimeMillis() / 1000);
        StringBuilder builder = new StringBuilder();
        builder.append(HEXUtils.intToHex(timeInSecond >> 24));
        builder.append(HEXUtils.intToHex(255 & (timeInSecond >> 16)));
        builder.append(HEXUtils.intToHex(255 & (timeInSecond >> 8)));
        builder.append(HEXUtils.intToHex(255 & timeInSecond));
        return builder.toString();
    }

    public String getTimeZoneHex() {
        int hour = 0;
        int minute = 0;
        TimeZone tz = TimeZone.getDefault();
        // Whole hours of the standard offset, truncated toward zero, plus the DST shift in whole
        // hours while DST is in effect; for example, UTC+5:30 gives 5.
        int flag0 = tz.getRawOffset() / 3600 / 1000;
        if (tz.inDaylightTime(new Date())) {
            flag0 += tz.getDSTSavings() / 3600 / 1000;
        }
        // negative offsets are sent as magnitude with bit 7 set
        if (flag0 < 0) {
            hour = (Math.abs(flag0) + 128) << 8;
        } else {
            hour = flag0 << 8;
        }
        // Minutes come from the raw offset only. For UTC+5:30 (19800000 ms): 19800000/3600 = 5500,
        // 5500 % 1000 = 500 and 500*60/1000 = 30, so the value is (5 << 8) + 30, written as
        // intToHex(5) then intToHex(30). For UTC-3:30 the remainder is -500, abs() gives 30
        // minutes, and the high byte is 3 + 128 = 131.
        minute = ((Math.abs((tz.getRawOffset() / 3600) % 1000) * 60) / 1000) + hour;
        StringBuilder builder = new StringBuilder();
        builder.append(HEXUtils.intToHex(minute >> 8));
        builder.append(HEXUtils.intToHex(minute & 255));
        return builder.toString();
    }

    public byte[] getTypeBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("04");
        sb.append(HEXUtils.intToHex(type.length() / 2));
        sb.append(type);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public byte[] getVersionBytes() {
        StringBuffer sb = new StringBuffer();
        sb.append("0A");
        sb.append(HEXUtils.intToHex(version.length() / 2));
        sb.append(version);
        return HEXUtils.hexToBytes(sb.toString());
    }

    public int getWearAppStatus() {
        int flag;
        // Returns 1 when CommonUtil reports the wear app as installed and 2 otherwise. The value
        // is logged and returned but not stored in healthStatus.
        if (!CommonUtil.checkWearAppIsInstall(BaseApplication.getContext())) {
            flag = 2;
        } else {
            flag = 1;
        }
        TdLogUtil.i("PhoneInfo", "getHWHealthStatus() flag = " + flag);
        return flag;
    }

    /**
     * The setters store strings unchanged, with no hex check, so set every field that a requested
     * tag needs before sizing or converting.
     */
    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceTime(String deviceTime) {
        this.deviceTime = deviceTime;
    }

    public void setDeviceTimeZone(String deviceTimeZone) {
        this.deviceTimeZone = deviceTimeZone;
    }

    public void setEmuiVersion(String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
