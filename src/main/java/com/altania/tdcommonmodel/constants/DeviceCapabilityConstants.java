/*
 * Builds the numeric service IDs and per-service command IDs that describe what a device supports,
 * as Integer lists keyed by service ID. Each per-service getter fills its static list on the first
 * call that finds it empty, then returns that same list object every time, so all callers share
 * one instance and any change they make persists. getCommandIdMap clears a shared map and refills
 * it from those getters, while getServiceIDList clears and rebuilds its list on every call.
 * Service 33 is reported only when CommonUtil says midware supports health data and authority is
 * granted. The GPS getter also writes into the workout list, so the order of first calls matters.
 */
package com.altania.tdcommonmodel.constants;

import com.altania.tdcommonmodel.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members and is abstract, so it is never instantiated and all state lives in the
 * class-level fields below.
 */
public abstract class DeviceCapabilityConstants {
    public static final List mAccountCommandIDList;
    public static final List mAddressBookCommandIDList;
    public static final List mAlarmCommandIDList;
    /**
     * Keys are service IDs and values are the shared command lists themselves, so editing a list
     * seen through the map edits the list every getter returns; the map is refilled in place, so a
     * reference taken earlier shows the latest build.
     */
    public static final Map mCommandIDMap;
    public static final List mDMSCommandIDList;
    public static final List mExerciseAdviceCommandIDList;
    public static final List mFitnessCommandIDList;
    public static final List mFontCommandIDList;
    public static final List mGPSLocationCommandIDList;
    public static final List mHandsFreeCallCommandIDList;
    public static final List mHeartRateCommandIDList;
    public static final List mLinkLossCommandIDList;
    public static final List mMaintenanceCommandIDList;
    public static final List mMultSimCommandIDList;
    public static final List mNotificationCommandIDList;
    public static final List mOTACommandIDList;
    public static final List mPostureCommandIDList;
    public static final List mMusicControlCommandIDList;
    /**
     * Ordered list of every reported service ID; unlike the command lists it is cleared and
     * refilled on each getServiceIDList call instead of being loaded once.
     */
    public static final List mServiceIDList;
    public static final List mStressCommandIDList;
    public static final List mWalletCommandIDList;
    public static final List mWeatherCommandIDList;
    public static final List mWorkModeCommandIDList;
    public static final List mWorkoutCommandIDList;
    public static final List mMidwareCommandIDList;
    /**
     * Unlike its neighbours this field is not final and can be reassigned; getMarketCommandIdList
     * reads the field on each call and fills whatever list it holds at that moment.
     */
    public static List sMarketCommandIdList;
    public static final List mOneLevelMenuCommandIDList;
    public static final List mOneLevelRRICommandIDList;
    public static final List mWatchFaceCommandIDList;
    public static final List mTwsCommandIdList;
    public static final List mSleepBreatheCommandIdList;
    public static final List mHiCarCommandIdList;
    public static final List mPhdCommandIdList;
    public static final List mComMsgCommandIdList;
    public static final List mComEventCommandIdList;
    public static final List mPingRingCommandIDList;
    public static final List mMusicCommandIDList;
    public static final List mPhoneBatteryCommandIDList;
    public static final List mMotionCommandIDList;
    public static final List mCalendarCommandIDList;
    public static final List mMusicManagementCommandIDList;
    public static final List mFileTransferCommandIDList;
    public static final List mBTFactoryCommandIDList;
    public static final List mMCUCommandIDList;
    public static final List mSensorCommandIDList;

