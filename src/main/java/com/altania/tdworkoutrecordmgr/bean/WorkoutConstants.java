/*
 * Holds the fixed numeric codes and string keys that the workout record manager shares. These
 * cover type tags for parsing record, statistic, linkage and pace replies, workout type and
 * operation codes, and the field names used when reporting data. Every member is a static final
 * constant, so there is no state and no call order. Each group of tags has its own numbering, so
 * one number can mean different things in different groups: 2 is the record count among the record
 * list tags but the record id among the statistic tags. Look a code up by its group and name,
 * never by its value alone.
 */
package com.altania.tdworkoutrecordmgr.bean;

/**
 * 训练记录相关常量
 *
 */
public class WorkoutConstants {
    /**
     * The private constructor stops code outside this class from creating or subclassing it,
     * leaving a pure holder of constants. Every field is a primitive or String set from a constant
     * expression, so the compiler copies its value into each caller. Changing a value here
     * therefore takes effect only in classes that are recompiled.
     */
    private WorkoutConstants() {
    }

    //运动连接接口版本1
    public static final int NEW_LINK_VERSION = 1;
    // 运动记录相关常量
    public static final String WORKOUT_OCCUPY = "1";
    /**
     * The busy and idle flags are the strings "1" and "0", not ints, so they must be compared with
     * equals and not against numbers.
     */
    public static final String WORKOUT_IDLE = "0";
    // 用于解析返回结果
    public static final int LENGTH_WORKOUT_RECORD_STATISTIC = 4;

    // 用于解析返回结果
    public static final int LENGTH_GET_WORKOUT_RECORD_LIST = 12;

    // 获取运动记录时的 type
    public static final int TYPE_WORKOUT_RECORD_LIST = 1;
    /**
     * The record list tags use 1 to 4 and 6; no constant in this group has the value 5.
     */
    public static final int TYPE_WORKOUT_RECORD_COUNT = 2;
    public static final int TYPE_WORKOUT_RECORD_START_TIME = 3;
    public static final int TYPE_WORKOUT_RECORD_END_TIME = 4;
    public static final int TYPE_WORKOUT_RECORD_ID = 6;

    // 获取运动统计数据时的 type
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_STRUCT = 1;
    /**
     * Statistic tags start at 1 but are not contiguous. No constant has 38 to 48, 51 to 61, 74 to
     * 76, 78 or 103, so code that walks this group must not assume an unbroken range.
     */
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_ID = 2;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_STATUS = 3;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_START_TIME = 4;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_END_TIME = 5;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_CALORIE = 6;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_DISTANCE = 7;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_STEP = 8;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_TOTAL_TIME = 9;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SPEED = 10;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_CLIMB = 11;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_HRABS_PEAK = 12;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_LOAD_PEAK = 13;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_ETRAINING_EFFECT = 14;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_EPOC = 15;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_MAXMET = 16;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_RECOVERY_TIME = 17;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_EXERCISE_DURATION = 18;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_DATE_INFO = 19;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_WORKOUT_TYPE = 20;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SWIM_TYPE = 21;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SWIM_PULL_TIMES = 22;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SWIM_PULL_RATE = 23;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SWIM_POOL_LENGTH = 24;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SWIM_TRIP_TIMES = 25;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SWIM_AVG_SWOLF = 26;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_ACCUMULATIVE_DROP_HEIGHT = 27;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_HIGHEST_ALTITUDE = 28;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_LOWEST_ALTITUDE = 29;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SWOLF_BASE_KM = 30;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SWOLF_BASE_MILE = 31;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_ANAEROBIC_TRAINING_EFFECT = 32;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_HALF_MARATHON_TIME = 33;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_TOTAL_MARATHON_TIME = 34;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_RECORD_FLAG = 35;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_HEART_RATE_TYPE = 36;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_EXERCISE_ID = 37;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_HIGHEST_BLOOD_OXYGEN = 49;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_LOWEST_BLOOD_OXYGEN = 50;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_GOLF_SWING_COUNT = 62;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_GOLF_BACK_SWING_TIME = 63;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_GOLF_DOWN_SWING_TIME = 64;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_GOLF_SWING_SPEED = 65;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_GOLF_MAX_SWING_SPEED = 66;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_GOLF_SWING_TEMPO = 67;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SKI_MAX_SLOPE_DEGREE = 68;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SKI_MAX_SLOPE_PERCENT = 69;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SKI_TOTAL_TIME = 70;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_SKI_TOTAL_DISTANCE = 71;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_TEMPERATURE = 72;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_WEATHER = 73;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_EXERCISE_LEVEL = 79;
    /**
     * This is declared after tag 79 although its value, 77, is lower, so the listing is not in
     * numeric order at this point.
     */
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_TARGET_PERCENT = 77;
    /**
     * The pace zone minimum tags 80 to 84 and the maximum tag 85 describe the zones. The time tags
     * 86 to 90 follow in the same zone order: romped, marathon, lactic acid, anaerobic, max
     * oxygen.
     */
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_ROMPED_PACE_ZONE_MIN_VALUE = 80;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_MARATHON_PACE_ZONE_MIN_VALUE = 81;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_LACTIC_ACID_PACE_ZONE_MIN_VALUE = 82;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_ANAEROBIC_PACE_ZONE_MIN_VALUE = 83;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_MAX_OXYGEN_PACE_ZONE_MIN_VALUE = 84;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_MAX_OXYGEN_PACE_ZONE_MAX_VALUE = 85;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_ROMPED_TIME = 86;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_MARATHON_TIME = 87;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_LACTIC_ACID_TIME = 88;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_ANAEROBIC_TIME = 89;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_MAX_OXYGEN_TIME = 90;

