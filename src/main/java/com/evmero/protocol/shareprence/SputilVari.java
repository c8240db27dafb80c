/*
 * Gathers the String keys under which watch capabilities, feature switches,
 * measurement-in-progress markers, app, phone and device info, and numeric style codes are stored.
 * The class holds only public static final String constants, with no methods or state. Each one is
 * therefore a compile-time constant that Java copies into every class that uses it, so changing a
 * value also means recompiling those callers. Entries are matched by string value, not by constant
 * name. Two constants with equal values therefore address one entry, and a constant whose value is
 * spelled differently from its name is found by the value.
 */
package com.evmero.protocol.shareprence;

/**
 * @className SputilVari
 */
public class SputilVari {

    //手表支持功能
    public static final String IS_HAVE_BT_FUNCTION = "is_have_bt_function";
    public static final String IS_PWD_CONFIRM_BACK = "is_pwd_confirm_back";
    public static final String IS_OAD_MODEL = "is_oad_model";

    /**
     * A single entry covers all three reminder kinds. It is separate from
     * IS_HAVE_FUNCTION_HEALTH_REMIND and IS_HAVE_FUNCTION_LONGSEAT further down, so a value
     * written under either of those is not seen here.
     */
    public static final String IS_SUPPORT_REMIND_EVENT = "is_support_remind_event";//是否支持健康提醒，步数提醒，久坐提醒
    /**
     * The value drops the is_have_ prefix, so this entry is distinct from
     * IS_HAVE_FUNCTION_BLOOD_GLUCOSE and BLOOD_GLUCOSE_DETECTION below, and each must be read
     * through its own constant.
     */
    public static final String IS_HAVE_FUCTION_BLOOD_GLUCOSE = "fuction_blood_glucose";//是否支持血糖检测功能
    /**
     * This entry is separate from MET_TYPE and MET_DETECTION below. Likewise, the stress key on
     * the next line is separate from STRESS_TYPE.
     */
    public static final String IS_HAVE_FUCTION_MET = "fuction_met";//是否支持MET功能
    public static final String IS_HAVE_FUCTION_STRESS = "fuction_stress";//是否支持压力功能
    /**
     * It is stored apart from the IS_DETECTING_ measurement markers, so a reader of the
     * exercise-or-rest state does not see the measurement states, and the reverse.
     */
    public static final String IS_SUPPORT_SPORT_STATUS = "is_support_sport_status";//最新信息，两种状态：运动中，休息中




    //测试状态
    public static final String IS_DETECTING_BP = "is_detecting_bp";
    /**
     * Each measurement has its own in-progress key, so blood pressure, lipid, heart rate,
     * breathing and blood oxygen states are stored independently. The breathing key is spelled
     * beath in both its name and its value.
     */
    public static final String IS_DETECTING_FTG = "is_detecting_ftg";
    public static final String IS_DETECTING_RATE = "is_detecting_rate";
    public static final String IS_DETECTING_BEATH = "is_detecting_beath";
    public static final String IS_DETECTING_SPO2H = "is_detecting_spo2h";
    //运动模式类型---多运动模式
    public static final String MULTSPORTMODEL_TYPE = "MULTSPORTMODEL_TYPE";



    /**
     * App version, package and name use their own keys, apart from the INFO_DEVICE_ entries that
     * follow.
     */
    public static final String INFO_APP_VERSION = "info_app_version";
    public static final String INFO_APP_PACKAGE_NAME = "info_app_package_name";
    public static final String INFO_APP_NAME = "info_app_name";
    public static final String INFO_DEVICE_VERSION_RELEASE = "info_device_version_release";
    /**
     * Release and test device versions use two keys, so both can be stored at once and a reader
     * picks the one it needs.
     */
    public static final String INFO_DEVICE_VERSION_TEST = "info_device_version_test";
    /**
     * The update date and the use date are two separate entries.
     */
    public static final String INFO_UPDATE_DATEINFO = "info_update_dateinfo";
    public static final String INFO_USE_DATEINFO = "info_use_dateinfo";
    public static final String INFO_DEVICE_MAC = "info_device_mac";
    public static final String INFO_DEVICE_NAME = "info_device_name";
    public static final String INFO_DEVICE_NUMBER = "info_device_number";
    public static final String INFO_DEVICE_PWD = "info_device_pwd";