    static {
        // Every list and the map start empty here, and each getter treats emptiness as the signal
        // to load its default IDs.
        mServiceIDList = new ArrayList();
        mCommandIDMap = new HashMap();
        mDMSCommandIDList = new ArrayList();
        mNotificationCommandIDList = new ArrayList();
        mAddressBookCommandIDList = new ArrayList();
        mHandsFreeCallCommandIDList = new ArrayList();
        mPingRingCommandIDList = new ArrayList();
        mMusicCommandIDList = new ArrayList();
        mFitnessCommandIDList = new ArrayList();
        mAlarmCommandIDList = new ArrayList();
        mOTACommandIDList = new ArrayList();
        mMaintenanceCommandIDList = new ArrayList();
        mLinkLossCommandIDList = new ArrayList();
        mFontCommandIDList = new ArrayList();
        mPhoneBatteryCommandIDList = new ArrayList();
        mMotionCommandIDList = new ArrayList();
        mWeatherCommandIDList = new ArrayList();
        mCalendarCommandIDList = new ArrayList();
        mMusicManagementCommandIDList = new ArrayList();
        mFileTransferCommandIDList = new ArrayList();
        mBTFactoryCommandIDList = new ArrayList();
        mMCUCommandIDList = new ArrayList();
        mSensorCommandIDList = new ArrayList();
        mExerciseAdviceCommandIDList = new ArrayList();
        mWorkoutCommandIDList = new ArrayList();
        mGPSLocationCommandIDList = new ArrayList();
        mHeartRateCommandIDList = new ArrayList();
        mAccountCommandIDList = new ArrayList();
        mWalletCommandIDList = new ArrayList();
        mMultSimCommandIDList = new ArrayList();
        mStressCommandIDList = new ArrayList();
        mMidwareCommandIDList = new ArrayList();
        mOneLevelMenuCommandIDList = new ArrayList();
        mOneLevelRRICommandIDList = new ArrayList();
        mPostureCommandIDList = new ArrayList();
        mMusicControlCommandIDList = new ArrayList();
        mWorkModeCommandIDList = new ArrayList();
        mWatchFaceCommandIDList = new ArrayList();
        // The capacities 16 and 1 only size the backing arrays; they place no limit on how many
        // IDs the lists can hold.
        sMarketCommandIdList = new ArrayList<>(16);
        mTwsCommandIdList = new ArrayList<>(1);
        mSleepBreatheCommandIdList = new ArrayList();
        mHiCarCommandIdList = new ArrayList();
        mPhdCommandIdList = new ArrayList<>();
        mComMsgCommandIdList = new ArrayList();
        mComEventCommandIdList = new ArrayList();
    }