    public static final int TYPE_WORKOUT_RECORD_STATISTIC_LONGEST_STREAK = 91;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_TRIPPED = 92;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_ALG_TYPE = 93;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_PLAN_ID = 94;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_COURSE_NAME = 95;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_PLAN_COURSE_TIME = 96;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_COURSE_TARGET_TYPE = 97;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_COURSE_TARGET_VALUE = 98;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_TRAINING_POINTS = 99;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_TRAINING_EXPERIENCE = 100;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_COURSE_MODIFIED_TIME = 101;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_RECOVERY_HEART_RATE = 102;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_RECOVERY_NAME = 104;
    public static final int TYPE_WORKOUT_RECORD_STATISTIC_RECOVERY_VALUE = 105;

    //运动连接和运动数据的类型
    public static final int TYPE_GET_LINKAGE_WORKOUT_RECORD_ID = 2;

    /**
     * Many linkage tags reuse the statistic number for the same quantity: 4 to 10 for start time
     * through speed, 13, 14 and 20. Max MET is an exception, at 16 among the statistics but 19
     * here, so a tag cannot be carried from one group to the other without checking.
     */
    public static final int TYPE_GET_LINKAGE_START_TIME = 4;
    public static final int TYPE_GET_LINKAGE_END_TIME = 5;
    public static final int TYPE_GET_LINKAGE_RECORD_CALORIE = 6;
    public static final int TYPE_GET_LINKAGE_RECORD_DISTANCE = 7;
    public static final int TYPE_GET_LINKAGE_RECORD_STEP = 8;
    public static final int TYPE_GET_LINKAGE_RECORD_TOTAL_TIME = 9;
    public static final int TYPE_GET_LINKAGE_RECORD_SPEED = 10;
    public static final int TYPE_GET_LINKAGE_TOTAL_RISE = 10;
    public static final int TYPE_GET_LINKAGE_TOTAL_DESCEND = 11;
    public static final int TYPE_GET_LINKAGE_TOTAL_ALTITUDE = 12;
    public static final int TYPE_GET_LINKAGE_LOAD_PEAK = 13;
    public static final int TYPE_GET_LINKAGE_ETRAINING_EFFECT = 14;
    public static final int TYPE_GET_LINKAGE_PERFORMANCE_CONDITION = 15;
    public static final int TYPE_GET_LINKAGE_TIME_STAMP = 16;
    public static final int TYPE_GET_LINKAGE_MAXMET = 19;
    public static final int TYPE_GET_LINKAGE_WORKOUT_TYPE = 20;

    public static final int TYPE_GET_LINKAGE_RECOVERY_TIME_17 = 18;

