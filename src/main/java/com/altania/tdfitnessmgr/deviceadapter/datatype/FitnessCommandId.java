/*
 * Holds the integer ids used for fitness data exchange: first the command ids (goals, user info,
 * today's data, frames, reminders, sleep, heart rate, blood oxygen), then the field ids that sit
 * inside each command's data. Field ids start again at 0x01 for each group, so one number means
 * different things in different groups. A value can only be read together with the command or
 * structure it belongs to, and ids from different groups should never be compared. Every member is
 * a public static final int, and the private constructor keeps the class from being instantiated.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

/**
 * 健身相关命令ID与字段定义
 */
public class FitnessCommandId {

    /**
     * Command ids 0x01 to 0x08 run in order. The related user-info ids 0x09 and 0x15 are declared
     * further down, so check the whole class before choosing a new command id.
     */
    public static final int COMMAND_FITNESS_SET_MOTION_GOAL = 0x01;
    public static final int COMMAND_FITNESS_SET_USERINFO = 0x02;
    public static final int COMMAND_FITNESS_GET_TODAY_DATA = 0x03;
    public static final int COMMAND_FITNESS_GET_FRAME_COUNT = 0x04;
    public static final int COMMAND_FITNESS_GET_REALTIME_COPRESSED_DATA = 0x05;
    public static final int COMMAND_FITNESS_GET_ACTIVITY_REMINDER = 0x06;
    public static final int COMMAND_FITNESS_SET_ACTIVITY_REMINDER = 0x07;
    public static final int COMMAND_FITNESS_GET_REALTIME_DATA = 0x08;
    /**
     * 0x3E8 and 0x3E9 are 1000 and 1001 in decimal, far above the single-byte command ids around
     * them, so they cannot collide with those.
     */
    public static final int COMMAND_FITNESS_SYNC_SUCCESS = 0x3E8;
    public static final int COMMAND_FITNESS_GET_FINTESS_DETAIL = 0x3E9;
    public static final int COMMAND_FITNESS_SET_USERINFO_ENCRYPT = 0x09;
    public static final int COMMAND_FITNESS_GET_USER_INFO = 0x15;

    /**
     * This block is not in numeric order (0x0F is declared before 0x0E, then 0x10). A value
     * already in use is easy to miss when adding a command.
     */
    public static final int COMMAND_FITNESS_DEVICE_DATA_REPORT = 0x0F;//固件上报数据到云端
    public static final int COMMAND_FITNESS_SET_DEVICE_REPORT_THRESHOLD = 0x0E;
    public static final int COMMAND_FITNESS_DEVICE_CLOUD_SUMMARY_ENABLE = 0x10;

    public static final int COMMAND_FITNESS_REVERSE_DATA_SYNC = 0x11;//互发同步数据
    public static final int COMMAND_FITNESS_TRIGGER_REVERSE_DATA_SYNC = 0x12;//触发互发同步数据


    public static final int COMMAND_FITNESS_SET_HR_ZONE_CONF = 0x13;//心率区间设置

    /**
     * 睡眠状态通知
     */
    public static final int COMMAND_NOTIFY_SLEEP_STATE = 0x18;
    /**
     * 睡眠质量通知
     */
    public static final int COMMAND_NOTIFY_SLEEP_RESULT = 0x19;
    /**
     * 睡眠质量请求
     */
    public static final int SLEEP_RESULT_REQ = 0x1;

    /**
     * 0x271A and 0x271B are 10010 and 10011 in decimal, outside the small range used by the other
     * command ids.
     */
    public static final int INTELLIGENT_HOME_SLEEP = 0x271A;
    /**
     * 智能家居睡眠监测3期
     */
    public static final int INTELLIGENT_HOME_SLEEP_THREE = 0x271B;
    /**
     * 请求睡眠质量
     */
    public static final int COMMAND_REQUEST_SLEEP_RESULT = 0x1A;

    /**
     * 查询科学睡眠开关状态
     */
    public static final int COMMAND_QUERY_CORE_SLEEP_SWITCH_STATE = 0x1B;