    /**
     * The CPU and CPU platform entries are distinct from CPU_TYPE further down.
     */
    public static final String INFO_DEVICE_CPU = "info_device_cpu";
    public static final String INFO_DEVICE_CPU_PLATFORM = "info_device_cpu_platform";
    /**
     * Several COUNT_ keys hold codes or measurements, for example the screen style code or the
     * user's height, rather than counts. Take each key's meaning from its own comment, not from
     * the prefix.
     */
    public static final String COUNT_DATA_DAY = "count_data_day";
    /**
     * The sport-model day count has its own entry, separate from COUNT_DATA_DAY above.
     */
    public final static String COUNT_SPORT_MODEl_DAY = "count_sport_model_day";
    /**
     * This entry is distinct from INFO_SDK_PROTOCOL_VERSION further down, so the two version
     * numbers can differ without overwriting each other.
     */
    public static final String COUNT_ORIGIN_PROTOCOL_VERSION = "count_origin_protocol_version"; //独立于新老版本的版本号

    /**
     * Phone model and version sit beside the API level entry a few lines down, and each is a
     * separate key.
     */
    public static final String INFO_PHONE_MODEL = "info_phone_model";
    public static final String INFO_PHONE_VERSION = "info_phone_version";
    /**
     * Message and nickname post numbers are two separate entries.
     */
    public static final String COUNT_MESSAGE_POST_NUMBER = "count_message_post_number";
    public static final String COUNT_NICKNAME_POST_NUMBER = "count_nickname_post_number";
    /**
     * Skin level is a separate entry from FUNCTION_SKIN_TYPE and IS_HAVE_FUNCTION_SKIN below.
     */
    public static final String COUNT_SKIN_LEVEL="count_skin_level";
    public final static String INFO_PHONE_GOOGLE_API_LEVEL = "info_phone_google_api_level";
    /**
     * Only codes 0 and 1 are listed, so any other stored number has no listed meaning for a
     * reader.
     */
    public final static String COUNT_TEMPTURE_STYLE_TYPE = "count_tempture_style_type";//温度计算方式 0:商家代码 ; 1:原始方式
    /**
     * One key carries one of four codes, so a single read selects exactly one transfer path. For
     * example, a stored 3 picks half-packet transfer, and a stored 0 picks GATT.
     */
    public final static String COUNT_BIGDATA_TRAN_TYPE = "count_bigdata_tran_type";//大数据传输方式 3:半包传输 2:标准传输；1：标准蓝牙传输；0:GATT传输
    /**
     * This entry is distinct from KEY_SCREEN_TYPE and IS_HAVE_FUNCTION_SCREEN_STYLE below, which
     * are separate entries. This one holds the round (0) or square (1) code.
     */
    public static final String COUNT_SCREEN_STYLE_TYPE = "count_screen_style_type";//屏幕显示方式 0：圆形 1：方形
    /**
     * The music mode code is stored apart from IS_OPEN_MUSIC_CONTROL and
     * IS_HAVE_FUNCTION_MUSIC_CONTROL below.
     */
    public static final String COUNT_MUSIC_STYLE_TYPE = "count_music_style_type";//音乐控制方式 0：普通方式 1：音量加减方式
    /**
     * The weather display code is separate from IS_HAVE_FUNCTION_WEATHER below.
     */
    public static final String COUNT_WEATHER_STYLE_TYPE = "count_weather_style_type";//天气显示方式 0：普通 1：只显示异常情况（雨、雪）
    public static final String COUNT_PERSON_HEIGHT = "count_person_height";//用户身高
    /**
     * Custom-dial and server-dial download states use two keys, so each download source keeps its
     * own state.
     */
    public static final String COUNT_WATCHUI_COUSTOM = "count_watchui_coustom";//表盘下载
    public static final String COUNT_WATCHUI_SERVER = "count_watchui_server";//表盘下载(服务器)状态






    /**
     * Visibility is a separate entry from IS_HAVE_FUNCTION_SPO2H. A watch can therefore be marked
     * for blood-oxygen detection while this entry hides the blood-oxygen UI.
     */
    public static final String IS_HAVE_FUCTION_SPO2H_SHOW="is_have_fuction_spo2h_show";//血氧检测,是否可见，针对新增表盘样式不需要显示血氧UI界面
    public static final String DEVICE_MTU_VALUE = "device_mtu_value";

