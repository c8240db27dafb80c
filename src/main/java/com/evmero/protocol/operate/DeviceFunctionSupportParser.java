/*
 * Decodes the device's function-support report, which arrives as packets of at least 20 bytes
 * whose byte at index 19 gives the packet number, 1 to 5. handleData stores the listener and calls
 * handler. handler starts a fresh FunctionDeviceSupportData whenever packet 1 arrives and
 * otherwise keeps adding to the current one, so packets 2 to 5 accumulate into the object begun by
 * the last packet 1. dispatchPackage picks one parsePackage method by packet number; that method
 * turns raw tag bytes into SUPPORT or UNSUPPORT flags and raw tags on the shared object, and the
 * matching package view then goes to the listener. After every packet the whole object is passed
 * to the listener and saved through VpSpSaveUtil, and packets 1, 3 and 4 also add entries to the
 * manager's supportManualDetectTypes collection.
 */
package com.evmero.protocol.operate;

import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.model.datas.DeviceFunctionPackage1;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.enums.DeviceManualDataType;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Locale;

import static com.evmero.protocol.model.enums.EFunctionStatus.SUPPORT;
import static com.evmero.protocol.model.enums.EFunctionStatus.UNSUPPORT;

public class DeviceFunctionSupportParser extends BaseOperate {
    /**
     * Static, so it is shared by every instance and holds the raw signed byte at index 5 of the
     * last packet 1 parsed.
     */
    public static int weChatSportTag = 0;
    /**
     * Set only by handleData; handler and dispatchPackage call it without a null check, so
     * handleData must run before handler or a NullPointerException follows.
     */
    IDeviceFuctionDataListener dataListener;
    /**
     * Result object for the current report cycle: handler replaces it on each packet 1, and
     * packets 2 to 5 write into it, so a later packet can read fields set by earlier ones.
     */
    FunctionDeviceSupportData functionSupportData;

