/*
 * Translates between SDK calls and the byte packets exchanged with a wearable device. Outgoing
 * calls build a packet with MessageHelper and hand it to the OnWriteDataListener given at
 * construction, sometimes first registering a callback keyed by a first/second type pair or
 * storing it in a single-slot listener field. Incoming packets enter through handleCommand, which
 * picks a parser by byte 1; each parser switches on byte 2, decodes with MessageHelper, tells the
 * BasicListener, and then fires and removes every pending query callback whose type pair matches.
 * Long payloads such as app alerts, JSON text and UI files are cut into packets and written one
 * after another with pauses between them.
 */
package com.lannozo.yak.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.lannozo.yak.sdk.bean.AllDayHeartStatusBean;
import com.lannozo.yak.sdk.bean.AppAlertStatusBean;
import com.lannozo.yak.sdk.bean.BaseCommandBean;
import com.lannozo.yak.sdk.bean.DetailBloodBean;
import com.lannozo.yak.sdk.bean.DetailBloodOxygenBean;
import com.lannozo.yak.sdk.bean.DetailHeartBean;
import com.lannozo.yak.sdk.bean.DetailSleepBean;
import com.lannozo.yak.sdk.bean.DetailStepBean;
import com.lannozo.yak.sdk.bean.DeviceBatteryBean;
import com.lannozo.yak.sdk.bean.DeviceDataCountBean;
import com.lannozo.yak.sdk.bean.DeviceLanguageBean;
import com.lannozo.yak.sdk.bean.DeviceVersionBean;
import com.lannozo.yak.sdk.bean.LongSitBean;
import com.lannozo.yak.sdk.bean.PhoneMsgBean;
import com.lannozo.yak.sdk.bean.QueryListenerBean;
import com.lannozo.yak.sdk.bean.ResponseBean;
import com.lannozo.yak.sdk.bean.ResponseListenerBean;
import com.lannozo.yak.sdk.bean.SingleMeasureBloodResult;
import com.lannozo.yak.sdk.bean.SingleMeasureResult;
import com.lannozo.yak.sdk.bean.SkinMeasureResultBean;
import com.lannozo.yak.sdk.bean.SkinWaterMeasureResultBean;
import com.lannozo.yak.sdk.bean.SupportFunBean;
import com.lannozo.yak.sdk.bean.TotalSportDataBean;
import com.lannozo.yak.sdk.bean.WeatherBean;
import com.lannozo.yak.sdk.bean.WomanHealthBean;
import com.lannozo.yak.sdk.bean.YakAlarmBean;
import com.lannozo.yak.sdk.helper.StringHelper;
import com.lannozo.yak.sdk.listener.BasicListener;
import com.lannozo.yak.sdk.listener.DeviceQueryListener;
import com.lannozo.yak.sdk.listener.DeviceResponseListener;
import com.lannozo.yak.sdk.listener.DfuProgressListener;
import com.lannozo.yak.sdk.listener.SingleMeasureBloodOxygenListener;
import com.lannozo.yak.sdk.listener.SingleMeasureHeartListener;
import com.lannozo.yak.sdk.listener.SingleMeasureListener;
import com.lannozo.yak.sdk.listener.SkinMeasureResultListener;
import com.lannozo.yak.sdk.listener.YakAllDayHeartStatusListener;
import com.lannozo.yak.sdk.listener.YakAppAlertStatusListener;
import com.lannozo.yak.sdk.listener.YakAvgHeartHistoryListener;
import com.lannozo.yak.sdk.listener.YakBleBroadcastFrequencyListener;
import com.lannozo.yak.sdk.listener.YakBloodOxygenListener;
import com.lannozo.yak.sdk.listener.YakDeviceAutoUploadListener;
import com.lannozo.yak.sdk.listener.YakLongSitListener;
import com.lannozo.yak.sdk.listener.YakMaxHeartHistoryListener;
import com.lannozo.yak.sdk.listener.YakMinHeartHistoryListener;
import com.lannozo.yak.sdk.listener.YakNoDisturbListener;
import com.lannozo.yak.sdk.listener.YakReadAlarmListener;
import com.lannozo.yak.sdk.listener.YakSleepHistoryListener;
import com.lannozo.yak.sdk.listener.YakThemeListener;
import com.lannozo.yak.sdk.listener.YakTimeFormatListener;
import com.lannozo.yak.sdk.listener.YakWristLightStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: function manager
 */
public class MessageManager {
    private static final String TAG = "MessageManager";

    /**
     * Receives every parsed report of the kinds it has methods for, whether or not a query is
     * pending; while null those notifications are skipped and query callbacks still run.
     */
    private BasicListener mBasicListener;
    /**
     * Told about every response packet, as 1 when the device's result code is 0x01 and 2
     * otherwise, before the callbacks registered for that packet's own type pair.
     */
    private DeviceResponseListener responseListener;

    /**
     * Pending response callbacks. Each one stays until a response packet names its first/second
     * type, and is then removed and called once.
     */
    private List<ResponseListenerBean> responseListenerList = new ArrayList<ResponseListenerBean>();
    /**
     * Pending query callbacks keyed by the header bytes 1 and 2 of the expected reply. Several
     * entries with the same pair are all answered and removed by one reply.
     */
    private List<QueryListenerBean> queryListenerList = new ArrayList<QueryListenerBean>();

    /**
     * The single exit for every outgoing packet; while null, writes are dropped without error.
     */
    private OnWriteDataListener mWriteDataListener;
    /**
     * Latest support-function report. It is replaced on each new report, and a version report only
     * writes its device type into it once it exists.
     */
    private SupportFunBean mSupportFunBean;

    //YAK 监听
    private YakReadAlarmListener readAlarmListener;
    /**
     * Single-slot read callbacks. A read method stores its callback here before writing the
     * request, and a second read before the reply replaces the first. Most of them are set back to
     * null once they have delivered one result.
     */
    private YakTimeFormatListener timeFormatListener;
    private YakNoDisturbListener noDisturbListener;
    private YakLongSitListener longSitListener;
    private YakBloodOxygenListener bloodOxygenListener;
    private YakAllDayHeartStatusListener allDayHeartStatusListener;
    private YakBleBroadcastFrequencyListener broadcastFrequencyListener;
    private YakDeviceAutoUploadListener deviceAutoUploadListener;
    private YakAppAlertStatusListener appAlertStatusListener;
    /**
     * Filled by readSkinMeasureResult and cleared after the first measurement result from data
     * command 22.
     */
    private SkinMeasureResultListener skinMeasureResultListener;

    /**
     * Unlike the one-shot slots, these two are never cleared after a result, so every later heart
     * or oxygen result goes to the same callback until a new measure call replaces it.
     */
    private SingleMeasureHeartListener singleMeasureHeartListener;
    private SingleMeasureBloodOxygenListener singleMeasureBloodOxygenListener;

    /**
     * Answered by control commands 18 to 24, one subcommand each, and also kept after each result.
     */
    private SingleMeasureListener singleMeasureHeartListener2;
    private SingleMeasureListener singleMeasureBloodOxygenListener2;
    private SingleMeasureListener singleMeasureBloodListener;
    private SingleMeasureListener singleMeasureTempListener;
    private SingleMeasureListener singleMeasureUVListener;
    private SingleMeasureListener singleMeasureFatListener;
    private SingleMeasureListener singleMeasureWaterListener;

    private YakMaxHeartHistoryListener maxHeartHistoryListener;
    private YakMinHeartHistoryListener minHeartHistoryListener;
    private YakAvgHeartHistoryListener avgHeartHistoryListener;
    private YakSleepHistoryListener sleepHistoryListener;

