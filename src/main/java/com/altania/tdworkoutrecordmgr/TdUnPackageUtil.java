/*
 * Turns Bluetooth response bytes and the TLV trees built from them into workout beans: error
 * codes, per-record statistics, record index lists, pace maps and triathlon segments. Raw bytes go
 * through getErrorCode or unGetTlvFather, which hex-encode the response, drop its first four hex
 * characters and hand the rest to TLVUtils. The parse methods then walk TLV tags with switch
 * statements and call bean setters. Statistic parsing is a dispatch chain: each handler that does
 * not recognise a tag passes it to the next, so golf/ski, basic, extended and swim tags all land
 * on one WorkoutRecordStatistic. The class holds no state beyond its log tag, and pace-zone tags
 * are read only when the connected device reports that capability.
 */
package com.altania.tdworkoutrecordmgr;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdworkoutrecordmgr.bean.TriathlonStruct;
import com.altania.tdworkoutrecordmgr.bean.WorkRecordIndexPaceMapList;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecord;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecordPaceMap;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecordStatistic;
import com.altania.tdworkoutrecordmgr.bean.WorkoutRecordStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse TLV data into bean class
 */
public abstract class TdUnPackageUtil {
    /**
     * Log tag shared by every method here, so all warnings, debug and error lines from the parsers
     * carry the same prefix.
     */
    private static final String TAG = "Wear-TdUnPackageUtil";

    /**
     * get error code
     * @param response return of BT
     * @return error code
     * @throws TLVException e
     */
    public static int getErrorCode(byte[] response) throws TLVException {
        // The response is turned into a hex string so TLVUtils can parse it as text; the first
        // four characters of that string are then cut off, and a response too short to have four
        // hex characters makes substring throw.
        String res = HEXUtils.byteToHex(response);
        String data = res.substring(4, res.length());// remove the command tag
        // which is the first
        // four bytes.

        TLVUtils tu = new TLVUtils();

        // The TLVException declared by this method comes from the parser and is not caught, so a
        // malformed payload reaches the caller as an exception rather than as an error code.
        TLVFather tlvf = tu.builderTlvList(data);

        int[] arrs = unTlvGetErrorCode(tlvf);

        // An empty array means the payload held no top-level TLVs; that case is reported as 1
        // instead of indexing arrs[0].
        if (arrs.length == 0) {
            TdLogUtil.w(TAG, new Object[]{"arrs length is 0"});
            return 0x01;
        }
        // Only slot 0 is ever filled, from the 0x7F tag, so a payload with TLVs but no 0x7F tag
        // reads 0 here, and a null TLV tree arrives as -1.
        int errorCode = arrs[0];
        TdLogUtil.i(TAG, "Error Code:" + errorCode);
        // The value 0x186A0 (100000 decimal) is translated to 0 for callers; every other value,
        // including 0 and -1, is returned as received.
        if (errorCode == 0x186A0) {
            return 0x00;
        }

        return errorCode;
    }

    /**
     * Scans the top-level TLVs for the tag that parses to 0x7F and stores its value in slot 0 of
     * an array sized to the TLV count; all other slots stay 0. Example: TLVs tagged 7F and 01 give
     * {value of 7F, 0}. A null tree yields {-1}, and a tree with no TLVs yields an empty array,
     * which getErrorCode treats as its own case.
     */
    public static int[] unTlvGetErrorCode(TLVFather tlvf) {
        if (null == tlvf) {
            return new int[]{-1};
        }

        int i = 0;

        List<TLV> tlvs = tlvf.getTlvs();
        int length = tlvs.size();
        int[] errorCode = new int[length];

        for (; i < length; i++) {
            String strVaule = tlvs.get(i).getValue();
            // Tags and values go through CommonUtil.parseIntByRadix, so the case label 0x7F is
            // compared against that parsed number, not against the raw tag text.
            int errorType = CommonUtil.parseIntByRadix(tlvs.get(i).getTag());
            switch (errorType) {
                case 0x7F:
                    if (length > 0) {
                        // If 0x7F appears more than once, the last occurrence wins because each
                        // one overwrites slot 0.
                        errorCode[0] = CommonUtil.parseIntByRadix(strVaule);
                    }
                    break;
                default:
                    TdLogUtil.w(TAG, new Object[]{"unTlvGetErrorCode default"});
                    break;
            }
        }
        return errorCode;
    }