    /**
     * 0x16 and 0x17 fill the gap between the get-user-info id 0x15 and the sleep notifications at
     * 0x18.
     */
    public static final int COMMAND_CORE_SLEEP_SET_ENABLE = 0x16;
    public static final int COMMAND_HEART_RATE_ENABLE = 0x17;

    /**
     * The get variant 0x1E is declared before the set variant 0x1D. The uppercase 0X prefix is the
     * same hexadecimal literal as 0x.
     */
    public static final int COMMAND_GET_HEART_RATE_RAISE_REMIND = 0x1E;
    public static final int COMMAND_HEART_RATE_RAISE_REMIND = 0X1D;

    /**
     * 持续测量心率功能
     */
    public static final int COMMAND_COTINUE_MEASURE_HEART_RATE = 0x1C;


    /**
     * 获取des数据数量
     */
    public static final int COMMAND_GET_DES_SIMPLE_COUNT = 0x1F;
    /**
     * 获取des数据帧
     */
    public static final int COMMAND_GET_DES_DES_FRAME = 0x20;

    /**
     * 周期血氧开关
     */
    public static final int COMMAND_CYCLE_BLOOD_OXYGEN_SWITCH = 0x24;

    /**
     * The ids in this area are 0x1F, 0x20, 0x21, 0x22, 0x24 and 0x25. 0x23 is not assigned in this
     * class, and the temperature and error ids below are written in decimal (42 and 127).
     */
    public static final int COMMAND_BLOOD_OXYGEN_DOWN_REMIND = 0x25;

    public static final int COMMAND_HEART_RATE_DOWN_REMIND = 0x22;
    /**
     * HRR心率区间配置
     */
    public static final int COMMAND_FITNESS_SET_HRR_HEART_ZONE_CONF = 0x21;
    /**
     * 皮温开关
     * */
    public static final int COMMAND_TEMPERATURE_SWITCH = 42;

    /**
     * 错误返回
     */
    public static final int COMMAND_TYPE_ERROR_CODE = 127;


    /**
     * 0x2711 is 10001 in decimal, again outside the byte-sized command range. The constants right
     * after it start again at 0x01 as their own group.
     */
    public static final int GET_FITNESS_GET_ACTIVITY_REMINDER = 0x2711;
    public static final int GET_USER_INFO = 0x01;

    public static final int SET_TIME = 0x02;

    /**
     * HEIGHT 0x03 and WEIGHT 0x04 here are not the same numbers as MOTION_DETECTION_HEIGHT 0x01
     * and MOTION_DETECTION_WEIGHT 0x02 below. Use the constant from the group being built or
     * parsed.
     */
    public static final int HEIGHT = 0x03;

    public static final int WEIGHT = 0x04;

    /**
     * 当日目标
     */
    public static final int MOTION_DETECTION_GOAL_LIST = 0x01;
    /**
     * Goal field ids run from 0x01 to 0x08 in order. The user-info ids just after them reuse 0x03
     * to 0x05 for gender, birthday and age.
     */
    public static final int MOTION_DETECTION_GOAL_STRUCT = 0x02;
    public static final int MOTION_DETECTION_GOAL_TYPE = 0x03;
    public static final int MOTION_DETECTION_GOAL_MOTION_TYPE = 0x04;
    public static final int MOTION_DETECTION_GOAL_STEP = 0x05;
    public static final int MOTION_DETECTION_GOAL_CALORIE = 0x06;
    public static final int MOTION_DETECTION_GOAL_DISTANCE = 0x07;
    public static final int MOTION_DETECTION_GOAL_DURATION = 0x08;
    public static final int MOTION_DETECTION_GENDER = 0x05;
    public static final int MOTION_DETECTION_BIRTHDAY = 0x04;
    public static final int MOTION_DETECTION_AGE = 0x03;

