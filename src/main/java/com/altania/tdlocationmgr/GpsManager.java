/*
 * Builds hex-encoded GPS records for a device and keeps the static listener lists used for GPS
 * parameter callbacks. analyzeGpsHex turns the speed, distance, altitude, total distance and
 * start/end time fields of one GpsStruct into item-id, length and value segments.
 * getGpsListValueHex prepends that output to each struct's location, direction and precision
 * segments, wraps every struct under GPS_ALL_VALUE_ITEM_ID and appends the results to a
 * caller-supplied hex string. getDeviceSupportCapacity reads the GPS-location flag from the device
 * manager's capability object.
 */
package com.altania.tdlocationmgr;

import com.altania.datatype.GpsStruct;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.utils.ResultUtils;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every shown member is static, so the class is used through its name and its callback lists are
 * shared by all callers in the process.
 */
public abstract class GpsManager {
    // -------------------------------------------------------------------------
    // Constant Definition
    // -------------------------------------------------------------------------

    /**
     * log tag of this class
     */
    protected static final String TAG = "GpsManager";

    /**
     * the list of listeners set callback
     */
    public static List setGpsParameterCallbackList = new ArrayList(16);

    /**
     * the list of listeners get callback
     */
    public static List getGpsParameterCallbackList = new ArrayList(16);

    /**
     * the list of listeners switch callback
     */
    public static List notificationGpsParaEnableCallbackList = new ArrayList(16);

    /**
     * the list of listeners get Support callback
     */
    public static List setSupportGpsParameterCallbackList = new ArrayList(16);

    /**
     * item ids of GPS coordinate, direction and precision parameters
     */

    protected static final int GPS_LATITUDE_ITEM_ID = 0x09;
    protected static final int GPS_LONGITUDE_ITEM_ID = 0x0A;
    protected static final int GPS_MARSLATITUDE_ITEM_ID = 0x0B;
    protected static final int GPS_MARSLONGITUDE_ITEM_ID = 0x0C;
    protected static final int GPS_DIRECTION_ITEM_ID = 0x0D;
    protected static final int GPS_PRECISION_ITEM_ID = 0x0E;
    /**
     * Outer tag in getGpsListValueHex; its length field covers all the inner items of one
     * GpsStruct, whereas 0x09 to 0x0E tag single fields inside that record.
     */
    protected static final int GPS_ALL_VALUE_ITEM_ID = 0x82;

    // -------------------------------------------------------------------------
    // Get Methods
    // -------------------------------------------------------------------------

    public static List getSetGpsParameterCallbackList() {
        // Each of the four getters passes its shared list through ResultUtils.commonFunc and
        // returns that result, so callers get the lists only by this route.
        return ResultUtils.commonFunc(setGpsParameterCallbackList);
    }

    public static List getGetGpsParameterCallbackList() {
        return ResultUtils.commonFunc(getGpsParameterCallbackList);
    }

    public static List getNotificationGpsParaEnableCallbackList() {
        return ResultUtils.commonFunc(notificationGpsParaEnableCallbackList);
    }

    public static List getSetSupportGpsParameterCallbackList() {
        return ResultUtils.commonFunc(setSupportGpsParameterCallbackList);
    }


