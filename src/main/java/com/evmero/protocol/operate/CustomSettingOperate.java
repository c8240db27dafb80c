/*
 * Translates the device's custom settings between a CustomSetting object and fixed 20-byte
 * packets, and decodes the device's replies into a CustomSettingData. A write always builds a
 * group-one packet and adds a group-two packet only when some group-two field is configured; both
 * go out through BaseOperate.send in that order. Replies come in through receive and handler,
 * where byte 19 picks the group. A group-one reply starts a fresh result, and a later group-two
 * reply fills in the same object. After each packet the listener is told and the result is saved
 * to local preferences.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDeviceFunctionStatusChangeListener;
import com.evmero.protocol.model.enums.EBloodFatUnit;
import com.evmero.protocol.model.enums.EBloodGlucoseUnit;
import com.evmero.protocol.model.enums.ECustomStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EGsrUnit;
import com.evmero.protocol.model.enums.ETemperatureUnit;
import com.evmero.protocol.model.enums.EUricAcidUnit;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.FunctionSPUtil;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomSettingOperate extends BaseOperate {
    /**
     * 0xB8
     * 00：不设置该功能/不支持该功能
     * 01：打开/公制
     * 02：关闭/英制
     */
    byte settingSuccess = (byte) 0x01;
    /**
     * Value of byte 1 in a reply to a read request; settingSuccess (1) marks a reply to a write,
     * and outgoing packets always carry 1 here.
     */
    byte readSuccess = (byte) 0x02;
    byte unsupportValue = (byte) 0x00;
    /**
     * The metric, hour and open/close constants share the same encoding, 1 and 2 with 0 meaning
     * unsupported, so the build and parse code compares raw bytes against whichever constant reads
     * best.
     */
    byte metricOnValue = (byte) 0x01;//公制
    byte metricOffValue = (byte) 0x02;//英制
    byte hour24Value = (byte) 0x01;// 24小时
    byte hour12Value = (byte) 0x02;// 12小时
    byte openValue = (byte) 0x01;
    byte closeValue = (byte) 0x02;

    /**
     * Result being assembled across replies; handler replaces it on each group-one reply and keeps
     * it for group two, so a listener can see the same instance updated twice.
     */
    CustomSettingData customSetting;
    /**
     * Set by receive only when a non-null listener is passed, so a later call with null keeps
     * notifying the previous listener.
     */
    ICustomSettingDataListener customListener;

    @Override
    public void writeSetting(BluetoothClient mClient, String address, BleWriteResponse mResponse, CustomSetting customsetting) {
        // The packets are then sent one after another with the same response callback; nothing
        // here waits for a device reply between them.
        super.writeSetting(mClient, address, mResponse, customsetting);
        List<byte[]> datas = buildCommands(customsetting);
        for (int i = 0; i < datas.size(); i++) {
            super.send(datas.get(i), mClient, address, mResponse);
        }
    }

    private List<byte[]> buildCommands(CustomSetting customsetting) {
        List<byte[]> datas = new ArrayList<byte[]>();
        byte[] groupOne = buildGroupOne(customsetting);
        datas.add(groupOne);
        boolean needWriteGroupTwo = needsGroupTwo(customsetting);
        if (needWriteGroupTwo) {
            byte[] groupTwo = buildGroupTwo(customsetting);
            datas.add(groupTwo);
            // Runs while building, before any packet is sent: time-service notifications are
            // enabled only when ECG-always-open is SUPPORT_OPEN, and disabled for any other value,
            // SUPPORT included.
            VPOperateManager.getMangerInstance(context).setTimeServiceNotifyEnable(customsetting.getEcgAlwaysOpen()==EFunctionStatus.SUPPORT_OPEN);
        }
        return datas;
    }

    /**
     * True when any group-two feature status is other than UNSUPPORT or any of the three health
     * units is other than NONE; temperature and GSR units are not checked, so changing only those
     * sends group one alone.
     */
    private boolean needsGroupTwo(CustomSetting customsetting) {
        EFunctionStatus longClickScreen = customsetting.getIsOpenLongClickLockScreen();
        EFunctionStatus lightScreen = customsetting.getIsOpenMessageScreenLight();
        EFunctionStatus tempDetect = customsetting.getIsOpenAutoTemperatureDetect();
        EFunctionStatus ecgAlwayOpen = customsetting.getEcgAlwaysOpen();
        EFunctionStatus bloodSugar = customsetting.getIsOpenBloodGlucoseDetect();
        EFunctionStatus met = customsetting.getMETDetect();
        EFunctionStatus stress = customsetting.getStressDetect();
        EBloodGlucoseUnit bloodSugarUnit = customsetting.getBloodGlucoseUnit();
        EFunctionStatus bloodComponent = customsetting.getIsOpenBloodComponentDetect();
        EUricAcidUnit UricAcidUnit = customsetting.getUricAcidUnit();
        EBloodFatUnit bloodFatUnit = customsetting.getBloodFatUnit();
        EFunctionStatus fallDetection = customsetting.getFallDetection();

        return (longClickScreen != EFunctionStatus.UNSUPPORT ||
                lightScreen != EFunctionStatus.UNSUPPORT ||
                ecgAlwayOpen != EFunctionStatus.UNSUPPORT ||
                tempDetect != EFunctionStatus.UNSUPPORT ||
                bloodSugar != EFunctionStatus.UNSUPPORT ||
                met != EFunctionStatus.UNSUPPORT ||
                stress != EFunctionStatus.UNSUPPORT ||
                bloodSugarUnit != EBloodGlucoseUnit.NONE ||
                bloodComponent != EFunctionStatus.UNSUPPORT ||
                UricAcidUnit != EUricAcidUnit.NONE ||
                bloodFatUnit != EBloodFatUnit.NONE ||
                fallDetection!=EFunctionStatus.UNSUPPORT);
    }

    private byte[] buildGroupOne(CustomSetting customsetting) {
        // Bytes 2 to 5 are first filled with defaults (metric, 24-hour, heart on, BP on) and
        // corrected at the end from the setting and the stored device capabilities.
        byte[] data = new byte[20];
        // -72 is the signed byte form of 0xB8, the command named in the field comment above.
        data[0] = -72;
        data[1] = settingSuccess;

        data[2] = metricOnValue;//公制
        data[3] = hour24Value;//24小时
        data[4] = openValue;
        data[5] = openValue;

        data[6] = (toStatusByte(customsetting.getIsOpenSportRemain()));
        data[7] = (toStatusByte(customsetting.getIsOpenVoiceBpHeart()));
        data[8] = (toStatusByte(customsetting.getIsOpenFindPhoneUI()));
        data[9] = (toStatusByte(customsetting.getIsOpenStopWatch()));
        data[10] = (toStatusByte(customsetting.getIsOpenSpo2hLowRemind()));

        int skintype = VpSpGetUtil.getVpSpVariInstance(context).getSkinType();
        // When the stored skin type is 2, byte 11 carries the setting's raw skin-type value
        // instead of the wear-detect on/off status.
        if (skintype == 2) {
            data[11] = (byte) (customsetting.getSkinType());
        } else {
            data[11] = (toStatusByte(customsetting.getIsOpenWearDetectSkin()));
        }


        data[12] = (toStatusByte(customsetting.getIsOpenAutoHRV()));
        data[13] = (toStatusByte(customsetting.getIsOpenAutoInCall()));
        data[14] = (toStatusByte(customsetting.getIsOpenDisconnectRemind()));
        data[15] = (toStatusByte(customsetting.getIsOpenSOS()));
        data[16] = (toStatusByte(customsetting.getIsOpenPPG()));
        // Byte 17 is never written and stays 0.
        data[18] = (toStatusByte(customsetting.getIsOpenMusicControl()));

        // Byte 19 = 0 marks group one; parseSetting reads the same byte to route replies.
        data[19] = (byte) 0x00;
        if (!customsetting.isMetricSystem()) {
            data[2] = metricOffValue;
        }
        if (!customsetting.is24Hour()) {
            data[3] = hour12Value;
        }
        // Example: metric off, 24-hour on, five-minute heart supported with auto heart off, and
        // five-minute BP unsupported give bytes 2..5 = 2, 1, 2, 0; a supported capability whose
        // feature is on keeps the default 1.
        if (VpSpGetUtil.getVpSpVariInstance(context).isSupportFivemiuteHeart()) {
            if (!customsetting.isOpenAutoHeartDetect()) {
                data[4] = closeValue;
            }
        } else {
            data[4] = unsupportValue;
        }
        if (VpSpGetUtil.getVpSpVariInstance(context).isSupportFivemiuteBp()) {
            if (!customsetting.isOpenAutoBpDetect()) {
                data[5] = closeValue;
            }
        } else {
            data[5] = unsupportValue;
        }
        return data;
    }

    private byte[] buildGroupTwo(CustomSetting customsetting) {
        // Unit bytes are each enum's getValue() narrowed to a byte; byte 19 = 1 marks this packet
        // as group two, and bytes 15, 17 and 18 stay 0.
        byte[] data = new byte[20];
        data[0] = -72;
        data[1] = settingSuccess;
        data[2] = toStatusByte(customsetting.getIsOpenLongClickLockScreen());
        data[3] = toStatusByte(customsetting.getIsOpenMessageScreenLight());
        data[4] = toStatusByte(customsetting.getIsOpenAutoTemperatureDetect());
        data[5] = (byte) (customsetting.getTemperatureUnit().getValue());
        data[6] = toStatusByte(customsetting.getEcgAlwaysOpen());
        data[7] = toStatusByte(customsetting.getIsOpenBloodGlucoseDetect());
        data[8] = toStatusByte(customsetting.getMETDetect());
        data[9] = toStatusByte(customsetting.getStressDetect());
        data[10] = (byte) (customsetting.getBloodGlucoseUnit().getValue());

        data[11] = toStatusByte(customsetting.getIsOpenBloodComponentDetect());//尿酸、血脂
        data[12] = (byte) (customsetting.getUricAcidUnit().getValue());
        data[13] = (byte) (customsetting.getBloodFatUnit().getValue());
        data[14] = toStatusByte(customsetting.getFallDetection());

        data[16] = (byte) (customsetting.getGsrUnit().getValue());
        data[19] = (byte) 0x01;
        return data;
    }

    /**
     * Maps SUPPORT and SUPPORT_OPEN to 1, SUPPORT_CLOSE to 2 and UNSUPPORT to 0; every other
     * value, null included, falls through to 1, so a status read back as UNKONW would be written
     * as open.
     */
    private byte toStatusByte(EFunctionStatus status) {
        if (status == EFunctionStatus.SUPPORT_OPEN || status == EFunctionStatus.SUPPORT) {
            return openValue;
        } else if (status == EFunctionStatus.SUPPORT_CLOSE) {
            return closeValue;
        } else if (status == EFunctionStatus.UNSUPPORT) {
            return unsupportValue;
        } else {
            return openValue;
        }
    }

    @Override
    public void receive(byte[] datas, IListener listener) {
        // The listener must be an ICustomSettingDataListener or the cast throws; parsing runs
        // whether or not one is given.
        if (listener != null) {
            customListener = (ICustomSettingDataListener) listener;
        }
        handler(datas);
    }


    /**
     * 读取自定义设置
     */
    @Override
    public void readSetting(BluetoothClient mClient, String address, BleWriteResponse mResponse) {
        // Sends the fixed read command; the reply comes back through receive and handler just like
        // a write confirmation, and byte 1 tells the two apart.
        super.readSetting(mClient, address, mResponse);
        byte[] datas = ProfileCommands.CUSTOM_SETTING_READ;
        super.send(datas, mClient, address, mResponse);
    }

    /**
     * 根据data[19]区分第一组/第二组自定义设置
     */
    private void parseSetting(byte[] datas) {

        // A short packet only marks the current result UNKNOW; handler still notifies the listener
        // and saves it.
        if (datas.length < 20) {
            customSetting.setStatus(ECustomStatus.UNKNOW);
            return;
        }

        byte third = datas[19];
        // A byte 19 value other than 0 or 1 leaves the result unparsed, but handler still notifies
        // and saves it.
        if (third == 0x00) {
            parseGroupOne(datas);
        } else if (third == 0x01) {
            parseGroupTwo(datas);
        }
    }

    private void parseGroupOne(byte[] datas) {
        // idatas is used only for byte 11, giving the skin level as an int alongside the on/off
        // reading of the same byte.
        int[] idatas = VpBleByteUtil.byte2HexToIntArr(datas);
        byte settingstatus = datas[1];//设置状态
        byte metricStatus = datas[2];//公制类型  0无效1公制2英制
        byte hourStatus = datas[3];//小时格式  1 24小时  2 12小时
        byte autoHeartStatus = datas[4];//自动心率  0 无效  1 打开  2 关闭
        byte autoBpStatus = datas[5];//自动血压  0 无效  1 打开  2 关闭
        byte sportOverRemain = datas[6];//运动结束
        byte voiceBpHeartRemain = datas[7];//语音血压心率提醒
        byte findPhoneUI = datas[8];//查找手机界面
        byte secondsWatch = datas[9];//秒表
        byte lowSpo2hRemain = datas[10];//低血氧提醒
        byte autoWearSkinCheck = datas[11];//佩戴检测
        byte autoHrv = datas[12];//自动hrv检测
        byte autoIncall = datas[13];//自动来电
        byte disconnectRemain = datas[14];//断开连接提醒
        byte SOS = datas[15];//SOS
        byte ppg = datas[16];//ppg
        byte musicControl = datas[18];//musicControl

        // A status byte other than 1 or 2 leaves the status as it was.
        if (settingstatus == readSuccess) {
            this.customSetting.setStatus(ECustomStatus.READ_SUCCESS);
        } else if (settingstatus == settingSuccess) {
            this.customSetting.setStatus(ECustomStatus.SETTING_SUCCESS);
        }

        // A metric byte above 2 sets none of the three metric fields.
        if (metricStatus == unsupportValue) {
            this.customSetting.setHaveMetricSystem(false);
            this.customSetting.setMetricSystemValue(false);
            this.customSetting.setMetricSystem(EFunctionStatus.UNSUPPORT);
        } else if (metricStatus == metricOnValue) {
            this.customSetting.setHaveMetricSystem(true);
            this.customSetting.setMetricSystemValue(true);
            this.customSetting.setMetricSystem(EFunctionStatus.SUPPORT_OPEN);
        } else if (metricStatus == metricOffValue) {
            this.customSetting.setHaveMetricSystem(true);
            this.customSetting.setMetricSystemValue(false);
            this.customSetting.setMetricSystem(EFunctionStatus.SUPPORT_CLOSE);
        }

        if (hourStatus == hour12Value) {
            this.customSetting.setIs24Hour(false);
        } else if (hourStatus == hour24Value) {
            this.customSetting.setIs24Hour(true);
        }


        // Starts as UNSUPPORT, so a 0 or unknown byte reports the feature as unsupported, while
        // setOpenAutoHeartDetect is called only for 1 or 2.
        EFunctionStatus heartdetect = EFunctionStatus.UNSUPPORT;
        if (autoHeartStatus == openValue) {
            this.customSetting.setOpenAutoHeartDetect(true);
            heartdetect = EFunctionStatus.SUPPORT_OPEN;
        } else if (autoHeartStatus == closeValue) {
            this.customSetting.setOpenAutoHeartDetect(false);
            heartdetect = EFunctionStatus.SUPPORT_CLOSE;
        }
        this.customSetting.setAutoHeartDetect(heartdetect);

        // Compared with the last stored heart-rate status; only a difference is posted to
        // function-status listeners through the manager.
        EFunctionStatus last = FunctionSPUtil.INSTANCE.getHeartRateFunctionStatus();
        if (last != heartdetect) {
            VPOperateManager.getInstance().postFunctionStatusChanged(IDeviceFunctionStatusChangeListener.DeviceFunction.HeartRateAutoDetect, heartdetect);
        }

        // Only 1 and 2 update the blood-pressure fields; any other byte leaves them as the object
        // already held them.
        if (autoBpStatus == openValue) {
            this.customSetting.setOpenAutoBpDetect(true);
            this.customSetting.setAutoBpDetect(EFunctionStatus.SUPPORT_OPEN);
        } else if (autoBpStatus == closeValue) {
            this.customSetting.setOpenAutoBpDetect(false);
            this.customSetting.setAutoBpDetect(EFunctionStatus.SUPPORT_CLOSE);
        }

        this.customSetting.setSportOverRemain(parseFunctionStatus(sportOverRemain));
        this.customSetting.setVoiceBpHeart(parseFunctionStatus(voiceBpHeartRemain));
        this.customSetting.setFindPhoneUi(parseFunctionStatus(findPhoneUI));
        this.customSetting.setSecondsWatch(parseFunctionStatus(secondsWatch));
        this.customSetting.setLowSpo2hRemain(parseFunctionStatus(lowSpo2hRemain));
        this.customSetting.setSkinLevel(idatas[11]);
        this.customSetting.setSkin(parseFunctionStatus(autoWearSkinCheck));
        this.customSetting.setAutoHrv(parseFunctionStatus(autoHrv));
        this.customSetting.setAutoIncall(parseFunctionStatus(autoIncall));
        this.customSetting.setDisconnectRemind(parseFunctionStatus(disconnectRemain));
        this.customSetting.setSOS(parseFunctionStatus(SOS));
        this.customSetting.setPpg(parseFunctionStatus(ppg));
        // Index 0 records that group one was the last group parsed; parseGroupTwo sets 1.
        this.customSetting.setIndex(0);
        this.customSetting.setMusicControl(parseFunctionStatus(musicControl));
    }

    private void parseGroupTwo(byte[] datas) {
        byte settingstatus = datas[1];//设置状态
        byte lightStatus = datas[2];//长按锁屏 0 无效  1 打开  2 关闭
        byte messageStatus = datas[3];//来信息是否点亮屏幕 0 无效  1 打开  2 关闭
        byte autoTemeratureStatus = datas[4];//自动体温检测是否支持
        byte temeratureUnitType = datas[5];//摄氏度/华氏度
        byte ecgAlwaysOpen = datas[6];//心电始终打开
        byte bloodGlucoseDetect = datas[7];//是否支持血糖检测 0 未支持配置 1 支持打开 2  支持关闭
        byte metDetect = datas[8];//是否支持met检测 0 未支持配置 1 支持打开 2  支持关闭
        byte stressDetect = datas[9];//是否支持压力检测 0 未支持配置 1 支持打开 2  支持关闭
        byte blueGlucoseUnit = datas[10];//血糖单位
        byte bloodComponentDetect = datas[11];//血液成分检测 0 未支持配置 1 支持打开 2  支持关闭
        byte uricAcidUnit = datas[12];//尿酸单位
        byte bloodFatUnit = datas[13];//血脂单位
        byte fallDetection = datas[14];//跌倒检测
        byte GsrUnit = datas[16];//GSR单位


        // Same status handling as group one: any other byte leaves the status unchanged.
        if (settingstatus == readSuccess) {
            this.customSetting.setStatus(ECustomStatus.READ_SUCCESS);
        } else if (settingstatus == settingSuccess) {
            this.customSetting.setStatus(ECustomStatus.SETTING_SUCCESS);
        }

        this.customSetting.setLongClickLockScreen(parseFunctionStatus(lightStatus));
        this.customSetting.setMessageScreenLight(parseFunctionStatus(messageStatus));
        this.customSetting.setAutoTemperatureDetect(parseFunctionStatus(autoTemeratureStatus));
        this.customSetting.setTemperatureUnit(parseTemperatureUnit(temeratureUnitType));
        this.customSetting.setEcgAlwaysOpen(parseFunctionStatus(ecgAlwaysOpen));
        this.customSetting.setBloodGlucoseDetection(parseFunctionStatus(bloodGlucoseDetect));
        this.customSetting.setMETDetect(parseFunctionStatus(metDetect));
        this.customSetting.setStressDetect(parseFunctionStatus(stressDetect));
        this.customSetting.setIndex(1);

        this.customSetting.setBloodGlucoseUnit(parseBloodGlucoseUnit(blueGlucoseUnit));
        this.customSetting.setBloodComponentDetect(parseFunctionStatus(bloodComponentDetect));
        this.customSetting.setUricAcidUnit(parseUricAcidUnit(uricAcidUnit));
        this.customSetting.setBloodFatUnit(parseBloodFatUnit(bloodFatUnit));
        this.customSetting.setFallDetection(parseFunctionStatus(fallDetection));
        this.customSetting.setGsrUnit(parseGsrUnit(GsrUnit));
    }


    /**
     * Tries NONE, CELSIUS and FAHRENHEIT by their getValue() codes in turn, and an unmatched byte
     * also yields NONE, so an invalid code looks like an explicit none; the other unit parsers
     * below follow the same pattern with their own two units.
     */
    private ETemperatureUnit parseTemperatureUnit(byte btype) {
        ETemperatureUnit etype = ETemperatureUnit.NONE;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = ETemperatureUnit.CELSIUS;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = ETemperatureUnit.FAHRENHEIT;
        if (btype == etype.getValue()) {
            return etype;
        }
        return ETemperatureUnit.NONE;
    }

    /**
     * 0, 1 and 2 map to UNSUPPORT, SUPPORT_OPEN and SUPPORT_CLOSE; any other byte becomes UNKONW
     * rather than an error.
     */
    private EFunctionStatus parseFunctionStatus(byte bvalue) {
        if (bvalue == unsupportValue) {
            return EFunctionStatus.UNSUPPORT;
        } else if (bvalue == openValue) {
            return EFunctionStatus.SUPPORT_OPEN;
        } else if (bvalue == closeValue) {
            return EFunctionStatus.SUPPORT_CLOSE;
        } else {
            return EFunctionStatus.UNKONW;
        }
    }

    private EBloodGlucoseUnit parseBloodGlucoseUnit(byte btype) {
        EBloodGlucoseUnit etype = EBloodGlucoseUnit.NONE;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = EBloodGlucoseUnit.mmol_L;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = EBloodGlucoseUnit.mg_dl;
        if (btype == etype.getValue()) {
            return etype;
        }
        return EBloodGlucoseUnit.NONE;
    }

    private EUricAcidUnit parseUricAcidUnit(byte btype) {
        EUricAcidUnit etype = EUricAcidUnit.NONE;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = EUricAcidUnit.umol_L;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = EUricAcidUnit.mg_dl;
        if (btype == etype.getValue()) {
            return etype;
        }
        return EUricAcidUnit.NONE;
    }

    private EBloodFatUnit parseBloodFatUnit(byte btype) {
        EBloodFatUnit etype = EBloodFatUnit.NONE;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = EBloodFatUnit.mmol_L;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = EBloodFatUnit.mg_dl;
        if (btype == etype.getValue()) {
            return etype;
        }
        return EBloodFatUnit.NONE;
    }

    private EGsrUnit parseGsrUnit(byte btype) {
        EGsrUnit etype = EGsrUnit.NONE;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = EGsrUnit.ug_dL;
        if (btype == etype.getValue()) {
            return etype;
        }
        etype = EGsrUnit.nmol_L;
        if (btype == etype.getValue()) {
            return etype;
        }
        return EGsrUnit.NONE;
    }

    @Override
    public void handler(byte[] datas) {
        super.handler(datas);
        // A full group-one reply discards the previous result so old group-two fields are not
        // carried into a new read, while a group-two reply keeps building on the existing object.
        if (datas.length >= 20 && datas[19] == 0x00) {
            customSetting = null;
        }
        // Ensures an object exists when the first packet is short or is a group-two reply.
        if (customSetting == null) {
            customSetting = new CustomSettingData();
        }
        parseSetting(datas);
        if (customListener != null) {
            customListener.OnSettingDataChange(customSetting);
        }

        //更新本地配置
        VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceFunctionB8(customSetting);
    }
}