    /**
     * The SDK protocol version and the update-use SDK info are two entries, both distinct from
     * COUNT_ORIGIN_PROTOCOL_VERSION above.
     */
    public static final String INFO_SDK_PROTOCOL_VERSION = "info_sdk_protocol_version";
    public static final String INFO_UPDATEUSE_SDKINFO = "info_updateuse_sdkinfo";



    /**
     * The _TYPE and _DETECTION keys that follow are separate entries from the similarly named
     * IS_HAVE_FUNCTION_ and IS_SUPPORT_ flags. For example, ECG_TYPE and IS_HAVE_FUNCTION_ECG, or
     * HRV_TYPE and IS_HAVE_FUNCTION_HRV, are stored independently.
     */
    public final static String CPU_TYPE="cpu_type";
    public final static String HEALTH_ASSESSMENT_TYPE="health_assessment_type";
    public final static String ECG_TYPE="ecg_type";
    public final static String HRV_TYPE="hrv_type";
    /**
     * Both the name and the value spell glocose, so a key typed with the glucose spelling reaches
     * a different entry.
     */
    public final static String BLOOD_GLOCOSE_TAG="blood_glocose_tag";
    /**
     * MINI_CHECKUP_TYPE is separate from IS_SUPPORT_MINI_CHECKUP further down.
     */
    public final static String MINI_CHECKUP_TYPE="mini_checkup_type";
    public final static String MET_TYPE="met_type";
    public final static String STRESS_TYPE="stress_type";
    public final static String MET_DETECTION="met_detection";
    /**
     * The always-open ECG entry is distinct from both ECG_TYPE and IS_HAVE_FUNCTION_ECG.
     */
    public final static String ECG_ALWAYS_OPEN="ecg_always_open";
    public final static String BLOOD_GLUCOSE_DETECTION="blood_glucose_detection";
    /**
     * This switch is separate from IS_HAVE_FUNCTION_BLOOD_GLUCOSE_ADJUSTING and
     * IS_HAVE_FUNCTION_BLOOD_GLUCOSE_MULTIPLE_ADJUSTING below.
     */
    public final static String BLOOD_GLUCOSE_ADJUSTING_SWITCH="blood_glucose_adjusting_switch";//血糖校准开关
    /**
     * Glucose, blood fat and uric acid units each have their own key, so changing one unit leaves
     * the others as stored.
     */
    public final static String BLOOD_GLUCOSE_UNIT="blood_glucose_unit";//血糖单位
    public final static String BLOOD_FAT_UNIT="blood_fat_unit";//BLOOD FAT 单位
    public final static String URIC_ACID_UNIT="uric_acid_unit";//尿酸单位

    /**
     * The blood component switch is distinct from IS_HAVE_BLOOD_COMPONENT and
     * FUNCTION_BLOOD_COMPONENT_TAG below.
     */
    public final static String BLOOD_COMPONENT_DETECTION="blood_component_detection";//血成分开关
    public final static String GSR_UNIT="gsr_unit";//情绪单位
    /**
     * The temperature unit value is stored apart from IS_SUPPORT_SETTING_TEMPERATURE_UNIT at the
     * end of the class.
     */
    public final static String TEMPERATURE_UNIT="temperature_unit";//温度单位
    /**
     * WOMEN_TYPE and ALARM_TYPE are separate from IS_HAVE_FUNCTION_WOMEN_SETTING and
     * IS_HAVE_FUNCTION_MULTI_ALARM below.
     */
    public final static String WOMEN_TYPE="women_type";
    public final static String ALARM_TYPE="alarm_type";
    /**
     * The AI dial and AI QA types are separate from IS_SUPPORT_AI_DIAL and IS_SUPPORT_AI_QA below.
     */
    public final static String AI_DIAL_TYPE="ai_dial_type";
    public final static String AI_QA_TYPE="ai_qa_type";

    /**
     * CONTACT_TYPE is distinct from IS_HAVE_CONTACT_FUNCTION a few lines down.
     */
    public final static String CONTACT_TYPE="contact_type";
    public final static String FALL_DETECTION="fall_detection";