    /**
     * Encodes the non-location fields of one GpsStruct as consecutive segments, each made of a
     * one-item-id hex, a length hex and a value hex; a field equal to -1 contributes an empty
     * string.
     */
    public static String analyzeGpsHex(GpsStruct gpsStruct, boolean isSupport10) {
        String gpsSpeedValueHex = "";
        String gpsSpeedLengthHex = "";
        String gpsSpeedHex = "";
        // Speed is written only when isSupport10 is true; otherwise gpsSpeedHex stays empty even
        // if the struct holds a speed.
        if (isSupport10) {
            if (gpsStruct.getGpsSpeed() != -1) {
                gpsSpeedValueHex = HEXUtils.int2Uint16Hex(gpsStruct.getGpsSpeed());
                // The length is the byte count of the value, taken as half its hex character
                // count; an 8-character value hex gives getTotalLengthHex(4).
                gpsSpeedLengthHex = HEXUtils.getTotalLengthHex(gpsSpeedValueHex.length() / 2);
                // Segment order within each field is fixed as item id, then length, then value,
                // and the same pattern repeats for every field below.
                gpsSpeedHex = HEXUtils.intToHex(GPS_ITEM_ID_2) + gpsSpeedLengthHex + gpsSpeedValueHex;
            }
        }
        String gpsDistanceValueHex = "";
        String gpsDistanceLengthHex = "";
        String gpsDistanceHex = "";
        // -1 marks an absent value, so the distance segment is omitted rather than encoded.
        if (gpsStruct.getGpsDistance() != -1) {
            gpsDistanceValueHex = HEXUtils.int2Uint32Hex(gpsStruct.getGpsDistance());
            gpsDistanceLengthHex = HEXUtils.getTotalLengthHex(gpsDistanceValueHex.length() / 2);
            gpsDistanceHex = HEXUtils.intToHex(GPS_ITEM_ID_3) + gpsDistanceLengthHex + gpsDistanceValueHex;
        }
        String gpsAltitudeValueHex = "";
        String gpsAltitudeLengthHex = "";
        String gpsAltitudeHex = "";
        if (gpsStruct.getGpsAltitude() != -1) {
            // Altitude uses the 16-bit conversion like speed, while distance, total distance and
            // the two times use the 32-bit one.
            gpsAltitudeValueHex = HEXUtils.int2Uint16Hex(gpsStruct.getGpsAltitude());
            gpsAltitudeLengthHex = HEXUtils.getTotalLengthHex(gpsAltitudeValueHex.length() / 2);
            gpsAltitudeHex = HEXUtils.intToHex(GPS_ITEM_ID_4) + gpsAltitudeLengthHex + gpsAltitudeValueHex;
        }
        String gpsTotalDistanceValueHex = "";
        String gpsTotalDistanceLengthHex = "";
        String gpsTotalDistanceHex = "";
        if (gpsStruct.getGpsTotalDistance() != -1) {
            gpsTotalDistanceValueHex = HEXUtils.int2Uint32Hex(gpsStruct.getGpsTotalDistance());
            gpsTotalDistanceLengthHex = HEXUtils.getTotalLengthHex(gpsTotalDistanceValueHex.length() / 2);
            gpsTotalDistanceHex = HEXUtils.intToHex(GPS_ITEM_ID_5) + gpsTotalDistanceLengthHex + gpsTotalDistanceValueHex;
        }
        String gpsStartTimeValueHex = "";
        String gpsStartTimeLengthHex = "";
        String gpsStartTimeHex = "";
        if (gpsStruct.getGpsStartTime() != -1) {
            gpsStartTimeValueHex = HEXUtils.int2Uint32Hex(gpsStruct.getGpsStartTime());
            gpsStartTimeLengthHex = HEXUtils.getTotalLengthHex(gpsStartTimeValueHex.length() / 2);
            gpsStartTimeHex = HEXUtils.intToHex(GPS_ITEM_ID_6) + gpsStartTimeLengthHex + gpsStartTimeValueHex;
        }
        String gpsEndTimeValueHex = "";
        String gpsEndTimeLengthHex = "";
        String gpsEndTimeHex = "";
        if (gpsStruct.getGpsEndTime() != -1) {
            gpsEndTimeValueHex = HEXUtils.int2Uint32Hex(gpsStruct.getGpsEndTime());
            gpsEndTimeLengthHex = HEXUtils.getTotalLengthHex(gpsEndTimeValueHex.length() / 2);
            gpsEndTimeHex = HEXUtils.intToHex(GPS_ITEM_ID_7) + gpsEndTimeLengthHex + gpsEndTimeValueHex;
        }
        // Output order is always speed, distance, altitude, total distance, start time, end time;
        // if every field is -1 (and the flag is false) the result is the empty string.
        return gpsSpeedHex + gpsDistanceHex + gpsAltitudeHex + gpsTotalDistanceHex + gpsStartTimeHex + gpsEndTimeHex;
    }

