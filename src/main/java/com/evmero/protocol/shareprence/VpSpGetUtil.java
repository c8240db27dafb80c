/*
 * Answers questions about a connected device's features and settings by reading values from shared
 * preferences through SpUtil, with each public method mapping one or more preference keys to a
 * boolean, int, string or enum. getVpSpVariInstance must be called first: it sets the static
 * context on which every read depends. The private getSpBoolean, getSpInt and getSpString wrappers
 * do the reads, catching exceptions and returning a fallback. Several predicates combine stored
 * values, such as type codes compared against fixed numbers, flags gated by isBitSet, and CPU or
 * platform lookups gated by the OAD-model flag. Nothing here writes preferences.
 */
package com.evmero.protocol.shareprence;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evmero.protocol.model.enums.DeviceManualDataType;
import com.evmero.protocol.model.enums.ECPUPlatform;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.enums.EScreenType;
import com.evmero.protocol.model.enums.ETemperatureUnit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:获取sharepreference的值
 * 三种结果：布尔值，数值，字符串
 */
public class VpSpGetUtil {

    /**
     * Volatile so that a thread skipping the synchronized block in getVpSpVariInstance sees a
     * fully constructed instance once the reference is non-null.
     */
    private static volatile VpSpGetUtil instance;

    /**
     * Set once, just before the instance is created. Because the constructor is private, any
     * instance method runs only after this is assigned.
     */
    private static Context context;

    private VpSpGetUtil() {
    }

    /**
     * Double-checked locking creates one shared instance. Only the first caller's context is kept;
     * contexts passed on later calls are ignored, even if they differ.
     */
    public static VpSpGetUtil getVpSpVariInstance(Context contextt) {
        if (instance == null) {
            synchronized (VpSpGetUtil.class) {
                if (instance == null) {
                    // Storing the application context rather than the caller's means this static
                    // field does not hold onto a shorter-lived context. It also gives every read
                    // the same context.
                    context = contextt.getApplicationContext();
                    instance = new VpSpGetUtil();
                }
            }
        }
        return instance;
    }

    /**
     * If the read throws, this returns false whatever defaultBoolean is, because isTrue starts as
     * false and the default is used only by SpUtil itself.
     */
    private boolean getSpBoolean(String key, boolean defaultBoolean) {
        boolean isTrue = false;
        try {
            isTrue = SpUtil.getBoolean(context, key, defaultBoolean);
        } catch (Exception e) {
            System.out.println("sp boolean->" + key);
            e.printStackTrace();
        }
        return isTrue;
    }

    /**
     * If the read throws, this returns defaultString. Callers that test for "" will treat a
     * failed read as an absent value.
     */
    private String getSpString(String key, String defaultString) {
        String value = defaultString;
        try {
            value = SpUtil.getString(context, key, defaultString);
        } catch (Exception e) {
            System.out.println("sp string->" + key);
            e.printStackTrace();
        }
        return value;
    }

    /**
     * If the read throws, this returns defaultInt. Type checks see a failed read the same way
     * as an absent key.
     */
    private int getSpInt(String key, int defaultInt) {
        int value = defaultInt;
        try {
            value = SpUtil.getInt(context, key, defaultInt);
        } catch (Exception e) {
            System.out.println("sp int->" + key);
            e.printStackTrace();
        }
        return value;
    }


    public boolean isParseSportModel() {
        // The conditional operator binds looser than ||, so this is simply (sport-model flag OR
        // protocol version 4 or 5). For example, version 5 with the flag false gives true.
        return isSupportSportModel() || (getOriginProtocolVersion() == 4 || getOriginProtocolVersion() == 5) ? true : false;
    }