    /**
     * Answered by setting command 6 and cleared after one delivery.
     */
    private YakWristLightStatusListener yakWristLightStatusListener;
    /**
     * Answered by setting command 21, which passes bytes 5 and 6 of the reply.
     */
    private YakThemeListener watchThemeListener;


    /**
     * Package-private, so only code in this package creates a manager. The sink stored here is
     * used by every write for the life of the object.
     */
    MessageManager(OnWriteDataListener writeDataListener) {
        mWriteDataListener = writeDataListener;
        responseListenerList.clear();
        queryListenerList.clear();
    }

    /**
     * Replaces any earlier listener; passing null turns the broadcast notifications off.
     */
    void setBasicListener(BasicListener basicListener) {
        mBasicListener = basicListener;
    }

    /**
     * Replaces the global response listener. Per-request response callbacks in the list are
     * unaffected.
     */
    void setDeviceResponseListener(DeviceResponseListener listener) {
        responseListener = listener;
    }

    /**
     * handle command, dispatched by the command type in byte 1
     */
    void handleCommand(byte[] command) {
        // Any exception while parsing is logged and the packet is dropped, so it never reaches the
        // caller. This covers a packet shorter than the bytes a parser reads, a null parse result
        // cast or dereferenced, and a null command array.
        try {
            // Byte 1 is a signed Java byte; values other than 1, 2 and 3 fall through the switch
            // and the packet is ignored.
            switch (command[1]) {
                case 2:
                    parseDataCommand(command);
                    break;
                case 1:
                    parseSettingCommand(command);
                    break;
                case 3:
                    parseControlCommand(command);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "command parse exception----");
        }
    }

    /**
     * dispatch result to the matching query listeners
     */
    private void handleQueryListener(BaseCommandBean baseCommandBean, int firstType, int secondType) {
        // Matches are collected first and removed before any callback runs. This avoids changing
        // the list while it is iterated, and it means a callback that registers a new query for
        // the same pair inside onResult is not answered by this same reply.
        List<QueryListenerBean> removeList = new ArrayList<>();
        for (QueryListenerBean bean : queryListenerList) {
            // Types are compared as ints. Callers that pass command[1] and command[2] give signed
            // byte values, so only second types below 128 can match them. Null entries are skipped
            // and left in the list.
            if (bean != null && bean.getFirstType() == firstType && bean.getSecondType() == secondType) {
                removeList.add(bean);
            }
        }
        // Example: two pending (1,4) battery queries both land in removeList, both are removed,
        // and both receive the same battery bean.
        if (removeList.size() != 0) {
            queryListenerList.removeAll(removeList);
        }
        for (QueryListenerBean bean : removeList) {
            if (bean.getListener() != null) {
                bean.getListener().onResult(baseCommandBean);
            }
        }
    }

    /**
     * Same collect, remove, then notify pattern as handleQueryListener. The pair comes from the
     * response payload's own first and second type fields, not from this packet's header bytes.
     */
    private void handleResponseListener(ResponseBean responseBean) {
        List<ResponseListenerBean> removeList = new ArrayList<>();
        for (ResponseListenerBean bean : responseListenerList) {
            if (bean != null && bean.getFirstType() == responseBean.getResponseFirstType() && bean.getSecondType() == responseBean.getResponseSecondType()) {
                removeList.add(bean);
            }
        }
        if (removeList.size() != 0) {
            responseListenerList.removeAll(removeList);
        }
        for (ResponseListenerBean bean : removeList) {
            if (bean.getListener() != null) {
                // Any result code other than 0x01 is reported as 2. For example, code 0x00 gives 2
                // and code 0x01 gives 1.
                bean.getListener().onResponse(responseBean.getResult() == 0x01 ? 1 : 2);
            }
        }
    }

