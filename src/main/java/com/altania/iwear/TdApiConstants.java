/*
 * Collects string constants used as keys and values for feature switches, statuses, file
 * transfers, queries, settings and data types, grouped mostly by name prefix. Each is a
 * compile-time constant, so Java inlines its value into every class that uses it, and a changed
 * value takes effect only where callers are recompiled. String equality is case-sensitive, so
 * every value must be matched exactly as written.
 */
package com.altania.iwear;

public class TdApiConstants {
    /**
     * The constant name and its value often differ, as AUTO_BLOOD_OXYGEN_SWITCH is
     * bloodOxygenSwitch, so match received keys on the value, not the identifier.
     */
    public static final String ACTIVE_ECG_SWITCH = "activeECGSwitch";
    public static final String ALLOW_HW_HEALTH_CONNECT_SWITCH = "allowHwHealthConnect";
    public static final String AUTO_BLOOD_OXYGEN_SWITCH = "bloodOxygenSwitch";
    public static final String AUTO_LIGHT_SCREEN_SWITCH = "autoLightScreenSwitch";
    public static final String BATTERY_STATUS = "batteryStatus";
    public static final String BLOOD_OXYGEN_ALARM = "bloodOxygenAlarm";
    public static final String BP_MEASURE_NUMBER = "bpMeasureNumber";
    public static final String BREATH_HRV_SWITCH = "breathHrvSwitch";
    /**
     * The value starts with capitals (BTLostReminderSwitch), so equals will not match
     * btLostReminderSwitch.
     */
    public static final String BT_LOST_REMINDER_SWITCH = "BTLostReminderSwitch";
    public static final String CHARGE_STATUS = "chargeStatus";
    public static final String CLICK_EVENT_REPORTING = "clickEventReport";
    public static final String CONFIG_SEND_FILE = "configSendFile";
    public static final String CONTINUE_HR_MEASURE_MODE = "continueMeasureHeartRateMode";
    public static final String CZW_SEND_FILE = "CZWSendFile";
    public static final String DAY_FREQ = "dayFreq";
    /**
     * DEST_ and SRC_ each name a package and a certificate with distinct values (destPackage
     * versus srcPackage), so swapping the constants swaps the roles.
     */
    public static final String DEST_CERT = "destCertificate";
    public static final String DEST_PKG = "destPackage";
    public static final String EMOTIONAL_MEASURE_SWITCH = "emotionalMeasureSwitch";
    public static final String EXERCISE_STATUS = "exerciseStatus";
    /**
     * File metadata keys; each value is the camelCase form of the name, for example FILE_SIZE is
     * fileSize.
     */
    public static final String FILE_CERT = "fileCert";
    public static final String FILE_DESC = "fileDesc";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_SEND_FILE = "fileSendFile";
    public static final String FILE_SIZE = "fileSize";
    public static final String FILE_TYPE = "fileType";
    public static final String FILE_URI = "fileUri";
    public static final String FIND_DEVICE = "findDevice";
    public static final String FREQUENT_CONTACTS_DATA = "frequentContactsData";
    public static final String FREQUENT_CONTACTS_ENABLE = "frequentContactsEnable";
    public static final String FREQUENT_CONTACTS_NUMBER = "frequentContactsNumber";
    /**
     * The name says GET, but the value is allMusicList, with no verb.
     */
    public static final String GET_ALL_MUSIC_LIST = "allMusicList";
    /**
     * GPS_P2P_DATA maps to gpsDataReport and GPS_P2P_SWITCH to gpsReportSwitch; neither value
     * contains p2p.
     */
    public static final String GPS_P2P_DATA = "gpsDataReport";
    public static final String GPS_P2P_SWITCH = "gpsReportSwitch";
    /**
     * HEALTH_CHECK_DATA and HISTORY_HEALTH_CHECK_DETECTED share the value healthCheckData, so a
     * received key equal to it cannot tell which constant was meant.
     */
    public static final String HEALTH_CHECK_DATA = "healthCheckData";
    public static final String HEART_RATE_INTERVAL = "heartRateInterval";
    public static final String HISTORY_BREATH_HRV_DATA = "historyBreathHrvData";
    public static final String HISTORY_BREATH_HRV_DATA_HW = "historyBreathHrvDataHW";
    /**
     * This value is the SET_DYNAMIC_BP_DETECTED value with Reported appended, so a startsWith
     * check on dynamicBPThreshold matches both.
     */
    public static final String HISTORY_DYNAMIC_BP_DETECTED = "dynamicBPThresholdReported";
    public static final String HISTORY_ELEVATION_DATA = "elevationData";
    public static final String HISTORY_EMOTIONAL_DETECTED = "emotionalData";
    public static final String HISTORY_HEALTH_CHECK_DETECTED = "healthCheckData";
    /**
     * Same value as PULSE_WAVE_DATA below (pulseWaveData); either constant matches the same key.
     */
    public static final String HISTORY_PULSE_WAVE_DETECTED = "pulseWaveData";
    public static final String HISTORY_SENSOR_DATA = "historySensorData";
    public static final String HISTORY_SENSOR_DATA_SWITCH = "historySensorDataSwitch";
    public static final String HISTORY_SLEEP_BREATHE_PAUSE_DATA = "sleepBreathePauseData";
    public static final String HISTORY_STEPS_DATA = "historyStepsData";
    public static final String LIVE_BREATH_HRV_DATA = "liveBreathHrvData";
    public static final String LIVE_WORKOUT_DATA = "liveWorkoutData";
    public static final String MAX_HEART_RATE = "maxHeartRate";
    public static final String MAX_HEART_RATE_ALARM = "maxHeartRateAlarm";
    public static final String MEASURE_MODE = "measureMode";
    public static final String MIN_HEART_RATE_ALARM = "minHeartRateAlarm";
    public static final String NIGHT_END_TIME = "nightEndTime";
    public static final String NIGHT_FREQ = "nightFreq";
    public static final String NIGHT_START_TIME = "nightStartTime";
    public static final String NOTIFICATION_SWITCH = "notificationSwitch";
    public static final String PLAN_REPEAT = "planRepeat";
    public static final String PLAN_START_TIME = "planStartTime";
    public static final String PLAN_STATUS = "planStatus";
    public static final String PROGRESS = "progress";
    public static final String PULSE_WAVE_DATA = "pulseWaveData";
    public static final String PULSE_WAVE_SWITCH = "pulseWaveSwitch";
    /**
     * QUERY_ values are short generic words such as code, count, data, index and value;
     * QUERY_DEV_ID and QUERY_DEV_NAME expand to deviceId and deviceName.
     */
    public static final String QUERY_CODE = "code";
    public static final String QUERY_COUNT = "count";
    public static final String QUERY_DATA = "data";
    public static final String QUERY_DEV_ID = "deviceId";
    public static final String QUERY_DEV_NAME = "deviceName";
    public static final String QUERY_END_TIME = "endTime";
    public static final String QUERY_INDEX = "index";
    public static final String QUERY_ITEM = "item";
    public static final String QUERY_START_TIME = "startTime";
    public static final String QUERY_TYPE = "type";
    public static final String QUERY_VALUE = "value";
    public static final String SEDENTARY_REMINDER_SWITCH = "sedentaryReminderSwitch";
    public static final String SEND_CUST_P2P_MSG = "sendCustomP2pMsg";
    public static final String SEND_QR_P2P_MSG = "sendQrCodeP2pMsg";
    public static final String SEND_USER_INFORMATION_CARD_MANAGE = "userInformationCardManage";
    /**
     * Most SET_ values keep the set prefix (setData, setValue); SET_DYNAMIC_BP_DETECTED is the
     * exception, with value dynamicBPThreshold.
     */
    public static final String SET_DATA = "setData";
    public static final String SET_DURATION = "setDuration";
    public static final String SET_DYNAMIC_BP_DETECTED = "dynamicBPThreshold";
    public static final String SET_ENABLE = "setEnable";
    public static final String SET_ITEM = "setItem";
    public static final String SET_NUMBER = "setNumber";
    public static final String SET_TIME = "setTime";
    public static final String SET_VALUE = "setValue";
    public static final String SLEEP_BREATHE_PAUSE_SWITCH = "sleepBreathePauseSwitch";
    public static final String SLEEP_DATA = "sleepData";
    /**
     * The value is sleepModePassword although the name says manager.
     */
    public static final String SLEEP_MODE_MANAGER = "sleepModePassword";
    public static final String SLEEP_STATUS = "sleepStatus";
    /**
     * The value is sleepWarmSwitch; compare against that exact string.
     */
    public static final String SLEEP_WARNING_ENABLE = "sleepWarmSwitch";
    public static final String SRC_CERT = "srcCertificate";
    public static final String SRC_PKG = "srcPackage";
    /**
     * Single-measurement triggers; each value is the constant name in camelCase.
     */
    public static final String START_SINGLE_BLOOD_MEASURE = "startSingleBloodMeasure";
    public static final String START_SINGLE_BLOOD_OXYGEN_MEASURE = "startSingleBloodOxygenMeasure";
    public static final String START_SINGLE_CHECKUP_MEASURE = "startSingleCheckupMeasure";
    public static final String START_SINGLE_PULSE_WAVE_MEASURE = "startSinglePulseWaveMeasure";
    public static final String START_SINGLE_TEMPERA_MEASURE = "startSingleTemperaMeasure";
    /**
     * The value, stressAutoMeasurementSwitch, is longer than the name's AUTO_MEASURE.
     */
    public static final String STRESS_AUTO_MEASURE_SWITCH = "stressAutoMeasurementSwitch";
    public static final String STRESS_DATA = "stressData";
    public static final String TEMPERATURE_SWITCH = "temperatureSwitch";
    public static final String TRU_SLEEP_SWITCH = "TRUSleepSwitch";
    /**
     * TYPE_ values are lower-case single words, unlike the camelCase keys above.
     */
    public static final String TYPE_ALL = "all";
    public static final String TYPE_DETAIL = "detail";
    public static final String TYPE_HISTORY = "history";
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_TOTAL = "total";
    public static final String USER_INFORMATION = "userInformation";
    public static final String USER_MANAGE_CARD_TYPE = "userManageCardType";
    /**
     * Word order is reversed in the value: fallingDownWarn.
     */
    public static final String WARN_FALL_DOWN = "fallingDownWarn";
    public static final String WEAR_STATUS = "wearStatus";
    public static final String WORKOUT_CONTROL = "workoutControl";
    /**
     * The value is workoutDataDetail, adding Data to the name.
     */
    public static final String WORKOUT_DETAIL = "workoutDataDetail";
}