    /**
     * Pace list tags are 1 for the list itself, 2 for the record id and 4 to 9 for entry fields; 3
     * has no constant. The record index tags that follow share numbers with these; for example, 9
     * is both the pace distance tail and the section index.
     */
    public static final int TYPE_GET_PACE_LIST_PACE_LIST = 1;
    public static final int TYPE_GET_PACE_LIST_WORKOUT_RECORD_ID = 2;
    public static final int TYPE_GET_PACE_LIST_DISTANCE = 4;
    public static final int TYPE_GET_PACE_LIST_UNIT = 5;
    public static final int TYPE_GET_PACE_LIST_PACE_VALUE = 6;
    public static final int TYPE_GET_PACE_LIST_POINT_INDEX = 7;
    public static final int TYPE_GET_PACE_LIST_PACE_INDEX = 8;
    public static final int TYPE_GET_PACE_LIST_DISTANCE_TAIL = 9;
    public static final int TYPE_WORKOUT_RECORD_BLOOD_OXYGEN_INDEX = 12;
    public static final int TYPE_WORKOUT_RECORD_SECTION_INDEX = 9;
    public static final int TYPE_WORKOUT_RECORD_SECTION_NUMBER = 13;
    public static final int TYPE_WORKOUT_RECORD_INDEX_COUNT = 7;
    public static final int TYPE_WORKOUT_RECORD_PACE_INDEX_COUNT = 8;
    //运动连接和运动数据的sport_type定义
    public static final int SPORT_TYPE_SINGLE_TRACK = 0x01;

    //运动连接的运动状态
    public static final int TRACK_SPORT_START = 0x01;
    /**
     * Track states 1 to 4 name actions (start, pause, resume, stop), while 5 and 6 name ongoing
     * states. The operate type codes at the end of the class reuse these values 1 to 6.
     */
    public static final int TRACK_SPORT_PAUSE = 0x02;
    public static final int TRACK_SPORT_RESUME = 0x03;
    public static final int TRACK_SPORT_STOP = 0x04;
    public static final int TRACK_SPORTING = 0x05;
    public static final int TRACK_PAUSING = 0x06;

    public static final int TYPE_GET_LINKAGE_OPERATION_TIME_STATUS = 0x06;

    //当前运动状态
    public static final int TYPE_GET_LINKAGE_WORKOUT_TYPE_STATUS = 0x05;
    public static final int TYPE_GET_LINKAGE_OPERATOR_TYPE_STATUS = 0x02;
    public static final int TYPE_GET_LINKAGE_OPERATOR_TYPE = 0x11;

    /**
     * Status strings are matched as exact text, so their spelling and case must stay as written.
     */
    public static final String IN_PROGRESS = "inProgress";
    public static final String FINISHED = "finished";

    //运动数据上报选项
    public static final int TYPE_GET_LINKAGE_CLIMB = 0x0b;
    /**
     * Report option codes are written in hex: 0x0b is 11, 0x0c is 12, 0x0d is 13, 0x0e is 14, 0x10
     * is 16, 0x11 is 17 and 0x12 is 18. They form a separate numbering from the linkage record
     * tags above; for example, cadence is 6 here, while 6 is record calorie there.
     */
    public static final int TYPE_GET_LINKAGE_CADENCE = 0x06;
    public static final int TYPE_GET_LINKAGE_PACE = 0x07;
    public static final int TYPE_GET_LINKAGE_HEART_RATE = 0x03;
    public static final int TYPE_GET_LINKAGE_HR_ABS_PEAK = 0x0c;
    public static final int TYPE_GET_LINKAGE_STEP = 0x05;
    public static final int TYPE_GET_LINKAGE_RECOVERY_TIME = 0x11;
    public static final int TYPE_GET_LINKAGE_CALORIE = 0x09;
    public static final int TYPE_GET_LINKAGE_MAX_MET = 0x10;
    public static final int TYPE_GET_LINKAGE_DISTANCE = 0x08;
    public static final int TYPE_GET_LINKAGE_DURATION = 0x02;
    public static final int TYPE_GET_LINKAGE_AEROBIC_TE = 0x0d;
    public static final int TYPE_GET_LINKAGE_ANAEROBIC_TE = 0x0e;
    public static final int TYPE_GET_LINKAGE_EXERCISE_DURATION = 0x12;

    /**
     * These strings serve as field names, so their text must match the peer exactly, including
     * case. Renaming a constant changes nothing on the wire, but editing its text does.
     */
    public static final String OPERATE_TYPE = "operateType";
    public static final String TRAING_MONITOR_STATE = "traingMonitorState";

    public static final String REPORT_TYPE = "reportType";
    public static final String REPORT_DATA = "reportData";

    // 运动数据上报的字段名
    public static final String CALORIE = "calorie";
    public static final String DISTANCE = "distance";
    public static final String DURATION = "duration";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String HEART_RATE = "heartRate";
    public static final String OPERATION_TIME = "operationTime";
    public static final String PACE = "pace";
    public static final String STEP = "step";
    public static final String TIME_STAMP = "timeStamp";