    public final static String IS_HAVE_CONTACT_FUNCTION = "is_have_contact_function";
    /**
     * According to their comments, these FUNCTION_ tag and type keys mark which measurement
     * variant or algorithm applies. They sit beside the IS_HAVE_ support flags as separate
     * entries.
     */
    public final static String FUNCTION_BP_TAG="function_bp_tag";//血压阶梯式
    public final static String FUNCTION_SKIN_TYPE = "function_skin_type";//皮肤检测，即将灌浆
    public final static String FUNCTION_RATE_TAG = "function_rate_tag";//心率测量标记位
    public final static String FUNCTION_SPO2H_TYPE = "function_spo2h_type";//血氧阶梯式
    public final static String FUNCTION_SLEEP_TAG="function_sleep_tag";//睡眠功能标记位
    public final static String FUNCTION_BLOOD_COMPONENT_TAG="function_blood_component_tag";//血液成分新算法标记位

    /**
     * These are per-app notification switches. Each one pairs with the IS_MSG_SUPPORT_ key of the
     * same app further down, which is a separate entry.
     */
    public final static String IS_MSG_OPEN_WECHAT = "is_msg_open_wechat";
    public final static String IS_MSG_OPEN_QQ = "is_msg_open_qq";
    public final static String IS_MSG_OPEN_MESSENGER = "is_msg_open_messenger";
    public final static String IS_MSG_OPEN_FACEBOOK = "is_msg_open_facebook";
    public final static String IS_MSG_OPEN_TELEGRAM = "is_msg_open_telegram";
    public final static String IS_MSG_OPEN_WHATSAPP = "is_msg_open_whatsapp";
    public final static String IS_MSG_OPEN_INSTAGRAM= "is_msg_open_instagram";
    public final static String IS_MSG_OPEN_LINKEDIN= "is_msg_open_linkedin";
    public final static String IS_MSG_OPEN_TWITTER= "is_msg_open_twitter";
    public final static String IS_MSG_OPEN_VIBER = "is_msg_open_viber";
    public final static String IS_MSG_OPEN_LINE = "is_msg_open_line";
    public final static String IS_MSG_OPEN_SKYPE = "is_msg_open_skype";
    public final static String IS_MSG_OPEN_SINA = "is_msg_open_sina";
    public final static String IS_MSG_OPEN_GMAIL = "is_msg_open_gmail";
    public final static String IS_MSG_OPEN_DINGDING = "is_msg_open_gmail";
    public final static String IS_MSG_OPEN_PHONECALL = "is_msg_open_phonecall";
    public final static String IS_MSG_OPEN_PHONENOTE = "is_msg_open_phonenote";
    public final static String IS_MSG_OPEN_WXWORK = "is_msg_open_wxwork";
    public final static String IS_MSG_OPEN_KAKAO_TALK = "is_msg_open_kakao_talk";
    public final static String IS_MSG_OPEN_ZALO = "is_msg_open_zalo";
    public final static String IS_MSG_OPEN_TIKTOK = "is_msg_open_tiktok";
    /**
     * The shield key and the open-shield key are two separate entries.
     */
    public final static String IS_MSG_SHIELD_POLICE = "is_msg_shield_police";
    public final static String IS_MSG_OPEN_SHIELD_POLICE = "is_msg_open_shield_police";

    public final static String IS_MSG_OPEN_CONNECTED2_ME = "is_msg_open_connected2_me";
    public final static String IS_MSG_OPEN_SNAPCHAT = "is_msg_open_snapchat";
    public final static String IS_MSG_OPEN_OTHER = "is_msg_open_other";
    public final static String IS_MSG_OPEN_FLICKR = "is_msg_open_flickr";

