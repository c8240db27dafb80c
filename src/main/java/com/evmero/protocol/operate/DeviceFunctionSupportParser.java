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

/**
 * Parses the device's function-support reply. Each packet is at least 20 bytes and carries its
 * package number (1 to 5) in byte 19. All five packages write into one shared
 * FunctionDeviceSupportData.
 */
public class DeviceFunctionSupportParser extends BaseOperate {
    /**
     * This is static, so it is shared by every instance and is overwritten each time a package 1
     * is parsed. 0 means not supported; any other value means supported.
     */
    public static int weChatSportTag = 0;
    IDeviceFuctionDataListener dataListener;
    FunctionDeviceSupportData functionSupportData;

    private void parsePackage1(byte[] value) {
        DeviceFunctionPackage1 deviceFunctionPackage1 = new DeviceFunctionPackage1();
        int[] numArray = VpBleByteUtil.byte2HexToIntArr(value);
        byte b = value[1];//bp
        byte b2 = value[2];//drink
        byte b3 = value[3];//longSeat
        byte b4 = value[4];//skin
        byte b5 = value[5];//wechatSport
        weChatSportTag = b5;//0 不支持  非0 支持

        byte b6 = value[6];//camera
        byte b7 = value[7];//fatigue
        byte b8 = value[8];//bo
        int i = numArray[9];//all msg len
        byte b9 = value[10];//heart warn
        byte b10 = value[11];//night turn
        byte b11 = value[12];//women
        byte b12 = value[13];//screenLight

        byte b13 = value[15];//newCalcSportTag
        byte b14 = value[16];//angio adjust
        byte b15 = value[17];//alarm tag
        byte b16 = value[18];//hr
        // Package 1 builds the manual detect list from empty, because dispatchPackage clears it
        // first. Packages 3 and 4 then add to the same list.
        if (b == 4){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BLOOD_PRESSURE);
        }
        if (b8 == 9){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BLOOD_OXYGEN);
        }
        if (b16 == 8 || b16 == 7){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.HEART_RATE);
        }
        // Only the value 1 means no heart detection. Every other value, including 0, counts as
        // supported.
        functionSupportData.setHeartDetect(b16 == 1 ? UNSUPPORT : SUPPORT);
        functionSupportData.setRateTag(b16);

        // A zero length leaves the value already in the data object.
        if (value[9] != 0) {
            functionSupportData.setAllMsgLength(i);
        }
        // The raw tag is kept as well, because values 1 to 4 all mean supported but 4 also enables
        // manual blood pressure above.
        functionSupportData.setBp((b == 1 || b == 2 || b == 3 || b ==4) ? SUPPORT : UNSUPPORT);
        functionSupportData.setBpTag(b);
        functionSupportData.setDrink(b2 == 1 ? SUPPORT : UNSUPPORT);
        // A value other than 0, 1 or 2 leaves health remind unchanged. Long seat is set again just
        // below, so its final value depends only on b3 == 1.
        if (b3 != 0) {
            if (b3 == 1) {
                functionSupportData.setLongseat(SUPPORT);
                functionSupportData.setHealthRemind(UNSUPPORT);
            } else if (b3 == 2) {
                functionSupportData.setLongseat(UNSUPPORT);
                functionSupportData.setHealthRemind(SUPPORT);
            }
        } else {
            functionSupportData.setLongseat(UNSUPPORT);
            functionSupportData.setHealthRemind(UNSUPPORT);
        }
        functionSupportData.setLongseat(b3 == 1 ? SUPPORT : UNSUPPORT);
        functionSupportData.setSkinType(b4);
        functionSupportData.setHeartWaring(b9 == 1 ? SUPPORT : UNSUPPORT);
        functionSupportData.setWeChatSport(b5 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setCamera(b6 == 1 || b6 == 2 ? SUPPORT : UNSUPPORT);
        functionSupportData.setFatigue(b7 == 1 ? SUPPORT : UNSUPPORT);
        // Java bytes are signed, so the tag is stored unsigned, for example -3 becomes 253. The
        // comparisons below use signed values: -32 is 0xE0.
        functionSupportData.setSpo2hType(b8 & 0xff);
        if ( b8 != 1 && b8 != 2 && b8 != 3 && b8 != 4 && b8 != 5 && b8 != 6 && b8 != 7 && b8 != 8 && b8 != 9 && b8 != -3 && b8 != -2 && b8!=-32) {
            // When SpO2 is unsupported, the stored low-value reminder flag is cleared so an old
            // setting does not stay in effect.
            VpSpSaveUtil.getVpSpVariInstance(context).saveSPOH2LowRemain(false);
            functionSupportData.setSpo2H(UNSUPPORT);
            functionSupportData.setSpo2HAdjuster(UNSUPPORT);
            functionSupportData.setSpo2hShow(UNSUPPORT);
        } else {
            functionSupportData.setSpo2H(SUPPORT);
            //设置血氧类型
            functionSupportData.setSpo2hType(b8 & 0xff);
            // 血氧
            if (-3 == b8) {// 不显示血氧（只检测不显示）
                functionSupportData.setSpo2hShow(UNSUPPORT);
            }
            if (4 == b8) {// 血氧 4 带呼吸断
                functionSupportData.setSpo2HBreathBreak(SUPPORT);
            }
            if (-2 == b8) {//血氧 -2
                functionSupportData.setSpo2HValueZero(SUPPORT);
            }
            //血氧设置调整
            if (b8 == 2 || b8 == -2 || b8 == 5 || b8 == 6 || b8 == 7 || b8 == 8|| b8 == -3 || b8 == 9) {
                functionSupportData.setSpo2HAdjuster(SUPPORT);
            }
            // 血氧低值提醒
            boolean spo2LowRemain = !(b8 == -2||b8==-3||b8==8);
            VpSpSaveUtil.getVpSpVariInstance(context).saveSPOH2LowRemain(spo2LowRemain);
        }
        functionSupportData.setNightTurnSetting(b10 == 1 ? SUPPORT : UNSUPPORT);
        //语言
        String language = Locale.getDefault().getLanguage();
        functionSupportData.setWomenTag(b11 & 0xff);//用手环返回的实际数据
        // Tags 1 and 3 always enable the women feature. Tag 2 enables it only when the phone's
        // default language is zh or en.
        functionSupportData.setWomen((b11 != 0 && (b11 == 1 || b11 == 3)) || (b11 == 2 && (language.equals("zh") || language.equals("en"))) ? SUPPORT : UNSUPPORT);
        functionSupportData.setAngioAdjuster(b14 == 1 ? SUPPORT : UNSUPPORT);
        functionSupportData.setAlarmTag(b15);

        // 0 and -2 enable neither alarm. 5, 6 and 7 enable text alarm and alarm2. Any other value
        // enables alarm2 only.
        if (b15 != 0&&b15!=-2) {
            if (b15 == 5 || b15 == 6 || b15 == 7) {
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
        functionSupportData.setScreenLight(b12 == 1 ? SUPPORT : UNSUPPORT);
        functionSupportData.setNewCalcSport(b13 == 1 ? SUPPORT : UNSUPPORT);
        deviceFunctionPackage1.setNewCalcSport(functionSupportData.getNewCalcSport());
    }

    private void parsePackage2(byte[] value) {
        int[] numArray = VpBleByteUtil.byte2HexToIntArr(value);
        byte b = value[1];
        byte b2 = value[2];
        int i = numArray[3];
        byte b3 = value[4];
        byte b4 = value[5];
        byte b5 = value[6];
        byte b6 = value[7];
        byte b7 = value[8];
        byte b8 = value[9];
        int i2 = numArray[10];
        byte b9 = value[12];
        byte b10 = value[13];
        byte b11 = value[15];
        byte b12 = value[16];
        byte b13 = value[17];
        functionSupportData.setOriginProtcolVersion(i2);
        functionSupportData.setContactMsgLength(i);
        functionSupportData.setCountDown(b == 1 ? SUPPORT : UNSUPPORT);
        if (b2 != 0) {
            functionSupportData.setWathcDay(numArray[2]);
        }
        functionSupportData.setHidFuction(b3 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setScreenstyle(numArray[6]);
        functionSupportData.setBeathFunction(b6 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setWeatherStyle(numArray[9]);
        functionSupportData.setWeatherFunction(b8 == 0 ? UNSUPPORT : SUPPORT);
        // HRV is supported for every type except 0 and 5. All-day HRV needs type 3, 4, 6 or 7, and
        // app-side detection needs type 7.
        functionSupportData.setAllDayHrvFunc(b7 == 3 || b7 == 4 || b7 == 6 || b7 == 7 ? SUPPORT : UNSUPPORT);
        functionSupportData.setHrvType(b7);
        functionSupportData.setHrvAppDetectFunction(b7 == 7 ? SUPPORT : UNSUPPORT);
        functionSupportData.setHrvFunction(b7 == 0 || b7 == 5 ? UNSUPPORT : SUPPORT);
        if (b4 == 0) {
            functionSupportData.setSportModel(UNSUPPORT);
        } else {
            functionSupportData.setSportModel(SUPPORT);
            functionSupportData.setSportmodelday(numArray[5]);
        }
        functionSupportData.setScreenLightTime(b9 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setEcg(b11 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setEcgType(b11);
        functionSupportData.setSleepTag(b10);
        functionSupportData.setPrecisionSleep(b10 == 0 ? UNSUPPORT : SUPPORT);
        // This value is always overwritten by the check below.
        functionSupportData.setMultSportModel(b12 == 0 ? UNSUPPORT : SUPPORT);
        // 多种运动方式
        if ((b12 != 0 && b12 == 1 || b12 == 3 || b12 == 4 || b12 == 5 || b12 == -32 || b12 == -31 || b12 == -30 || b12 == -29 || b12== -28 || b12== -27 || b12==-26 || b12==-25)
                ||(b12==-23 || b12==-22 || b12 ==-21 ||b12 ==-20)) {

            functionSupportData.setMultSportModel(SUPPORT);
        } else {
            functionSupportData.setMultSportModel(UNSUPPORT);
        }
        functionSupportData.setSportModelType(numArray[16]);
        functionSupportData.setLowPower(b13 == 0 ? UNSUPPORT : SUPPORT);
    }

    private void parsePackage3(byte[] value) {
        int[] numArray = VpBleByteUtil.byte2HexToIntArr(value);

        int i = numArray[1];
        byte b = value[2];
        // Byte 2 holds two counts, one per nibble. For example, 0x35 gives 3 server UIs and 5
        // custom UIs.
        int i2 = (b >> 4) & 0x0f;
        int i3 = b & 0x0f;
        int i4 = numArray[4];
        int i5 = numArray[6];
        int i6 = numArray[7];
        int i7 = numArray[9];
        int i8 = numArray[8];
        int i9 = numArray[15];
        int i10 = numArray[16];
        int i11 = numArray[17];
        int i12 = numArray[18];

        if (i6 == 6){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BODY_TEMPERATURE);
        }
        if (i9 == 8){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BLOOD_GLUCOSE);
        }

        functionSupportData.setBigDataTranType(i);
        functionSupportData.setWatchUiServerCount(i2);
        functionSupportData.setWatchUiCoustomCount(i3);
        functionSupportData.setContactType(i4);
        functionSupportData.setContactFunction(i4 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setMusicStyle(i5);
        functionSupportData.setTemptureType(i6);
        functionSupportData.setTemperatureFunction(i6 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setCpuType(i10);
        functionSupportData.setMet(i11 == 2 ? SUPPORT : UNSUPPORT);
        functionSupportData.setMetType(i11);
        functionSupportData.setStressType(i12);
        functionSupportData.setStress(i12 == 2 ? SUPPORT : UNSUPPORT);
        // Screen style comes from package 2 of the same sequence. If package 2 has not arrived,
        // the object's default is used. Example: style 0, 1 server UI and 0 custom gives a sum of
        // 1, which is unsupported.
        functionSupportData.setScreenStyleFunction((functionSupportData.getScreenstyle() + i2 + i3) > 1 ? SUPPORT : UNSUPPORT);
        functionSupportData.setFindDeviceByPhone(i8 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setAgps(i7 == 0 ? UNSUPPORT : SUPPORT);

        // 血糖
        functionSupportData.setBloodGlucoseMultipleAdjusting(UNSUPPORT);
        if (i9 == 0) {
            functionSupportData.setBloodGlucose(UNSUPPORT);
            functionSupportData.setBloodGlucoseAdjusting(UNSUPPORT);
        } else if (i9 == 1) {
            functionSupportData.setBloodGlucose(SUPPORT);
            functionSupportData.setBloodGlucoseAdjusting((UNSUPPORT));
        } else if (i9 == 2 || i9 == 6) {
            functionSupportData.setBloodGlucose(SUPPORT);
            functionSupportData.setBloodGlucoseAdjusting(SUPPORT);
        } else if (i9 == 3) {
            functionSupportData.setBloodGlucose(UNSUPPORT);
            functionSupportData.setBloodGlucoseAdjusting(SUPPORT);
        } else if (i9 == 4 || i9 == 5 || i9 == 7 || i9 == 8 || i9 == 9) {
            functionSupportData.setBloodGlucose(SUPPORT);
            functionSupportData.setBloodGlucoseAdjusting(UNSUPPORT);
            functionSupportData.setBloodGlucoseMultipleAdjusting(SUPPORT);
        }
        functionSupportData.setBloodGlucoseTag(i9);
        functionSupportData.setBloodGlucoseRiskAssessment(i9 == 5 || i9 == 6 || i9 == 7 || i9 == 9 ? SUPPORT : UNSUPPORT);
    }

    private void parsePackage4(byte[] value) {
        int[] numArray = VpBleByteUtil.byte2HexToIntArr(value);
        int i1 = numArray[1];
        //body component
        int i2 = numArray[2];
        //world clock
        int i3 = numArray[3];
        //body temperature alarm tag
        int i4 = numArray[4];
        //wallet
        int i5 = numArray[5];
        //postcard
        int i6 = numArray[6];
        //game
        int i7 = numArray[7];

        int i8 = numArray[8];
        int i9 = numArray[9];
        int i10 = numArray[10];
        int i11 = numArray[11];
        int i12 = numArray[12];
        int i13 = numArray[13];

        int i14 = numArray[14];
        int i15 = numArray[15];

        int i16 = numArray[17];
        int i17 = numArray[18];

        if (i1 == 3){
            VPOperateManager.getInstance().supportManualDetectTypes.add(DeviceManualDataType.BLOOD_COMPOSITION);
        }
        functionSupportData.setAiQA(i8 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setAiDial(i9 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setAiDialTag(i9);
        functionSupportData.setAiQaTag(i8);
        functionSupportData.setDistanceCalorieGoal(i10 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setVideoDial(i11 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setWallet(i5 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setPostcard(i6 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setPhotoAlbum(i14 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setTemperatureAlarm(i4 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setGameSetting(i7 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setBloodComponent(i1 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setBloodComponentTag(i1 & 0xff);
        // Single calibration, body component and world clock start as unsupported. They are
        // switched on below only for tag 2 and for values of exactly 1.
        functionSupportData.setBloodComponentSingleCalibration(UNSUPPORT);
        functionSupportData.setBodyComponent(UNSUPPORT);
        functionSupportData.setWorldClock(UNSUPPORT);
        functionSupportData.setAutoMeasure(i12 == 1 ? SUPPORT : UNSUPPORT);//0： not support 1：support
        functionSupportData.setServer4g(i15 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setHealthAssessment(i16 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setHealthAssessmentTag(i16);
        // Bits 0x80, 0x40 and 0x20 of the health assessment tag each enable one assessment type.
        // For example, 0xA0 enables blood glucose and body component.
        functionSupportData.setBloodGlucoseHealthAssessment((i16 & 0x80) != 0 ? SUPPORT : UNSUPPORT);
        functionSupportData.setBloodComponentHealthAssessment((i16 & 0x40) != 0 ? SUPPORT : UNSUPPORT);
        functionSupportData.setBodyComponentHealthAssessment((i16 & 0x20) != 0 ? SUPPORT : UNSUPPORT);
        functionSupportData.setDaSport(i13 != 0 ? SUPPORT : UNSUPPORT);
        functionSupportData.setMiniCheckup(i17 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setMiniCheckupTag(i17);

        if (i1 == 0) {
            //血成分不支持
            functionSupportData.setBloodComponent(UNSUPPORT);
        } else if (i1 == 2) {
            //血成分支持单次校准
            functionSupportData.setBloodComponentSingleCalibration(SUPPORT);
        }

        if (i2 == 1) {
            functionSupportData.setBodyComponent(SUPPORT);
        }
        if (i3 == 1) {
            functionSupportData.setWorldClock(SUPPORT);
        }
    }

    private void parsePackage5(byte[] value){
        int[] numArray = VpBleByteUtil.byte2HexToIntArr(value);
        int i1 = numArray[1];
        int i2 = numArray[2];
        int i3 = numArray[3];
        int i4 = numArray[4];
        int i5 = numArray[5];
        int touchIc = numArray[6];
        int i7 = numArray[7];
        int i8 = numArray[8];
        int i9 = numArray[9];
        int i10 = numArray[10];

        functionSupportData.setTextImagePush(i1 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setGSR(i2 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setSafetyProtection(i3 == 0 ? UNSUPPORT : SUPPORT);
        // This overwrites the screen style set by package 2. The screen-style function already
        // computed in package 3 is not recalculated.
        functionSupportData.setScreenstyle(i4);
        functionSupportData.setBarometer(i5 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setTouchICType(touchIc == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setNewProductionTestProtocolTag(i7 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setPttControl(i8 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setSportStatus(i9 == 0 ? UNSUPPORT : SUPPORT);
        functionSupportData.setRemindEvent(i10 == 0 ? UNSUPPORT : SUPPORT);
    }

    private void dispatchPackage(byte[] value) {
        // Shorter packets are dropped silently, but handler still reports and saves the current
        // data afterwards.
        if (value.length < 20) {
            return;
        }
        byte packet = value[19];
        switch (packet) {
            case 0x01:
                // Cleared only here, so a new sequence starting with package 1 rebuilds the manual
                // detect list.
                VPOperateManager.getInstance().supportManualDetectTypes.clear();
                parsePackage1(value);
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
        // The listener must be stored before handler runs, because handler calls it.
        dataListener = (IDeviceFuctionDataListener) pIListener;
        handler(pRevData);
    }

    @Override
    public void handler(byte[] pRevData) {
        // Package 1 starts a new report, so results from an earlier sequence are discarded.
        // Packages 2 to 5 then add to the same object.
        if (pRevData.length >= 20 && pRevData[19] == 0x01) {
            functionSupportData = null;
        }
        // A sequence that does not begin with package 1 still gets an object to fill.
        if (functionSupportData == null) {
            functionSupportData = new FunctionDeviceSupportData();
        }
        dispatchPackage(pRevData);
        // The accumulated data is reported and saved after every packet, including packets with an
        // unknown package number. Listeners therefore see partial results until package 5 arrives.
        dataListener.onFunctionSupportDataChange(functionSupportData);

        VpSpSaveUtil spUtil = VpSpSaveUtil.getVpSpVariInstance(context);
        spUtil.saveDeviceFunctionA7(functionSupportData);
    }
}