    /**
     * In this block one number names several fields: 0x06 is CALORIE and WALK_STEP_LENGTH, 0x07 is
     * DISTANCE and RUN_STEP_LENGTH, 0x08 is MAX_VO2 and SLEEP_TIME, 0x09 is MAX_VO2_TIME and
     * LAST_HR, and 0x05 is both GENDER and STEP. Code that switches on these values cannot tell
     * such fields apart without knowing the command.
     */
    public static final int MOTION_DETECTION_HEIGHT = 0x01;
    public static final int MOTION_DETECTION_WEIGHT = 0x02;
    public static final int MOTION_DETECTION_CALORIE = 0x06;
    public static final int MOTION_DETECTION_DISTANCE = 0x07;
    public static final int MOTION_DETECTION_ELEVATION = 0x0A;

    /**
     * 最大摄氧量
     */
    public static final int MOTION_DETECTION_MAX_VO2 = 0x08;
    /**
     * 最大摄氧量时间
     */
    public static final int MOTION_DETECTION_MAX_VO2_TIME = 0x09;

    /**
     * 上次心率
     */
    public static final int MOTION_DETECTION_LAST_HR = 0x09;

    /**
     * 跑步步长
     */
    public static final int MOTION_DETECTION_RUN_STEP_LENGTH = 0x07;
    /**
     * 走路步长
     */
    public static final int MOTION_DETECTION_WALK_STEP_LENGTH = 0x06;
    /**
     * 睡眠时间
     */
    public static final int MOTION_DETECTION_SLEEP_TIME = 0x08;

    /**
     * 计步
     */
    public static final int MOTION_DETECTION_STEP = 0x05;

    /**
     * The total-motion ids run from 0x01 to 0x04, and the COMM_ ids continue from 0x04 to 0x0C.
     * MOTION_TYPE and COMM_START_TIME therefore share 0x04.
     */
    public static final int MOTION_DETECTION_TOTAL_MOTION_LIST = 0x01;

    public static final int MOTION_DETECTION_TOTAL_CALORIE = 0x02;

    public static final int MOTION_DETECTION_TOTAL_MOTION_STRUCT = 0x03;

    public static final int MOTION_DETECTION_MOTION_TYPE = 0x04;

    public static final int MOTION_DETECTION_COMM_START_TIME = 0x04;

    public static final int MOTION_DETECTION_COMM_DURATION = 0x05;

    public static final int MOTION_DETECTION_COMM_MOTION_STRUCT = 0x06;

    public static final int MOTION_DETECTION_COMM_DURATION_INDEX = 0x07;

    public static final int MOTION_DETECTION_COMM_MOTION_TYPE = 0x08;

    public static final int MOTION_DETECTION_COMM_STEP = 0x09;

    public static final int MOTION_DETECTION_COMM_CALORIE = 0x0A;

    public static final int MOTION_DETECTION_COMM_DISTANCE = 0x0B;

    public static final int MOTION_DETECTION_COMM_MOTION_DURATION = 0x0C;

    /**
     * The realtime list ids start again at 0x01, separate from the COMM_ numbering above.
     */
    public static final int MOTION_DETECTION_COMM_REALTIME_MOTION_LIST = 0x01;

    public static final int MOTION_DETECTION_COMM_REALTIME_FRAME_START = 0x02;

    public static final int MOTION_DETECTION_COMM_REALTIME_FRAME_END = 0x03;

    public static final int MOTION_DETECTION_MOTION_DATA_STRUCT = 0x01;

    public static final int MOTION_DETECTION_MOTION_REAL_TIME_FRAME_COMPRESSED = 0x02;

    public static final int MOTION_DETECTION_MOTION_DATA = 0x03;

    /**
     * The realtime, sample and status frame groups share one layout: list 0x01, count 0x02, start
     * 0x03, end 0x04. Only the realtime group adds a fifth id.
     */
    public static final int MOTION_DETECTION_REALTIME_FRAME_PAGE_LIST = 0x01;

    public static final int MOTION_DETECTION_REALTIME_FRAME_COUNT = 0x02;

    public static final int MOTION_DETECTION_REALTIME_FRAME_START = 0x03;

    public static final int MOTION_DETECTION_REALTIME_FRAME_END = 0x04;

    public static final int MOTION_DETECTION_REALTIME_FRAME = 0x05;

    /**
     * The cloud-summary, report-threshold and sync-report groups each start at 0x01 and hold only
     * one or two ids.
     */
    public static final int DEVICE_CLOUD_SUMMARY_ENABLE = 0x01;