    /**
     * This is a third family, with neither OPEN nor SUPPORT in the name. These four keys are
     * separate from the IS_MSG_OPEN_ and IS_MSG_SUPPORT_ keys for the same apps; for example,
     * is_msg_tiktok and is_msg_open_tiktok differ.
     */
    public final static String IS_MSG_KAKAO_TALK = "is_msg_kakao_talk";
    public final static String IS_MSG_CONNECTED2_ME = "is_msg_connected2_me";
    public final static String IS_MSG_TIKTOK = "is_msg_tiktok";
    public final static String IS_MSG_TELEGRAM = "is_msg_telegram";
    /**
     * These are per-app notification support keys, each distinct from the matching IS_MSG_OPEN_
     * switch above.
     */
    public final static String IS_MSG_SUPPORT_WECHAT = "is_msg_support_wechat";
    public final static String IS_MSG_SUPPORT_QQ = "is_msg_support_qq";
    public final static String IS_MSG_SUPPORT_MESSENGER = "is_msg_support_messenger";
    public final static String IS_MSG_SUPPORT_FACEBOOK = "is_msg_support_facebook";
    public final static String IS_MSG_SUPPORT_FLICKR = "is_msg_support_flickr";
    public final static String IS_MSG_SUPPORT_WHATSAPP = "is_msg_support_whatsapp";
    public final static String IS_MSG_SUPPORT_INSTAGRAM = "is_msg_support_instagram";
    public final static String IS_MSG_SUPPORT_SNAPCHAT = "is_msg_support_snapchat";
    public final static String IS_MSG_SUPPORT_LINKEDIN = "is_msg_support_linkedin";
    public final static String IS_MSG_SUPPORT_TWITTER = "is_msg_support_twitter";
    public final static String IS_MSG_SUPPORT_VIBER = "is_msg_support_viber";
    public final static String IS_MSG_SUPPORT_LINE = "is_msg_support_line";
    public final static String IS_MSG_SUPPORT_SKYPE = "is_msg_support_skype";
    public final static String IS_MSG_SUPPORT_SINA = "is_msg_support_sina";
    public final static String IS_MSG_SUPPORT_GMAIL = "is_msg_support_gmail";
    public final static String IS_MSG_SUPPORT_DINGDING = "is_msg_support_dingding";
    public final static String IS_MSG_SUPPORT_WXWORK = "is_msg_support_wxwork";
    public final static String IS_MSG_SUPPORT_ZALO = "is_msg_support_zalo";
    public final static String IS_MSG_SUPPORT_OTHER = "is_msg_support_other";


    /**
     * The music-control switch and support key are two entries. COUNT_MUSIC_STYLE_TYPE above holds
     * the control mode as a third.
     */
    public final static String IS_OPEN_MUSIC_CONTROL = "is_open_music_control";
    public final static String IS_HAVE_FUNCTION_MUSIC_CONTROL = "is_have_function_music_control";
    public final static String IS_HAVE_FUNCTION_CAMERA = "is_have_function_camera";
    public final static String IS_HAVE_FUNCTION_RESET = "is_have_function_reset";
    /**
     * The five-minute blood pressure and heart keys here are separate from IS_OPEN_FIVEMINUTE_BP
     * and IS_OPEN_FIVEMIUTE_HEART further down.
     */
    public final static String IS_HAVE_FUNCTION_FIVEMIUTE_BP= "is_have_function_fivemiute_bp";
    public final static String IS_HAVE_FUNCTION_BP= "is_have_function_bp";
    public final static String IS_HAVE_FUNCTION_FIVEMIUTE_HEART= "is_have_function_fivemiute_heart";
    /**
     * Automatic, all-day and general HRV each have their own key, and IS_OPEN_AUTO_HRV below is a
     * fourth, separate entry.
     */
    public final static String IS_HAVE_FUNCTION_AUTO_HRV = "is_have_function_auto_hrv";//自动hrv
    public final static String IS_HAVE_FUNCTION_ALL_DAY_HRV = "is_have_function_all_day_hrv";//全天hrv
    public final static String IS_HAVE_FUNCTION_HRV= "is_have_function_hrv";
    public final static String IS_OPEN_AUTO_HRV="is_open_auto_hrv";
    /**
     * Each health-assessment part, including blood glucose, body component and blood component,
     * uses its own key, so each can be stored independently of IS_SUPPORT_HEALTH_ASSESSMENT.
     */
    public final static String IS_SUPPORT_MINI_CHECKUP = "is_support_mini_checkup";
    public final static String IS_SUPPORT_HEALTH_ASSESSMENT = "is_support_health_assessment";
    public final static String IS_SUPPORT_AUTO_MEASURE = "is_support_auto_measure";
    public final static String IS_SUPPORT_HEALTH_ASSESSMENT_BLOOD_GLUCOSE = "is_support_health_assessment_blood_glucose";
    public final static String IS_SUPPORT_HEALTH_ASSESSMENT_BODY_COMPONENT = "is_support_health_assessment_body_component";
    public final static String IS_SUPPORT_HEALTH_ASSESSMENT_BLOOD_COMPONENT = "is_support_health_assessment_blood_component";

    public final static String IS_SUPPORT_AI_QA= "is_support_ai_qa";
    public final static String IS_SUPPORT_AI_DIAL= "is_support_ai_dial";

