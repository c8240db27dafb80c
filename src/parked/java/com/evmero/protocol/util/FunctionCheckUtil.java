/*
 * Answers whether the connected device supports a feature, using values stored through
 * VpSpGetUtil. Most checks return one stored flag and, when it is false, post a "This feature is
 * not supported" toast through the UI handler if VPOperateManager.isShowFunctionNotSupportToast()
 * allows it. The base, ECG disease, Lorentz, women and SpO2 checks go through
 * checkSupportByUpdateInfo. That method reads the update-info string stored for the current device
 * number and takes one function-type field from it, subject to an expiry date. When that info is
 * empty or cannot be parsed, it falls back to membership in a device-number list. One shared
 * instance is created lazily by getInstance.
 */
package com.evmero.protocol.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.model.datas.UserDateInfo;
import com.evmero.protocol.shareprence.VpSpGetUtil;

public final class FunctionCheckUtil {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FunctionCheckUtil instance;
    private VpSpGetUtil spUtil;
    private Context context;
    /**
     * These are constant variables (final with constant initializers), which lets getTypeValue use
     * them as switch case labels; each selects one field of UserDateInfo.
     */
    final int basicType = 0;
    final int oxygenType = 1;
    final int hrvType = 2;
    final int femaleType = 3;
    final int ecgType = 4;

    public FunctionCheckUtil(VpSpGetUtil spUtil, Context context) {
        this.spUtil = spUtil;
        this.context = context;
    }

    public static FunctionCheckUtil getInstance(Context ct) {
        if (instance == null) {
            synchronized (FunctionCheckUtil.class) {
                // The second null check inside the lock stops two racing threads from each
                // building an instance. The context argument is only used on the first call; later
                // calls return the existing instance.
                if (instance == null) {
                    VpSpGetUtil spUtil = VpSpGetUtil.getVpSpVariInstance(ct.getApplicationContext());
                    // Only the application context is stored, so the singleton does not hold on to
                    // the caller's Activity.
                    instance = new FunctionCheckUtil(spUtil, ct.getApplicationContext());
                }
            }
        }
        return instance;
    }


    private void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private void postToast(String text) {
        // Posting to the UI handler shows the toast on that handler's thread, whatever thread
        // called; showToast is only reached through this post.
        VPOperateManager.getInstance().getUIHandler().post(() -> FunctionCheckUtil.this.showToast(text));//保证线程切换
    }