    public static final int DEVICE_REPORT_THRESHOLD_LIST = 0x01;

    public static final int DEVICE_REPORT_THRESHOLD_STRUCT = 0x02;

    public static final int DEVICE_SYNC_REPORT_ACTION = 0x01;

    public static final int MOTION_DETECTION_ACTIVITY_REMINDER_STRUCT = 0x01;

    public static final int MOTION_DETECTION_ACTIVITY_REMINDER_ENBALE = 0x02;

    public static final int MOTION_DETECTION_ACTIVITY_REMINDER_INTERVAL = 0x03;

    public static final int MOTION_DETECTION_ACTIVITY_REMINDER_START = 0x04;

    public static final int MOTION_DETECTION_ACTIVITY_REMINDER_END = 0x05;

    public static final int MOTION_DETECTION_ACTIVITY_REMINDER_CYCLE = 0x06;

    /**
     * 帧列表
     */
    public static final int SAMPLE_FRAME_LIST = 0x01;
    /**
     * 帧数量
     */
    public static final int SAMPLE_FRAME_COUNT = 0x02;
    /**
     * 帧的起始index
     */
    public static final int SAMPLE_FRAME_START = 0x03;
    /**
     * 帧的结束index
     */
    public static final int SAMPLE_FRAME_END = 0x04;

    /**
     * 点的数组
     */
    public static final int SAMPLE_POINT_FRAME_LIST = 0x01;
    /**
     * 点的index
     */
    public static final int SAMPLE_POINT_FRAME_INDEX = 0x02;
    /**
     * 开始时间
     */
    public static final int SAMPLE_POINT_FRAME_START_TIME = 0x03;
    /**
     * 运动
     */
    public static final int SAMPLE_POINT_MOTION_STRUCT = 0x04;
    /**
     * 点的duration的第几个index
     */
    public static final int SAMPLE_POINT_DURATION_INDEX = 0x05;
    /**
     * 点的基本参数集
     */
    public static final int SAMPLE_POINT_BASE_PARAMETER = 0x06;
    public static final int SAMPLE_POINT_ALTITUDE = 0x07;
    public static final int SAMPLE_POINT_UPDATE_FLAG = 0x08;
    public static final int SAMPLE_POINT_INTENSIVE_TYPE = 0x09;

    public static final int STATUS_FRAME_LIST = 0x01;
    public static final int STATUS_FRAME_COUNT = 0x02;
    public static final int STATUS_FRAME_START = 0x03;
    public static final int STATUS_FRAME_END = 0x04;
    //一个结构体，针对point
    public static final int STATUS_POINT_FRAME_LIST = 0x01;
    public static final int STATUS_POINT_FRAME_INDEX = 0x02;
    public static final int STATUS_POINT_STRUCT = 0x03;
    public static final int STATUS_POINT_TYPE = 0x04;
    public static final int STATUS_POINT_DURATION_ST = 0x05;
    public static final int STATUS_POINT_UPDATE_FLAG = 0x06;

    /**
     * Heart-rate zone ids 0x01 to 0x09 cover the fixed thresholds and the maximum-rate warning.
     * The dynamic zone ids carry on from 0x0A.
     */
    public static final int HR_ZONE_CONF_STRUCT = 0x01;
    public static final int HEART_RATE_CONF_FITNESS_THRESHOLD = 0x02;
    public static final int HEART_RATE_CONF_WARM_UP_THRESHOLD = 0x03;
    public static final int HEART_RATE_CONF_FAT_BURN_THRESHOLD = 0x04;
    public static final int HEART_RATE_CONF_AEROBIC_THRESHOLD = 0x05;
    public static final int HEART_RATE_CONF_ANAEROBIC_THRESHOLD = 0x06;
    public static final int HEART_RATE_CONF_MAXIMUM_THRESHOLD = 0x07;
    public static final int HEART_RATE_CONF_MAX_WARNING_ENABLE = 0x08;
    public static final int HEART_RATE_CONF_MAX_WARNING_HR_LIMIT = 0x09;