    public final static String IS_HAVE_FUNCTION_ECG = "is_have_function_ecg";
    public final static String IS_HAVE_FUNCTION_SKIN = "is_have_function_skin";
    public final static String IS_SUPPORT_GSR = "is_support_gsr";
    /**
     * This entry is separate from IS_OPEN_AUTOINCALL further down.
     */
    public final static String IS_HAVE_FUNCTION_AUTOINCALL= "is_have_function_autoincall";//是否支持自动上下翻转
    public final static String IS_HAVE_FUNCTION_TEMPERATURE_DETECT= "is_have_function_temperature_detect";//是否支持体温检测
    public final static String IS_HAVE_FUNCTION_SECONDS_WATCH = "is_have_function_seconds_watch";//是否支持秒表功能
    public final static String IS_HAVE_FUNCTION_DRINK= "is_have_function_drink";//是否开启喝水显示
    public final static String IS_HAVE_FUNCTION_PRECISE_SLEEP= "is_have_function_precise_sleep";//是否开启睡眠精测
    public final static String IS_HAVE_FUNCTION_LOW_POWER = "is_have_function_low_power";//是否开启低电量提醒
    /**
     * It shares its comment with the next key but is a different entry. IS_OPEN_NIGHT_TRUN_WRIST
     * further down is a third, separate entry.
     */
    public final static String IS_HAVE_FUNCTION_NIGHTTURN_SETTING= "is_have_function_nightturn_setting";//是否开启夜间翻腕抬手亮屏    0：关，1：开
    public final static String IS_OPEN_NIGHTTURN_SETTING= "is_open_nightturn_setting";//是否开启夜间翻腕抬手亮屏    0：关，1：开
    /**
     * The find-phone UI has an open key and a have key, stored separately.
     */
    public final static String IS_OPEN_FIND_PHONE_UI= "is_open_find_phone_ui";
    public final static String IS_HAVE_FUNCTION_FIND_PHONE_UI= "is_have_function_find_phone_ui";
    public final static String IS_SUPPORT_SAFETY_PROTECTION= "is_support_safety_protection";

    public final static String IS_HAVE_FUNCTION_WOMEN_SETTING= "is_have_function_women_setting";//是否支持女生功能
    /**
     * Detection, low reminder, no-support reminder, breathing pause, adjuster and no-reset each
     * use a distinct blood-oxygen key, with the one exception on the night-monitor line.
     */
    public final static String IS_HAVE_FUNCTION_SPO2H= "is_have_function_spo2h";//是否支持spo2h检测(夜间监测)
    public final static String IS_HAVE_FUNCTION_SPOH2_LOW_REMAIN= "is_have_function_spoh2_low_remain";//是否支持血氧太低提醒      0：关，1：开
    public final static String IS_HAVE_FUNCTION_SPO2H_NOT_SUPPORT_REMAIN="is_have_function_spo2h_not_support_remain";//是否支持不支持血氧提醒
    public final static String IS_HAVE_FUNCTION_SPO2H_BREATHER_BREAK="is_have_function_spo2h_breather_break";//是否支持呼吸暂停预警
    public final static String IS_HAVE_FUNCTION_SPO2H_ADJUSTER="is_have_function_spo2h_adjuster";//是否支持血氧手动校准回调
    public final static String IS_HAVE_FUNCTION_SPO2H_ZERO="is_have_function_spo2h_zero";//是否支持血氧不清零
    /**
     * The value equals IS_HAVE_FUNCTION_SPO2H's, so writing through either constant changes what
     * the other reads, and night monitoring cannot be stored apart from detection.
     */
    public final static String IS_HAVE_FUNCTION_SPOH2_NIGHT_MONITOR= "is_have_function_spo2h";//是否支持spo2h夜间监测，与spo2h检测共用同一个键
    public final static String IS_HAVE_FUNCTION_TEXT_ALARM= "is_have_function_text_alarm";//是否支持短信接听
    public final static String IS_HAVE_FUNCTION_HEARTWARING= "is_have_function_heartwaring";//是否支持心率预警
    public final static String IS_HAVE_FUNCTION_SPORT_MODEL = "is_have_function_sport_model";
    public final static String IS_HAVE_FUNCTION_SPORT_OVER_REMAIN = "is_have_function_sport_over_remain";//是否支持运动超量提醒