    /**
     * 蓝牙名称是否有查找手机功能
     *
     * @return
     */
    public boolean checFindDeviceByPhone() {
        // Pattern shared by the plain checks below: read one stored flag, and on false only
        // attempt the toast, since showUnsupportedToastIfEnabled decides whether it appears; the
        // returned value never depends on the toast.
        boolean isSupport = this.spUtil.isSupportFindDeviceByPhone();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持调整4G网络
     *
     * @return
     */
    public boolean check4g() {
        boolean isSupport = this.spUtil.isSupport4G();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持腕温调整
     *
     * @return
     */
    public boolean checkAngioAdjuster() {
        boolean isSupport = this.spUtil.isSupportAngioAdjuster();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持B3自动测量
     *
     * @return
     */
    public boolean checkB3() {
        boolean isSupport = this.spUtil.isSupportAutoMeasure();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持气压计
     *
     * @return
     */
    public boolean checkBarometer() {
        boolean isSupport = this.spUtil.isSupportBarometer();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持计步、心率、血压 血氧
     *
     * @return
     */
    public boolean checkBaseType() {
        // Uses the basic field of the update info when present. In the fallback, isFilterDevice
        // false turns FunctionType.BASE into an exclusion list: a device number in it is
        // unsupported and any other is supported. No toast is posted on either path.
        boolean isSupport = checkSupportByUpdateInfo(FunctionType.BASE, false, basicType);
        return isSupport;
    }


    /**
     * 是否需要设置葡萄糖值
     *
     * @return
     */
    public boolean checkBgAdjusting() {
        boolean isSupport = this.spUtil.isSupportBloodGlucoseAdjusting();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持葡多血糖调整 如血糖 尿酸
     *
     * @return
     */
    public boolean checkBgMultipleAdjusting() {
        boolean isSupport = this.spUtil.isSupportBloodGlucoseMultipleAdjusting();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * @return
     * @Description 血液成分本质上就是血糖，血脂，尿酸
     */
    public boolean checkBloodComponent() {
        boolean isSupport = this.spUtil.isSupportBloodComponent();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 体成分
     *
     * @return
     */
    public boolean checkBodyComponent() {
        boolean isSupport = this.spUtil.isSupportBodyComponent();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * @return
     * @Description 血压
     */
    public boolean checkBp() {
        boolean isSupport = this.spUtil.isSupportBp();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    public boolean checkBreath() {
        boolean isSupport = this.spUtil.isSupportBreath();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    public boolean checkCamera() {
        boolean isSupport = this.spUtil.isSupportCamera();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 检测穿戴方式
     *
     * @return
     */
    public boolean checkCheckWear() {
        boolean isSupport = this.spUtil.isSupportCheckWear();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 闹钟倒计时
     *
     * @return
     */
    public boolean checkCountdown() {
        boolean isSupport = this.spUtil.isSupportCountdown();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 喝水提醒
     *
     * @return
     */
    public boolean checkDrink() {
        boolean isSupport = this.spUtil.isSupportDrink();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * @return
     * @Description 是否支持心电检测
     */
    public boolean checkECG() {
        // Always true; no stored flag is read.
        return true;
    }


    /**
     * 判断是否有心电疾病检测功能
     *
     * @return
     */
    public boolean checkEcgDisease() {
        // In the fallback, isFilterDevice true makes FunctionType.ECG_DISEASE an inclusion list,
        // so only device numbers in it are supported. No toast is posted here.
        boolean isSupport = checkSupportByUpdateInfo(FunctionType.ECG_DISEASE, true, ecgType);
        return isSupport;
    }


    /**
     * 是否支持多支心电图
     *
     * @return
     */
    public boolean checkEcgMultiLead() {
        boolean isSupport = this.spUtil.isSupportEcgMultiLead();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持查找设备
     *
     * @return
     */
    public boolean checkFindDevice() {
        boolean isSupport = this.spUtil.isSupportFindDevice();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 手机查找功能UI 有些是三个按钮
     *
     * @return
     */
    public boolean checkFindPhoneUi() {
        boolean isSupport = this.spUtil.isSupportFindPhoneUi();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 专业版5分钟血压
     *
     * @return
     */
    public boolean checkFivemiuteBp() {
        boolean isSupport = this.spUtil.isSupportFivemiuteBp();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 专业版5分钟心率
     *
     * @return
     */
    public boolean checkFivemiuteHeart() {
        boolean isSupport = this.spUtil.isSupportFivemiuteHeart();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * ftg材料
     *
     * @return
     */
    public boolean checkFtg() {
        boolean isSupport = this.spUtil.isSupportFtg();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持 GSR组</br>
     * Galvanic Skin Response电导率</br>
     * Galvanic Skin Reactive电导率</br>
     * Galvanic Skin Resistance电导率
     *
     * @return
     */
    public boolean checkGSR() {
        boolean isSupport = this.spUtil.isSupportGSR();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持 HRV，如果支持返回true
     *
     * @return
     */
    public boolean checkHRV(boolean isShowErrorMsg) {
        boolean isSupport = this.spUtil.isSupportHRV();
        // isShowErrorMsg is not read, so this check never posts a toast.
        return isSupport;
    }


    /**
     * 是否支持手表的健康评估系统功能
     *
     * @return
     */
    public boolean checkHealthAssessment() {
        boolean isSupport = this.spUtil.isSupportHealthAssessment();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持心跳提醒
     *
     * @return
     */
    public boolean checkHeartwaring() {
        boolean isSupport = this.spUtil.isSupportHeartwaring();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    public boolean checkHid() {
        boolean isSupport = this.spUtil.isSupportHid();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持app检测HRV
     *
     * @return
     */
    public boolean checkHrvAppDetect() {
        boolean isSupport = this.spUtil.isSupportHrvAppDetect();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持久坐提醒
     *
     * @return
     */
    public boolean checkLongseat() {
        boolean isSupport = this.spUtil.isSupportLongseat();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    public boolean checkLorentz(boolean isShowErrorMsg) {
        boolean isSupport = this.spUtil.isSupportHRV();
        // Lorentz needs the HRV flag first, then the ecgType field of the update info, or
        // membership in FunctionType.LORENTZ when there is no usable info. The toast is only
        // posted when the HRV flag is false and isShowErrorMsg is true; a refusal from the
        // update-info step returns false silently.
        if (isSupport) isSupport = checkSupportByUpdateInfo(FunctionType.LORENTZ, true, ecgType);
        else if (isShowErrorMsg) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持公英制
     *
     * @return
     */
    public boolean checkMetricsystem() {
        boolean isSupport = this.spUtil.isSupportMetricsystem();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 小手表专业版 精简体检
     *
     * @return
     */
    public boolean checkMiniCheckup() {
        boolean isSupport = this.spUtil.isSupportMiniCheckup();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持多闹钟
     *
     * @return
     */
    public boolean checkMultiAlarm() {
        boolean isSupport = this.spUtil.isSupportMultiAlarm();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持翻转息屏
     *
     * @return
     */
    public boolean checkNightturnSetting() {
        boolean isSupport = this.spUtil.isSupportNightturnSetting();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持PTT控制 即对讲
     *
     * @return
     */
    public boolean checkPTTControl() {
        boolean isSupport = this.spUtil.isSupportPTTControl();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    public boolean checklowPower() {
        boolean isSupport = this.spUtil.isSupportLowPower();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持设置母子界面
     *
     * @return
     */
    public boolean checkWomenSetting() {
        boolean isSupport = this.spUtil.isSupportWomenSetting();
        if (isSupport) {
            // A true flag can still become false here, through the femaleType field or through the
            // FunctionType.WOMEN exclusion list; that outcome posts no toast, unlike a false flag.
            isSupport = checkSupportByUpdateInfo(FunctionType.WOMEN, false, femaleType);
        } else {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持公共设置项
     *
     * @return
     */
    public boolean checkRate() {
        boolean isSupport = this.spUtil.isSupportRate();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持云事件 如事件的消息提示
     *
     * @return
     */
    public boolean checkRemindEvent() {
        boolean isSupport = this.spUtil.isSupportRemindEvent();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持气压高度表
     *
     * @return
     */
    public boolean checkSBBR() {
        boolean isSupport = this.spUtil.isSupportSBBR();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 支持打开或者关闭防丢防护
     *
     * @return
     */
    public boolean checkSafetyProtection() {
        boolean isSupport = this.spUtil.isSupportSafetyProtection();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持屏幕样式设置
     *
     * @return
     */
    public boolean checkScreenStyle() {
        boolean isSupport = this.spUtil.isSupportScreenStyle();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持屏幕亮度设置
     *
     * @return
     */
    public boolean checkScreenlight() {
        boolean isSupport = this.spUtil.isSupportScreenlight();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持屏幕亮屏时间设置
     *
     * @return
     */
    public boolean checkScreenlightTime() {
        boolean isSupport = this.spUtil.isSupportScreenlightTime();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持秒表
     *
     * @return
     */
    public boolean checkSecondsWatch() {
        boolean isSupport = this.spUtil.isSupportSecondsWatch();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持皮肤年龄
     *
     * @return
     */
    public boolean checkSkin() {
        boolean isSupport = this.spUtil.isSupportSkin();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持血低于阀值
     *
     * @return
     */
    public boolean checkSpoh2LowRemain() {
        boolean isSupport = this.spUtil.isSupportSpoh2LowRemain();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持运动模式
     *
     * @return
     */
    public boolean checkSportModel() {
        boolean isSupport = this.spUtil.isSupportSportModel();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持超过步数提醒，久坐提醒
     *
     * @return
     */
    public boolean checkSportOverRemain() {
        boolean isSupport = this.spUtil.isSupportSportOverRemain();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持运动状态 暂停 恢复
     *
     * @return
     */
    public boolean checkSportStatus() {
        boolean isSupport = this.spUtil.isSupportSportStatus();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持压力
     *
     * @return
     */
    public boolean checkStress() {
        boolean isSupport = this.spUtil.isSupportStress();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持设置摄氏度和华氏度
     *
     * @return
     */
    public boolean checkTemperatureUnitSettings() {
        boolean isSupport = this.spUtil.isSupportSettingsTemperatureUnit();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持APP自己读取腕温
     *
     * @return
     */
    public boolean checkTemptureByApp() {
        boolean isSupport = this.spUtil.isSupportCheckTemptureByApp();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持文本提醒
     *
     * @return
     */
    public boolean checkTextAlarm() {
        return checkTextAlarmSupported(true);
    }

    /**
     * 是否支持文本和图片提醒
     *
     * @return
     */
    public boolean checkTextImagePush() {
        boolean isSupport = this.spUtil.isSupportTextImagePush();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持血压和心率语音播报
     *
     * @return
     */
    public boolean checkVoiceBpHeart() {
        boolean isSupport = this.spUtil.isSupportVoiceBpHeart();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持天气
     *
     * @return
     */
    public boolean checkWeather() {
        boolean isSupport = this.spUtil.isSupportWeather();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否支持微信运动功能
     *
     * @return
     */
    public boolean checkWechatSport() {
        boolean isSupport = this.spUtil.isSupportWechatSport();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持世界时钟
     *
     * @return
     */
    public boolean checkWorldClock() {
        boolean isSupport = this.spUtil.isSupportWorldClock();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }


    /**
     * 是否可以读取腕温，温度类型为5时提示读取日常数据并返回false
     *
     * @return
     */
    public boolean isCanReadTempture() {
        boolean isSupport = this.spUtil.isSupportReadTempture();
        int type = this.spUtil.getTemperatureType();
        // A temperature type of 5 forces false even when reading is supported. It also posts its
        // own "Please read daily data" toast whatever the not-supported toast setting is, so both
        // toasts can be posted in one call.
        boolean isBug = type == 5;
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        if (isBug) {
            postToast("Please read daily data");
        }
        return isSupport && !isBug;
    }


    /**
     * 是否是心电多支版本
     *
     * @return
     */
    public boolean isEcgMultiLeadDevice() {
        String number = this.spUtil.getDeviceNumber();
        // Exact string comparison against the stored device number, so only that one number
        // qualifies.
        return number.equals("2501");
    }

    /**
     * 是否支持音乐控制
     *
     * @return
     */
    public boolean isMusicWithInfo() {
        boolean isMusic = this.spUtil.getMusicType() == 1;
        return isMusic;
    }

    /**
     * 心率血氧是否返回全天的数据
     *
     * @return
     */
    public boolean isReturnAllSpo2hData(boolean isShowErrorMsg) {
        boolean isSupport = this.spUtil.isSupportSpo2h();
        // Same flow as checkLorentz, using the SpO2 flag, the oxygenType field and
        // FunctionType.SPO2H as an inclusion list.
        if (isSupport) isSupport = checkSupportByUpdateInfo(FunctionType.SPO2H, true, oxygenType);
        else if (isShowErrorMsg) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    public boolean isSupportAutoDetect() {
        // Support depends only on the stored device number equalling this exact string, not on any
        // stored flag.
        boolean isSupport = this.spUtil.getDeviceNumber().equals("323");
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持多运动模式
     *
     * @return
     */
    public boolean isSupportMultSportModel() {
        boolean isSupport = this.spUtil.isSupportMultSportModel();
        if (!isSupport) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持读取温度
     *
     * @return
     */
    public boolean isSupportReadTemperature() {
        // Unlike isCanReadTempture, this ignores the temperature type and never posts a toast.
        boolean isSupport = this.spUtil.isSupportReadTempture();
        return isSupport;
    }

    /**
     * 是否支持文本提醒
     *
     * @return
     */
    public boolean isSupportTextAlarm() {
        // Reads the same flag as checkTextAlarm but stays silent: false comes back without a
        // toast.
        return checkTextAlarmSupported(false);
    }


    /**
     * 是否支持UM 天气
     *
     * @return
     */
    public boolean isUMweather() {
        // Compares the stored weather type code only, the same way isMusicWithInfo compares its
        // music type code.
        boolean isUMweather = this.spUtil.getWeatherType() == 2;
        return isUMweather;
    }


    private boolean checkTextAlarmSupported(boolean isShowErrorMsg) {
        // Shared by checkTextAlarm and isSupportTextAlarm; isShowErrorMsg only controls whether
        // the toast is attempted.
        boolean isSupport = spUtil.isSupportTextAlarm();
        if (!isSupport && isShowErrorMsg) {
            showUnsupportedToastIfEnabled();
        }
        return isSupport;
    }

    /**
     * 是否支持 某一个功能类型
     *
     * @param list
     * @param isFilterDevice 是否过滤设备
     * @return
     */
    private boolean checkSupportByUpdateInfo(int list[], boolean isFilterDevice, int type) {
        String deviceNumber = this.spUtil.getDeviceNumber();
        // The update info is looked up under the current device number, so each device keeps its
        // own entitlement string.
        String updateInfo = this.spUtil.getUpdateInfo(deviceNumber);
        // Null or empty info falls back to the device-number list with the same isFilterDevice
        // rule.
        if (updateInfo == null || updateInfo.equals("")) {
            return checkSupportByDeviceNumber(list, isFilterDevice, deviceNumber);
        }
        UserDateInfo userDateInfo = UserDateInfoParser.parse(updateInfo);
        // A null result from the parser also falls back to the list.
        if (userDateInfo == null) {
            return checkSupportByDeviceNumber(list, isFilterDevice, deviceNumber);
        }
        userDateInfo.toString();
        String typeValue = getTypeValue(type, userDateInfo);
        // A field counts as supported only when it is exactly "1"; null, "" or any other text is
        // unsupported.
        boolean isSupport = typeValue != null && typeValue.equals("1");
        boolean isExpire = isExpired(userDateInfo.getExpireDate());
        // Expiry overrides the field, so a "1" still gives false once isExpired returns true.
        if (isExpire) {
            isSupport = false;
        }
        return isSupport;
    }

    private String getTypeValue(int type, UserDateInfo userDateInfo) {
        String value = "";
        // An unknown type leaves value as "", which checkSupportByUpdateInfo treats as
        // unsupported.
        switch (type) {
            case basicType:
                value = userDateInfo.getBasicType();
                break;
            case oxygenType:
                value = userDateInfo.getOxygenType();
                break;
            case hrvType:
                value = userDateInfo.getHrvType();
                break;
            case femaleType:
                value = userDateInfo.getFemaleType();
                break;
            case ecgType:
                value = userDateInfo.getEcgDisearseType();
                break;
        }
        return value;
    }

    //设备更新升级日期是否过期
    private boolean isExpired(String expireDate) {
        // True when DateUtil.compareDate of the current date against expireDate returns zero or
        // less; what that sign means in terms of dates is defined by DateUtil.
        return DateUtil.compareDate(DateUtil.getNow(), expireDate) <= 0;
    }

    //是否存在指定型号
    private boolean containsDeviceType(String number, int[] list) {
        boolean isSupport = false;
        // A null list or an empty device number never matches.
        if (list == null || TextUtils.isEmpty(number)) {
            return isSupport;
        }
        for (int supportItem : list) {
            // A device number that does not parse as an int becomes 0, so it can only match a list
            // entry of 0.
            int p = parseIntOrZero(number);
            if (p == supportItem) {
                return true;
            }
        }
        return isSupport;
    }

    private int parseIntOrZero(String number) {
        int deviceType;
        try {
            deviceType = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            deviceType = 0;
        }
        return deviceType;
    }

    private boolean checkSupportByDeviceNumber(int[] list, boolean isFilterDevice, String deviceNumber) {
        // Example: with isFilterDevice true, a listed device gives true and an unlisted one false;
        // with false the results swap, so the list acts as an exclusion list.
        return containsDeviceType(deviceNumber, list) ? isFilterDevice : !isFilterDevice;
    }

    private void showUnsupportedToastIfEnabled() {
        // The global switch is read on every call; when it is off, unsupported checks stay silent
        // but still return false.
        if (VPOperateManager.isShowFunctionNotSupportToast()) {
            // Posted to the UI handler for the same reason as postToast, so checks can be called
            // from any thread.
            VPOperateManager.getInstance().getUIHandler().post(() -> FunctionCheckUtil.this.showNotSupportedToast());
        }
    }

    private void showNotSupportedToast() {
        Toast.makeText(context, "This feature is not supported", Toast.LENGTH_SHORT).show();
    }
}
