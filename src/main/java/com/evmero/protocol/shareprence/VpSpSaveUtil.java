/*
 * Stores what a connected band reports, along with app, phone and SDK details, as key/value pairs
 * through SpUtil, using one process-wide instance tied to the application context. Each device
 * reply object (PwdData, FunctionDeviceSupportData, FunctionSocailMsgData, CustomSettingData) is
 * unpacked field by field into fixed keys. saveFunctionStatusPair splits each EFunctionStatus into
 * a "have" boolean and, when the status carries one, an "open" boolean. Every write goes through
 * saveBoolean, saveString or saveInt, which drop the write when the key is empty.
 * getVpSpVariInstance must run before any other method, because appContext is set only there.
 */
package com.evmero.protocol.shareprence;

import android.content.Context;
import android.text.TextUtils;

import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.util.DateUtil;

public class VpSpSaveUtil {

    /**
     * Declared volatile so the double-checked locking in getVpSpVariInstance publishes a fully
     * built object. appContext is written before this field, so a thread that reads a non-null
     * instance also sees appContext.
     */
    private static volatile VpSpSaveUtil instance;
    /**
     * Holds the application context rather than the caller's, so the singleton never keeps an
     * Activity alive. Every SpUtil call below passes this context.
     */
    private static Context appContext;