    //动态心率区间算法字段
    public static final int HEART_RATE_CLASSIFY_METHOD = 0x0A;
    public static final int HEART_RATE_MAX_VALUE = 0x0B;

    public static final int HEART_RATE_CONF_HRR_AEROBICBASE_THRESHOLD = 0x0D;          //有氧耐力
    public static final int HEART_RATE_CONF_HRR_AEROBICADVANCE_THRESHOLD = 0x0E;   //有氧耐力
    public static final int HEART_RATE_CONF_HRR_LACTICACID_THRESHOLD = 0x0F;      //乳酸阈值
    public static final int HEART_RATE_CONF_HRR_ANAEROBICBASE_THRESHOLD = 0x10;       //无氧耐力
    public static final int HEART_RATE_CONF_HRR_ANAEROBICADVANCE_THRESHOLD = 0x11;    //无氧耐力
    /**
     * This id is declared after the HRR thresholds 0x0D to 0x11 but fills the gap between 0x0B and
     * 0x0D. As a result the heart-rate zone group runs without a gap from 0x01 to 0x11.
     */
    public static final int HEART_RATE_REST_VALUE = 0x0C;


    /**
     * 互发同步每日汇总数据
     */
    public static final int REVERSE_DATA_PER_DAY_LIST = 0x01;
    /**
     * 互发每日总数据
     */
    public static final int REVERSE_DATA_PER_DAY_STRUCT = 0x02;
    /**
     * 互发每日总计步
     */
    public static final int REVERSE_DATA_STEP_TOTAL = 0x03;
    /**
     * 互发每日总卡路里
     */
    public static final int REVERSE_DATA_CALORIE_TOTAL = 0x04;
    /**
     * 互发每日总距离
     */
    public static final int REVERSE_DATA_DISTANCE_TOTAL = 0x05;
    /**
     * 互发分类数据
     */
    public static final int REVERSE_DATA_DIMEN_DATA_LIST = 0x06;
    /**
     * 互发分类每一种的数据
     */
    public static final int REVERSE_DATA_DIMEN_DATA_STRUCT = 0x07;
    /**
     * 互发分类数据的类型
     */
    public static final int REVERSE_DATA_DIMEN_MOTION_TYPE = 0x08;
    /**
     * 互发分类数据的步
     */
    public static final int REVERSE_DATA_DIMEN_STEP = 0x09;
    /**
     * 互发分类数据的卡路里
     */
    public static final int REVERSE_DATA_DIMEN_CALORIE = 0x0A;
    /**
     * 互发分类数据的距离
     */
    public static final int REVERSE_DATA_DIMEN_DISTANCE = 0x0B;
    /**
     * 互发分类数据的运动时长
     */
    public static final int REVERSE_DATA_DIMEN_DURATION = 0x0C;
    /**
     * 互发运动强度中的低
     */
    public static final int REVERSE_DATA_DIMEN_LOW_TIME = 0x0D;
    /**
     * 互发运动强度中的中
     */
    public static final int REVERSE_DATA_DIMEN_MID_TIME = 0x0E;
    /**
     * 互发运动强度中的高
     */
    public static final int REVERSE_DATA_DIMEN_HIGH_TIME = 0x0F;
    /**
     * 站立数
     */
    public static final int REVERSE_DATA_DIMEN_STAND_TIMES = 0x10;

    /**
     * The DES ids overlap: COUNT and INDEX are both 0x01, and TYPE and INTENSIVE_START_TIME are
     * both 0x04. They cannot be told apart by value alone, so the reading code must know which
     * structure it is in.
     */
    public final static int DES_FRAME_COUNT = 0x01;

    public final static int DES_FRAME_INDEX = 0x01;

    public final static int DES_FRAME_START_TIME = 0x02;

    public final static int DES_FRAME_END_TIME = 0x03;

    public final static int DES_FRAME_TYPE = 0x04;

    public final static int DES_FRAME_INTENSIVE_START_TIME = 0x04;

    public final static int DES_FRAME_INTENSIVE_END_TIME = 0x05;

    public final static int DES_FRAME_INTENSIVE_SPORT_TYPE = 0x06;

    //构造方法
    private FitnessCommandId() {
    }
}