    /**
     * handle setting command
     */
    private void parseSettingCommand(byte[] command) {
        // Byte 2 selects the setting subcommand. Unknown values are ignored, and any pending
        // callback for them stays registered.
        switch (command[2]) {
            case 2:
                // Language replies go to BasicListener and to queries registered under (1,2) by
                // readYakLanguageType.
                BaseCommandBean baseCommandBean = MessageHelper.parseReadLanguageCommand(command);
                if (mBasicListener != null)
                    mBasicListener.getLanguage((DeviceLanguageBean) baseCommandBean.getContentData());
                handleQueryListener(baseCommandBean, 1, 2);
                break;
            case 4:
                // Battery replies go to BasicListener and to queries registered under (1,4) by
                // getYakDeviceBattery.
                BaseCommandBean baseCmd = MessageHelper.parseBatteryCommand(command);
                if (mBasicListener != null)
                    mBasicListener.getDeviceBattery((DeviceBatteryBean) baseCmd.getContentData());
                handleQueryListener(baseCmd, 1, 4);
                break;
            case 5:
                // The version reply also sets the device type inside the stored support-function
                // bean. That happens only if a data command 1 has already arrived, so a version
                // reply received first leaves the type unset until the next version reply.
                BaseCommandBean baseIt = MessageHelper.parseDeviceVersion(command);
                DeviceVersionBean versionBean = (DeviceVersionBean) baseIt.getContentData();
                if (mSupportFunBean != null) {
                    mSupportFunBean.setDeviceType(MessageHelper.transDeviceType(versionBean.getDeviceName()));
                }
                if (mBasicListener != null)
                    mBasicListener.getDeviceVersion(versionBean);
                handleQueryListener(baseIt, 1, 5);
                break;
            case 6:
                // The wrist-light state is parsed even when no callback waits; the callback, if
                // any, gets it once and is cleared.
                boolean isOpenLight = MessageHelper.isOpenSwitchLight(command);
                if (yakWristLightStatusListener != null) {
                    yakWristLightStatusListener.onResult(isOpenLight);
                    yakWristLightStatusListener = null;
                }
                break;
            case 24:
                // Answers readBloodOxygen once. The parsed flag is discarded when no callback is
                // pending.
                boolean isOpen = MessageHelper.isOpenBloodOxygen(command);
                if (bloodOxygenListener != null) {
                    bloodOxygenListener.onResult(isOpen);
                    bloodOxygenListener = null;
                }
                break;
            //写入主题  读取主题
            case 21: {

                if (watchThemeListener != null) {
                    // Both values are masked with 0xFF, so they reach the callback as 0 to 255
                    // instead of negative bytes.
                    watchThemeListener.onResult(command[5] & 0xFF, command[6] & 0xFF);
                    watchThemeListener = null;
                }

            }
            break;

            //读取免扰模式
            case 16: {
                // Answers readNoDisturb once and then clears the slot.
                boolean openDisturb = MessageHelper.isOpenDisturb(command);
                if (noDisturbListener != null) {
                    noDisturbListener.onResult(openDisturb);
                    noDisturbListener = null;
                }
            }
            break;
            //读取时间格式
            case 17: {
                // Answers readYakTimeFormat once and then clears the slot.
                boolean timeIs24H = MessageHelper.is24HourFormat(command);
                if (timeFormatListener != null) {
                    timeFormatListener.timeFormat(timeIs24H);
                    timeFormatListener = null;
                }
            }
            break;

            case 9: {
                // Answers readAllDayHeartStatus once and then clears the slot.
                AllDayHeartStatusBean bean = MessageHelper.parseAllDayHeartStatus(command);
                if (allDayHeartStatusListener != null) {
                    allDayHeartStatusListener.onResult(bean);
                    allDayHeartStatusListener = null;
                }
            }
            break;
            //读取长坐状态
            case 8: {
                // The long-sit bean is parsed only when a callback waits, and the slot is cleared
                // after delivery.
                if (longSitListener != null) {
                    longSitListener.onResult((LongSitBean) MessageHelper.parseLongSitData(command).getContentData());
                    longSitListener = null;
                }
            }
            break;
            case 7:
                // The alarm packet is parsed twice, once for the null test and once for delivery.
                // When parsing yields null, the callback stays set so a later alarm reply can
                // still answer it.
                if (readAlarmListener != null && MessageHelper.parseAlarmData(command) != null) {
                    readAlarmListener.onResult(MessageHelper.parseAlarmData(command));
                    readAlarmListener = null;
                }
                break;
            // auto blood status
            case 35: {
                // Auto-switch status replies use the header bytes as the pair, so (1,35) here
                // answers readAutoBloodStatus. A null parse leaves the query pending.
                BaseCommandBean b = MessageHelper.parseSwitchStatusResult(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // auto temperature status
            case 36: {
                // Pair (1,36) answers readAutoTempStatus.
                BaseCommandBean b = MessageHelper.parseSwitchStatusResult(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // auto UV status
            case 37: {
                // Pair (1,37) answers readAutoUVStatus.
                BaseCommandBean b = MessageHelper.parseSwitchStatusResult(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // auto body fat status
            case 38: {
                // Pair (1,38) answers readAutoBodyFatStatus.
                BaseCommandBean b = MessageHelper.parseSwitchStatusResult(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // auto water status
            case 39: {
                // Pair (1,39) answers readAutoWaterStatus.
                BaseCommandBean b = MessageHelper.parseSwitchStatusResult(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // wear status
            case 40: {
                // Pair (1,40) answers readWearStatus; it uses its own parser.
                BaseCommandBean b = MessageHelper.parseWearStatus(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // blood warn status
            case 41: {
                // Pair (1,41) answers readBloodWarnStatus.
                BaseCommandBean b = MessageHelper.parseBloodWarnStatus(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // UV warn status
            case 48: {
                // Cases 48 to 51 share parseWarnStatus and answer the UV, body fat, water and
                // heart warn reads registered under (1,48) to (1,51).
                BaseCommandBean b = MessageHelper.parseWarnStatus(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // body fat warn status
            case 49: {
                // Pair (1,49) answers readBodyFatWarnStatus.
                BaseCommandBean b = MessageHelper.parseWarnStatus(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // water warn status
            case 50: {
                // Pair (1,50) answers readWaterWarnStatus.
                BaseCommandBean b = MessageHelper.parseWarnStatus(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // heart warn status
            case 51: {
                // Pair (1,51) answers readHeartWarnStatus.
                BaseCommandBean b = MessageHelper.parseWarnStatus(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
        }
    }

    /**
     * handle data command
     */
    private void parseDataCommand(byte[] command) {
        // Byte 2 selects the data subcommand; unknown values are ignored.
        switch (command[2]) {
            case 1:
                // A null parse returns at once, keeping the previous support bean and leaving
                // (2,1) queries pending.
                BaseCommandBean baseCommandBean = MessageHelper.parseSupportFunData(command);
                if (baseCommandBean == null) return;
                // Stored so that later version replies can record the device type in it.
                mSupportFunBean = (SupportFunBean) baseCommandBean.getContentData();
                if (mBasicListener != null)
                    mBasicListener.getSupportFun(mSupportFunBean);
                handleQueryListener(baseCommandBean, 2, 1);
                break;
            case 2:
                // Data-count replies answer queries registered under (2,2) by getDeviceDataCount.
                BaseCommandBean baseIt = MessageHelper.parseDeviceDataCount(command);
                if (mBasicListener != null)
                    mBasicListener.getDataCount((DeviceDataCountBean) baseIt.getContentData());
                handleQueryListener(baseIt, 2, 2);
                break;
            case 3:
                // Total sport data answers queries registered under (2,3) by getTotalSportData.
                BaseCommandBean baseCmd = MessageHelper.parseTotalSportData(command);
                if (mBasicListener != null)
                    mBasicListener.getTotalSportData((TotalSportDataBean) baseCmd.getContentData());
                handleQueryListener(baseCmd, 2, 3);
                break;
            case 4:
                // A detail reply answers the query only once. If the data comes in several
                // packets, the first non-null packet removes the (2,4) query, and later packets
                // reach only BasicListener.
                BaseCommandBean bsc = MessageHelper.parseDetailSteps(command);
                if (bsc != null) {
                    if (mBasicListener != null)
                        mBasicListener.getDetailStepData((DetailStepBean) bsc.getContentData());
                    handleQueryListener(bsc, 2, 4);
                }
                break;
            case 16:
                // Sleep detail follows the same rule under (2,16): the query gets the first
                // non-null packet only.
                BaseCommandBean sleep = MessageHelper.parseSleep(command);
                if (sleep != null) {
                    if (mBasicListener != null)
                        mBasicListener.getSleepData((DetailSleepBean) sleep.getContentData());
                    handleQueryListener(sleep, 2, 16);
                }
                break;

            case 5:
                // Heart detail answers queries under (2,5).
                BaseCommandBean bt = MessageHelper.parseDetailHeart(command);
                if (bt != null) {
                    if (mBasicListener != null)
                        mBasicListener.getDetailHeartData((DetailHeartBean) bt.getContentData());
                    handleQueryListener(bt, 2, 5);
                }
                break;
            case 6:
                // Blood detail answers queries under (2,6).
                BaseCommandBean detailBlood = MessageHelper.parseDetailBlood(command);
                if (detailBlood != null) {
                    if (mBasicListener != null)
                        mBasicListener.getDetailBloodData((DetailBloodBean) detailBlood.getContentData());
                    handleQueryListener(detailBlood, 2, 6);
                }
                break;
            case 7: {
                // A null result is ignored. The callback is not cleared, so each further result
                // reaches it as well.
                Integer heart = MessageHelper.parseSingleMeasureHeartResult(command);
                if (heart != null) {
                    if (singleMeasureHeartListener != null)
                        singleMeasureHeartListener.onResult(heart);
                }
            }
            break;
            case 8: {
                // Same rule as the heart result: the oxygen callback stays set and a null result
                // is dropped.
                Integer oxygen = MessageHelper.parseSingleMeasureOxygenResult(command);
                if (oxygen != null) {
                    if (singleMeasureBloodOxygenListener != null)
                        singleMeasureBloodOxygenListener.onResult(oxygen);
                }
            }
            break;
            case 25:
                // Blood oxygen detail answers queries under (2,25) registered by
                // getDetailBloodOxygen.
                BaseCommandBean detailBloodOxygen = MessageHelper.parseBloodOxygen(command);
                if (detailBloodOxygen != null) {
                    if (mBasicListener != null)
                        mBasicListener.getDetailBloodOxygenData((DetailBloodOxygenBean) detailBloodOxygen.getContentData());
                    handleQueryListener(detailBloodOxygen, 2, 25);
                }
                break;
            case 24:
                // Temperature goes only to queries under (2,24) registered by getTemp;
                // BasicListener is not told.
                BaseCommandBean baseCommandBean1 = MessageHelper.parseTemperature(command);
                if (baseCommandBean1 != null) {
                    handleQueryListener(baseCommandBean1, 2, 24);
                }

                break;

            //读取APP提醒状态
            case 17: {
                // Answers readAppAlertStatus once and then clears the slot.
                if (appAlertStatusListener != null) {
                    appAlertStatusListener.onResult(MessageHelper.parseAppAlertStatus(command));
                    appAlertStatusListener = null;
                }
            }
            break;

            //多功能测量结果通知
            case 22: {
                // A measurement result goes both to BasicListener and to the one-shot callback
                // from readSkinMeasureResult, which is then cleared.
                BaseCommandBean skinMeasure = MessageHelper.parseSkinMeasureResult(command);
                if (mBasicListener != null)
                    mBasicListener.skinMeasureResult((SkinMeasureResultBean) skinMeasure.getContentData());

                if (skinMeasureResultListener != null) {
                    skinMeasureResultListener.onResult(((SkinMeasureResultBean) skinMeasure.getContentData()));
                    skinMeasureResultListener = null;
                }
            }
            break;

            // night blood oxygen
            case 48: {
                // Night reports answer readNightBloodOxygen (2,48), readNightHeart (2,49) and
                // readNightBloodPressure (2,50).
                BaseCommandBean b = MessageHelper.parseNightData(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // night heart
            case 49: {
                BaseCommandBean b = MessageHelper.parseNightData(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // night blood pressure
            case 50: {
                BaseCommandBean b = MessageHelper.parseNightData(command);
                if (b != null) handleQueryListener(b, command[1], command[2]);
            }
            break;
            // skin water measure status and result
            case 51:
            // Subcommands 51 and 52 share one parser and reach only BasicListener; no query is
            // matched.
            case 52:
                if (mBasicListener != null)
                    mBasicListener.skinWaterMeasureResult((SkinWaterMeasureResultBean) MessageHelper.parseSkinWaterMeasureResultData(command).getContentData());
                break;

            // detail UV
            case 64: {
                // Detail UV, body fat and water answer queries under (2,64), (2,65) and (2,66).
                BaseCommandBean detail = MessageHelper.parseDetailData(command);
                if (detail != null) handleQueryListener(detail, command[1], command[2]);
            }
            break;
            // detail body fat
            case 65: {
                BaseCommandBean detail = MessageHelper.parseDetailData(command);
                if (detail != null) handleQueryListener(detail, command[1], command[2]);
            }
            break;
            // detail water
            case 66: {
                BaseCommandBean detail = MessageHelper.parseDetailData(command);
                if (detail != null) handleQueryListener(detail, command[1], command[2]);
            }
            break;
            // HR sensor
            case 67: {
                // HR sensor data answers queries under (2,67) from readHRSensor.
                BaseCommandBean detail = MessageHelper.parseHRSensor(command);
                handleQueryListener(detail, command[1], command[2]);
            }
            break;
            // active data
            case 32: {
                BaseCommandBean detail = MessageHelper.parseActiveData(command);
                // The pair is (32, unsigned byte 3), not the header bytes. readRunData registers
                // (32, countData + serialNumber), so a reply whose byte 3 equals that sum answers
                // it; countData 0 and serialNumber 3 give (32,3). Because byte 3 is masked to 0 to
                // 255, only sums in that range can match.
                if (detail != null) handleQueryListener(detail, 32, command[3] & 0xFF);
            }
            break;
            // health data
            case 33: {
                BaseCommandBean detail = MessageHelper.parseHealthData(command);
                // Same keying with 33 and byte 3, answering readHealthData.
                if (detail != null) handleQueryListener(detail, 33, command[3] & 0xFF);
            }
            break;
            // sport data
            case 34: {
                BaseCommandBean detail = MessageHelper.parseSportData(command);
                // Keyed as (34, unsigned byte 3); readSportData registers (34, serialNumber).
                if (detail != null) handleQueryListener(detail, 34, command[3] & 0xFF);
            }
            break;
        }
    }

    /**
     * handle control command
     */
    private void parseControlCommand(byte[] command) {
        // Byte 2 selects the control subcommand; the response packet arrives as 0xFF, which is -1
        // as a signed byte.
        switch (command[2]) {

            // find phone
            case 2:
                // The parse result is not used; BasicListener is only told that the device asked
                // to find the phone.
                MessageHelper.parseFindPhoneCommand(command);
                if (mBasicListener != null)
                    mBasicListener.findPhone();
                break;
            // BLE broadcast frequency
            case 16:
                if (broadcastFrequencyListener != null) {
                    // Byte 5 is passed as a raw signed byte, and the one-shot slot is cleared
                    // afterwards.
                    broadcastFrequencyListener.onResult(command[5]);
                    broadcastFrequencyListener = null;
                }
                break;
            // device auto upload status
            case 17:
                if (deviceAutoUploadListener != null) {
                    // Only the value 1 in byte 5 means auto upload is on; any other value gives
                    // false.
                    deviceAutoUploadListener.onResult(command[5] == 1);
                    deviceAutoUploadListener = null;
                }
                break;
            case 18: {
                // Heart and oxygen results use parseSingleMeasureResult4, blood uses
                // parseSingleMeasureResult2, temperature uses parseSingleMeasureResult3, and UV,
                // fat and water use parseSingleMeasureResult. None of these callbacks are cleared
                // after a result.
                SingleMeasureResult result = MessageHelper.parseSingleMeasureResult4(command);
                if (singleMeasureHeartListener2 != null)
                    singleMeasureHeartListener2.onResult(result);
            }
            break;
            case 19: {
                SingleMeasureResult result = MessageHelper.parseSingleMeasureResult4(command);
                if (singleMeasureBloodOxygenListener2 != null)
                    singleMeasureBloodOxygenListener2.onResult(result);
            }
            break;
            case 20: {
                SingleMeasureBloodResult result = MessageHelper.parseSingleMeasureResult2(command);
                if (singleMeasureBloodListener != null)
                    singleMeasureBloodListener.onResult(result);
            }
            break;
            case 21: {
                SingleMeasureResult result = MessageHelper.parseSingleMeasureResult3(command);
                if (singleMeasureTempListener != null)
                    singleMeasureTempListener.onResult(result);
            }
            break;
            case 22: {
                SingleMeasureResult result = MessageHelper.parseSingleMeasureResult(command);
                if (singleMeasureUVListener != null)
                    singleMeasureUVListener.onResult(result);
            }
            break;
            case 23: {
                SingleMeasureResult result = MessageHelper.parseSingleMeasureResult(command);
                if (singleMeasureFatListener != null)
                    singleMeasureFatListener.onResult(result);
            }
            break;
            case 24: {
                SingleMeasureResult result = MessageHelper.parseSingleMeasureResult(command);
                if (singleMeasureWaterListener != null)
                    singleMeasureWaterListener.onResult(result);
            }
            break;
            // shake to take photo
            case 3:
                // Only a byte 5 value of 1 triggers the photo callback; other values are ignored.
                if (mBasicListener != null && command[5] == 1) {
                    mBasicListener.shakeToTakePhoto();
                }
                break;
            // incoming phone call
            case 6:
                // Incoming-call packets reach only BasicListener.
                BaseCommandBean phoneCommand = MessageHelper.parseReceivePhoneCommand(command);
                if (mBasicListener != null)
                    mBasicListener.callCommand((PhoneMsgBean) phoneCommand.getContentData());
                break;
            // response packet
            case -1:
                // The global listener is told first, then the callbacks registered for the
                // response's own type pair are fired and removed.
                BaseCommandBean responseCmd = MessageHelper.parseResponseCommand(command);
                ResponseBean responseBean = (ResponseBean) responseCmd.getContentData();
                if (responseListener != null)
                    responseListener.onResponse(responseBean.getResult() == 0x01 ? 1 : 2);
                handleResponseListener(responseBean);
                break;
        }
    }

    /**
     * sync data
     */
    void syncData() {
        // Starts a sync only when SyncBasicDataHelper reports none running, and hands it this
        // manager.
        if (!SyncBasicDataHelper.getInstance().getSyncStatus())
            SyncBasicDataHelper.getInstance().syncData(this);
    }

    /**
     * command send function manager---------------------------------------------------------------
     */
    void syncTime(DeviceResponseListener listener) {
        // Registers under (1,1), so the callback fires when a response packet names types 1/1. The
        // same callback is also passed on to the write sink.
        writeDataToDeviceWithResponseListener(listener, MessageHelper.getYakSyncTime(), 1, 1);

    }
    void setYakDeviceType(DeviceResponseListener listener) {
        // Same response pattern under (1,20).
        writeDataToDeviceWithResponseListener(listener, MessageHelper.yakSetDeviceType(), 1, 20);

    }

    void readYakLanguageType(DeviceQueryListener listener) {
        // Query pairs match the header bytes of the expected reply; here setting command 2 answers
        // (1,2).
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakReadDeviceLanguage(), 1, 2);
    }

    void getYakDeviceBattery(DeviceQueryListener listener) {
        // Answered by setting command 4 under (1,4).
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakGetBattery(), 1, 4);
    }

    void readYakHomeUIData(DeviceQueryListener listener) {
        // Registered as (2,1), so the support-function report answers it; that report also
        // replaces mSupportFunBean.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.getHomeUIData(), 2, 1);
    }

    void getDeviceDataCount(DeviceQueryListener listener) {
        // Answered by data command 2.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakGetSaveDate(), 2, 2);
    }

    void getYakDeviceVersionData(DeviceQueryListener listener) {
        // Answered by setting command 5, which also updates the device type.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.getDeviceVersion(), 1, 5);
    }

    /**
     * data sync
     */
    void getTotalSportData(DeviceQueryListener listener) {
        // Answered by data command 3.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakGetCountSteps(), 2, 3);
    }

    void getDetailStep(DeviceQueryListener listener) {
        // Answered by data command 4. Only the first non-null detail packet reaches this callback.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakGetDetailSteps(), 2, 4);
    }

    void getDetailHeart(DeviceQueryListener listener) {
        // Answered by data command 5 under the same first-packet rule.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakGetDetailHeart(), 2, 5);
    }

    void getDetailBlood(DeviceQueryListener listener) {
        // Answered by data command 6 under the same first-packet rule.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakGetDetailBlood(), 2, 6);
    }

    void getDetailBloodOxygen(DeviceQueryListener listener) {
        // Answered by data command 25.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakReadSpo2(), 2, 25);
    }

    void getTemp(DeviceQueryListener listener) {
        // Answered by data command 24.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakReadTemper(), 2, 24);

    }

    void getYakSleepDetailData(DeviceQueryListener listener) {
        // Answered by data command 16. Only the first non-null sleep packet reaches this callback.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.yakGetSleepData(), 2, 16);
    }

    /**
     * data setting
     */

    void setSportGoal(int sportGoal) {
        // Fire-and-forget: no callback is registered, so the outcome is seen only through the
        // global response listener, if at all.
        writeDataToDevice(MessageHelper.yakSetSportGoal(sportGoal));
    }

    public void readSportGoal() {
        writeDataToDevice(MessageHelper.yakGetSportGoal());
    }

    void setUserInfoData(int sex, int age, int height, int weight, int stepLength, int bloodMode) {
        // The first argument to syncYakUserInfo is always 0 here; the other values are passed
        // through without checks.
        writeDataToDevice(MessageHelper.syncYakUserInfo(0, sex, age, height, weight, stepLength, bloodMode));
    }

    void setYakLanguageType(int type) {
        writeDataToDevice(MessageHelper.yakSetDeviceLanguage(type));
    }

    void readYakTimeFormat(YakTimeFormatListener formatListener) {
        // The callback is stored before the request is written, so a reply that comes back right
        // away still finds it.
        timeFormatListener = formatListener;
        writeDataToDevice(MessageHelper.yakReadTimeType());
    }

    void setYakTimeFormat(boolean timeFormat) {
        writeDataToDevice(MessageHelper.yakSetTimeType(timeFormat));
    }

    void readSwitchLight(YakWristLightStatusListener listener) {
        // Stored before writing; setting command 6 answers it.
        yakWristLightStatusListener = listener;
        writeDataToDevice(MessageHelper.yakReadWrist());
    }

    void setSwitchLight(boolean switchLight, int level) {
        // Level is clamped to 1 to 5. For example, 0 becomes 1, 9 becomes 5, and 3 stays 3.
        writeDataToDevice(MessageHelper.yakSetWrist(switchLight, Math.max(0x01, Math.min(0x05, level))));
    }

    void setAllDayHeartStatus(AllDayHeartStatusBean bean) {
        writeDataToDevice(MessageHelper.yakAllDayHeart(bean));
    }

    void readAllDayHeartStatus(YakAllDayHeartStatusListener listener) {
        // Stored before writing; setting command 9 answers it.
        allDayHeartStatusListener = listener;
        writeDataToDevice(MessageHelper.yakReadAllDayHeart());
    }

    void setNoDisturb(boolean noDisturb) {
        writeDataToDevice(MessageHelper.yakSetDisturb(noDisturb));
    }

    void readNoDisturb(YakNoDisturbListener disturbListener) {
        // Stored before writing; setting command 16 answers it.
        noDisturbListener = disturbListener;
        writeDataToDevice(MessageHelper.yakReadDisturb());
    }

    void setBloodOxygen(boolean bloodOxygenAuto) {
        writeDataToDevice(MessageHelper.yakSetBloodOxygen(bloodOxygenAuto));
    }

    void readBloodOxygen(YakBloodOxygenListener bloodOxygenListener) {
        // Stored before writing; setting command 24 answers it.
        this.bloodOxygenListener = bloodOxygenListener;
        writeDataToDevice(MessageHelper.yakReadBloodOxygen());
    }

    void findWatch() {
        writeDataToDevice(MessageHelper.yakFindWatch());
    }

    void sendCallPhoneStatus(int type) {
        writeDataToDevice(MessageHelper.yakCancelPhoneStatus(type));
    }

    void sendAppAlertData(int appType, String alertContent) {
        // Truncation counts UTF-16 chars, not bytes. A null alertContent throws here, and an empty
        // string sends nothing because the loop below never runs.
        String content = alertContent;
        if (alertContent.length() > 100)
            content = alertContent.substring(0, 100);

        // Uses the platform default charset, so characters taking several bytes can make the
        // payload longer than 100 bytes. Chunks are cut on byte boundaries and may split such a
        // character across packets.
        byte[] contentBye = content.getBytes();
        int contentLength = contentBye.length;

        int groupMsgLen = 10;
        // Packet count is the byte length divided by 10, rounded up. For example, 23 bytes give 2
        // + 1 = 3 packets with indices 0, 1 and 2, and the last one carries 3 bytes.
        int allGroupMsgCount = contentLength / groupMsgLen + (contentLength % groupMsgLen == 0 ? 0 : 1);

        int index = 0, offset = 0;
        // Each packet is 20 bytes: fixed header bytes 0 to 4, total count in byte 5, index in byte
        // 6, app type in byte 7, up to ten payload bytes in 8 to 17, and a fixed trailer in 18 and
        // 19.
        while (contentLength > 0) {
            // The final short chunk copies only what is left and leaves the rest of bytes 8 to 17
            // at zero. A remainder of exactly 10 takes the full-chunk branch instead.
            if (contentLength < groupMsgLen) {
                byte[] bytes = new byte[20];
                bytes[0] = -66;
                bytes[1] = 0x02;
                bytes[2] = 0x12;
                bytes[3] = 0x00;
                bytes[4] = 0x0D;
                // The count and index are cast to byte, so they wrap above 127.
                bytes[5] = (byte) allGroupMsgCount;
                bytes[6] = (byte) index;
                bytes[7] = (byte) appType;

                bytes[8] = 0;
                bytes[9] = 0;
                bytes[10] = 0;
                bytes[11] = 0;
                bytes[12] = 0;
                bytes[13] = 0;
                bytes[14] = 0;
                bytes[15] = 0;
                bytes[16] = 0;
                bytes[17] = 0;
                bytes[18] = 0x0E;
                bytes[19] = 0x0D;
                for (int i = 0; i < contentLength; i++) {
                    bytes[8 + i] = contentBye[i + offset];
                }
                bytes[6] = (byte) index;
                writeDataToDevice(bytes);
            } else {
                byte[] bytes = new byte[20];
                bytes[0] = -66;
                bytes[1] = 0x02;
                bytes[2] = 0x12;
                bytes[3] = 0x00;
                bytes[4] = 0x0D;
                bytes[5] = (byte) allGroupMsgCount;
                bytes[6] = (byte) index;
                bytes[7] = (byte) appType;

                bytes[8] = 0;
                bytes[9] = 0;
                bytes[10] = 0;
                bytes[11] = 0;
                bytes[12] = 0;
                bytes[13] = 0;
                bytes[14] = 0;
                bytes[15] = 0;
                bytes[16] = 0;
                bytes[17] = 0;
                bytes[18] = 0x0E;
                bytes[19] = 0x0D;
                // Copies a full ten-byte chunk starting at the current offset.
                for (int i = 0; i < groupMsgLen; i++) {
                    bytes[8 + i] = contentBye[i + offset];
                }
                bytes[6] = (byte) index;
                writeDataToDevice(bytes);
            }

            // After the last chunk, contentLength drops to zero or below and the loop ends. For
            // example, with 23 bytes it goes 13, 3, then -7.
            offset += groupMsgLen;
            contentLength -= groupMsgLen;
            index++;

            try {
                // The 100 ms pause follows every packet, including the last, and it blocks the
                // calling thread; 30 packets take about 3 s. An interrupt is logged and the loop
                // goes on with the next packet.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    void recyclerYakDevice() {
        writeDataToDevice(MessageHelper.recyclerYakDevice());
    }

    void shutdownYakDevice() {
        writeDataToDevice(MessageHelper.shutdownDevice());
    }

    void rebootYakDevice() {
        writeDataToDevice(MessageHelper.rebootDevice());
    }

    void readYakWatchFace(YakThemeListener themeListener) {
        watchThemeListener = themeListener;
        writeDataToDevice(MessageHelper.yakReadWatchTheme());
    }

    void selectYakWatchFace(int type) {
        writeDataToDevice(MessageHelper.yakSetWatchTheme(type));
    }

    void readLongSitData(YakLongSitListener longSitListener) {
        this.longSitListener = longSitListener;
        writeDataToDevice(MessageHelper.readYakLongSit());
    }

    void setLongSitData(LongSitBean longSit) {
        writeDataToDevice(MessageHelper.setYakLongSitData(longSit));
    }

    void readYakAlarmData(YakReadAlarmListener alarmListener) {
        readAlarmListener = alarmListener;
        writeDataToDevice(MessageHelper.yakReadAlarm());
    }

    void addYakAlarmData(YakAlarmBean alarmBean) {
        writeDataToDevice(MessageHelper.yakAddAlarm(alarmBean));
    }

    void updateYakAlarmData(YakAlarmBean alarmBean) {
        writeDataToDevice(MessageHelper.yakUpdateAlarm(alarmBean));
    }

    void deleteYakAlarmData(YakAlarmBean alarmBean) {
        writeDataToDevice(MessageHelper.deleteAlarm(alarmBean));
    }

    void setYakTakePhotoMode(boolean openPhoto) {
        writeDataToDevice(MessageHelper.yakSetTakePhotoMode(openPhoto));
    }

    void removeYakDevice() {
        writeDataToDevice(MessageHelper.yakRemoveDevice());
    }

    void clearData(int type) {
        // Maps type 32 to 37 onto data types 2 to 7. Any other value, such as 0 or 40, clears data
        // type 1. For example, clearData(35) sends 5.
        int dataType = 1;
        switch (type) {
            case 32:
                dataType = 2;
                break;
            case 33:
                dataType = 3;
                break;
            case 34:
                dataType = 4;
                break;
            case 35:
                dataType = 5;
                break;
            case 36:
                dataType = 6;
                break;
            case 37:
                dataType = 7;
                break;
        }
        writeDataToDevice(MessageHelper.clearData(dataType));
    }

    void clearAllDayData() {
        // Uses 0xff as the data type instead of one of the mapped values.
        writeDataToDevice(MessageHelper.clearData(0xff));
    }

    void readMaxHeartHistoryData(int days, YakMaxHeartHistoryListener listener) {
        maxHeartHistoryListener = listener;
        // The four history reads differ only in the selector passed: max 0x01, min 0x00, average
        // 0x02, sleep 0x03. Each stores its callback in its own slot first.
        writeDataToDevice(MessageHelper.getDetailHistoryData(days, 0x01));
    }

    void readMinHeartHistoryData(int days, YakMinHeartHistoryListener listener) {
        minHeartHistoryListener = listener;
        writeDataToDevice(MessageHelper.getDetailHistoryData(days, 0x00));
    }

    void readAvgHeartHistoryData(int days, YakAvgHeartHistoryListener listener) {
        avgHeartHistoryListener = listener;
        writeDataToDevice(MessageHelper.getDetailHistoryData(days, 0x02));
    }

    void readDSleepHistoryData(int days, YakSleepHistoryListener listener) {
        sleepHistoryListener = listener;
        writeDataToDevice(MessageHelper.getDetailHistoryData(days, 0x03));
    }

    void readBleBroadcastFrequency(YakBleBroadcastFrequencyListener listener) {
        // Stored before writing; control command 16 answers it with byte 5.
        broadcastFrequencyListener = listener;
        writeDataToDevice(MessageHelper.getBroadcastFrequency());
    }

    void setBleBroadcastFrequency(byte frequency) {
        writeDataToDevice(MessageHelper.setBroadcastFrequency(frequency));
    }

    void setDeviceAutoUploadDataStatus(boolean isAutoUpload) {
        writeDataToDevice(MessageHelper.setAutoUploadData(isAutoUpload));
    }

    void readDeviceAutoUploadDataStatus(YakDeviceAutoUploadListener uploadListener) {
        this.deviceAutoUploadListener = uploadListener;
        // Stored before writing; control command 17 answers it.
        writeDataToDevice(MessageHelper.getAutoUploadData());
    }

    void readAppAlertStatus(YakAppAlertStatusListener appAlertStatusListener) {
        this.appAlertStatusListener = appAlertStatusListener;
        // Stored before writing; data command 17 answers it.
        writeDataToDevice(MessageHelper.getAppAlertStatus());
    }

    void setAppAlertStatus(AppAlertStatusBean appAlertStatus) {
        writeDataToDevice(MessageHelper.setAppAlertStatus(appAlertStatus));
    }

    void setWomanHealth(WomanHealthBean healthBean) {
        writeDataToDevice(MessageHelper.setWomanHealth(healthBean));
    }

    void setWeather(WeatherBean weatherBean) {
        writeDataToDevice(MessageHelper.setWeather(weatherBean));
    }

    void setSkinMeasureStatus(boolean isAuto) {
        writeDataToDevice(MessageHelper.setSkinMeasureStatus(isAuto));
    }

    void setSportStatus(int sportType, boolean isAuto) {
        writeDataToDevice(MessageHelper.setSportStatus(sportType, isAuto));
    }

    void readSkinMeasureResult(SkinMeasureResultListener listener) {
        this.skinMeasureResultListener = listener;
        // A null listener means no response entry is added and nothing is handed to the sink. Only
        // the skin-result slot waits, answered by data command 22.
        writeDataToDeviceWithResponseListener(null, MessageHelper.readSkinMeasureResult(), 2, 22);
    }

    void readRunData(int countData, int serialNumber, DeviceQueryListener listener) {
        // The registered second type is the sum countData + serialNumber, which the data-command
        // 32 branch compares with unsigned byte 3 of the reply.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readRunData(countData, serialNumber), 32, countData + serialNumber);
    }

    void readHealthData(int countData, int serialNumber, DeviceQueryListener listener) {
        // Same sum rule under first type 33.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readHealthData(countData, serialNumber), 33, countData + serialNumber);
    }

    void readSportData(int serialNumber, DeviceQueryListener listener) {
        // Keyed by serialNumber alone under first type 34.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readSportData(serialNumber), 34, serialNumber);
    }

    /**
     * long messages are sent in packets on a separate thread
     */
    void sendJsonMsg(final String json, final DeviceResponseListener listener) {
        // Runs on a new thread each call, so the caller is not blocked by the pauses. Writes are
        // serialized per packet, but packets from two overlapping sends can interleave.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[][] msgByte = MessageHelper.sendJsonMsg(json);
                // A time-sync packet is written before and after the JSON packets. If
                // MessageHelper returns no packets, only these two are sent and the listener is
                // never passed on.
                writeDataToDevice(MessageHelper.getYakSyncTime());
                for (int i = 0; i < msgByte.length; i++) {
                    if (i == msgByte.length - 1) {
                        // Only the last packet carries the listener to the sink, and no pause
                        // follows it.
                        writeDataToDevice(msgByte[i], listener);
                        Log.d(TAG, "json data has send complete");
                        writeDataToDevice(MessageHelper.getYakSyncTime());
                    } else {
                        writeDataToDevice(msgByte[i]);
                        try {
                            // A 200 ms gap separates the other packets; an interrupt is logged and
                            // sending goes on.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 升级
     */
    void startUpdateUI(final Context context, final Uri uri, final DfuProgressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Callbacks are posted to the main looper so the listener runs on the UI thread,
                // while file reading and writing stay on this background thread.
                Handler handler = new Handler(context.getMainLooper());
                try {
                    if (listener != null)
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDfuStart();
                            }
                        });
                    // A null read ends the update with an error callback before any packet is
                    // written.
                    byte[] fileBytes = StringHelper.readSourceFileBin(context, uri);
                    if (fileBytes == null) {
                        if (listener != null)
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDfuError("file not find", null);
                                }
                            });
                        return;
                    }

                    byte[][] msgByte = MessageHelper.sendUIMsg(fileBytes);
                    // The start packet carries the total file length and is written before any
                    // data chunk.
                    writeDataToDevice(MessageHelper.startUpdateUI(fileBytes.length));
                    for (int i = 0; i < msgByte.length; i++) {
                        if (i == msgByte.length - 1) {
                            // The last chunk goes out with no listener. onDfuComplete only means
                            // every packet was handed to the sink, not that the device confirmed
                            // anything.
                            writeDataToDevice(msgByte[i], null);
                            Log.d(TAG, "ui data send complete");
                            if (listener != null)
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDfuComplete();
                                    }
                                });
                        } else {
                            writeDataToDevice(msgByte[i]);
                            if (listener != null) {
                                final int finalI = i;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Progress is index divided by packet count, formatted to
                                        // two decimals with Locale.US so parseFloat reads a dot
                                        // separator in any locale, then scaled to percent. For
                                        // example, chunk 1 of 4 gives 0.25, then 25. The largest
                                        // value reported is for the second-last chunk, so 100 is
                                        // never posted; completion is signalled separately.
                                        listener.onDfuProgress((int) (Float.parseFloat(String.format(Locale.US, "%.2f", (float) finalI / msgByte.length)) * 100));
                                    }
                                });
                            }
                            // A 250 ms pause follows each chunk except the last.
                            Thread.sleep(250);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt stops the upload with only a log entry; the listener gets no
                    // error callback in this case.
                    e.printStackTrace();
                    Log.e(TAG, "InterruptedException---" + e.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "update UI exception--" + e.toString());
                    // Any other failure posts onDfuError with the text "error".
                    if (listener != null)
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDfuError("error", null);
                            }
                        });
                }
            }
        }).start();
    }

    // night data replies arrive as data commands (type 2)
    void readNightBloodOxygen(DeviceQueryListener listener) {
        // Each registration is removed by the first matching night packet.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readNightBloodOxygen(), 2, 48);
    }

    void readNightHeart(DeviceQueryListener listener) {
        // Answered by data command 49.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readNightHeart(), 2, 49);
    }

    void readNightBloodPressure(DeviceQueryListener listener) {
        // Answered by data command 50.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readNightBloodPressure(), 2, 50);
    }

    void setSkinWaterMeasureStatus(boolean isSkinMeasure) {

        // Fire-and-forget; the results come through data commands 51 and 52 to BasicListener.
        writeDataToDevice(MessageHelper.setSkinWaterMeasureStatus(isSkinMeasure));
    }

    /**
     * custom send
     */
    void sendCustomizeMsg(byte[] bytes, DeviceResponseListener listener) {
        // The listener argument is forwarded with the custom bytes to the write callback.
        writeDataToDevice(bytes, listener);
    }

    /**
     * test command send
     */
    void sendTestMode(boolean state) {
        // The test commands are fire-and-forget, with no callback registered.
        writeDataToDevice(MessageHelper.setTestMode(state));
    }

    void sendTestVibrator() {
        writeDataToDevice(MessageHelper.sendTestVibrator());
    }

    void sendTestScreenShow() {
        writeDataToDevice(MessageHelper.sendTestScreenShow());
    }

    void sendTestButton(boolean state) {
        writeDataToDevice(MessageHelper.sendTestButton(state));
    }

    void sendTestTP(boolean state) {
        writeDataToDevice(MessageHelper.sendTestTP(state));
    }

    void sendTestC_Sensor(boolean state) {
        writeDataToDevice(MessageHelper.sendTestC_Sensor(state));
    }

    void sendTestSkinMeasure(boolean state) {
        writeDataToDevice(MessageHelper.sendTestSkinMeasure(state));
    }

    void sendTestHeart(boolean state) {
        writeDataToDevice(MessageHelper.sendTestHeart(state));
    }

    void sendTestBloodOxygen(boolean state) {
        writeDataToDevice(MessageHelper.sendTestBloodOxygen(state));
    }

    void sendTestBlood(boolean state) {
        writeDataToDevice(MessageHelper.sendTestBlood(state));
    }

    void sendTestECG(boolean state) {
        writeDataToDevice(MessageHelper.sendTestECG(state));
    }

    void singleMeasureHeart(boolean measure, SingleMeasureHeartListener measureListener) {
        // The callback slot is replaced even when measure is false. It stays set after results and
        // is answered by data command 7.
        singleMeasureHeartListener = measureListener;
        writeDataToDevice(MessageHelper.singleMeasureHeart(measure));
    }

    void singleMeasureBloodOxygen(boolean measure, SingleMeasureBloodOxygenListener measureListener) {
        // Answered by data command 8 under the same rule: the callback is kept after each result.
        singleMeasureBloodOxygenListener = measureListener;
        writeDataToDevice(MessageHelper.singleMeasureOxygen(measure));
    }

    void sendSingleMeasureHeart(boolean measure, SingleMeasureListener measureListener) {
        // The newer single-measure calls are answered by control commands 18 to 24. Each one
        // replaces its own slot, and the slot is not cleared after a result.
        singleMeasureHeartListener2 = measureListener;
        writeDataToDevice(MessageHelper.singleMeasureHeart2(measure));
    }

    void sendSingleMeasureBloodOxygen(boolean measure, SingleMeasureListener measureListener) {
        // Answered by control command 19.
        singleMeasureBloodOxygenListener2 = measureListener;
        writeDataToDevice(MessageHelper.singleMeasureBloodOxygen2(measure));
    }

    void sendSingleMeasureBlood(boolean measure, SingleMeasureListener measureListener) {
        // Answered by control command 20 with a blood result object.
        singleMeasureBloodListener = measureListener;
        writeDataToDevice(MessageHelper.sendSingleMeasureBlood(measure));
    }

    void sendSingleMeasureTemperature(boolean measure, SingleMeasureListener measureListener) {
        // Answered by control command 21.
        singleMeasureTempListener = measureListener;
        writeDataToDevice(MessageHelper.sendSingleMeasureTemperature(measure));
    }

    void sendSingleMeasureUV(boolean measure, SingleMeasureListener measureListener) {
        // Answered by control command 22.
        singleMeasureUVListener = measureListener;
        writeDataToDevice(MessageHelper.sendSingleMeasureUV(measure));
    }

    void sendSingleMeasureBodyFat(boolean measure, SingleMeasureListener measureListener) {
        // Answered by control command 23.
        singleMeasureFatListener = measureListener;
        writeDataToDevice(MessageHelper.sendSingleMeasureBodyFat(measure));
    }

    void sendSingleMeasureWater(boolean measure, SingleMeasureListener measureListener) {
        // Answered by control command 24.
        singleMeasureWaterListener = measureListener;
        writeDataToDevice(MessageHelper.sendSingleMeasureWater(measure));
    }

    void setAutoBloodStatus(boolean status) {
        writeDataToDevice(MessageHelper.setAutoBloodStatus(status));
    }

    void readAutoBloodStatus(DeviceQueryListener listener) {
        // The auto-status reads register (1,35) to (1,39), which match the setting-command cases
        // of the same numbers.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readAutoBloodStatus(), 1, 35);
    }

    void setAutoTempStatus(boolean status) {
        writeDataToDevice(MessageHelper.setAutoTempStatus(status));
    }

    void readAutoTempStatus(DeviceQueryListener listener) {
        // Answered by setting command 36.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readAutoTempStatus(), 1, 36);
    }

    void setAutoUVStatus(boolean status) {
        writeDataToDevice(MessageHelper.setAutoUVStatus(status));
    }

    void readAutoUVStatus(DeviceQueryListener listener) {
        // Answered by setting command 37.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readAutoUVStatus(), 1, 37);
    }

    void setAutoBodyFatStatus(boolean status) {
        writeDataToDevice(MessageHelper.setAutoBodyFatStatus(status));
    }

    void readAutoBodyFatStatus(DeviceQueryListener listener) {
        // Answered by setting command 38.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readAutoBodyFatStatus(), 1, 38);
    }

    void setAutoWaterStatus(boolean status) {
        writeDataToDevice(MessageHelper.setAutoWaterStatus(status));
    }

    void readAutoWaterStatus(DeviceQueryListener listener) {
        // Answered by setting command 39.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readAutoWaterStatus(), 1, 39);
    }

    void setWearStatus(int status) {
        writeDataToDevice(MessageHelper.setWearStatus(status));
    }

    void readWearStatus(DeviceQueryListener listener) {
        // Answered by setting command 40.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readWearStatus(), 1, 40);
    }

    void setBloodWarnStatus(boolean status, int highPressure, int lowPressure, int sugar, int oxygen) {
        writeDataToDevice(MessageHelper.setBloodWarnStatus(status, highPressure, lowPressure, sugar, oxygen));
    }

    void readBloodWarnStatus(DeviceQueryListener listener) {
        // Answered by setting command 41.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readBloodWarnStatus(), 1, 41);
    }

    void setUVWarnStatus(boolean status, int value, int duration) {
        writeDataToDevice(MessageHelper.setUVWarnStatus(status, value, duration));
    }

    void readUVWarnStatus(DeviceQueryListener listener) {
        // The warn-status reads use (1,48) to (1,51), which all go through parseWarnStatus.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readUVWarnStatus(), 1, 48);
    }

    void setBodyFatWarnStatus(boolean status, int value, int duration) {
        writeDataToDevice(MessageHelper.setBodyFatWarnStatus(status, value, duration));
    }

    void readBodyFatWarnStatus(DeviceQueryListener listener) {
        // Answered by setting command 49.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readBodyFatWarnStatus(), 1, 49);
    }

    void setWaterWarnStatus(boolean status, int value, int duration) {
        writeDataToDevice(MessageHelper.setWaterWarnStatus(status, value, duration));
    }

    void readWaterWarnStatus(DeviceQueryListener listener) {
        // Answered by setting command 50.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readWaterWarnStatus(), 1, 50);
    }

    void setHeartWarnStatus(boolean status, int value, int duration) {
        writeDataToDevice(MessageHelper.setHeartWarnStatus(status, value, duration));
    }

    void readHeartWarnStatus(DeviceQueryListener listener) {
        // Answered by setting command 51.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readHeartWarnStatus(), 1, 51);
    }

    void readDetailUV(DeviceQueryListener listener) {
        // The detail reads register (2,64) to (2,67), matching the data-command cases of the same
        // numbers.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readDetailUV(), 2, 64);
    }

    void readDetailFat(DeviceQueryListener listener) {
        // Answered by data command 65.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readDetailFat(), 2, 65);
    }

    void readDetailWater(DeviceQueryListener listener) {
        // Answered by data command 66.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readDetailWater(), 2, 66);
    }

    void readHRSensor(DeviceQueryListener listener) {
        // Answered by data command 67.
        writeDataToDeviceWithQueryListener(listener, MessageHelper.readHRSensor(), 2, 67);
    }

    /**
     * The single sink for outgoing packets; the listener argument is null for every plain write.
     */
    interface OnWriteDataListener {

        void onWriteData(byte[] data, DeviceResponseListener listener);
    }


    /**
     * add callback
     */
    private void writeDataToDeviceWithQueryListener(DeviceQueryListener listener, byte[] data, int firstType, int secondType) {
        // A null listener skips registration but still writes. The entry is added before writing
        // so a fast reply can find it.
        if (listener != null)
            queryListenerList.add(new QueryListenerBean(firstType, secondType, listener));
        writeDataToDevice(data);
    }

    private void writeDataToDeviceWithResponseListener(DeviceResponseListener listener, byte[] data, int firstType, int secondType) {
        if (listener != null)
            responseListenerList.add(new ResponseListenerBean(firstType, secondType, listener));
        // The response callback is both kept in the list and passed on to the sink with the data.
        writeDataToDevice(data, listener);
    }

    /**
     * Both overloads lock this manager, so writes from the caller and from the JSON and UI upload
     * threads reach the sink one at a time.
     */
    private synchronized void writeDataToDevice(byte[] data) {
        writeDataToDevice(data, null);
    }

    private synchronized void writeDataToDevice(byte[] data, DeviceResponseListener listener) {

        // A null sink drops the packet without error.
        if (mWriteDataListener != null)
            mWriteDataListener.onWriteData(data, listener);
    }

    BasicListener getBasicListener() {
        return mBasicListener;
    }

    /**
     * Pending query and response callbacks are dropped without being notified. The single-slot
     * listener fields keep their values.
     */
    void clearListener() {
        queryListenerList.clear();
        responseListenerList.clear();
    }

}