    /**
     * Most tags are compared as signed Java bytes, so a raw 0xFD is seen here as -3 and 0xE0 as
     * -32; only the message length at index 9 is taken from the int array.
     */
    private void parsePackage1(byte[] value) {
        DeviceFunctionPackage1 deviceFunctionPackage1 = new DeviceFunctionPackage1();
        int[] unsignedValues = VpBleByteUtil.byte2HexToIntArr(value);
        byte bpTag = value[1];//bp
        byte drinkTag = value[2];//drink
        byte longSeatTag = value[3];//longSeat
        byte skinType = value[4];//skin
        byte weChatSport = value[5];//wechatSport
        weChatSportTag = weChatSport;//0 不支持  非0 支持

        byte cameraTag = value[6];//camera
        byte fatigueTag = value[7];//fatigue
        byte spo2hTag = value[8];//bo
        int allMsgLength = unsignedValues[9];//all msg len
        byte heartWarnTag = value[10];//heart warn
        byte nightTurnTag = value[11];//night turn
        byte womenTag = value[12];//women
        byte screenLightTag = value[13];//screenLight

        byte newCalcSportTag = value[15];//newCalcSportTag
        byte angioAdjustTag = value[16];//angio adjust
        byte alarmTag = value[17];//alarm tag
        byte heartRateTag = value[18];//hr
        // These checks add to the manager's manual-detect collection, which dispatchPackage
        // cleared just before this call, so it lists only types reported in this cycle. Example:
        // bpTag 4 adds BLOOD_PRESSURE and also counts as bp SUPPORT below, while bpTag 3 gives
        // SUPPORT without the manual type.
        if (bpTag == 4){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BLOOD_PRESSURE);
        }
        if (spo2hTag == 9){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BLOOD_OXYGEN);
        }
        if (heartRateTag == 8 || heartRateTag == 7){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.HEART_RATE);
        }
        // Any value other than 1, including 0, counts as heart detection supported; the raw tag is
        // stored as well.
        functionSupportData.setHeartDetect(heartRateTag == 1 ? UNSUPPORT : SUPPORT);
        functionSupportData.setRateTag(heartRateTag);

        // A zero byte is skipped, leaving the all-message length at whatever the fresh object
        // holds.
        if (value[9] != 0) {
            functionSupportData.setAllMsgLength(allMsgLength);
        }
        functionSupportData.setBp((bpTag == 1 || bpTag == 2 || bpTag == 3 || bpTag ==4) ? SUPPORT : UNSUPPORT);
        functionSupportData.setBpTag(bpTag);
        functionSupportData.setDrink(drinkTag == 1 ? SUPPORT : UNSUPPORT);
        // A value other than 0, 1 or 2 leaves health remind unchanged. Long seat is set again just
        // below, so its final value depends only on longSeatTag == 1.
        if (longSeatTag != 0) {
            if (longSeatTag == 1) {
                functionSupportData.setLongseat(SUPPORT);
                functionSupportData.setHealthRemind(UNSUPPORT);
            } else if (longSeatTag == 2) {
                functionSupportData.setLongseat(UNSUPPORT);
                functionSupportData.setHealthRemind(SUPPORT);
            }
        } else {
            functionSupportData.setLongseat(UNSUPPORT);
            functionSupportData.setHealthRemind(UNSUPPORT);
        }
        functionSupportData.setLongseat(longSeatTag == 1 ? SUPPORT : UNSUPPORT);
        functionSupportData.setSkinType(skinType);
        functionSupportData.setHeartWaring(heartWarnTag == 1 ? SUPPORT : UNSUPPORT);
        // Any non-zero byte, positive or negative, gives SUPPORT.
        functionSupportData.setWeChatSport(weChatSport == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setCamera(cameraTag == 1 || cameraTag == 2 ? SUPPORT : UNSUPPORT);
        functionSupportData.setFatigue(fatigueTag == 1 ? SUPPORT : UNSUPPORT);
        // Masking stores the unsigned value, so -3 is kept as 253 and -32 as 224.
        functionSupportData.setSpo2hType(spo2hTag & 0xff);
        // Accepted values are 1 to 9 and the signed bytes -3, -2 and -32; anything else, 0
        // included, marks blood oxygen, its adjuster and its display unsupported and saves the
        // low-value reminder as off.
        if ( spo2hTag != 1 && spo2hTag != 2 && spo2hTag != 3 && spo2hTag != 4 && spo2hTag != 5 && spo2hTag != 6 && spo2hTag != 7 && spo2hTag != 8 && spo2hTag != 9 && spo2hTag != -3 && spo2hTag != -2 && spo2hTag!=-32) {
            VpSpSaveUtil.getVpSpVariInstance(context).saveSPOH2LowRemain(false);
            functionSupportData.setSpo2H(UNSUPPORT);
            functionSupportData.setSpo2HAdjuster(UNSUPPORT);
            functionSupportData.setSpo2hShow(UNSUPPORT);
        } else {
            // Within the accepted values, the display, breath-break, value-zero and adjuster flags
            // are only ever set to SUPPORT, so unmatched ones keep the value of the freshly
            // created object. Example: tag 1 gives Spo2H SUPPORT and none of the extra flags.
            functionSupportData.setSpo2H(SUPPORT);
            //设置血氧类型
            functionSupportData.setSpo2hType(spo2hTag & 0xff);
            // 血氧
            if (-3 == spo2hTag) {// 不显示血氧（只检测不显示）
                functionSupportData.setSpo2hShow(UNSUPPORT);
            }
            if (4 == spo2hTag) {// 血氧 4 带呼吸断
                functionSupportData.setSpo2HBreathBreak(SUPPORT);
            }
            if (-2 == spo2hTag) {//血氧 -2
                functionSupportData.setSpo2HValueZero(SUPPORT);
            }
            //血氧设置调整
            if (spo2hTag == 2 || spo2hTag == -2 || spo2hTag == 5 || spo2hTag == 6 || spo2hTag == 7 || spo2hTag == 8|| spo2hTag == -3 || spo2hTag == 9) {
                functionSupportData.setSpo2HAdjuster(SUPPORT);
            }
            // 血氧低值提醒
            boolean spo2LowRemain = !(spo2hTag == -2||spo2hTag==-3||spo2hTag==8);
            VpSpSaveUtil.getVpSpVariInstance(context).saveSPOH2LowRemain(spo2LowRemain);
        }
        functionSupportData.setNightTurnSetting(nightTurnTag == 1 ? SUPPORT : UNSUPPORT);
        //语言
        String language = Locale.getDefault().getLanguage();
        functionSupportData.setWomenTag(womenTag & 0xff);//用手环返回的实际数据
        // Tags 1 and 3 give SUPPORT; tag 2 gives SUPPORT only when the default locale's language
        // is "zh" or "en", so the same device reports differently on a French-language phone; any
        // other tag, 0 included, gives UNSUPPORT.
        functionSupportData.setWomen((womenTag != 0 && (womenTag == 1 || womenTag == 3)) || (womenTag == 2 && (language.equals("zh") || language.equals("en"))) ? SUPPORT : UNSUPPORT);
        functionSupportData.setAngioAdjuster(angioAdjustTag == 1 ? SUPPORT : UNSUPPORT);
        functionSupportData.setAlarmTag(alarmTag);

        // 0 and -2 (raw 0xFE) turn off both alarm kinds; 5, 6 and 7 enable text alarm and alarm2;
        // any other value enables alarm2 only. Example: tag 3 gives text alarm UNSUPPORT and
        // alarm2 SUPPORT.
        if (alarmTag != 0&&alarmTag!=-2) {
            if (alarmTag == 5 || alarmTag == 6 || alarmTag == 7) {
                functionSupportData.setTextAlarm(SUPPORT);
                functionSupportData.setAlarm2(SUPPORT);
            } else {
                functionSupportData.setTextAlarm(UNSUPPORT);
                functionSupportData.setAlarm2(SUPPORT);
            }
        } else {
            functionSupportData.setTextAlarm(UNSUPPORT);
            functionSupportData.setAlarm2(UNSUPPORT);
        }
        functionSupportData.setScreenLight(screenLightTag == 1 ? SUPPORT : UNSUPPORT);
        functionSupportData.setNewCalcSport(newCalcSportTag == 1 ? SUPPORT : UNSUPPORT);
        deviceFunctionPackage1.setNewCalcSport(functionSupportData.getNewCalcSport());
    }

    /**
     * On/off tags compare the signed byte against 0, so any non-zero byte means SUPPORT, while
     * counts, styles and the protocol version are taken from the int array.
     */
    private void parsePackage2(byte[] value) {
        int[] unsignedValues = VpBleByteUtil.byte2HexToIntArr(value);
        byte countDownTag = value[1];
        byte watchDayTag = value[2];
        int contactMsgLength = unsignedValues[3];
        byte hidTag = value[4];
        byte sportModelTag = value[5];
        byte screenStyle = value[6];
        byte breathTag = value[7];
        byte hrvType = value[8];
        byte weatherStyle = value[9];
        int originProtocolVersion = unsignedValues[10];
        byte screenLightTimeTag = value[12];
        byte sleepTag = value[13];
        byte ecgType = value[15];
        byte sportModelType = value[16];
        byte lowPowerTag = value[17];
        functionSupportData.setOriginProtcolVersion(originProtocolVersion);
        functionSupportData.setContactMsgLength(contactMsgLength);
        functionSupportData.setCountDown(countDownTag == 1 ? SUPPORT : UNSUPPORT);
        // Written only when non-zero; the stored count comes from the int array, so raw 0xC8 is
        // kept as 200 rather than -56.
        if (watchDayTag != 0) {
            functionSupportData.setWathcDay(unsignedValues[2]);
        }
        functionSupportData.setHidFuction(hidTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setScreenstyle(unsignedValues[6]);
        functionSupportData.setBeathFunction(breathTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setWeatherStyle(unsignedValues[9]);
        functionSupportData.setWeatherFunction(weatherStyle == 0 ? UNSUPPORT : SUPPORT);
        // HRV type drives three flags: all-day HRV for 3, 4, 6 and 7, app-triggered detection only
        // for 7, and HRV itself for every type except 0 and 5. Example: type 6 gives all-day and
        // HRV SUPPORT but no app detection.
        functionSupportData.setAllDayHrvFunc(hrvType == 3 || hrvType == 4 || hrvType == 6 || hrvType == 7 ? SUPPORT : UNSUPPORT);
        functionSupportData.setHrvType(hrvType);
        functionSupportData.setHrvAppDetectFunction(hrvType == 7 ? SUPPORT : UNSUPPORT);
        functionSupportData.setHrvFunction(hrvType == 0 || hrvType == 5 ? UNSUPPORT : SUPPORT);
        // The sport-model day count is stored only when the tag is non-zero, and it is read from
        // the same byte as the tag.
        if (sportModelTag == 0) {
            functionSupportData.setSportModel(UNSUPPORT);
        } else {
            functionSupportData.setSportModel(SUPPORT);
            functionSupportData.setSportmodelday(unsignedValues[5]);
        }
        functionSupportData.setScreenLightTime(screenLightTimeTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setEcg(ecgType == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setEcgType(ecgType);
        functionSupportData.setSleepTag(sleepTag);
        functionSupportData.setPrecisionSleep(sleepTag == 0 ? UNSUPPORT : SUPPORT);
        // The branch below decides the final multi-sport flag: since && binds tighter than ||,
        // SUPPORT results for 1, 3, 4, 5, -32 to -25 and -23 to -20 (raw 0xE0 to 0xE7 and 0xE9 to
        // 0xEC), and UNSUPPORT for everything else.
        functionSupportData.setMultSportModel(sportModelType == 0 ? UNSUPPORT : SUPPORT);
        // 多种运动方式
        if ((sportModelType != 0 && sportModelType == 1 || sportModelType == 3 || sportModelType == 4 || sportModelType == 5 || sportModelType == -32 || sportModelType == -31 || sportModelType == -30 || sportModelType == -29 || sportModelType== -28 || sportModelType== -27 || sportModelType==-26 || sportModelType==-25)
                ||(sportModelType==-23 || sportModelType==-22 || sportModelType ==-21 ||sportModelType ==-20)) {

            functionSupportData.setMultSportModel(SUPPORT);
        } else {
            functionSupportData.setMultSportModel(UNSUPPORT);
        }
        // Stored as the int value of index 16, so a signed byte of -32 is kept as 224.
        functionSupportData.setSportModelType(unsignedValues[16]);
        functionSupportData.setLowPower(lowPowerTag == 0 ? UNSUPPORT : SUPPORT);
    }

    private void parsePackage3(byte[] value) {
        int[] unsignedValues = VpBleByteUtil.byte2HexToIntArr(value);

        int bigDataTranType = unsignedValues[1];
        byte watchUiCounts = value[2];
        // Byte 2 packs two 4-bit counts, server dials in the high nibble and custom dials in the
        // low one; masking after the shift strips the sign extension of negative bytes, so raw
        // 0xA3 (-93) gives 10 and 3.
        int watchUiServerCount = (watchUiCounts >> 4) & 0x0f;
        int watchUiCustomCount = watchUiCounts & 0x0f;
        int contactType = unsignedValues[4];
        int musicStyle = unsignedValues[6];
        int temperatureType = unsignedValues[7];
        int agpsTag = unsignedValues[9];
        int findDeviceTag = unsignedValues[8];
        int bloodGlucoseTag = unsignedValues[15];
        int cpuType = unsignedValues[16];
        int metType = unsignedValues[17];
        int stressType = unsignedValues[18];

        // As in packet 1, these add to the manual-detect collection cleared at the last packet 1.
        if (temperatureType == 6){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BODY_TEMPERATURE);
        }
        if (bloodGlucoseTag == 8){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BLOOD_GLUCOSE);
        }

        functionSupportData.setBigDataTranType(bigDataTranType);
        functionSupportData.setWatchUiServerCount(watchUiServerCount);
        functionSupportData.setWatchUiCoustomCount(watchUiCustomCount);
        functionSupportData.setContactType(contactType);
        functionSupportData.setContactFunction(contactType == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setMusicStyle(musicStyle);
        functionSupportData.setTemptureType(temperatureType);
        functionSupportData.setTemperatureFunction(temperatureType == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setCpuType(cpuType);
        functionSupportData.setMet(metType == 2 ? SUPPORT : UNSUPPORT);
        functionSupportData.setMetType(metType);
        functionSupportData.setStressType(stressType);
        functionSupportData.setStress(stressType == 2 ? SUPPORT : UNSUPPORT);
        // Adds the screen style already on the object, set by packet 2 of this cycle, or whatever
        // the object holds if packet 2 has not arrived yet. Example: style 1 with no server or
        // custom dials sums to 1 and gives UNSUPPORT; one more server dial makes 2 and gives
        // SUPPORT.
        functionSupportData.setScreenStyleFunction((functionSupportData.getScreenstyle() + watchUiServerCount + watchUiCustomCount) > 1 ? SUPPORT : UNSUPPORT);
        functionSupportData.setFindDeviceByPhone(findDeviceTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setAgps(agpsTag == 0 ? UNSUPPORT : SUPPORT);

        // 血糖
        functionSupportData.setBloodGlucoseMultipleAdjusting(UNSUPPORT);
        // Multiple adjusting is reset above and raised only for 4, 5, 7, 8 and 9. Mapping: 0
        // neither flag, 1 glucose only, 2 and 6 both, 3 adjusting only, 4, 5, 7, 8, 9 glucose
        // only. A tag above 9 matches no branch and leaves glucose and adjusting at their values
        // on the object.
        if (bloodGlucoseTag == 0) {
            functionSupportData.setBloodGlucose(UNSUPPORT);
            functionSupportData.setBloodGlucoseAdjusting(UNSUPPORT);
        } else if (bloodGlucoseTag == 1) {
            functionSupportData.setBloodGlucose(SUPPORT);
            functionSupportData.setBloodGlucoseAdjusting((UNSUPPORT));
        } else if (bloodGlucoseTag == 2 || bloodGlucoseTag == 6) {
            functionSupportData.setBloodGlucose(SUPPORT);
            functionSupportData.setBloodGlucoseAdjusting(SUPPORT);
        } else if (bloodGlucoseTag == 3) {
            functionSupportData.setBloodGlucose(UNSUPPORT);
            functionSupportData.setBloodGlucoseAdjusting(SUPPORT);
        } else if (bloodGlucoseTag == 4 || bloodGlucoseTag == 5 || bloodGlucoseTag == 7 || bloodGlucoseTag == 8 || bloodGlucoseTag == 9) {
            functionSupportData.setBloodGlucose(SUPPORT);
            functionSupportData.setBloodGlucoseAdjusting(UNSUPPORT);
            functionSupportData.setBloodGlucoseMultipleAdjusting(SUPPORT);
        }
        functionSupportData.setBloodGlucoseTag(bloodGlucoseTag);
        // Risk assessment is on for 5, 6, 7 and 9, so tag 8 gets glucose, multiple adjusting and a
        // manual-detect entry but no risk assessment.
        functionSupportData.setBloodGlucoseRiskAssessment(bloodGlucoseTag == 5 || bloodGlucoseTag == 6 || bloodGlucoseTag == 7 || bloodGlucoseTag == 9 ? SUPPORT : UNSUPPORT);
    }

    /**
     * All tags come from the int array; most are plain zero/non-zero switches, and blood
     * component, body component, world clock and the health-assessment byte need more than that.
     */
    private void parsePackage4(byte[] value) {
        int[] unsignedValues = VpBleByteUtil.byte2HexToIntArr(value);
        int bloodComponentTag = unsignedValues[1];
        //body component
        int bodyComponentTag = unsignedValues[2];
        //world clock
        int worldClockTag = unsignedValues[3];
        //body temperature alarm tag
        int temperatureAlarmTag = unsignedValues[4];
        //wallet
        int walletTag = unsignedValues[5];
        //postcard
        int postcardTag = unsignedValues[6];
        //game
        int gameTag = unsignedValues[7];

        int aiQaTag = unsignedValues[8];
        int aiDialTag = unsignedValues[9];
        int distanceCalorieGoalTag = unsignedValues[10];
        int videoDialTag = unsignedValues[11];
        int autoMeasureTag = unsignedValues[12];
        int daSportTag = unsignedValues[13];

        int photoAlbumTag = unsignedValues[14];
        int server4gTag = unsignedValues[15];

        int healthAssessmentTag = unsignedValues[17];
        int miniCheckupTag = unsignedValues[18];

        if (bloodComponentTag == 3){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BLOOD_COMPOSITION);
        }
        functionSupportData.setAiQA(aiQaTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setAiDial(aiDialTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setAiDialTag(aiDialTag);
        functionSupportData.setAiQaTag(aiQaTag);
        functionSupportData.setDistanceCalorieGoal(distanceCalorieGoalTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setVideoDial(videoDialTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setWallet(walletTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setPostcard(postcardTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setPhotoAlbum(photoAlbumTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setTemperatureAlarm(temperatureAlarmTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setGameSetting(gameTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setBloodComponent(bloodComponentTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setBloodComponentTag(bloodComponentTag & 0xff);
        // Single calibration, body component and world clock are reset to UNSUPPORT here and
        // raised only by the exact tags checked at the end of the method, so each packet 4 fully
        // decides them.
        functionSupportData.setBloodComponentSingleCalibration(UNSUPPORT);
        functionSupportData.setBodyComponent(UNSUPPORT);
        functionSupportData.setWorldClock(UNSUPPORT);
        // Only exactly 1 gives SUPPORT; other non-zero values count as unsupported, unlike the
        // neighbouring flags.
        functionSupportData.setAutoMeasure(autoMeasureTag == 1 ? SUPPORT : UNSUPPORT);//0： not support 1：support
        functionSupportData.setServer4g(server4gTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setHealthAssessment(healthAssessmentTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setHealthAssessmentTag(healthAssessmentTag);
        // The top three bits each enable one assessment kind: 0x80 glucose, 0x40 blood component,
        // 0x20 body component. Example: 0xA0 enables glucose and body component but not blood
        // component, and health assessment itself is SUPPORT because the byte is non-zero.
        functionSupportData.setBloodGlucoseHealthAssessment((healthAssessmentTag & 0x80) != 0 ? SUPPORT : UNSUPPORT);
        functionSupportData.setBloodComponentHealthAssessment((healthAssessmentTag & 0x40) != 0 ? SUPPORT : UNSUPPORT);
        functionSupportData.setBodyComponentHealthAssessment((healthAssessmentTag & 0x20) != 0 ? SUPPORT : UNSUPPORT);
        functionSupportData.setDaSport(daSportTag != 0 ? SUPPORT : UNSUPPORT);
        functionSupportData.setMiniCheckup(miniCheckupTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setMiniCheckupTag(miniCheckupTag);

        // Tag 2 also enables single calibration; any non-zero tag keeps blood component SUPPORT,
        // and tag 3 was already used above for the manual-detect entry.
        if (bloodComponentTag == 0) {
            //血成分不支持
            functionSupportData.setBloodComponent(UNSUPPORT);
        } else if (bloodComponentTag == 2) {
            //血成分支持单次校准
            functionSupportData.setBloodComponentSingleCalibration(SUPPORT);
        }

        // Only exactly 1 turns on body component and world clock; 2 or higher stays UNSUPPORT.
        if (bodyComponentTag == 1) {
            functionSupportData.setBodyComponent(SUPPORT);
        }
        if (worldClockTag == 1) {
            functionSupportData.setWorldClock(SUPPORT);
        }
    }

    /**
     * Maps indexes 1 to 10 to zero/non-zero flags, apart from screen style, which overwrites
     * packet 2's value with index 4 of this packet; a packet 3 arriving afterwards computes its
     * screen-style flag from this value.
     */
    private void parsePackage5(byte[] value){
        int[] unsignedValues = VpBleByteUtil.byte2HexToIntArr(value);
        int textImagePushTag = unsignedValues[1];
        int gsrTag = unsignedValues[2];
        int safetyProtectionTag = unsignedValues[3];
        int screenStyle = unsignedValues[4];
        int barometerTag = unsignedValues[5];
        int touchIc = unsignedValues[6];
        int productionTestProtocolTag = unsignedValues[7];
        int pttControlTag = unsignedValues[8];
        int sportStatusTag = unsignedValues[9];
        int remindEventTag = unsignedValues[10];

        functionSupportData.setTextImagePush(textImagePushTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setGSR(gsrTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setSafetyProtection(safetyProtectionTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setScreenstyle(screenStyle);
        functionSupportData.setBarometer(barometerTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setTouchICType(touchIc == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setNewProductionTestProtocolTag(productionTestProtocolTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setPttControl(pttControlTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setSportStatus(sportStatusTag == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setRemindEvent(remindEventTag == 0 ? UNSUPPORT : SUPPORT);
    }

    /**
     * Packets shorter than 20 bytes are dropped because the packet number sits at index 19. Packet
     * 1 clears the manual-detect collection before parsing so no entries linger from the previous
     * cycle; packets 3 and 4 only add to it. Unknown numbers are ignored, but handler still
     * notifies and saves afterwards.
     */
    private void dispatchPackage(byte[] value) {
        if (value.length < 20) {
            return;
        }
        byte packet = value[19];
        switch (packet) {
            case 0x01:
                VPOperateManager.getInstance().supportManualDetectTypes.clear();
                parsePackage1(value);
                // Each case reports its own package view right after parsing, so the listener gets
                // the package callback before handler's onFunctionSupportDataChange.
                dataListener.onDeviceFunctionPackage1Report(functionSupportData.getDeviceFunctionPackage1());
                break;
            case 0x02:
                parsePackage2(value);
                dataListener.onDeviceFunctionPackage2Report(functionSupportData.getDeviceFunctionPackage2());
                break;
            case 0x03:
                parsePackage3(value);
                dataListener.onDeviceFunctionPackage3Report(functionSupportData.getDeviceFunctionPackage3());
                break;
            case 0x04:
                parsePackage4(value);
                dataListener.onDeviceFunctionPackage4Report(functionSupportData.getDeviceFunctionPackage4());
                break;
            case 0x05:
                parsePackage5(value);
                dataListener.onDeviceFunctionPackage5Report(functionSupportData.getDeviceFunctionPackage5());
                break;
            default:
                break;
        }
    }

    @Override
    public void handleData(byte[] pRevData, IListener pIListener) {
        // The cast requires an IDeviceFuctionDataListener; any other listener type throws
        // ClassCastException before anything is parsed.
        dataListener = (IDeviceFuctionDataListener) pIListener;
        handler(pRevData);
    }

    @Override
    public void handler(byte[] pRevData) {
        // Packet 1 starts a new report, so the previous object is discarded and every flag starts
        // from scratch; the length check keeps index 19 in range.
        if (pRevData.length >= 20 && pRevData[19] == 0x01) {
            functionSupportData = null;
        }
        // Covers the first packet ever and a cycle that begins with a later packet, which then
        // writes into a new object lacking packet 1's data.
        if (functionSupportData == null) {
            functionSupportData = new FunctionDeviceSupportData();
        }
        dispatchPackage(pRevData);
        // The listener and storage receive the whole object after every packet, short or unknown
        // ones included, so partly filled states are reported and saved as well.
        dataListener.onFunctionSupportDataChange(functionSupportData);

        VpSpSaveUtil spUtil = VpSpSaveUtil.getVpSpVariInstance(context);
        spUtil.saveDeviceFunctionA7(functionSupportData);
    }
}