    /**
     * The per-record summary keys all share the "workout" prefix, which keeps them apart from the
     * plain report keys above, such as "calorie" and "workoutRecordCalorie".
     */
    public static final String WORKOUT_TYPE = "workoutType";
    public static final String WORKOUT_RECORD_CALORIE = "workoutRecordCalorie";
    public static final String WORKOUT_RECORD_STEP = "workoutRecordStep";
    public static final String WORKOUT_RECORD_SPEED = "workoutRecordSpeed";
    public static final String WORKOUT_RECORD_DISTANCE = "workoutRecordDistance";
    public static final String WORKOUT_RECORD_TOTAL_TIME = "workoutRecordTotalTime";
    public static final String WORKOUT_LOAD_PEAK = "workoutLoadPeak";
    public static final String WORKOUT_RECOVERY_TIME = "workoutRecoveryTime";
    public static final String WORKOUT_ETRAINING_EFFECT = "workoutEtrainingEffect";
    public static final String WORKOUT_EXERCISE_DURATION = "workoutExerciseDuration";
    public static final String WORKOUT_MAX_MET = "workoutMaxMET";
    public static final String WORKOUT_CLIMB = "workoutClimb";
    public static final String WORKOUT_RECORD_ID = "workoutRecordId";
    public static final String WORKOUT_HR_ABS_PEAK = "workoutHrABSpeak";
    public static final String WORKOUT_HR_ABS_PEAK_MAX = "workoutHrABSpeakMax";
    public static final String WORKOUT_HR_ABS_PEAK_MIN = "workoutHrABSPeakMin";

    // 运动类型
    public static final int RUN = 1;
    /**
     * The short names RUN, WALK, RIDE, TREADMILL, INDOOR_BIKE and FREE_TRAINING hold the same
     * values (1, 2, 3, 5, 7, 255) as the matching WORKOUT_TYPE constants below. A value from
     * either set therefore compares equal to its twin in the other.
     */
    public static final int WALK = 2;
    public static final int RIDE = 3;
    public static final int TREADMILL = 5;
    public static final int INDOOR_BIKE = 7;
    public static final int FREE_TRAINING = 255;

    /**
     * Workout type codes mix hex and decimal: 0x14 is 20, 0x16 is 22, 0x17 is 23 and 0xff is 255.
     * The full set is sparse: 1, 2, 3, 5, 7, 11, 13, 15, 16, 18, 19, 20, 22, 23 and 255.
     */
    public static final int WORKOUT_TYPE_RUN = 0x01;
    public static final int WORKOUT_TYPE_WALK = 0x02;
    public static final int WORKOUT_TYPE_RIDE = 0x03;
    public static final int WORKOUT_TYPE_TREADMILL = 0x05;
    public static final int WORKOUT_TYPE_RIDE_INHOME = 0x07;
    public static final int WORKOUT_TYPE_WALK_INNER = 13;
    public static final int WORKOUT_TYPE_CROSS_COUNTRY_RACE = 11;
    public static final int WORKOUT_TYPE_SKI = 15;
    public static final int WORKOUT_TYPE_SKI_BOARDING = 16;
    public static final int WORKOUT_TYPE_GOLF_DRIVING = 18;
    public static final int WORKOUT_TYPE_GOLF_COURT = 19;
    public static final int WORKOUT_TYPE_FITNESS_GUIDANCE_TRAINING = 0x14;
    public static final int WORKOUT_TYPE_DIVING = 0x16;
    public static final int WORKOUT_TYPE_APNEA_TRAINING = 0x17;
    public static final int WORKOUT_TYPE_FREEDOM_EXERCISE = 0xff;
    /**
     * -1 lies below every workout type code listed here, so it can mark a failed lookup without
     * colliding with a real type.
     */
    public static final int ERROR_WORKOUT_TYPE = -0x01;
    /**
     * Operate type codes 1 to 4 share their values with TRACK_SPORT_START to TRACK_SPORT_STOP, and
     * 5 and 6 with TRACK_SPORTING and TRACK_PAUSING. Code 7 has no track counterpart.
     */
    public static final int OPERATE_TYPE_START = 0x01;
    public static final int OPERATE_TYPE_PAUSE = 0x02;
    public static final int OPERATE_TYPE_RESUME = 0x03;
    public static final int OPERATE_TYPE_STOP = 0x04;
    public static final int OPERATE_TYPE_HAS_STARTED = 0x05;
    public static final int OPERATE_TYPE_HAS_PAUSED = 0x06;
    public static final int OPERATE_TYPE_HAS_STOPED = 0x07;

}