    public static List getAccountCommandIDList() {
        List list = mAccountCommandIDList;
        // Emptiness is the only load trigger: on first call the list becomes [1, 3, 5]; if a
        // caller later clears the returned list the next call reloads it, and if a caller adds an
        // ID while it is still empty the defaults are never loaded.
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(3));
            list.add(Integer.valueOf(5));
        }

        return list;
    }

    public static List getAddressBookCommandIDList() {
        // Loads the single ID 1 once, following the same empty-check rule as the other getters.
        List list = mAddressBookCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
        }

        return list;
    }

    public static List getAlarmCommandIDList() {
        List list = mAlarmCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(2));
            list.add(Integer.valueOf(3));
        }

        return list;
    }

    public static List getComEventCommandIdList() {
        List list = mComEventCommandIdList;
        // Same once-only load; this list becomes the value for service key 53 in the command map.
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(2));
            list.add(Integer.valueOf(3));
        }

        return list;
    }

    public static List getComMsgCommandIdList() {
        List list = mComMsgCommandIdList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
        }

        return list;
    }

    /**
     * Clears the shared map, then puts one entry per supported service, calling each getter so its
     * list is loaded before it is stored. Example: with hasMidWareAuthority true but
     * isMiddleWearSupportHealth false, key 33 is skipped and the map holds 32 entries; with both
     * true it holds 33.
     */
    public static Map getCommandIdMap(boolean hasMidWareAuthority) {
        Map commandIdMap = mCommandIDMap;
        // Clearing first removes a key 33 left by an earlier call made with authority, so the
        // result depends only on the current argument and CommonUtil state.
        commandIdMap.clear();
        commandIdMap.put(1, getDMSCommandIDList());
        commandIdMap.put(2, getNotificationCommandIDList());
        commandIdMap.put(3, getAddressBookCommandIDList());
        commandIdMap.put(4, getHandsFreeCallCommandIDList());
        commandIdMap.put(7, getFitnessCommandIDList());
        commandIdMap.put(8, getAlarmCommandIDList());
        commandIdMap.put(9, getOTACommandIDList());
        commandIdMap.put(10, getMaintenanceCommandIDList());
        commandIdMap.put(11, getLinkLossCommandIDList());
        commandIdMap.put(12, getFontCommandIDList());
        commandIdMap.put(15, getWeatherCommandIDList());
        commandIdMap.put(22, getExerciseAdviceCommandIDList());
        // Runs before the GPS getter on the next line, so the workout list is already loaded when
        // GPS appends 16 and 18; the workout value therefore ends up as 1, 4, 6, 7, 11, 12, 21,
        // 16, 18.
        commandIdMap.put(23, getWorkoutCommandIDList());
        commandIdMap.put(24, getGPSLocationCommandIDList());
        commandIdMap.put(25, getHeartRateCommandIDList());
        commandIdMap.put(26, getAccountCommandIDList());
        commandIdMap.put(27, getWalletCommandIDList());
        commandIdMap.put(29, getMultSimCommandIDList());
        commandIdMap.put(32, getStressCommandIDList());
        // The midware service is only reported when it is allowed and supports health data
        if (hasMidWareAuthority && CommonUtil.isMiddleWearSupportHealth()) {
            commandIdMap.put(33, getmMidwareCommandIDList());
        }

        commandIdMap.put(34, getmOneLevelMenuCommandIDList());
        commandIdMap.put(35, getmOneLevelRRICommandIDList());
        commandIdMap.put(36, getPostureCommandIDList());
        commandIdMap.put(37, getMusicControlCommandIDList());
        commandIdMap.put(38, getWorkModeCommandIDList());
        commandIdMap.put(39, getmWatchFaceCommandIDList());
        commandIdMap.put(42, getMarketCommandIdList());
        commandIdMap.put(43, getTwsCommandIdList());
        commandIdMap.put(45, getSleepBreatheCommandIdList());
        commandIdMap.put(46, getHiCarCommandIdList());
        commandIdMap.put(48, getPhdCommandIdList());
        commandIdMap.put(52, getComMsgCommandIdList());
        commandIdMap.put(53, getComEventCommandIdList());
        // Returns the shared map itself; HashMap iteration does not follow the insertion order
        // above, so a caller needing keys in order has to sort them.
        return commandIdMap;
    }

    /**
     * Loads 27 command IDs once; the ArrayList keeps insertion order, so 27 stays ahead of 26 and
     * the list is not strictly ascending.
     */
    public static List getDMSCommandIDList() {
        List list = mDMSCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(4));
            list.add(Integer.valueOf(7));
            list.add(Integer.valueOf(8));
            list.add(Integer.valueOf(9));
            list.add(Integer.valueOf(10));
            list.add(Integer.valueOf(13));
            list.add(Integer.valueOf(14));
            list.add(Integer.valueOf(16));
            list.add(Integer.valueOf(17));
            list.add(Integer.valueOf(18));
            list.add(Integer.valueOf(19));
            list.add(Integer.valueOf(20));
            list.add(Integer.valueOf(22));
            list.add(Integer.valueOf(27));
            list.add(Integer.valueOf(26));
            list.add(Integer.valueOf(29));
            list.add(Integer.valueOf(33));
            list.add(Integer.valueOf(34));
            list.add(Integer.valueOf(35));
            list.add(Integer.valueOf(36));
            list.add(Integer.valueOf(44));
            list.add(Integer.valueOf(48));
            list.add(Integer.valueOf(51));
            list.add(Integer.valueOf(53));
            list.add(Integer.valueOf(55));
            list.add(Integer.valueOf(60));
            list.add(Integer.valueOf(61));
        }

        return list;
    }

    public static List getExerciseAdviceCommandIDList() {
        // Loads 1, 3 and 7 once for service key 22.
        List list = mExerciseAdviceCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(3));
            list.add(Integer.valueOf(7));
        }

        return list;
    }

    /**
     * Loads 23 IDs once in the order written: 21 follows 22, and 6 and 31 come last, so callers
     * cannot assume the list is sorted.
     */
    public static List getFitnessCommandIDList() {
        List list = mFitnessCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(3));
            list.add(Integer.valueOf(5));
            list.add(Integer.valueOf(7));
            list.add(Integer.valueOf(8));
            list.add(Integer.valueOf(9));
            list.add(Integer.valueOf(10));
            list.add(Integer.valueOf(14));
            list.add(Integer.valueOf(16));
            list.add(Integer.valueOf(19));
            list.add(Integer.valueOf(22));
            list.add(Integer.valueOf(21));
            list.add(Integer.valueOf(23));
            list.add(Integer.valueOf(24));
            list.add(Integer.valueOf(27));
            list.add(Integer.valueOf(28));
            list.add(Integer.valueOf(29));
            list.add(Integer.valueOf(30));
            list.add(Integer.valueOf(33));
            list.add(Integer.valueOf(34));
            list.add(Integer.valueOf(36));
            list.add(Integer.valueOf(6));
            list.add(Integer.valueOf(31));
        }

        return list;
    }

    public static List getFontCommandIDList() {
        List list = mFontCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
        }

        return list;
    }

    /**
     * Loads 1, 2, 4, 5, 6 and, in the same one-time branch, appends two IDs to the workout list;
     * because that branch runs only while the GPS list is empty, the workout list gains them once.
     */
    public static List getGPSLocationCommandIDList() {
        List list = mGPSLocationCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(2));
            list.add(Integer.valueOf(4));
            list.add(Integer.valueOf(5));
            list.add(Integer.valueOf(6));
            // GPS support also adds location-related commands to the workout service
            List workoutList = mWorkoutCommandIDList;
            workoutList.add(Integer.valueOf(16));
            workoutList.add(Integer.valueOf(18));
        }

        return list;
    }

    public static List getHandsFreeCallCommandIDList() {
        List list = mHandsFreeCallCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
        }

        return list;
    }

    public static List getHeartRateCommandIDList() {
        // Loads 1 and 4 once for service key 25.
        List list = mHeartRateCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(4));
        }

        return list;
    }

    public static List getHiCarCommandIdList() {
        List list = mHiCarCommandIdList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
        }

        return list;
    }

    public static List getLinkLossCommandIDList() {
        // Loads 1 and 3 once for service key 11.
        List list = mLinkLossCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(3));
        }

        return list;
    }

    public static List getMaintenanceCommandIDList() {
        // Loads 1, 9 and 10 once for service key 10.
        List list = mMaintenanceCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(9));
            list.add(Integer.valueOf(10));
        }

        return list;
    }

    /**
     * Same once-only fill, checked with isEmpty on the field itself; if the field was reassigned
     * to a new empty list, that new list is filled on the next call.
     */
    public static List getMarketCommandIdList() {
        if (sMarketCommandIdList.isEmpty()) {
            sMarketCommandIdList.add(Integer.valueOf(1));
        }

        return sMarketCommandIdList;
    }

    public static List getMultSimCommandIDList() {
        // Loads the nine consecutive IDs 1 through 9 once.
        List list = mMultSimCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(2));
            list.add(Integer.valueOf(3));
            list.add(Integer.valueOf(4));
            list.add(Integer.valueOf(5));
            list.add(Integer.valueOf(6));
            list.add(Integer.valueOf(7));
            list.add(Integer.valueOf(8));
            list.add(Integer.valueOf(9));
        }

        return list;
    }

    public static List getMusicControlCommandIDList() {
        // Loads 2 and 4 once; ID 1 is not part of this service's defaults.
        List list = mMusicControlCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(2));
            list.add(Integer.valueOf(4));
        }

        return list;
    }

    public static List getNotificationCommandIDList() {
        // Loads 1 and 4 through 8 once; 2 and 3 are not among the defaults.
        List list = mNotificationCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(4));
            list.add(Integer.valueOf(5));
            list.add(Integer.valueOf(6));
            list.add(Integer.valueOf(7));
            list.add(Integer.valueOf(8));
        }

        return list;
    }

    public static List getOTACommandIDList() {
        // Loads 1 and 11 through 13 once for service key 9.
        List list = mOTACommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(11));
            list.add(Integer.valueOf(12));
            list.add(Integer.valueOf(13));
        }

        return list;
    }

    public static List getPhdCommandIdList() {
        List list = mPhdCommandIdList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
        }

        return list;
    }

    public static List getPostureCommandIDList() {
        // Loads the twelve consecutive IDs 1 through 12 once.
        List list = mPostureCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(2));
            list.add(Integer.valueOf(3));
            list.add(Integer.valueOf(4));
            list.add(Integer.valueOf(5));
            list.add(Integer.valueOf(6));
            list.add(Integer.valueOf(7));
            list.add(Integer.valueOf(8));
            list.add(Integer.valueOf(9));
            list.add(Integer.valueOf(10));
            list.add(Integer.valueOf(11));
            list.add(Integer.valueOf(12));
        }

        return list;
    }

    /**
     * Clears and rebuilds the list on every call, so repeated calls never duplicate IDs. It also
     * lists services such as 5, 6, 13, 14, 16 to 21, 28, 30 and 31 that get no entry in
     * getCommandIdMap. Result: 45 IDs normally, or 46 when service 33 is included.
     */
    public static List getServiceIDList() {
        List list = mServiceIDList;
        // Clearing first keeps the list equal to the current build even though the same list
        // object is returned to every caller.
        list.clear();
        list.add(Integer.valueOf(1));
        list.add(Integer.valueOf(2));
        list.add(Integer.valueOf(3));
        list.add(Integer.valueOf(4));
        list.add(Integer.valueOf(5));
        list.add(Integer.valueOf(6));
        list.add(Integer.valueOf(7));
        list.add(Integer.valueOf(8));
        list.add(Integer.valueOf(9));
        list.add(Integer.valueOf(10));
        list.add(Integer.valueOf(11));
        list.add(Integer.valueOf(12));
        list.add(Integer.valueOf(13));
        list.add(Integer.valueOf(14));
        list.add(Integer.valueOf(15));
        list.add(Integer.valueOf(16));
        list.add(Integer.valueOf(17));
        list.add(Integer.valueOf(18));
        list.add(Integer.valueOf(19));
        list.add(Integer.valueOf(20));
        list.add(Integer.valueOf(21));
        list.add(Integer.valueOf(22));
        list.add(Integer.valueOf(23));
        list.add(Integer.valueOf(24));
        list.add(Integer.valueOf(25));
        list.add(Integer.valueOf(26));
        list.add(Integer.valueOf(27));
        list.add(Integer.valueOf(28));
        list.add(Integer.valueOf(29));
        list.add(Integer.valueOf(30));
        list.add(Integer.valueOf(31));
        list.add(Integer.valueOf(32));
        // Authority comes from CommonUtil here, not from a parameter as in getCommandIdMap, so the
        // two results can disagree on 33 if the map was built with a different flag; inserting it
        // between 32 and 34 keeps the list ascending.
        if (CommonUtil.isMidWareAuthority() && CommonUtil.isMiddleWearSupportHealth()) {
            list.add(Integer.valueOf(33));
        }

        list.add(Integer.valueOf(34));
        list.add(Integer.valueOf(35));
        list.add(Integer.valueOf(36));
        list.add(Integer.valueOf(37));
        list.add(Integer.valueOf(38));
        list.add(Integer.valueOf(39));
        list.add(Integer.valueOf(42));
        list.add(Integer.valueOf(43));
        list.add(Integer.valueOf(45));
        list.add(Integer.valueOf(46));
        list.add(Integer.valueOf(48));
        list.add(Integer.valueOf(52));
        list.add(Integer.valueOf(53));
        return list;
    }

    public static List getSleepBreatheCommandIdList() {
        List list = mSleepBreatheCommandIdList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
        }

        return list;
    }

    public static List getStressCommandIDList() {
        // Loads 1 to 4, 9 and 10 once; 5 to 8 are not included.
        List list = mStressCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(2));
            list.add(Integer.valueOf(3));
            list.add(Integer.valueOf(4));
            list.add(Integer.valueOf(9));
            list.add(Integer.valueOf(10));
        }

        return list;
    }

    public static List getTwsCommandIdList() {
        // Loads the single ID 18 once, matching the capacity of 1 given when the list was created.
        List list = mTwsCommandIdList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(18));
        }

        return list;
    }

    public static List getWalletCommandIDList() {
        // Loads 1 and 15 once for service key 27.
        List list = mWalletCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(15));
        }

        return list;
    }

    public static List getWeatherCommandIDList() {
        // Loads 1, 3, 5, 6 and 7 once for service key 15.
        List list = mWeatherCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(3));
            list.add(Integer.valueOf(5));
            list.add(Integer.valueOf(6));
            list.add(Integer.valueOf(7));
        }

        return list;
    }

    public static List getWorkModeCommandIDList() {
        // Loads 2 and 3 once; like music control, it has no ID 1.
        List list = mWorkModeCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(2));
            list.add(Integer.valueOf(3));
        }

        return list;
    }

    public static List getWorkoutCommandIDList() {
        // Loads seven IDs only when the list is empty; a list already holding 16 and 18 from the
        // GPS getter counts as non-empty and is returned as is.
        List list = mWorkoutCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(4));
            list.add(Integer.valueOf(6));
            list.add(Integer.valueOf(7));
            list.add(Integer.valueOf(11));
            list.add(Integer.valueOf(12));
            list.add(Integer.valueOf(21));
        }

        return list;
    }

    public static List getmMidwareCommandIDList() {
        // Only reached from getCommandIdMap when key 33 is allowed; otherwise this list stays
        // empty until called directly.
        List list = mMidwareCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(2));
        }

        return list;
    }

    public static List getmOneLevelMenuCommandIDList() {
        List list = mOneLevelMenuCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
        }

        return list;
    }

    public static List getmOneLevelRRICommandIDList() {
        // Loads 2, not 1 as most single-entry lists here do, for service key 35.
        List list = mOneLevelRRICommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(2));
        }

        return list;
    }

    public static List getmWatchFaceCommandIDList() {
        // Loads the single ID 1 once for service key 39.
        List list = mWatchFaceCommandIDList;
        if (list.size() == 0) {
            list.add(Integer.valueOf(1));
        }

        return list;
    }
}