    /**
     * App-side temperature measurement is separate from IS_HAVE_FUNCTION_TEMPERATURE_DETECT above.
     */
    public final static String IS_HAVE_TEMPTURE_DETECT_BY_APP= "is_have_tempture_detect_by_app";//是否支持app测量体温
    public final static String IS_HAVE_FUNCTION_DISCONNECT_REMIND= "is_have_function_disconnect_remind";//是否支持断连提醒
    public final static String IS_HAVE_FUNCTION_HID= "is_have_function_hid";//是否支持HID
    /**
     * Device finding and finding by phone are two entries, and IS_OPEN_FIND_DEVICE further down is
     * a third.
     */
    public final static String IS_HAVE_FUNCTION_FIND_DEVICE= "is_have_function_find_device";//是否支持找手环
    public final static String IS_HAVE_FUNCTION_FIND_DEVICE_BY_PHONE= "is_have_function_find_device_by_phone";//是否支持app找手环
    /**
     * The SOS support key and the SOS open key are separate entries.
     */
    public final static String IS_HAVE_FUNCTION_SOS = "is_have_function_sos";//是否支持sos
    public final static String IS_OPEN_SOS = "is_open_sos";//是否开启sos
    public final static String IS_HAVE_FUNCTION_MULTI_ALARM= "is_have_function_multi_alarm";//是否支持多闹钟
    public final static String IS_HAVE_FUNCTION_WEATHER= "is_have_function_weather";//是否支持天气
    /**
     * This entry is separate from IS_METRICSYSTEM below, which holds the chosen unit.
     */
    public final static String IS_HAVE_FUNCTION_METRICSYSTEM= "is_have_function_metricsystem";//是否支持英制
    public final static String IS_HAVE_FUNCTION_CALC_STEP_NEW= "is_have_function_calc_step_new";//是否新步数算法
    public final static String IS_HAVE_FUNCTION_CHECK_WEAR= "is_have_function_check_wear";//是否开启佩戴检测
    public final static String IS_HAVE_FUNCTION_WECHAT_SPORT = "is_have_function_wechat_sport";//是否支持微信运动步数
    public final static String IS_HAVE_FUNCTION_HEALTH_REMIND= "is_have_function_health_remind";//是否支持30分钟健康提醒
    public final static String IS_HAVE_FUNCTION_BREATH = "is_have_function_breath";//呼吸率
    public final static String IS_HAVE_FUNCTION_LONGSEAT= "is_have_function_longseat";//是否支持久坐提醒
    public final static String IS_HAVE_FUNCTION_COUNTDOWN= "is_have_function_countdown";//是否支持倒计时
    public final static String IS_HAVE_FUNCTION_MULTSPORTMODEL= "is_have_function_multsportmodel";//是否支持多运动
    public final static String IS_HAVE_FUNCTION_AGSP= "is_have_function_agsp";//是否开启gps定位上报功能
    public final static String IS_HAVE_FUNCTION_VOICE_BP_HEART= "is_have_function_voice_bp_heart";//是否支持语音测试心率血压
    public final static String IS_HAVE_FUNCTION_PPG= "is_have_function_ppg";//是否开启光学体温
    public final static String IS_HAVE_FUNCTION_RATE= "is_have_function_rate";//是否开启心率
    public final static String IS_HAVE_FUNCTION_SCREENLIGHT= "is_have_function_screenlight";//是否开启亮屏控制
    public final static String IS_HAVE_FUNCTION_SCREEN_STYLE= "is_have_function_screen_style";//是否开启屏幕样式（圆/方）
    public final static String IS_HAVE_FUNCTION_SCREEN_TIME= "is_have_function_screen_time";//是否开启屏幕显示时间
    public final static String IS_HAVE_FUNCTION_ANGIO_ADJUSTER= "is_have_function_angio_adjuster";//是否开启（阿这的）血压手动校准回调
    public final static String IS_HAVE_FUNCTION_BLOOD_GLUCOSE_RISK_ASSESSMENT= "is_have_function_blood_glucose_risk_assessment";//是否开启（阿这的）血糖风险评估
    public final static String IS_HAVE_FUNCTION_BLOOD_GLUCOSE= "is_have_function_blood_glucose";//是否开启血糖检测
    public final static String IS_HAVE_FUNCTION_FTG= "is_have_function_ftg";//是否开启血脂检测
    public final static String IS_HAVE_FUNCTION_BLOOD_GLUCOSE_MULTIPLE_ADJUSTING= "is_have_function_blood_glucose_multiple_adjusting";//是否开启多次血糖手动校准回调
    public final static String IS_HAVE_FUNCTION_BLOOD_GLUCOSE_ADJUSTING= "is_have_function_blood_glucose_adjusting";//是否开启一次血糖手动校准回调
    public final static String IS_HAVE_WORLD_CLOCK= "is_have_world_clock";//是否开启世界时钟
    public final static String IS_STATE_HOUR_FORMAT_24="is_state_hour_format_24";//是否是24小时制 1/0
    /**
     * Per its comment, a stored 1 means imperial and 0 means metric, so the key's name does not
     * show which value selects which unit.
     */
    public final static String IS_METRICSYSTEM ="is_metricsystem";//是否是英制设置  1:英制；0:公制