    public String getVersion() {
        String pVersion = "";
        try {
            PackageManager manager = context.getPackageManager();
            // Flag 0 asks only for basic package info. If the package lookup fails, the exception
            // is logged and the method returns the empty string it started with.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            pVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pVersion;
    }

    /**
     * bit0判断女性功能 0表示不具备 1表示具备
     *
     * @return
     */
    public boolean isSupportWomenSetting() {
        // The bit gate passes for bits 0 to 3 under the fixed mask, so in practice the result is
        // just the stored flag.
        return isBitSet(0) ? getSpBoolean("is_have_function_women_setting", false) : false;
    }

    /**
     * bit1判断血氧功能 0表示不具备 1表示具备
     *
     * @return
     */
    public boolean isSupportSpo2h() {
        return isBitSet(1) ? getSpBoolean("is_have_function_spo2h", false) : false;
    }

    // 功能位掩码固定为0x000f
    public boolean isBitSet(int bit) {
        // The mask has bits 0 to 3 set, so any bit in 0..3 reports true and bits 4..31 report
        // false.
        int iDeviceFunction = 0x000f;
        // Shift binds tighter than &. For bit 2, 0x000f >> 2 is 3, and 3 & 1 is 1, so the result
        // is true. For bit 4 the shift gives 0, so the result is false.
        boolean isBitSet = (iDeviceFunction >> bit & 1) != 0;
        return isBitSet;
    }

    public boolean isHeartRateDetectOpen() {
        return getSpBoolean("is_open_fivemiute_heart", false);
    }

    public boolean isSupportScreenlight() {
        return getSpBoolean("is_have_function_screenlight", false);
    }

    public boolean isSupportScreenlightTime() {
        return getSpBoolean("is_have_function_screen_time", false);
    }

    public boolean isSupportScreenStyle() {
        return getSpBoolean("is_have_function_screen_style", false);
    }

    public boolean isPasswordConfirmBack() {
        return getSpBoolean("is_pwd_confirm_back", false);
    }

    public boolean isSupportSp02hRemain() {
        return getSpBoolean("is_have_function_spo2h_not_support_remain", false);
    }

    public boolean isSupportSpo2hDetectionSwitch() {
        // Spo2h type 8 turns the switch off even when Spo2h is supported. With type 6 and the flag
        // set, the result is true.
        return isSupportSpo2h() && (getSpo2hType() != 8);
    }

    public boolean isSupportHRV() {
        return isBitSet(2) ? getSpBoolean("is_have_function_hrv", false) : false;
    }

    /**
     * Uses the same bit 2 gate as isSupportHRV but reads a separate all-day key, so the two can
     * differ.
     */
    public boolean isSupportAllDayHRV() {
        return isBitSet(2) ? getSpBoolean("is_have_function_all_day_hrv", false) : false;
    }

    public boolean isSupportCamera() {
        return getSpBoolean("is_have_function_camera", false);
    }

    public boolean isSupportFindPhoneUi() {
        return getSpBoolean("is_have_function_find_phone_ui", false);
    }

    public boolean isSupportScreenStyle_type() {
        // Reads the same key as isSupportScreenStyle, so both always return the same value.
        return getSpBoolean("is_have_function_screen_style", false);
    }

    /**
     * 是否是杰理cpu
     */
    public boolean isJieLiDevice() {
        return getCPUType() == 1;
    }

    /**
     * 是否是中科微cpu
     */
    public boolean isZKDevice() {
        // Both CPU type 3 and type 4 count as this family; isZK569XDevice narrows it to 4.
        return getCPUType() == 3 || getCPUType() == 4;
    }

    /**
     * 是否是中科微569X
     */
    public boolean isZK569XDevice() {
        // Since type 4 already satisfies isZKDevice, this is true exactly when the CPU type is 4.
        return isZKDevice()
                && getCPUType() == 4;
    }


    public boolean supportSpo2hAllDay() {
        // Spo2h types 6 through 9 mean all-day support. Type 9 also enables manual blood-oxygen
        // reading in isSupportBloodOxygenManual.
        int type = getSpInt("function_spo2h_type", 0);
        if (type == 6 || type == 7 || type == 8 || type == 9) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSupportSportModel() {
        return getSpBoolean("is_have_function_sport_model", false);
    }

    public boolean isSupportCountdown() {
        return getSpBoolean("is_have_function_countdown", false);
    }


    /**
     * 是否支持说明书读取
     *
     * @return
     */
    public boolean isSupportReadDeviceManual() {
        // Builds the full manual list just to test that it is not empty, which costs several
        // preference reads.
        return getSupportReadDeviceManual().size() > 0 ? true : false;
    }

    /**
     * 说明书读取
     *
     * @return
     */
    public List<DeviceManualDataType> getSupportReadDeviceManual() {
        // Entries are added in this fixed order. The body-temperature, stress, MET, HRV, emotion,
        // fatigue and skin-conductance checks return constant false, so only blood pressure, heart
        // rate, blood oxygen, blood glucose, blood composition and mini-checkup can appear.
        List<DeviceManualDataType> deviceManualDataType = new ArrayList<>();
        if (isSupportBloodPressureManual()) {
            deviceManualDataType.add(DeviceManualDataType.BLOOD_PRESSURE);
        }
        if (isSupportHeartRateManual()) {
            deviceManualDataType.add(DeviceManualDataType.HEART_RATE);
        }
        if (isSupportBloodOxygenManual()) {
            deviceManualDataType.add(DeviceManualDataType.BLOOD_OXYGEN);
        }
        if (isSupportBloodGlucoseManual()) {
            deviceManualDataType.add(DeviceManualDataType.BLOOD_GLUCOSE);
        }
        if (isSupportStressManual()) {
            deviceManualDataType.add(DeviceManualDataType.STRESS);
        }
        if (isSupportBodyTemperatureManual()) {
            deviceManualDataType.add(DeviceManualDataType.BODY_TEMPERATURE);
        }
        if (isSupportMetManual()) {
            deviceManualDataType.add(DeviceManualDataType.MET);
        }
        if (isSupportHrvManual()) {
            deviceManualDataType.add(DeviceManualDataType.HRV);
        }
        if (isSupportBloodComposition()) {
            deviceManualDataType.add(DeviceManualDataType.BLOOD_COMPOSITION);
        }
        if (isSupportMiniCheckupManual()) {
            deviceManualDataType.add(DeviceManualDataType.MINI_CHECKUP);
        }
        if (isSupportEmotionManual()) {
            deviceManualDataType.add(DeviceManualDataType.EMOTION);
        }
        if (isSupportFatigueManual()) {
            deviceManualDataType.add(DeviceManualDataType.FATIGUE);
        }
        if (isSupportSkinConductanceManual()) {
            deviceManualDataType.add(DeviceManualDataType.SKIN_CONDUCTANCE);
        }
        return deviceManualDataType;
    }

    public String getDeviceNumber() {
        return getSpString("info_device_number", "");
    }

    public String getDeviceName() {
        return getSpString("info_device_name", "");
    }

    /**
     * 设备支持的最大联系人个数
     *
     * @return
     */
    public int getMaxContactLimit() {
        // Contact type 3 allows 20 contacts. Any other value, including the absent default of 0,
        // allows 10.
        if (getContactType() == 3) {
            return 20;//显示最大值20
        } else {
            return 10;
        }
    }

    /**
     * 获取是否多支持联系人呼救功能
     *
     * @return
     */
    public boolean isSupportSOSContactFunction() {
        // Needs both the contact-function flag and contact type 2 or 3. Type 1 with the flag set
        // still gives false.
        return isSupportContactFunction()
                && (getContactType() == 2
                || getContactType() == 3);
    }

    public boolean isNewNordicDevice() {
        return getCPUType() == 5;
    }

    public boolean isSupportVoiceBpHeart() {
        return getSpBoolean("is_have_function_voice_bp_heart", false);
    }


    //    摄氏度	1
    //    华氏度	2
    public ETemperatureUnit getTemperatureUnit() {
        // A stored 1 is Celsius and 2 is Fahrenheit. The absent default of 0, and any other value,
        // falls through to NONE.
        int unit = getSpInt("temperature_unit", 0);

        if (unit == 1) {
            return ETemperatureUnit.CELSIUS;
        } else if (unit == 2) {
            return ETemperatureUnit.FAHRENHEIT;
        }
        return ETemperatureUnit.NONE;

    }

    /**
     * 获取屏幕类型
     */

    public EScreenType getScreenType() {
        int screenType = getSpInt("key_screen_type", 0);
        // The raw stored int, or 0 when absent, is passed unchanged to the enum's lookup.
        return EScreenType.Companion.getEScreenType(screenType);
    }

    /**
     * 获取个人身高信息
     */
    public int getPersonHeight() {
        // This falls back to 175 when the key is absent or the read fails.
        return getSpInt("count_person_height", 175);
    }

    /**
     * 获取联系人类型
     */

    public int getContactType() {
        return getSpInt("contact_type", 0);
    }

    /**
     * 获取血氧类型
     */
    public int getSpo2hType() {
        return getSpInt("function_spo2h_type", 0);
    }

    public int getMusicType() {
        return getSpInt("count_music_style_type", 0);
    }

    public int getStressType() {
        return getSpInt("stress_type", 0);
    }

    public int getSkinType() {
        return getSpInt("function_skin_type", 0);
    }

    public int getTemperatureType() {
        return getSpInt("count_tempture_style_type", 0);
    }

    public int getWeatherType() {
        return getSpInt("count_weather_style_type", 0);
    }

    public int getECGType() {
        return getSpInt("ecg_type", 0);
    }

    public boolean isSupportDisconnectRemind() {
        return getSpBoolean("is_have_function_disconnect_remind", false);
    }

    public boolean isOpenDisconnectRemind() {
        return getSpBoolean("is_open_disconnect_remind", false);
    }

    public boolean isSupportCheckWear() {
        return getSpBoolean("is_have_function_check_wear", false);
    }

    public boolean isOpenMetDetectSwitch() {
        return getSpBoolean("met_detection", false);
    }

    /**
     * 是否支持自动测量
     *
     * @return
     */
    public boolean isSupportAutoMeasure() {

        return getSpBoolean("is_support_auto_measure", false);
    }

    public boolean isSupportWeather() {
        return getSpBoolean("is_have_function_weather", false);
    }

    /**
     * 获取男女属性
     */

    public int getWomenTag() {
        return getSpInt("women_type", 0);
    }

    /**
     * 大数据传输方式
     *
     * @return
     */

    public int getBigTranType() {
        return getSpInt("count_bigdata_tran_type", 0);
    }

    /**
     * 是否支持app端开启运动
     *
     * @return
     */

    public boolean isSupportAppOpenSport() {
        return getSpBoolean("is_support_da_sport", false);
    }

    /**
     * AI dial type 1 selects the abroad SDK and 2 the China SDK, as isAIDialUseChinaSDK checks.
     * isSupportAiDial treats any non-zero value as supported.
     */
    public boolean isAIDialUseAbroadSDK() {
        return getSpInt("ai_dial_type", 0) == 1;
    }

    public boolean isAIQAUseAbroadSDK() {
        return getSpInt("ai_qa_type", 0) == 1;
    }

    /**
     * 血压类型
     */

    public int getBloodPressureTag() {
        return getSpInt("function_bp_tag", 0);

    }

    /**
     * 血糖类型
     */

    public int getBloodGlucoseTag() {
        return getSpInt("blood_glocose_tag", 0);
    }


    public boolean isSupportMiniCheckup() {
        return getSpBoolean("is_support_mini_checkup", false);
    }

    public int getMiniCheckupType() {
        return getSpInt("mini_checkup_type", 0);
    }

    public int getHrvType() {
        return getSpInt("hrv_type", 0);
    }

    public int getMetType() {
        return getSpInt("met_type", 0);
    }

    public boolean isSupportContactFunction() {
        return getSpBoolean("is_have_contact_function", false);
    }

    public boolean isOpenBloodGlucoseDetectSwitch() {
        return getSpBoolean("blood_glucose_detection", false);
    }

    public boolean isSupportHrvAppDetect(){
        // Reads the same key as getHrvType and is true only for value 7.
        return getSpInt("hrv_type", 0) == 7;
    }

    public boolean isOpenTemperatureDetectByApp(){
        return getSpBoolean("is_open_auto_temperature_detect",false);
    }
    public boolean isSupportCheckTemptureByApp(){
        return getSpBoolean("is_have_tempture_detect_by_app",false);
    }

    public boolean isSupportWorldClock(){
        return getSpBoolean("is_have_world_clock",false);
    }

    public boolean isSupportECG(){
        return getSpBoolean("is_have_function_ecg",false);
    }

    public boolean isSupportEcgMultiDiagnoses(){
        int ecgType = getECGType();
        // This is true for type 6 and for types 8 and above. It is also true for negative values.
        return ecgType != 0 && ecgType != 1 && ecgType != 2 && ecgType != 3 && ecgType != 4 && ecgType != 5
                && ecgType != 7;
    }

    public boolean isSupportEcgMultiLead(){
        // Unlike getECGType, the default here is 1, which gives false. Only ECG types 7, 10 and 12
        // count as multi-lead, and the key may be read up to three times.
        return getSpInt("ecg_type",1)==7||getSpInt("ecg_type",1)==10||getSpInt("ecg_type",1)==12;
    }

    public boolean isSupportSafetyProtection(){
        return getSpBoolean("is_support_safety_protection",false);
    }

    public boolean isSupportWechatSport(){
        return getSpBoolean("is_have_function_wechat_sport",false);
    }

    public boolean isSupportPreciseSleep(){
        return getSpBoolean("is_have_function_precise_sleep",false);
    }

    public boolean isSupportSBBR(){
        return getSpBoolean("is_have_function_spo2h_breather_break",false);
    }

    public boolean isSupportSportStatus(){
        return getSpBoolean("is_support_sport_status",false);
    }

    public boolean isSupportPTTControl(){
        return getSpBoolean("is_support_ptt_control",false);
    }


    public boolean isSupportSettingsTemperatureUnit(){
        return getSpBoolean("is_support_setting_temperature_unit",false);
    }

    public boolean isSupportReadTempture(){//是否支持读取温度数据
        return getSpBoolean("is_support_read_tempturedata",false);
    }


    public boolean isSupportFindDeviceByPhone(){
        return getSpBoolean("is_have_function_find_device_by_phone",false);
    }

    public boolean isSupportFindDevice(){
        return getSpBoolean("is_have_function_find_device",false);
    }

    public boolean isSupportHealthAssessment(){
        return getSpBoolean("is_support_health_assessment",false);
    }

    public boolean isSupportBloodGlucoseHealthAssessment(){
        return getSpBoolean("is_support_health_assessment_blood_glucose",false);
    }

    public boolean isSupportBodyComponentHealthAssessment(){
        return getSpBoolean("is_support_health_assessment_body_component",false);
    }

    public boolean isSupportBloodComponentHealthAssessment(){
        return getSpBoolean("is_support_health_assessment_blood_component",false);
    }

    public boolean isSupportBloodGlucoseMultipleAdjusting(){
        return getSpBoolean("is_have_function_blood_glucose_multiple_adjusting",false);
    }

    public boolean isSupportBloodGlucoseRiskAssessment(){
        return getSpBoolean("is_have_function_blood_glucose_risk_assessment",false);
    }

    public boolean isSupportBloodComponentSingleCalibration(){
        return getSpBoolean("is_have_blood_component_single_calibration",false);
    }

    public boolean isSupportAngioAdjuster(){
        return getSpBoolean("is_have_function_angio_adjuster",false);
    }

    public boolean isSupportBloodGlucoseAdjusting(){
        return getSpBoolean("is_have_function_blood_glucose_adjusting",false);
    }
    public boolean isSupportBloodComponent(){
        // Reads the same key as isSupportBloodComponentDetect, so the two always agree.
        return getSpBoolean("is_have_blood_component",false);
    }
    public boolean isSupportBloodComponentDetect(){
        return getSpBoolean("is_have_blood_component",false);
    }
    public boolean isSupportBloodGlucose(){
        // Reads a different key from isSupportBloodGlucoseDetect, so the two flags are stored and
        // can differ independently.
        return getSpBoolean("fuction_blood_glucose",false);
    }
    public boolean isSupportBloodGlucoseDetect(){
        return getSpBoolean("is_have_function_blood_glucose",false);
    }
    public boolean isSupportBodyComponent(){
        return getSpBoolean("is_have_body_component",false);
    }

    /**
     * Constant false, so BODY_TEMPERATURE is never added to the manual list. The stress, MET, HRV,
     * emotion, fatigue and skin-conductance checks below behave the same way.
     */
    private boolean isSupportBodyTemperatureManual() {
        return false;
    }

    private boolean isSupportBloodOxygenManual() {
        // Only Spo2h type 9 enables manual blood-oxygen reading, while types 6 to 9 mean all-day
        // support.
        return getSpInt("function_spo2h_type", 0) == 9;
    }

    private boolean isSupportBloodPressureManual() {
        // Blood-pressure tags 3, 4 and 5 allow manual reading, while isSupportBumpBp accepts only
        // tag 3.
        return getSpInt("function_bp_tag", 0) == 3 ||
                getSpInt("function_bp_tag", 0) == 4 ||
                getSpInt("function_bp_tag", 0) == 5;
    }

    private boolean isSupportHeartRateManual() {
        // Heart-rate tag 7 or 8 enables manual reading. This key has no public getter.
        return getSpInt("function_rate_tag", 0) == 7
                || getSpInt("function_rate_tag", 0) == 8;
    }
    private boolean isSupportBloodGlucoseManual() {
        // Reads the same key as getBloodGlucoseTag; tag 8 or 9 enables manual reading.
        return getSpInt("blood_glocose_tag", 0) == 8||getSpInt("blood_glocose_tag", 0) == 9;
    }
    public boolean isSupportBumpBp(){
        // Tag 3 also makes isSupportBloodPressureManual true.
        return getSpInt("function_bp_tag", 0) == 3;
    }


    private boolean isSupportMetManual() {
        return false;
    }

    private boolean isSupportHrvManual() {
        return false;
    }

    private boolean isSupportBloodComposition() {
        return getSpInt("function_blood_component_tag", 0) == 3;
    }

    private boolean isSupportMiniCheckupManual() {
        return getSpInt("mini_checkup_type", 0) == 1;
    }

    private boolean isSupportEmotionManual() {
        return false;
    }

    private boolean isSupportFatigueManual() {
        return false;
    }

    private boolean isSupportStressManual() {
        return false;
    }

    private boolean isSupportSkinConductanceManual() {
        return false;
    }

    /**
     * 血氧自动监测(包括睡眠监测)
     *
     * @return
     */

    public boolean isSupportSpoh2NightMonitor() {
        // Reads the same key as isSupportSpo2h but without the bit gate. Since that gate passes
        // for bit 1, both return the same value.
        return getSpBoolean("is_have_function_spo2h", false);
    }

    public boolean isSupportSpoh2LowRemain() {
        return getSpBoolean("is_have_function_spoh2_low_remain", false);
    }

    public boolean isSupportHealthRemind() {
        return getSpBoolean("is_have_function_health_remind", false);
    }

    /**
     * 运动超标
     *
     * @return
     */

    public boolean isSupportSportOverRemain() {
        return getSpBoolean("is_have_function_sport_over_remain", false);
    }

    public boolean isSupportLongseat() {
        return getSpBoolean("is_have_function_longseat", false);
    }

    public boolean isSupportDrink() {
        return getSpBoolean("is_have_function_drink", false);
    }

    /**
     * 协议版本
     *
     * @return
     */
    public int getOriginProtocolVersion() {
        return getSpInt("count_origin_protocol_version", 0);
    }

    public boolean isSupportStress() {
        return getSpBoolean("fuction_stress", false);
    }

    public boolean isSupportMet() {
        return getSpBoolean("fuction_met", false);
    }

    public boolean isSupportHid() {
        return getSpBoolean("is_have_function_hid", false);
    }

    public boolean isSupportFivemiuteHeart() {
        return getSpBoolean("is_have_function_fivemiute_heart", false);
    }

    /**
     * 运动模式天数
     *
     * @return
     */

    public int getSportModelDay() {
        // Returns 3 days when the key is absent or the read fails.
        return getSpInt("count_sport_model_day", 3);
    }


    /**
     * 是否支持短信提醒
     *
     * @return
     */
    public boolean isSupportTextAlarm() {
        return getSpBoolean("is_have_function_text_alarm", false);
    }

    /**
     * 是否支持低电提醒
     *
     * @return
     */
    public boolean isSupportLowPower() {
        return getSpBoolean("is_have_function_low_power", false);
    }

    public boolean isSupportRemindEvent() {
        return getSpBoolean("is_support_remind_event", false);
    }

    public boolean isSupportHeartwaring() {
        return getSpBoolean("is_have_function_heartwaring", false);
    }

    public boolean isSupportSkin() {
        return getSpBoolean("is_have_function_skin", false);
    }

    public boolean isSupportGSR() {
        return getSpBoolean("is_support_gsr", false);
    }

    public boolean isSupportAiQa() {
        // Any non-zero type counts as supported. A value such as 3 is therefore supported yet
        // matches neither the abroad check (1) nor the China check (2).
        return getSpInt("ai_qa_type", 0) != 0;
    }

    public boolean isSupportAiDial() {
        return getSpInt("ai_dial_type", 0) != 0;
    }

    public boolean isAIDialUseChinaSDK() {
        return getSpInt("ai_dial_type", 0) == 2;
    }

    public boolean isAIQAUseChinaSDK() {
        return getSpInt("ai_qa_type", 0) == 2;
    }

    public boolean isSupportAi() {
        // True when either AI question answering or AI dial has a non-zero type.
        if (isSupportAiQa() || isSupportAiDial()) {
            return true;
        }
        return false;
    }

    public boolean isSupportNightturnSetting() {
        return getSpBoolean("is_have_function_nightturn_setting", false);
    }

    public boolean isSupportFivemiuteBp() {
        return getSpBoolean("is_have_function_fivemiute_bp", false);
    }

    public boolean isDetectingBp() {
        return getSpBoolean("is_detecting_bp", false);
    }


    public boolean isSupportSecondsWatch() {
        return getSpBoolean("is_have_function_seconds_watch", false);
    }

    public boolean isSupportAutoIncall() {
        return getSpBoolean("is_have_function_autoincall", false);
    }


    public boolean isOpenAutoIncall() {
        return getSpBoolean("is_open_autoincall", false);
    }

    /**
     * 是否支持agps
     *
     * @return
     */

    public boolean isSupoortAGPS() {
        return getSpBoolean("is_have_function_agsp", false);
    }

    public boolean isSupport4G() {
        return getSpBoolean("is_support_server_4g", false);
    }

    public String getSdkInfo() {
        return getSpString("info_updateuse_sdkinfo", "");
    }

    public String getUpdateInfo(String key) {
        // The caller's key is appended to a fixed prefix; for example, "abc" reads
        // "info_update_dateinfo_abc".
        return getSpString("info_update_dateinfo_" + key, "");
    }

    public String getUseDateInfo() {
        return getSpString("info_use_dateinfo", "");
    }

    public String getTestVersion() {
        return getSpString("info_device_version_test", "");
    }

    /**
     * 是否支持图文推送
     *
     * @return
     */
    public boolean isSupportTextImagePush() {
        return getSpBoolean("is_support_text_image_push", false);
    }

    public int getAllLength() {
        // Returns 4 when the key is absent or the read fails.
        return getSpInt("count_message_post_number", 4);
    }

    public int getNickNameLength() {
        return getSpInt("count_nickname_post_number", 0);
    }

    public int getMtuValue() {
        // -1 means no MTU is stored or the read failed.
        return getSpInt("device_mtu_value", -1);
    }

    public boolean isDetectingBreath() {
        return getSpBoolean("is_detecting_beath", false);
    }

    public boolean isDetectingSpo2h() {
        return getSpBoolean("is_detecting_spo2h", false);
    }

    public boolean isDetectingFtg() {
        return getSpBoolean("is_detecting_ftg", false);
    }

    public boolean isSupportBarometer() {
        return getSpBoolean("is_support_barometer", false);
    }

    public boolean isSupportCalcStepNew() {
        return getSpBoolean("is_have_function_calc_step_new", false);
    }

    public boolean isSupportMultSportModel() {
        return getSpBoolean("is_have_function_multsportmodel", false);
    }

    public boolean isSupportMultiAlarm() {
        return getSpBoolean("is_have_function_multi_alarm", false);
    }

    public boolean isSupportMetricsystem() {
        return getSpBoolean("is_have_function_metricsystem", false);
    }

    public boolean isSupportFallDetection() {
        return getSpBoolean("fall_detection", false);
    }

    public boolean isDetectingHeart() {
        return getSpBoolean("is_detecting_rate", false);
    }

    public boolean isOadModel() {
        return getSpBoolean("is_oad_model", false);
    }

    public ECPUPlatform getCPUPlatform() {
        String plat = getSpString("info_device_cpu_platform", "");
        // The platform string is always read, but it is only mapped when the OAD-model flag is
        // set; otherwise the result is UNKNOWN.
        return isOadModel() ? ECPUPlatform.getEPlatform(plat) : ECPUPlatform.UNKNOWN;
    }

    public int getCPUType() {
        return getSpInt("cpu_type", 0);
    }


    /**
     * Description: 说明cpu厂商
     */

    @Deprecated
    public ECpuType getCpuType() {
        String value = getSpString("info_device_cpu", "");
        // As in getCPUPlatform, the stored vendor string is used only in OAD model, and otherwise
        // UNKONW is returned.
        return isOadModel() ? ECpuType.getECpuType(value) : ECpuType.UNKONW;
    }

    public boolean isSupportBTFunction() {
        return getSpBoolean("is_have_bt_function", false);
    }


    public boolean isSupportPPG() {
        return getSpBoolean("is_have_function_ppg", false);
    }

    public boolean isSupportFtg() {
        return getSpBoolean("is_have_function_ftg", false);
    }

    public boolean isSupportBp() {
        return getSpBoolean("is_have_function_bp", false);
    }

    public boolean isSupportBreath() {
        return getSpBoolean("is_have_function_breath", false);
    }

    public int getWatchuiServer() {
        return getSpInt("count_watchui_server", 0);
    }

    public int getWatchuiCoustom() {
        return getSpInt("count_watchui_coustom", 0);
    }

    public boolean isSupportRate() {
        return getSpBoolean("is_have_function_rate", false);
    }

    public String traversalShareperence() throws IllegalAccessException {
        StringBuffer sb = new StringBuffer();
        SputilVari sputilVari = new SputilVari();
        // getFields returns public fields, including inherited ones, in no guaranteed order, so
        // the order of the output lines is not fixed.
        Field[] fields = sputilVari.getClass().getFields();  //不包含私有字段

        String sendString = "";
        String name = "";
        // Each field's value is used as a preference key, and the field name decides how the key
        // is read.
        for (Field field : fields) {
            name = field.getName();
            // String.valueOf turns a null field value into the text "null", which is then used as
            // the key.
            sendString = String.valueOf(field.get(name));
            String bodyString;
            // Order matters: a name containing both "IS" and "COUNT" is read as a boolean, because
            // the "IS" test comes first.
            if (name.contains("IS")) {
                boolean value = getSpBoolean(sendString, false);
                bodyString = sendString + "-->" + value;
            } else if (name.contains("COUNT")) {
                // -1 marks an absent count or a failed read.
                int value = getSpInt(sendString, -1);
                bodyString = sendString + "-->" + value;
            } else if (name.contains("INFO")) {
                // The default here is the literal text "null", so an absent string key prints as
                // -->null rather than an empty value.
                String value = getSpString(sendString, "null");
                bodyString = sendString + "-->" + value;
            } else {
                bodyString = name + "--> invailt name";
            }
            //不输出sdk版本信息
            if (!name.equals("INFO_UPDATEUSE_SDKINFO")) {
                sb.append(bodyString);
                sb.append("\n");
            }

        }
        // Produces one "key-->value" line per field, or "name--> invailt name" for a field that
        // matches none of the three tests, with the SDK-info field left out.
        return sb.toString();
    }
}