    /**
     * Appends one wrapped record per GpsStruct, in list order, to avlHex and returns the extended
     * string; avlHex itself is taken as already-built hex.
     */
    public static String getGpsListValueHex(String avlHex, List<GpsStruct> gpsStructList, boolean isSupport10) {
        // An empty list returns avlHex unchanged; a null list throws NullPointerException on
        // size().
        for (int i = 0; i < gpsStructList.size(); i++) {
            GpsStruct gpsStruct = gpsStructList.get(i);
            // Each record starts with the analyzeGpsHex segments, so the coordinate, direction and
            // precision items always follow the speed/distance/time items.
            String gpsStructValueHex = GpsManager.analyzeGpsHex(gpsStruct, isSupport10);
            // Same -1 sentinel as in analyzeGpsHex; a missing latitude is skipped without
            // affecting the other items.
            if (gpsStruct.getGpsLatitude() != -1) {
                String gpsLatitudeValueHex = HEXUtils.doubleToHex(gpsStruct.getGpsLatitude());
                String gpsLatitudeLengthHex = HEXUtils.getTotalLengthHex(gpsLatitudeValueHex.length() / 2);
                gpsStructValueHex += (HEXUtils.intToHex(GPS_LATITUDE_ITEM_ID) + gpsLatitudeLengthHex + gpsLatitudeValueHex);
            }
            if (gpsStruct.getGpsLongitude() != -1) {
                String gpsLongitudeValueHex = HEXUtils.doubleToHex(gpsStruct.getGpsLongitude());
                String gpsLongitudeLengthHex = HEXUtils.getTotalLengthHex(gpsLongitudeValueHex.length() / 2);
                gpsStructValueHex += (HEXUtils.intToHex(GPS_LONGITUDE_ITEM_ID) + gpsLongitudeLengthHex + gpsLongitudeValueHex);
            }
            // The Mars latitude and longitude use their own item ids but the same double-to-hex
            // encoding as the plain coordinates.
            if (gpsStruct.getGpsMarsLatitude() != -1) {
                String gpsLatitudeValueHex = HEXUtils.doubleToHex(gpsStruct.getGpsMarsLatitude());
                String gpsLatitudeLengthHex = HEXUtils.getTotalLengthHex(gpsLatitudeValueHex.length() / 2);
                gpsStructValueHex += (HEXUtils.intToHex(GPS_MARSLATITUDE_ITEM_ID) + gpsLatitudeLengthHex + gpsLatitudeValueHex);
            }
            if (gpsStruct.getGpsMarsLongitude() != -1) {
                String gpsLongitudeValueHex = HEXUtils.doubleToHex(gpsStruct.getGpsMarsLongitude());
                String gpsLongitudeLengthHex = HEXUtils.getTotalLengthHex(gpsLongitudeValueHex.length() / 2);
                gpsStructValueHex += (HEXUtils.intToHex(GPS_MARSLONGITUDE_ITEM_ID) + gpsLongitudeLengthHex + gpsLongitudeValueHex);
            }
            // Direction and precision are also encoded through doubleToHex, not the integer
            // conversions used for speed or altitude.
            if (gpsStruct.getGpsDirection() !=-1) {
                String gpsDirectionValueHex = HEXUtils.doubleToHex(gpsStruct.getGpsDirection());
                String gpsDirectionLengthHex = HEXUtils.getTotalLengthHex(gpsDirectionValueHex.length() / 2);
                gpsStructValueHex += (HEXUtils.intToHex(GPS_DIRECTION_ITEM_ID) + gpsDirectionLengthHex + gpsDirectionValueHex);
            }

            if (gpsStruct.getGpsPrecision() != -1) {
                String gpsPrecisionValueHex = HEXUtils.doubleToHex(gpsStruct.getGpsPrecision());
                String gpsPrecisionLengthHex = HEXUtils.getTotalLengthHex(gpsPrecisionValueHex.length() / 2);
                gpsStructValueHex += (HEXUtils.intToHex(GPS_PRECISION_ITEM_ID) + gpsPrecisionLengthHex + gpsPrecisionValueHex);
            }
            TdLogUtil.i(TAG, "gpsStructValueHex: " + gpsStructValueHex);
            // The wrapper length counts the bytes of the whole inner record; an inner record of 40
            // hex characters gives getTotalLengthHex(20).
            String gpsHexLength = HEXUtils.getTotalLengthHex(gpsStructValueHex.length() / 2);
            // A struct with every field at -1 and isSupport10 false still produces a wrapper, with
            // an empty body and a length of zero bytes.
            avlHex += (HEXUtils.intToHex(GPS_ALL_VALUE_ITEM_ID) + gpsHexLength + gpsStructValueHex);
        }
        return avlHex;
    }

    /**
     * Get the device capability of support GPS location
     *
     * @return capability return the state of support GPS location
     */
    public static boolean getDeviceSupportCapacity() {
        // Stays false when the device manager has no capability object, so callers treat an
        // unknown device as lacking GPS support.
        boolean capability = false;
        // Obtains the device manager via the application context each call; nothing is cached
        // here.
        DeviceCapability deviceCapability = (TdDeviceMgr.getInstance(BaseApplication.getContext())).getDeviceCapability();
        if (null != deviceCapability) {
            capability = deviceCapability.isSupportGPSLocation();
        }
        // The log line records the returned value whether or not a capability object was found.
        TdLogUtil.i(TAG, "get Device Support runplan Capacity, capacity:" + capability);
        return capability;
    }

    /**
     * constant used in GPS parameters definition, means GPS Speed item id
     */
    protected final static int GPS_ITEM_ID_2 = 0x03;

    /**
     * constant used in GPS parameters definition, means GPS Distance item id
     */
    protected final static int GPS_ITEM_ID_3 = 0x04;

    /**
     * constant used in GPS parameters definition, means GPS Altitude item id
     */
    protected final static int GPS_ITEM_ID_4 = 0x05;

    /**
     * constant used in GPS parameters definition, means GPS Total Distance item id
     */
    protected final static int GPS_ITEM_ID_5 = 0x06;

    /**
     * constant used in GPS parameters definition, means GPS Start Time item id
     */
    protected final static int GPS_ITEM_ID_6 = 0x07;

    /**
     * constant used in GPS parameters definition, means GPS End Time item id
     */
    protected final static int GPS_ITEM_ID_7 = 0x08;
}