    /**
     * The blood pressure key spells fiveminute, while the heart keys spell fivemiute. Use each
     * constant rather than a retyped string.
     */
    public final static String IS_OPEN_FIVEMINUTE_BP = "is_open_fiveminute_bp";
    public final static String IS_OPEN_FIVEMIUTE_HEART = "is_open_fivemiute_heart";
    public final static String IS_OPEN_VOICE_BP_HEART= "is_open_voice_bp_heart";
    public final static String IS_OPEN_PPG= "is_open_ppg";
    public final static String IS_OPEN_FIND_DEVICE= "is_open_find_device";
    public final static String IS_OPEN_CHECK_WEAR= "is_open_check_wear";
    public final static String IS_OPEN_AUTOINCALL = "is_open_autoincall";
    public final static String IS_OPEN_AUTO_TEMPERATURE_DETECT = "is_open_auto_temperature_detect";
    public final static String IS_OPEN_SECONDS_WATCH = "is_open_seconds_watch";
    public final static String IS_OPEN_SPORT_OVER_REMAIN = "is_open_sport_over_remain";
    /**
     * This switch is separate from IS_HAVE_FUNCTION_SPOH2_LOW_REMAIN above.
     */
    public final static String IS_OPEN_SPOH2_LOW_REMAIN = "is_open_spoh2_low_remain";//血氧低提醒
    public final static String IS_OPEN_DISCONNECT_REMIND = "is_open_disconnect_remind";
    /**
     * The value is is_night_trun_wrist, without open_, so a search by the constant's name will not
     * match the stored entry.
     */
    public final static String IS_OPEN_NIGHT_TRUN_WRIST= "is_night_trun_wrist";
    /**
     * This entry is distinct from IS_HAVE_FUNCTION_DRINK above, although both comments describe
     * the drink display.
     */
    public static final String IS_HAVE_DRINK_DATA = "is_have_drink_data";//喝水显示

    //app通知
    public final static String  IS_SUPPORT_PTT_CONTROL = "is_support_ptt_control";//PTT控制
    public final static String  IS_SUPPORT_TEXT_IMAGE_PUSH = "is_support_text_image_push";//文字图片推送

    /**
     * Blood and body component entries are separate from the IS_SUPPORT_HEALTH_ASSESSMENT_
     * component keys above.
     */
    public final static String IS_HAVE_BLOOD_COMPONENT= "is_have_blood_component";
    public final static String IS_HAVE_BODY_COMPONENT= "is_have_body_component";
    /**
     * Single-point calibration of blood components has its own flag, apart from
     * IS_HAVE_BLOOD_COMPONENT.
     */
    public final static String IS_HAVE_BLOOD_COMPONENT_SINGLE_CALIBRATION= "is_have_blood_component_single_calibration";//血液成分单点校准标志位

    /**
     * This entry is distinct from COUNT_SCREEN_STYLE_TYPE and IS_HAVE_FUNCTION_SCREEN_STYLE above.
     */
    public final static String KEY_SCREEN_TYPE = "key_screen_type";

    /**
     * Reading the temperature history is a separate capability from
     * IS_HAVE_FUNCTION_TEMPERATURE_DETECT above.
     */
    public final static String IS_SUPPORT_READ_TEMPTUREDATA="is_support_read_tempturedata";//读实时温度历史记录

    public final static String IS_SUPPORT_BAROMETER = "is_support_barometer";
    public final static String IS_SUPPORT_DA_SPORT= "is_support_da_sport";
    public final static String IS_SUPPORT_SERVER_4G = "is_support_server_4g";//4G服务
    /**
     * Support for setting the unit is stored apart from TEMPERATURE_UNIT above, which holds the
     * unit itself.
     */
    public final static String IS_SUPPORT_SETTING_TEMPERATURE_UNIT="is_support_setting_temperature_unit";//温度单位设置

}