    /**
     * 解析蓝牙返回的WorkoutRecordStatistic数据
     * Handle get workout record statistic.
     * @param tlvFatherList tlv list data
     * @return WorkoutRecordStatistic object
     */
    public static WorkoutRecordStatistic handleGetWorkoutRecordStatistic(List<TLVFather> tlvFatherList) {
        // A null list gives null rather than an empty statistic, so callers must check the result.
        if (null == tlvFatherList) {
            TdLogUtil.w(TAG, new Object[]{"handleGetWorkoutRecordStatistic is null"});
            return null;
        }
        // The capability lookup below runs once per call, before the loop, so every TLV in this
        // response is judged against the same answer.
        WorkoutRecordStatistic workoutRecordStatistic = new WorkoutRecordStatistic();
        // 获取设备能力
        boolean isSupportRunPaceConfig = handleDeviceIsSupportRunPaceConfig();
        TdLogUtil.i(TAG, new Object[]{"isSupportRunPaceConfig:" + isSupportRunPaceConfig});

        // parse data
        for (TLVFather tlvFather : tlvFatherList) {
            List<TLV> tlvList = tlvFather.getTlvs();
            for (TLV tlvChild : tlvList) {
                // Each child TLV is first matched against the tags handled here; anything else
                // goes down the chain golf/ski, basic, extended basic, swim, where unknown tags
                // end in a debug log. A repeated tag simply overwrites the earlier value.
                int type = CommonUtil.parseIntByRadix(tlvChild.getTag());
                switch (type) {
                    case 49:
                        workoutRecordStatistic.setHighestBloodOxygen(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                        break;
                    case 50:
                        workoutRecordStatistic.setLowestBloodOxygen((CommonUtil.parseIntByRadix(tlvChild.getValue())));
                        break;
                    case 77:
                        workoutRecordStatistic.setTargetPercent((CommonUtil.parseIntByRadix(tlvChild.getValue())));
                        break;
                    case 79:
                        workoutRecordStatistic.setExerciseLevel((CommonUtil.parseIntByRadix(tlvChild.getValue())));
                        break;
                    case 35:
                        workoutRecordStatistic.setRecordFlag(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                        break;
                    case 36:
                        workoutRecordStatistic.setWorkoutHeartRateType(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                        break;
                    case 37:
                        // Tag 37 is the only string field: its value is decoded from hex text via
                        // HEXUtils rather than parsed as a number.
                        workoutRecordStatistic.setWorkoutExerciseId(HEXUtils.hexToString(tlvChild.getValue()));
                        break;
                    case 91:
                        // Streak and tripped values use the long parser, unlike the int fields
                        // around them, so values beyond int range are kept.
                        workoutRecordStatistic.setLongestStreak(CommonUtil.parseLongByRadix(tlvChild.getValue()));
                        break;
                    case 92:
                        workoutRecordStatistic.setTripped(CommonUtil.parseLongByRadix(tlvChild.getValue()));
                        break;
                    case 93:
                        workoutRecordStatistic.setAlgType(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                        break;
                    default:
                        handleWorkoutGolfAndSkiingBasicData(tlvChild, workoutRecordStatistic);
                        break;
                }
                // 判断设备是否支持配速区间
                if (isSupportRunPaceConfig) {
                    // This runs for every child TLV, not only those the switch missed, and ignores
                    // tags outside 80–90; pace tags are therefore logged as unparsed by the swim
                    // handler and then set here. Without the capability, pace-zone fields keep
                    // their defaults.
                    handleWorkoutRecordRunPace(workoutRecordStatistic, tlvChild);
                }
            }
            // Triathlon segments live in nested TLVFathers, not in the flat TLV list, so each
            // father is searched after its own TLVs; a later father that contains segments
            // replaces the list set by an earlier one.
            dealTriathlon(tlvFather, workoutRecordStatistic);
        }
        return workoutRecordStatistic;
    }

    /**
     * handle device is support run pace config
     * @return true support
     */
    public static boolean handleDeviceIsSupportRunPaceConfig() {
        // Capability comes from the device manager singleton bound to the application context; a
        // null capability counts as unsupported.
        DeviceCapability deviceCapability =
                TdDeviceMgr.getInstance(BaseApplication.getContext()).getDeviceCapability();
        boolean isSupportRunPaceConfig = false;
        // The null check comes first so a missing capability object falls to the warning branch
        // instead of throwing.
        if (null != deviceCapability && deviceCapability.isSupportRunPaceSetCapability()) {
            isSupportRunPaceConfig = true;
        } else {
            TdLogUtil.w(TAG, new Object[]{"handleGetWorkoutRecordStatistic isSupportRunPaceCapability is false"});
        }
        return isSupportRunPaceConfig;
    }

    /**
     * 解析蓝牙返回的运动记录配速区间数据： 解析蓝牙返回的WorkoutRecordStatistic数据
     * @param tlvChild TLV object
     * @param outWorkoutRecordStatistic Workout record statistic need do update
     */
    public static void handleWorkoutRecordRunPace(WorkoutRecordStatistic outWorkoutRecordStatistic, TLV tlvChild) {
        // Handles pace-zone tags 80–90: 80–84 are zone minimums and 85 the max-oxygen zone
        // maximum, all parsed as int; 86–90 are times per zone, parsed as long. Other tags only
        // produce a debug log, which is expected because every child TLV is passed here.
        int type = CommonUtil.parseIntByRadix(tlvChild.getTag());
        switch (type) {
            // 气机紊乱区间的最小值
            case 80:
                outWorkoutRecordStatistic
                        .setRompedPaceZoneMinValue((CommonUtil.parseIntByRadix(tlvChild.getValue())));
                break;
            // 马拉松区间的最小值
            case 81:
                outWorkoutRecordStatistic
                        .setMarathonPaceZoneMinValue((CommonUtil.parseIntByRadix(tlvChild.getValue())));
                break;
            // 乳酸阈区间最小值
            case 82:
                outWorkoutRecordStatistic
                        .setLacticAcidPaceZoneMinValue((CommonUtil.parseIntByRadix(tlvChild.getValue())));
                break;
            // 无氧区间，需要保存的最小值
            case 83:
                outWorkoutRecordStatistic.setAnaerobicPaceZoneMinValue(
                        (CommonUtil.parseIntByRadix(tlvChild.getValue())));
                break;
            // 最大摄氧量区间，需要保存的最小值
            case 84:
                outWorkoutRecordStatistic.setMaxOxygenPaceZoneMinValue(
                        (CommonUtil.parseIntByRadix(tlvChild.getValue())));
                break;
            // 最大摄氧量区间，需要保存的最大值
            case 85:
                outWorkoutRecordStatistic.setMaxOxygenPaceZoneMaxValue(
                        (CommonUtil.parseIntByRadix(tlvChild.getValue())));
                break;
            // 需要保存的气机紊乱区间时间
            case 86:
                outWorkoutRecordStatistic.setRompedTime((CommonUtil.parseLongByRadix(tlvChild.getValue())));
                break;
            // 需要保存的马拉松区间时间
            case 87:
                outWorkoutRecordStatistic.setMarathonTime((CommonUtil.parseLongByRadix(tlvChild.getValue())));
                break;
            // 乳酸阈时间
            case 88:
                outWorkoutRecordStatistic.setLacticAcidTime((CommonUtil.parseLongByRadix(tlvChild.getValue())));
                break;
            // 无氧时间
            case 89:
                outWorkoutRecordStatistic.setAnaerobicTime(CommonUtil.parseLongByRadix(tlvChild.getValue()));
                break;
            // 摄氧量时间
            case 90:
                outWorkoutRecordStatistic.setMaxOxygenTime(CommonUtil.parseLongByRadix(tlvChild.getValue()));
                break;
            default:
                TdLogUtil.d(TAG, "handleWorkoutRecordRunPace tlvChild parse else");
                break;
        }
    }

    /**
     * 处理运动记录
     * 解析蓝牙返回的WorkoutRecordStatistic基础数据
     * @param tlvChild TLV object
     * @param outWorkoutRecordStatistic workout record statistic data
     */
    public static void handleWorkoutRecordStatisticBasicData(TLV tlvChild, WorkoutRecordStatistic outWorkoutRecordStatistic) {
        // Third link in the statistic chain, reached from the golf/ski handler: record id, status,
        // times and totals for tags 2–14; anything else moves on to the handler for tags 15–27.
        int type = CommonUtil.parseIntByRadix(tlvChild.getTag());
        switch (type) {
            case 2:
                outWorkoutRecordStatistic.setWorkoutRecordId(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 3:
                outWorkoutRecordStatistic.setWorkoutRecordStatus(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 4:
                // Start and end times are multiplied by 1000L in long arithmetic, so the stored
                // value is 1000 times the wire value without int overflow; e.g. 1234 becomes
                // 1234000.
                outWorkoutRecordStatistic.setWorkoutRecordStartTime(CommonUtil.parseLongByRadix(tlvChild.getValue()) * 1000L);
                break;
            case 5:
                outWorkoutRecordStatistic.setWorkoutRecordEndTime(CommonUtil.parseLongByRadix(tlvChild.getValue()) * 1000L);
                break;
            case 6:
                outWorkoutRecordStatistic.setWorkoutRecordCalorie(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 7:
                outWorkoutRecordStatistic.setWorkoutRecordDistance(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 8:
                outWorkoutRecordStatistic.setWorkoutRecordStep(CommonUtil.parseLongByRadix(tlvChild.getValue()));
                break;
            case 9:
                outWorkoutRecordStatistic.setWorkoutRecordTotalTime(CommonUtil.parseLongByRadix(tlvChild.getValue()));
                break;
            case 10:
                outWorkoutRecordStatistic.setWorkoutRecordSpeed(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 11:
                outWorkoutRecordStatistic.setWorkoutClimb(CommonUtil.parseLongByRadix(tlvChild.getValue()));
                break;
            case 12:
                // 心率 A/B值：取两字节中较小者为最小值，较大者为最大值
                int speakMaxHrb = CommonUtil.parseIntByRadix(tlvChild.getValue().substring(0, 2));
                int speakMinHrba = CommonUtil.parseIntByRadix(tlvChild.getValue().substring(2, 4));
                outWorkoutRecordStatistic.setWorkoutHrABSpeakMin(speakMinHrba > speakMaxHrb ? speakMaxHrb : speakMinHrba);
                outWorkoutRecordStatistic.setWorkoutHrABSpeakMax(speakMinHrba > speakMaxHrb ? speakMinHrba : speakMaxHrb);
                break;
            case 13:
                outWorkoutRecordStatistic.setWorkoutLoadPeak(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 14:
                outWorkoutRecordStatistic.setWorkoutEtrainingEffect(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            default:
                handleWorkoutRecordStatisticBasicDataElse(tlvChild, outWorkoutRecordStatistic);
                break;
        }
    }

    /**
     * Fourth link in the chain: tags 15–27 cover epoc, MET, recovery, duration, date info, workout
     * type, swim fields and drop height; unmatched tags continue to the swim handler.
     */
    public static void handleWorkoutRecordStatisticBasicDataElse(TLV tlvChild, WorkoutRecordStatistic outWorkoutRecordStatistic) {
        int type = CommonUtil.parseIntByRadix(tlvChild.getTag());
        switch (type) {
            case 15:
                outWorkoutRecordStatistic.setWorkoutEpoc(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 16:
                outWorkoutRecordStatistic.setWorkoutMaxMET(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 17:
                outWorkoutRecordStatistic.setWorkoutRecoveryTime(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 18:
                // Duration is scaled by 1000L like the start and end times, so a wire value of
                // 3600 becomes 3600000.
                outWorkoutRecordStatistic.setWorkoutExerciseDuration(CommonUtil.parseLongByRadix(tlvChild.getValue()) * 1000L);
                break;
            case 19:
                outWorkoutRecordStatistic.setWorkoutDateInfo(CommonUtil.parseLongByRadix(tlvChild.getValue()));
                break;
            case 20:
                outWorkoutRecordStatistic.setWorkoutType(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 21:
                outWorkoutRecordStatistic.setSwimType(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 22:
                outWorkoutRecordStatistic.setSwimPullTimes(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 23:
                outWorkoutRecordStatistic.setSwimPullRate(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 24:
                outWorkoutRecordStatistic.setSwimPoolLength(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 25:
                outWorkoutRecordStatistic.setSwimTripTimes(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 26:
                outWorkoutRecordStatistic.setSwimAvgSwolf(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 27:
                outWorkoutRecordStatistic.setAccumulativeDropHeight(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            default:
                handleWorkoutRecordStatisticBasicSwim(tlvChild, outWorkoutRecordStatistic);
                break;
        }
    }

    /**
     * 处理运动记录全局游泳相关信息
     * @param tlvChild TLV object
     * @param outWorkoutRecordStatistic workout record statistic data
     */
    public static void handleWorkoutRecordStatisticBasicSwim(TLV tlvChild, WorkoutRecordStatistic outWorkoutRecordStatistic) {
        // Last link of the chain: altitude, swolf bases, anaerobic effect and marathon times for
        // tags 28–34. Tags that nothing matched end here with a debug log and are otherwise
        // dropped.
        int type = CommonUtil.parseIntByRadix(tlvChild.getTag());
        switch (type) {
            case 28:
                // Altitudes are parsed as long and then cast to int, which keeps only the low 32
                // bits if the parsed value is larger.
                outWorkoutRecordStatistic.setHighestAltitude((int) CommonUtil.parseLongByRadix(tlvChild.getValue()));
                break;
            case 29:
                outWorkoutRecordStatistic.setLowestAltitude((int) CommonUtil.parseLongByRadix(tlvChild.getValue()));
                break;
            case 30:
                outWorkoutRecordStatistic.setSwolfBaseKm(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 31:
                outWorkoutRecordStatistic.setSwolfBaseMile(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 32:
                outWorkoutRecordStatistic.setAnaerobicTrainingEffect(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 33:
                outWorkoutRecordStatistic.setHalfMarathonTime(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 34:
                outWorkoutRecordStatistic.setTotalMarathonTime(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            default:
                TdLogUtil.d(TAG, "handleWorkoutRecordStatisticBasicSwim tlvChild parse else");
                break;
        }
    }

    /**
     * 处理运动记录全局高尔夫和滑雪相关信息
     * @param tlvChild TLV object
     * @param outWorkoutRecordStatistic workout record statistic data
     */
    public static void handleWorkoutGolfAndSkiingBasicData(TLV tlvChild,
                                                           WorkoutRecordStatistic outWorkoutRecordStatistic) {
        // Second link, entered from handleGetWorkoutRecordStatistic's default: golf swing and
        // ski/weather tags 62–73, with anything else passed to the basic-data handler. Because the
        // chain is a plain sequence of switches, a tag is handled only by the first handler that
        // lists it.
        int type = CommonUtil.parseIntByRadix(tlvChild.getTag());
        switch (type) {
            case 62:
                outWorkoutRecordStatistic.setGolfSwingCount(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 63:
                outWorkoutRecordStatistic.setGolfBackSwingTime(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 64:
                outWorkoutRecordStatistic.setGolfDownSwingTime(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 65:
                outWorkoutRecordStatistic.setGolfSwingSpeed(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 66:
                outWorkoutRecordStatistic.setGolfMaxSwingSpeed(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 67:
                outWorkoutRecordStatistic.setGolfSwingTempo(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 68:
                outWorkoutRecordStatistic.setSkiMaxSlopeDegree(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 69:
                outWorkoutRecordStatistic.setSkiMaxSlopePercent(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 70:
                // Ski total time is an int multiplied by 1000L, giving a long; a wire value of 45
                // becomes 45000.
                outWorkoutRecordStatistic.setSkiTotalTime(CommonUtil.parseIntByRadix(tlvChild.getValue())
                        * 1000L);
                break;
            case 71:
                outWorkoutRecordStatistic.setSkiTotalDistance(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            case 72:
                // Temperature uses the long parser and an int cast, like altitude, so only the low
                // 32 bits of a larger value survive.
                outWorkoutRecordStatistic.setTemperature((int) CommonUtil.parseLongByRadix(tlvChild.getValue()));
                break;
            case 73:
                outWorkoutRecordStatistic.setWeather(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                break;
            default:
                handleWorkoutRecordStatisticBasicData(tlvChild, outWorkoutRecordStatistic);
                break;
        }

    }

    /**
     * 解析蓝牙返回的WorkoutRecord数据
     * @param tlvFatherList tlv data
     * @return WorkoutRecord
     */
    public static WorkoutRecord unTlvGetWorkoutRecord(TLVFather tlvFatherList) {
        // Expects a root TLVFather whose child fathers each carry a record count (tag 2) and
        // nested structs; null input returns null.
        if (null == tlvFatherList) {
            TdLogUtil.w(TAG, new Object[]{"unTlvGetWorkoutRecord is null"});
            return null;
        }
        WorkoutRecord workoutRecord = new WorkoutRecord();
        // Only the root's child fathers are walked; TLVs placed directly on the root are not read.
        List<TLVFather> tlvList = tlvFatherList.getTlvfathers();
        List<WorkoutRecordStruct> workoutRecordStructList = new ArrayList<WorkoutRecordStruct>();
        for (TLVFather tlvFather : tlvList) {
            List<TLV> tlvs = tlvFather.getTlvs();
            for (TLV tlvChild : tlvs) {
                int tagType = CommonUtil.parseIntByRadix(tlvChild.getTag());
                switch (tagType) {
                    case 2:
                        // The count is stored as sent, separately from the structs collected
                        // below, and a later father's count overwrites an earlier one.
                        int records = CommonUtil.parseIntByRadix(tlvChild.getValue());
                        workoutRecord.setWorkoutRecordCount(records);
                        break;
                    default:
                        break;
                }
            }

            List<TLVFather> tlvChildCStructList = tlvFather.getTlvfathers();
            for (TLVFather tlvFatherChild : tlvChildCStructList) {
                List<TLV> tlvChildChild = tlvFatherChild.getTlvs();


                // A struct is created and added for every nested father, even if none of its tags
                // match, so unmatched entries appear with default field values.
                WorkoutRecordStruct workoutRecordStruct = new WorkoutRecordStruct();
                for (TLV tlvStruct : tlvChildChild) {
                    int tagType = CommonUtil.parseIntByRadix(tlvStruct.getTag());
                    switch (tagType) {
                        case 6:
                            workoutRecordStruct.setWorkoutRecordId(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            break;
                        case 7:
                            workoutRecordStruct.setWorkoutIndexCount(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            break;
                        case 8:
                            workoutRecordStruct.setPaceIndexCount(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            break;
                        case 9:
                            workoutRecordStruct.setWorkoutSectionIndex(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            break;
                        case 12:
                            workoutRecordStruct.setWorkoutBloodOxygenIndex(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            break;
                        default:
                            break;
                    }
                }
                workoutRecordStructList.add(workoutRecordStruct);
            }
        }
        // The structs from all fathers are merged into one list in arrival order.
        workoutRecord.setWorkoutRecordStructList(workoutRecordStructList);

        return workoutRecord;
    }

    /**
     * 解析运动记录配速数据
     * @param tlvFatherList tlv info
     * @return WorkRecordIndexPaceMapList
     */
    public static WorkRecordIndexPaceMapList unTlvGetWorkoutRecordPaceMap(TLVFather tlvFatherList) {
        // Uses the same two-level layout as unTlvGetWorkoutRecord: each child father carries the
        // record id (tag 2) and pace index (tag 8), and its nested fathers are pace points. Null
        // input returns null.
        if (null == tlvFatherList) {
            TdLogUtil.w(TAG, new Object[]{"unTlvGetWorkoutRecordPaceMap is null"});
            return null;
        }
        WorkRecordIndexPaceMapList workoutRecord = new WorkRecordIndexPaceMapList();
        List<TLVFather> tlvList = tlvFatherList.getTlvfathers();
        List<WorkoutRecordPaceMap> workoutRecordStructList = new ArrayList<WorkoutRecordPaceMap>();
        for (TLVFather tlvFather : tlvList) {
            List<TLV> tlvs = tlvFather.getTlvs();
            for (TLV tlvChild : tlvs) {
                int tagType = CommonUtil.parseIntByRadix(tlvChild.getTag());
                switch (tagType) {
                    case 2:
                        // Id and pace index are single values on the result, so with several child
                        // fathers the last one's values win, while pace points from all of them
                        // accumulate.
                        workoutRecord.setWorkoutRecordId(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                        break;
                    case 8:
                        workoutRecord.setPaceIndex(CommonUtil.parseIntByRadix(tlvChild.getValue()));
                        break;
                    default:
                        break;
                }
            }

            List<TLVFather> tlvChildCStructList = tlvFather.getTlvfathers();
            for (TLVFather tlvFatherChild : tlvChildCStructList) {
                List<TLV> tlvChildChild = tlvFatherChild.getTlvs();

                WorkoutRecordPaceMap workoutRecordStruct = new WorkoutRecordPaceMap();
                for (TLV tlvStruct : tlvChildChild) {
                    int tagType = CommonUtil.parseIntByRadix(tlvStruct.getTag());
                    switch (tagType) {
                        case 4:
                            workoutRecordStruct.setDistance(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            break;
                        case 5:
                            workoutRecordStruct.setUnitType(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            break;
                        case 6:
                            workoutRecordStruct.setPace(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            break;
                        case 7:
                            workoutRecordStruct.setPointIndex(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            break;
                        case 9:
                            // Tag 9 both stores the remaining distance and raises the boolean
                            // flag, so a point without tag 9 keeps the flag at its default.
                            workoutRecordStruct.setLastLessDistance(CommonUtil.parseIntByRadix(tlvStruct.getValue()));
                            workoutRecordStruct.setLastLessDistance(true);
                            break;
                        default:
                            break;
                    }
                }
                // Every nested father yields one pace point, whether or not any of its tags
                // matched.
                workoutRecordStructList.add(workoutRecordStruct);
            }
        }
        workoutRecord.setPaceMapList(workoutRecordStructList);

        return workoutRecord;
    }

    /**
     * 三项运动数据
     * @param tlvFatherList tlv info
     */
    // CHECKSTYLE IGNORE FOR 2 LINES
    public static void dealTriathlon(TLVFather tlvFatherList,
                                      WorkoutRecordStatistic recordStatistic) {
        // Both arguments must be non-null; otherwise a warning is logged and the statistic is left
        // untouched.
        if ((tlvFatherList == null) || (recordStatistic == null)) {
            TdLogUtil.w(TAG, new Object[]{"dealTriathlon, input parameters is illegal"});
            return;
        }
        List<TLVFather> triathlonChildren = tlvFatherList.getTlvfathers();
        // The 12 is only an initial capacity; the list grows if more segments arrive.
        ArrayList<TriathlonStruct> dateInfoAdjustList = new ArrayList<TriathlonStruct>(12);
        for (TLVFather tlvFather : triathlonChildren) {
            List<TLV> children = tlvFather.getTlvs();
            TriathlonStruct triathlon = new TriathlonStruct();
            for (TLV tlv : children) {
                try {
                    // Unlike the CommonUtil parsers elsewhere, tags and values here are parsed
                    // explicitly as base 16, so a tag of "28" becomes 40 and matches case 40.
                    int tagType = Integer.parseInt(tlv.getTag(), 16);
                    switch (tagType) {
                        case 40:
                            triathlon.setWorkoutRelationType(Integer.parseInt(tlv.getValue(),
                                    16));
                            break;
                        case 41:
                            triathlon.setWorkoutLinkDetailsType(Integer.parseInt(tlv.getValue(),
                                    16));
                            break;
                        case 42:
                            // Start, end and total times are stored as parsed, with none of the
                            // 1000x scaling applied to the statistic times.
                            triathlon.setWorkoutLinkDetailsStarttime(Integer.parseInt(tlv.getValue(),
                                    16));
                            break;
                        case 43:
                            triathlon.setWorkoutLinkDetailsEndtime(Integer.parseInt(tlv.getValue(),
                                    16));
                            break;
                        case 44:
                            triathlon.setWorkoutLinkDetailsTotaltime(Integer.parseInt(tlv.getValue(),
                                    16));
                            break;
                        default:
                            parseOtherTriathlonInfo(tlv, triathlon);
                            break;
                    }
                } catch (NumberFormatException e) {
                    // A NumberFormatException, including one from parseOtherTriathlonInfo or from
                    // a value too large for int, skips only the current TLV; the segment keeps
                    // every field parsed before and after it.
                    TdLogUtil.e(TAG, new Object[]{"NumberFormatException" + e.getMessage()});
                }
            }

            // A segment is kept only when its relation type parsed to non-zero, so a father
            // without tag 40, or with tag 40 equal to 0, is dropped.
            if (triathlon.getWorkoutRelationType() != 0) {
                dateInfoAdjustList.add(triathlon);
            }
        }

        // 解析三项运动数据
        if (dateInfoAdjustList.size() != 0) {
            // An existing triathlon list on the statistic is replaced only when at least one
            // segment was found, so fathers without segments leave it as it was.
            recordStatistic.setTriathlonStructList(dateInfoAdjustList);
        }
    }

    /**
     * 解析三项运动其他信息
     * Parse other triathlon info.
     * @param tlv series data
     * @param triathlon triathlon struct
     */
    public static void parseOtherTriathlonInfo(TLV tlv, TriathlonStruct triathlon) {
        // Re-parses the tag as base 16 and handles tags 45–48. The parseInt calls are not guarded
        // here, so a NumberFormatException goes back to dealTriathlon's catch.
        int tagType = Integer.parseInt(tlv.getTag(), 16);
        switch (tagType) {
            case 45:
                triathlon.setWorkoutLinkDetailsDistance(Integer.parseInt(tlv.getValue(),
                        16));
                break;
            case 46:
                // Calorie is the parsed value times 1000 in int arithmetic; e.g. "1F4" (500) is
                // stored as 500000.
                triathlon.setWorkoutLinkDetailsCalorie(Integer.parseInt(tlv.getValue(),
                        16) * 1000);
                break;
            case 47:
                triathlon.setWorkoutLinkTransitionTime(Integer.parseInt(tlv.getValue(),
                        16));
                break;
            case 48:
                // The detail flag is true only for the exact value 1; 0, 2 or any other number
                // gives false.
                triathlon.setWorkoutLinkHasDetai(Integer.parseInt(tlv.getValue(),
                        16) == 1
                        ? true : false);
                break;
            default:
                TdLogUtil.d(TAG, "parseOtherTriathlonInfo, this type not support parse.");
                break;
        }
    }

    /**
     * get tlv father from response
     * @param response 返回的数据
     * @return 父类TLV
     * @throws TLVException TLV异常
     */
    public static TLVFather unGetTlvFather(byte[] response) throws TLVException {
        // Prepares the response the same way as getErrorCode: hex-encode it, drop the first four
        // hex characters, and build the TLV tree, which is returned whole for the parse methods
        // above.
        String res = HEXUtils.byteToHex(response);
        String data = res.substring(4, res.length());// remove the command tag
        // which is the first
        // four bytes.
        TLVUtils tu = new TLVUtils();
        return tu.builderTlvList(data);
    }

}