    private VpSpSaveUtil() {
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument. The outer null check avoids locking once the instance exists, and the inner check
     * stops two threads that both passed the first check from building two instances. A null
     * context on the first call throws NullPointerException at getApplicationContext.
     */
    public static VpSpSaveUtil getVpSpVariInstance(Context context) {
        if (instance == null) {
            synchronized (VpSpSaveUtil.class) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    instance = new VpSpSaveUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Hands the whole store to SpUtil.clear. Unlike clearSomeSp, it is not limited to the detect
     * flags.
     */
    public void clearAll() {
        SpUtil.clear(appContext);
    }


    /**
     * Resets only the five is_detecting_* flags to false. Device info, function support and
     * settings stay stored.
     */
    public void clearSomeSp() {
        resetDetectFlags();
    }

    private void resetDetectFlags() {
        saveDetectHeart(false);
        saveDetectBp(false);
        saveDetectSpo2h(false);
        saveDetectFtg(false);
        saveDetectBreath(false);
    }

    // is open detect_rate function
    public void saveDetectHeart(boolean isDetect) {
        saveBoolean(isDetect, "is_detecting_rate");
    }

    // is open detect _bp function
    public void saveDetectBp(boolean isDetect) {
        saveBoolean(isDetect, "is_detecting_bp");
    }

    // is open spo2h function
    public void saveDetectSpo2h(boolean isDetect) {
        saveBoolean(isDetect, "is_detecting_spo2h");
    }

    // is open ftg function
    public void saveDetectFtg(boolean isDetect) {
        saveBoolean(isDetect, "is_detecting_ftg");
    }

    // is open breath function
    public void saveDetectBreath(boolean isDetect) {
        saveBoolean(isDetect, "is_detecting_beath");
    }

    /**
     * Writes the three values under fixed keys; a repeat call overwrites them.
     */
    public void saveAppInfo(String packageName, String name, String version) {
        saveStringValue(packageName, "info_app_package_name");
        saveStringValue(name, "info_app_name");
        saveStringValue(version, "info_app_version");
    }

    public void saveBTFunction(boolean isSupport) {
        saveBoolean(isSupport, "is_have_bt_function");
    }

    public void saveBloodGlucoseAdjustingSwitch(boolean adjustingSwitch) {
        saveBoolean(adjustingSwitch, "blood_glucose_adjusting_switch");
    }

    /**
     * The name goes to info_device_name, the same key saveDeviceName writes, so whichever call
     * runs later wins.
     */
    public void saveDeviceBaseInfo(String mac, String name, boolean isOad, String cpu, String cpuPlat) {
        saveBoolean(isOad, "is_oad_model");
        saveString(mac, "info_device_mac");
        saveString(name, "info_device_name");
        saveString(cpu, "info_device_cpu");
        saveString(cpuPlat, "info_device_cpu_platform");
    }

    /**
     * Null data returns before any write, so earlier values stay in place.
     */
    public void saveDeviceFunctionA1(PwdData data) {
        if (data == null)
            return;
        saveStringValue(data.getDeviceTestVersion(), "info_device_version_test");
        saveStringValue(data.getDeviceVersion(), "info_device_version_release");
        // Appending "" turns the device number into text, because the value is stored as a string.
        saveStringValue(data.getDeviceNumber() + "", "info_device_number");
        saveBoolean(data.isHaveDrinkData(), "is_have_drink_data");
        // These three go through saveFunctionStatusPair, so each writes a have key and, only for
        // SUPPORT_OPEN or SUPPORT_CLOSE, an open key too.
        saveFunctionStatusPair(data.isOpenNightTurnWriste(), "is_night_trun_wrist", "is_open_nightturn_setting");
        saveFunctionStatusPair(data.getFindPhoneFunction(), "is_have_function_find_device", "is_open_find_device");
        saveFunctionStatusPair(data.getWearDetectFunction(), "is_have_function_check_wear", "is_open_check_wear");
    }

    /**
     * 保存A7接口数据
     *
     * @param data
     */
    public void saveDeviceFunctionA7(FunctionDeviceSupportData data) {
        // Null data writes nothing. Support flags use saveFunctionStatus, which writes only the
        // have key because its open key is empty. Tags, counts and types go through saveInt as
        // received, with no range check.
        if (data == null)
            return;

        saveFunctionStatus(data.getBp(), "is_have_function_bp");
        saveInt(data.getBpTag(), "function_bp_tag");

        saveFunctionStatus(data.getDrink(), "is_have_function_drink");

        saveFunctionStatus(data.getLongseat(), "is_have_function_longseat");

        saveFunctionStatus(data.getHealthRemind(), "is_have_function_health_remind");

        //保存肤色多样性数据。
        saveInt(data.getSkinType(), "function_skin_type");

        saveFunctionStatus(data.getWeChatSport(), "is_have_function_wechat_sport");

        saveFunctionStatus(data.getCamera(), "is_have_function_camera");

        saveFunctionStatus(data.getFatigue(), "is_have_function_ftg");

        saveFunctionStatus(data.getSpo2H(), "is_have_function_spo2h");

        saveFunctionStatus(data.getSpo2HAdjuster(), "is_have_function_spo2h_adjuster");
        saveFunctionStatus(data.getSpo2hShow(), "is_have_fuction_spo2h_show");
        saveFunctionStatus(data.getSpo2HValueZero(), "is_have_function_spo2h_zero");
        saveInt(data.getSpo2hType(), "function_spo2h_type");
        saveFunctionStatus(data.getSpo2HBreathBreak(), "is_have_function_spo2h_breather_break");

        saveInt(data.getAllMsgLength(), "count_message_post_number");

        saveFunctionStatus(data.getHeartWaring(), "is_have_function_heartwaring");

        saveFunctionStatus(data.getNightTurnSetting(), "is_have_function_nightturn_setting");

        saveFunctionStatus(data.getWomen(), "is_have_function_women_setting");
        saveInt(data.getWomenTag(), "women_type");

        saveFunctionStatus(data.getScreenLight(), "is_have_function_screenlight");

        saveFunctionStatus(data.getNewCalcSport(), "is_have_function_calc_step_new");

        saveFunctionStatus(data.getAngioAdjuster(), "is_have_function_angio_adjuster");

        saveFunctionStatus(data.getAlarm2(), "is_have_function_multi_alarm");
        saveFunctionStatus(data.getTextAlarm(), "is_have_function_text_alarm");
        saveInt(data.getAlarmTag(), "alarm_type");

        saveFunctionStatus(data.getHeartDetect(), "is_have_function_rate");
        saveInt(data.getRateTag(), "function_rate_tag");

        saveFunctionStatus(data.getCountDown(), "is_have_function_countdown");

        saveInt(data.getWathcDay(), "count_data_day");
        saveInt(data.getContactMsgLength(), "count_nickname_post_number");

        saveFunctionStatus(data.getHidFuction(), "is_have_function_hid");
        saveFunctionStatus(data.getSportModel(), "is_have_function_sport_model");
        saveInt(data.getSportmodelday(), "count_sport_model_day");
        saveFunctionStatus(data.getScreenStyleFunction(), "is_have_function_screen_style");
        saveInt(data.getScreenstyle(), "count_screen_style_type");
        saveInt(data.getOriginProtcolVersion(), "count_origin_protocol_version");
        saveFunctionStatus(data.getBeathFunction(), "is_have_function_breath");

        saveFunctionStatus(data.getHrvFunction(), "is_have_function_hrv");
        saveFunctionStatus(data.getAllDayHrvFunc(), "is_have_function_all_day_hrv");
        saveInt(data.getHrvType(), "hrv_type");

        saveFunctionStatus(data.getWeatherFunction(), "is_have_function_weather");
        saveInt(data.getWeatherStyle(), "count_weather_style_type");
        saveFunctionStatus(data.getScreenLightTime(), "is_have_function_screen_time");
        saveFunctionStatus(data.getPrecisionSleep(), "is_have_function_precise_sleep");
        saveInt(data.getSleepTag(), "function_sleep_tag");
        saveFunctionStatus(data.getResetData(), "is_have_function_reset");
        saveFunctionStatus(data.getEcg(), "is_have_function_ecg");
        saveFunctionStatus(data.getMultSportModel(), "is_have_function_multsportmodel");
        saveInt(data.getSportModelType(), "MULTSPORTMODEL_TYPE");
        saveFunctionStatus(data.getLowPower(), "is_have_function_low_power");

        saveInt(data.getEcgType(), "ecg_type");

        saveInt(data.getBigDataTranType(), "count_bigdata_tran_type");

        saveInt(data.getWatchUiCoustomCount(), "count_watchui_coustom");
        saveInt(data.getContactType(), "contact_type");
        saveFunctionStatus(data.getContactFunction(), "is_have_contact_function");
        saveInt(data.getWatchUiServerCount(), "count_watchui_server");

        saveInt(data.getMusicStyle(), "count_music_style_type");
        // The temperature type is stored raw and also drives the three derived flags below.
        int count = data.getTemptureType();
        saveIntValue(count, "count_tempture_style_type");

        // Types 2 to 6 count as app-side detection and readable temperature data. For example,
        // type 1 or 7 stores false under both keys, because UNSUPPORT writes false to the have
        // key.
        saveFunctionStatus(count == 2 || count == 3 || count == 4 || count == 5 || count == 6
                ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT, "is_have_tempture_detect_by_app");

        saveFunctionStatus(count == 2 || count == 3 || count == 4 || count == 5 || count == 6
                ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT, "is_support_read_tempturedata");
        // Any nonzero type allows setting the unit. So type 1 stores false for the two flags above
        // but true here, and type 0 stores false for all three.
        saveFunctionStatus(count != 0 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT,
                "is_support_setting_temperature_unit");

        saveFunctionStatus(data.getFindDeviceByPhone(), "is_have_function_find_device_by_phone");

        saveFunctionStatus(data.getAgps(), "is_have_function_agsp");
        saveFunctionStatus(data.getBloodGlucose(), "is_have_function_blood_glucose");
        saveFunctionStatus(data.getBloodGlucoseAdjusting(), "is_have_function_blood_glucose_adjusting");
        saveFunctionStatus(data.getBloodGlucoseMultipleAdjusting(), "is_have_function_blood_glucose_multiple_adjusting");
        saveFunctionStatus(data.getBloodGlucoseRiskAssessment(), "is_have_function_blood_glucose_risk_assessment");
        saveInt(data.getBloodGlucoseTag(), "blood_glocose_tag");


        saveInt(data.getCpuType(), "cpu_type");
        saveFunctionStatus(data.getMet(), "fuction_met");
        saveInt(data.getMetType(), "met_type");
        saveFunctionStatus(data.getStress(), "fuction_stress");
        saveInt(data.getStressType(), "stress_type");
        saveFunctionStatus(data.getBloodComponent(), "is_have_blood_component");
        saveFunctionStatus(data.getBloodComponentSingleCalibration(), "is_have_blood_component_single_calibration");
        saveInt(data.getBloodComponentTag(), "function_blood_component_tag");
        saveFunctionStatus(data.getBodyComponent(), "is_have_body_component");

        saveFunctionStatus(data.getWorldClock(), "is_have_world_clock");

        //测量补充
        saveFunctionStatus(data.getAutoMeasure(), "is_support_auto_measure");
        //ai功能补充
        saveFunctionStatus(data.getAiQA(), "is_support_ai_qa");
        saveInt(data.getAiQaTag(), "ai_qa_type");
        saveFunctionStatus(data.getAiDial(), "is_support_ai_dial");
        saveInt(data.getAiDialTag(), "ai_dial_type");
        //4G,和健康筛查功能补充
        saveFunctionStatus(data.getServer4g(), "is_support_server_4g");
        saveFunctionStatus(data.getHealthAssessment(), "is_support_health_assessment");

        saveFunctionStatus(data.getMiniCheckup(), "is_support_mini_checkup");
        saveFunctionStatus(data.getDaSport(), "is_support_da_sport");
        saveInt(data.getMiniCheckupTag(), "mini_checkup_type");

        saveInt(data.getHealthAssessmentTag(), "health_assessment_type");
        //血糖，血成分,体成分体检功能补充
        saveFunctionStatus(data.getBloodGlucoseHealthAssessment(), "is_support_health_assessment_blood_glucose");
        saveFunctionStatus(data.getBloodComponentHealthAssessment(), "is_support_health_assessment_blood_component");
        saveFunctionStatus(data.getBodyComponentHealthAssessment(), "is_support_health_assessment_body_component");
        saveFunctionStatus(data.getMiniCheckup(), "is_support_mini_checkup");

        saveFunctionStatus(data.getTextImagePush(), "is_support_text_image_push");
        saveFunctionStatus(data.getGSR(), "is_support_gsr");
        //安全防护功能补充
        saveFunctionStatus(data.getSafetyProtection(), "is_support_safety_protection");
        //屏幕类型功能补充
        saveInt(data.getScreenType(), "key_screen_type");
        //气压计功能补充
        saveFunctionStatus(data.getBarometer(), "is_support_barometer");
        //PTT功能补充
        saveFunctionStatus(data.getPttControl(), "is_support_ptt_control");
        saveFunctionStatus(data.getSportStatus(), "is_support_sport_status");
        //睡觉等提醒
        saveFunctionStatus(data.getRemindEvent(), "is_support_remind_event");
    }

    /**
     * Null data writes nothing. Phone call and SMS use saveFunctionStatus, so a null status from
     * the device still writes false under their key through the null branch of
     * saveFunctionStatusPair. Every other app gets both a support key and an open key.
     */
    public void saveDeviceFunctionAD1(FunctionSocailMsgData data) {
        if (data == null)
            return;
        //挂断电话  - 不知道硬件有木有功能，所以这个变量可能返回空
        saveFunctionStatus(data.getPhone(), "is_msg_open_phonecall");
        //短信 - 不知道硬件有没有功能，所以这个变量可能返回空
        saveFunctionStatus(data.getMsg(), "is_msg_open_phonenote");
        saveFunctionStatusPair(data.getWechat(), "is_msg_support_wechat", "is_msg_open_wechat");
        saveFunctionStatusPair(data.getQq(), "is_msg_support_qq", "is_msg_open_qq");
        saveFunctionStatusPair(data.getSina(), "is_msg_support_sina", "is_msg_open_sina");
        saveFunctionStatusPair(data.getFacebook(), "is_msg_support_facebook", "is_msg_open_facebook");
        saveFunctionStatusPair(data.getTwitter(), "is_msg_support_twitter", "is_msg_open_twitter");
        saveFunctionStatusPair(data.getFlickr(), "is_msg_support_flickr", "is_msg_open_flickr");
        saveFunctionStatusPair(data.getLinkin(), "is_msg_support_linkedin", "is_msg_open_linkedin");
        saveFunctionStatusPair(data.getWhats(), "is_msg_support_whatsapp", "is_msg_open_whatsapp");
        saveFunctionStatusPair(data.getLine(), "is_msg_support_line", "is_msg_open_line");
        saveFunctionStatusPair(data.getInstagram(), "is_msg_support_instagram", "is_msg_open_instagram");
        saveFunctionStatusPair(data.getSnapchat(), "is_msg_support_snapchat", "is_msg_open_snapchat");
        saveFunctionStatusPair(data.getSkype(), "is_msg_support_skype", "is_msg_open_skype");
        saveFunctionStatusPair(data.getGmail(), "is_msg_support_gmail", "is_msg_open_gmail");
        saveFunctionStatusPair(data.getOther(), "is_msg_support_other", "is_msg_open_other");

        saveFunctionStatusPair(data.getDingding(), "is_msg_support_dingding", "is_msg_open_gmail");
        saveFunctionStatusPair(data.getWxWork(), "is_msg_support_wxwork", "is_msg_open_wxwork");
    }


    /**
     * A second batch of message apps, using the same have/open split. Readers must use these keys
     * exactly as written, since some differ in form from the first batch.
     */
    public void saveDeviceFunctionAD2(FunctionSocailMsgData data) {
        if (data == null)
            return;

        saveFunctionStatusPair(data.getTikTok(), "is_msg_tiktok", "is_msg_open_tiktok");
        saveFunctionStatusPair(data.getTelegram(), "is_msg_telegram", "is_msg_open_telegram");
        saveFunctionStatusPair(data.getConnected2_me(), "is_msg_connected2_me", "is_msg_open_connected2_me");
        saveFunctionStatusPair(data.getKakaoTalk(), "is_msg_kakao_talk", "is_msg_open_kakao_talk");
        saveFunctionStatusPair(data.getShieldPolice(), "is_msg_shield_police", "is_msg_open_shield_police");

        saveFunctionStatusPair(data.getMessenger(), "is_msg_support_messenger", "is_msg_open_messenger");
        saveFunctionStatusPair(data.getZalo(), "is_msg_support_zalo", "is_msg_open_zalo");
        saveFunctionStatusPair(data.getViber(), "is_msg_support_viber", "is_msg_open_viber");
    }

    /**
     * Null data writes nothing. Switches go through saveFunctionStatusPair, unit enums are stored
     * as the int from getValue(), and plain flags go through saveBoolean.
     */
    public void saveDeviceFunctionB8(CustomSettingData data) {
        if (data == null)
            return;
        saveFunctionStatusPair(data.getMetricSystem(), "is_have_function_metricsystem", "is_metricsystem");
        saveBoolean(data.is24Hour(), "is_state_hour_format_24");

        saveFunctionStatusPair(data.getAutoHeartDetect(), "is_have_function_fivemiute_heart", "is_open_fivemiute_heart");
        saveFunctionStatusPair(data.getAutoBpDetect(), "is_have_function_fivemiute_bp", "is_open_fiveminute_bp");

        saveFunctionStatusPair(data.getSportOverRemain(), "is_have_function_sport_over_remain", "is_open_sport_over_remain");

        saveFunctionStatusPair(data.getVoiceBpHeart(), "is_have_function_voice_bp_heart", "is_open_voice_bp_heart");

        saveFunctionStatusPair(data.getFindPhoneUi(), "is_have_function_find_phone_ui", "is_open_find_phone_ui");

        saveFunctionStatusPair(data.getSecondsWatch(), "is_have_function_seconds_watch", "is_open_seconds_watch");
        //血氧下限提醒
        EFunctionStatus spoh2LowRemainAble = EFunctionStatus.UNSUPPORT;
        if (VpSpGetUtil.getVpSpVariInstance(appContext).isSupportSpoh2LowRemain()) {
            spoh2LowRemainAble = data.getLowSpo2hRemain();
        }
        // When support is reported, the band's own status decides both keys. For example,
        // SUPPORT_OPEN stores true and true.
        saveFunctionStatusPair(spoh2LowRemainAble, "is_have_function_spoh2_low_remain", "is_open_spoh2_low_remain");


        // Skin is stored as a support flag only, and its level is stored as a raw int.
        saveFunctionStatus(data.getSkin(), "is_have_function_skin");
        saveIntValue(data.getSkinLevel(), "count_skin_level");

        saveFunctionStatusPair(data.getAutoHrv(), "is_have_function_auto_hrv", "is_open_auto_hrv");

        saveFunctionStatusPair(data.getAutoIncall(), "is_have_function_autoincall", "is_open_autoincall");
        saveFunctionStatusPair(data.getDisconnectRemind(), "is_have_function_disconnect_remind", "is_open_disconnect_remind");


        saveFunctionStatusPair(data.getSOS(), "is_have_function_sos", "is_open_sos");

        saveFunctionStatusPair(data.getPpg(), "is_have_function_ppg", "is_open_ppg");

        saveFunctionStatusPair(data.getMusicControl(), "is_have_function_music_control", "is_open_music_control");

        saveFunctionStatusPair(data.getAutoTemperatureDetect(), "is_have_function_temperature_detect", "is_open_auto_temperature_detect");

        // The int from getValue() is stored, not the enum, so readers must map it back. The same
        // holds for the other unit fields below.
        saveIntValue(data.getTemperatureUnit().getValue(), "temperature_unit");

        saveBoolean(data.getEcgAlwaysOpen(), "ecg_always_open");

        saveBoolean(data.getBloodGlucoseDetection(), "blood_glucose_detection");

        saveBoolean(data.getMETDetect(), "met_detection");

        saveIntValue(data.getBloodGlucoseUnit().getValue(), "blood_glucose_unit");

        saveBoolean(data.getBloodComponentDetect(), "blood_component_detection");

        saveIntValue(data.getUricAcidUnit().getValue(), "uric_acid_unit");

        saveIntValue(data.getBloodFatUnit().getValue(), "blood_fat_unit");

        saveBoolean(data.getFallDetection(), "fall_detection");

        saveIntValue(data.getGsrUnit().getValue(), "gsr_unit");
    }


    public void savePhoneInfo(String model, String version, String googleService) {
        saveStringValue(model, "info_phone_model");
        saveStringValue(version, "info_phone_version");
        saveStringValue(googleService, "info_phone_google_api_level");
    }

    /**
     * A zero or negative height falls back to 175; for example, -3 stores 175. Any positive value
     * is stored unchanged.
     */
    public void savePersonInfo(int height) {
        if (height <= 0)
            height = 175;
        saveIntValue(height, "count_person_height");
    }


    /**
     * The address is appended to the key, so each address keeps its own entry and a call for one
     * never overwrites another.
     */
    public void saveUpdateInfo(String address, String info) {
        saveString(info, "info_update_dateinfo_" + address);
    }


    /**
     * Records whatever DateUtil.getDateInfo returns at call time, replacing the previous value.
     */
    public void saveUseDateInfo() {
        String info = DateUtil.getDateInfo();
        saveString(info, "info_use_dateinfo");
    }

    public void saveSdkVersionInfo(String version) {
        saveStringValue(version, "info_sdk_protocol_version");
    }

    public void saveSdkUpateInfo(String update) {
        saveString(update, "info_updateuse_sdkinfo");
    }

    /**
     * Shares the info_device_name key with saveDeviceBaseInfo.
     */
    public void saveDeviceName(String name) {
        saveString(name, "info_device_name");
    }


    public void saveDevicePwd(String pwd) {
        saveString(pwd, "info_device_pwd");
    }

    /**
     * Clamps to the range 20 to 512 before storing. For example, 600 stores 512, 10 stores 20, and
     * 185 is kept.
     */
    public void saveMTUValue(int value){
        if(value>512){
            value=512;
        }
        if(value<20){
            value=20;
        }
        saveInt(value,"device_mtu_value");
    }


    /**
     * A null or empty key skips the write silently, because TextUtils.isEmpty is true for both.
     * The content is passed on as is.
     */
    private void saveString(String content, String key) {
        if (!TextUtils.isEmpty(key)) {
            SpUtil.saveString(appContext, key, content);
        }
    }

    /**
     * Applies the same empty-key guard as saveString, for int values.
     */
    private void saveInt(int content, String key) {
        if (!TextUtils.isEmpty(key)) {
            SpUtil.saveInt(appContext, key, content);
        }
    }


    /**
     * Passes straight through to saveString with no extra handling.
     */
    private void saveStringValue(String content, String key) {
        saveString(content, key);
    }


    /**
     * Passes straight through to saveInt with no extra handling.
     */
    private void saveIntValue(int content, String key) {
        saveInt(content, key);
    }


    /**
     * Passes an empty open key, so saveBoolean skips every open-key write and only the support
     * flag is stored.
     */
    private void saveFunctionStatus(EFunctionStatus status, String haveKey) {
        saveFunctionStatusPair(status, haveKey, "");
    }

    // Stores whether the function is supported under haveKey and, where known, its on/off state under openKey
    private void saveFunctionStatusPair(EFunctionStatus status, String haveKey, String openKey) {
        // A null status stores false under the have key and the open key, the same as the default
        // branch.
        if (status == null) {
            saveBoolean(false, haveKey);
            saveBoolean(false, openKey);
            return;
        }
        switch (status) {
            // SUPPORT and UNSUPPORT write only the have key, so an open key stored earlier keeps
            // its value. SUPPORT_CLOSE and SUPPORT_OPEN set both keys.
            case SUPPORT:
                saveBoolean(true, haveKey);
                break;
            case SUPPORT_CLOSE:
                saveBoolean(true, haveKey);
                saveBoolean(false, openKey);
                break;
            case SUPPORT_OPEN:
                saveBoolean(true, haveKey);
                saveBoolean(true, openKey);
                break;
            case UNSUPPORT:
                saveBoolean(false, haveKey);
                break;
            // Any other constant of the enum clears both keys.
            default:
                saveBoolean(false, haveKey);
                saveBoolean(false, openKey);
        }
    }

    /**
     * Applies the same empty-key guard, so open-key writes with "" do nothing.
     */
    private void saveBoolean(boolean is, String key) {
        if (!TextUtils.isEmpty(key)) {
            SpUtil.saveBoolean(appContext, key, is);
        }
    }

    /** A switch the band reports is stored as on only when it is SUPPORT_OPEN. */
    private void saveBoolean(EFunctionStatus status, String key) {
        // SUPPORT, SUPPORT_CLOSE, UNSUPPORT and null all store false.
        saveBoolean(status == EFunctionStatus.SUPPORT_OPEN, key);
    }

    /** Whether the band supports the low SpO2 reminder, as its function packages tell. */
    public void saveSPOH2LowRemain(boolean isSupport) {
        // Uses the key constant from SputilVari rather than a literal string.
        saveBoolean(isSupport, SputilVari.IS_HAVE_FUNCTION_SPOH2_LOW_REMAIN);
    }


}
