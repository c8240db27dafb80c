/*
 * Turns a ring's stored readings into daily figures and wraps the SDK's server calls.
 * calculateSleep scans locally stored history points with a state machine to find one night's
 * sleep. Each point counts as five minutes. otherSleep adds a midday nap to that night. Almost
 * every server wrapper first checks that a token was stored by createToken or setToken. If it is
 * missing, the wrapper shows a toast and reports the error; otherwise it subscribes to a MainModel
 * or GomoreSleepModel request and parses the JSON reply with Gson for the listener. History upload
 * stages records in the shared static list, adds earlier failed records, and sends them in chunks
 * of 100 on a single-thread scheduler.
 */
package com.lm.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lm.sdk.activity.ElectrocardiogramActivity;
import com.lm.sdk.inter.ICreateToken;
import com.lm.sdk.inter.IWebBloodPressureAndSugarResult;
import com.lm.sdk.inter.IWebCommonListener;
import com.lm.sdk.inter.IWebFirmwareListResult;
import com.lm.sdk.inter.IWebGetHistoryResult;
import com.lm.sdk.inter.IWebHistoryResult;
import com.lm.sdk.inter.IWebLastTimeResult;
import com.lm.sdk.inter.IWebSleepResult;
import com.lm.sdk.inter.IWebStepResult;
import com.lm.sdk.inter.IWebTimeLineResult;
import com.lm.sdk.library.constant.Constant;
import com.lm.sdk.library.http.BaseSubscriber;
import com.lm.sdk.library.model.LoginByCompany;
import com.lm.sdk.library.utils.PreferencesUtils;
import com.lm.sdk.library.utils.ToastUtils;
import com.lm.sdk.mode.BleAdParseUtil;
import com.lm.sdk.mode.BleDeviceInfo;
import com.lm.sdk.mode.DistanceCaloriesBean;
import com.lm.sdk.mode.Firmware;
import com.lm.sdk.mode.GoMoreSleep;
import com.lm.sdk.mode.HistoryDataBean;
import com.lm.sdk.mode.HistoryDataErrorBean;
import com.lm.sdk.mode.MovementSegment;
import com.lm.sdk.mode.ParsedAdInfo;
import com.lm.sdk.mode.Sleep2thBean;
import com.lm.sdk.mode.SleepBatchBean;
import com.lm.sdk.mode.SleepBean;
import com.lm.sdk.model.GomoreSleepModel;
import com.lm.sdk.model.MainModel;
import com.lm.sdk.utils.BluetoothState;
import com.lm.sdk.utils.DataCovertUtils;
import com.lm.sdk.utils.GoMoreUtils;
import com.lm.sdk.utils.StringUtils;
import com.lm.sdk.utils.TimeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe 一些逻辑处理接口
 **/

public class LogicalApi {

    // 需要批量上传给服务器的历史日心率数据
    private static List<HistoryDataBean> uploadHistoryData = new ArrayList<>();
    private static Runnable uploadTask;

    /**
     * Returns the shared staging list itself, not a copy, so a caller that changes it also changes
     * what the next updateHistoryDataToServer run sends.
     */
    public static List getUploadHistoryData() {
        return uploadHistoryData;
    }

    /**
     * 计算里程、卡路里
     *
     * @return
     */
    public static DistanceCaloriesBean calculateDistance(int stepCount, double height, double weight) {
        // 距离=步数*身高(cm)/100*0.37，卡路里=体重*距离*0.87/1000
        double distance = stepCount * height / 100 * 0.37;
        // Example: 10000 steps at 170 cm give 10000*170/100*0.37 = 6290 metres, and at 60 kg the
        // calories are 60*6290*0.87/1000 ≈ 328.3.
        double calories = weight * distance * 0.87 / 1000;
        return new DistanceCaloriesBean(distance, calories);
    }

    /**
     * 根据历史24小时数据，处理成睡眠数据
     */
    public static SleepBean calculateSleep(String date, String deviceMac, int minute) {
        // The loop below picks one night from the day's points, which carry time in seconds and a
        // sleep type (1 awake, 2 light, 3 deep, 4 REM, 0 ignored). It first looks for a start
        // point, then for a stretch long enough to count as sleep, then for a run of awake points
        // that ends it. The kept points are then checked against duration and hour limits, summed
        // by type, and scored out of 100.
        SleepBean sleepBean = new SleepBean();
        long currentlyTime = TimeUtils.string2Milliseconds(date);
        // 当天睡眠统计的起止时间
        long currentlyLongTime = TimeUtils.getDaySleepBeginAndEndTime(currentlyTime)[0];
        // The window is computed twice with the same input. Index 0 is the start and index 1 is
        // the end of the day's sleep window, both in milliseconds as returned by TimeUtils.
        long currentlyTimeEnd = TimeUtils.getDaySleepBeginAndEndTime(currentlyTime)[1];
        // 睡眠数据源
        List<HistoryDataBean> historyDataBeans = DataApi.instance.queryHistoryData(currentlyLongTime, currentlyTimeEnd, deviceMac);
        // 表示一天睡眠数据列表
        List<HistoryDataBean> sleepList = new ArrayList<>();
        // 睡眠周
        boolean sleepWeekFlag = false;
        // The flags hold the scan's state. startTimeFlag means a start point has been found, and
        // endTimeBreak means the sleep has lasted long enough for awake points to count as waking.
        // sleepWeekFlag freezes the result once a night is settled. eCount counts consecutive
        // awake points in the end phase, and wakeTime counts separate awake runs. lastEndTime is
        // the previous non-zero point's time, used for gap detection.
        boolean startTimeFlag = false;
        boolean endTimeBreak = false;
        long endTime = 0;
        long eCount = 0;
        long startTime = 0;
        long lastEndTime = 0;
        int wakeTime = 0;
        // Times are stored in seconds, which is why every hour lookup multiplies by 1000 before
        // calling getHourByEpochTime.
        for (int i = 0; i < historyDataBeans.size(); i++) {
            HistoryDataBean historyDataBean = historyDataBeans.get(i);
            int sleepType = historyDataBean.getSleepType();
            // Type 0 points are skipped entirely and do not move lastEndTime, so they never break
            // a run or open a gap.
            if (sleepType != 0) {
                // 在睡眠周未结束前
                if (!sleepWeekFlag) {
                    if (!startTimeFlag) {
                        if (sleepType > 1) {
                            // A start needs a non-awake point whose local hour is 20 through 6.
                            // For example, a light point at 23:10 starts a candidate night, and
                            // one at 15:00 is passed over.
                            int hour = getHourByEpochTime(historyDataBean.getTime() * 1000L);
                            // 入睡时间不能在某个小时段
                            if (!(hour > 6 && hour < 20)) {
                                // Starting a candidate clears any earlier partial list, so only
                                // the latest start's points are kept.
                                startTimeFlag = true;
                                eCount = 0;
                                wakeTime = 0;
                                startTime = historyDataBean.getTime();
                                endTime = historyDataBean.getTime();
                                lastEndTime = startTime;
                                sleepList.clear();
                                sleepList.add(historyDataBean);
                            }
                        }
                        // 开始睡眠（↑）
                    } else {
                        // 如果两次数据之间大于13分钟，判定为结束
                        if (historyDataBean.getTime() - lastEndTime >= 780) {
                            // 如果上一笔记录大于13分钟判定睡眠结束，再加上最后一笔记录
                            sleepList.add(historyDataBean);
                            // A gap of 780 seconds (13 minutes) or more since the previous point
                            // ends the current run. If that previous point fell between 04:00 and
                            // 11:59, the scan stops and keeps the list with the gap point
                            // appended; otherwise every piece of state is reset and the search
                            // starts over.
                            int hour2 = getHourByEpochTime(lastEndTime * 1000L);

                            if (hour2 <= 11 & hour2 >= 4) {
                                break;
                            }
                            startTimeFlag = false;
                            endTimeBreak = false;
                            eCount = 0;
                            wakeTime = 0;
                            startTime = 0;
                            endTime = 0;
                            sleepList.clear();
                        }
                        // 上一次睡眠结束时间
                        lastEndTime = historyDataBean.getTime();
                        // Before endTimeBreak is set, every non-awake point is collected. A single
                        // awake point in this phase clears the list, and control falls through to
                        // the reset below, dropping the candidate.
                        if (!endTimeBreak) {
                            // 睡眠数据点不为清醒(1)
                            if (sleepType != 1) {
                                // 入睡持续足够时长后，开始判定结束时间
                                if (historyDataBean.getRrCount() == 4) {
                                    // With an RR count of 4 the sleep only has to last 1800
                                    // seconds (30 minutes) before waking is judged; otherwise it
                                    // must last 3600 seconds.
                                    if (historyDataBean.getTime() - startTime >= 1800) {
                                        endTimeBreak = true;
                                    }
                                } else {
                                    if (historyDataBean.getTime() - startTime >= 3600) {
                                        endTimeBreak = true;
                                    }
                                }
                                sleepList.add(historyDataBean);
                                continue;
                            } else {
                                // 清醒
                                sleepList.clear();
                            }
                        } else {
                            // 结束时间
                            if (sleepType != 1) {
                                // In the end phase each non-awake point moves endTime forward and
                                // zeroes eCount, so only unbroken runs of awake points count
                                // toward waking up.
                                endTime = historyDataBean.getTime();
                                sleepList.add(historyDataBean);
                                //eCount=0表示一直没有睡着，清醒一直未断
                                eCount = 0;
                                continue;
                            } else {
                                // 之后是否还有12点到18点以外的睡眠数据
                                boolean isEndSleepType = false;
                                // Each time an awake point appears, all later points are checked
                                // for a non-awake type outside hours 12 to 18. If none exists,
                                // this awake point ends the night.
                                for (int j = i + 1; j < historyDataBeans.size(); j++) {
                                    int hour = getHourByEpochTime(historyDataBeans.get(j).getTime() * 1000L);
                                    if (historyDataBeans.get(j).getSleepType() > 1 && (12 > hour || hour > 18)) {
                                        isEndSleepType = true;
                                    }
                                }
                                // The night ends here: the awake point is appended and the loop
                                // exits, so endTime stays at the last non-awake point.
                                if (!isEndSleepType) {
                                    sleepList.add(historyDataBean);
                                    break;
                                } else {
                                    // 清醒，断醒
                                    sleepList.add(historyDataBean);
                                    // wakeTime rises only on the first awake point of a run, so a
                                    // run of ten awake points counts once.
                                    if (eCount == 0) {
                                        wakeTime++;
                                    }
                                    eCount++;
                                    int hour2 = getHourByEpochTime(historyDataBean.getTime() * 1000L);
                                    // Between 02:00 and 04:59 it takes 24 consecutive awake points
                                    // (two hours) to end the night; at other hours 12 are enough.
                                    // For example, an awake run starting at 03:00 needs 24 points,
                                    // and one at 05:00 needs 12.
                                    long tempECount = (2 <= hour2 && hour2 <= 4) ? 24 : 12;
                                    if (eCount < tempECount) {
                                        continue;
                                    } else {
                                        // 连续清醒达到阈值
                                        if (!(hour2 <= 11 & hour2 >= 4)) {
                                            // If the awake run reaches the threshold before 04:00
                                            // or from 12:00 on, the list is dropped and control
                                            // falls to the reset. Inside 04:00 to 11:59, the night
                                            // is accepted instead.
                                            sleepList.clear();
                                        } else {
                                            // 计算开始判定到结束判定有效的数据，并去掉清醒判定时的数据
                                            for (int j = 0; j < 12; ++j) {
                                                // Drops the last 12 appended entries, which are the
                                                // trailing awake points, so they do not count as
                                                // sleep time.
                                                sleepList.remove(sleepList.size() - 1);
                                            }
                                            // Once this flag is set, every later point is ignored
                                            // and endTime stays at the last non-awake point.
                                            sleepWeekFlag = true;
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                        // 重置状态，重新寻找入睡点
                        endTime = 0;
                        // Reached after an early awake point or a rejected wake run. Clearing
                        // startTimeFlag makes the next non-awake point in the night hours a fresh
                        // start.
                        startTimeFlag = false;
                        eCount = 0;
                        wakeTime = 0;
                        startTime = 0;
                        endTimeBreak = false;
                        lastEndTime = 0;
                    }
                }
            }
        }
        // 睡眠结束前，清醒过滤
        if (wakeTime >= 1) {
            // Removes one awake run when any were counted. For example, 3 counted runs are
            // reported as 2 wakeups.
            wakeTime--;
        }
        // 睡眠有效的数据，睡眠总时间，睡眠结束时间 - 睡眠开始时间
        long sleepTime = endTime - startTime;
        // 入睡时间须在18点后到次日4点前，醒来时间须在4点到12点之间
        int StartTimeHour = getHourByEpochTime(startTime * 1000L);
        // Hours come from the default time zone. When the scan found no start, both times are 0
        // and the hours are taken from the epoch.
        int EndTimeHour = getHourByEpochTime(endTime * 1000L);
        // 总睡眠时间小于两小时，睡眠数据为0
        if (sleepTime < 2 * 60 * 60) {
            // A night shorter than 7200 seconds is discarded. For example, 23:00 to 06:30 is 27000
            // seconds and passes, while 02:00 to 03:30 is rejected.
            sleepList.clear();
            startTime = 0;
        } else {
            // A start hour from 4 through 18 inclusive is rejected, so 19:xx through 03:xx pass.
            if (StartTimeHour <= 18 & StartTimeHour >= 4) {
                sleepList.clear();
                startTime = 0;
            } else if (EndTimeHour > 12 | EndTimeHour < 4) {
                // An end hour after 12 or before 4 is rejected. Hour 12 itself is accepted.
                sleepList.clear();
                startTime = 0;
            }
        }

        // 深度睡眠时间
        long highTime = 0L;
        // 轻睡眠时间
        long lowTime = 0L;
        // 快速眼动睡眠时间
        long ydTime = 0L;
        // 清醒时间
        long qxTime = 0L;
        // Starts at index 1, so the first point adds no time, and each later point adds 300
        // seconds to its type's total. An awake point adds time only when it is not the last one.
        // For example, [deep, light, light, deep, awake] gives light 600, deep 300, and awake 0.
        for (int i = 1; i < sleepList.size(); i++) {
            int sleepType = sleepList.get(i).getSleepType();
            switch (sleepType) {
                case 1:
                    // 过滤最后的清醒数据不算入睡眠时间
                    if (i != sleepList.size() - 1) {
                        qxTime = qxTime + 5 * 60;
                    }
                    break;
                case 2:
                    lowTime = lowTime + 5 * 60;
                    break;
                case 3:
                    highTime = highTime + 5 * 60;
                    break;
                case 4:
                    ydTime = ydTime + 5 * 60;
                    break;
                default:
                    break;
            }
        }
        // Only light, deep and REM time count as sleep, never awake time. For example, 27300
        // seconds gives 7 hours and 35 minutes.
        long alltime = highTime + lowTime + ydTime;
        int sleepHours = (int) (alltime / 3600);
        int sleepMinute = (int) ((alltime % 3600) / 60);
        long allminute = 0L;
        if (sleepList.size() > 0) {
            // Despite its name, this holds seconds: the span from the first to the last kept
            // point, used as the denominator for the deep and efficiency percentages.
            allminute = sleepList.get(sleepList.size() - 1).getTime() - sleepList.get(0).getTime();
        }
        long allSecond = allminute;
        double highPercentage = 0;
        double sleepPercentage = 0;
        // An empty or one-point list leaves both percentages at 0 instead of dividing by zero.
        if (allSecond > 0) {
            highPercentage = ((double) highTime / (double) allSecond) * 100;
            sleepPercentage = ((double) alltime / (double) allSecond) * 100;
        }
        // The score is four parts. Wake runs give 0 → 30, 1–2 → 20, 3 → 10 and 4+ → 5. Deep share
        // gives >40% → 20, >30% → 15, >20% → 10, else 5. Hours give 8+ with more than 30 minutes →
        // 30, 8+ otherwise or 7 → 20, 6 → 10, else 5. Efficiency gives >85% → 20, >75% → 15, >65%
        // → 10, else 5. The total ranges from 20 to 100; for example, 1 wake, 35% deep, 7 h 35 m
        // and 88% gives 20+15+20+20 = 75. A rejected night with no wake runs still scores 30+5+5+5
        // = 45.
        int score = 0;
        if (wakeTime < 1) {
            score = score + 30;
        } else if (wakeTime >= 3) {
            if (wakeTime < 4) {
                score = score + 10;
            } else {
                score = score + 5;
            }
        } else {
            score = score + 20;
        }
        if (highPercentage > 40) {
            score = score + 20;
        } else if (highPercentage > 30) {
            score = score + 15;
        } else if (highPercentage > 20) {
            score = score + 10;
        } else {
            score = score + 5;
        }
        if (sleepHours > 7) {
            if (sleepMinute > 30) {
                score = score + 30;
            } else {
                score = score + 20;
            }
        } else if (sleepHours > 6) {
            score = score + 20;
        } else if (sleepHours > 5) {
            score = score + 10;
        } else {
            score = score + 5;
        }
        if (sleepPercentage > 85) {
            score = score + 20;
        } else if (sleepPercentage > 75) {
            score = score + 15;
        } else if (sleepPercentage > 65) {
            score = score + 10;
        } else {
            score = score + 5;
        }

        // 入睡时间与醒来时间计算
        int[] ints = otherSleep(startTime, endTime, alltime, historyDataBeans);
        // otherSleep returns, in order, total hours, total minutes, nap hours and nap minutes. The
        // totals include the night's light, deep and REM time.
        sleepBean.setSleepHours(sleepHours);
        sleepBean.setSleepMinutes(sleepMinute);
        sleepBean.setAllHours(ints[0]);
        sleepBean.setAllMinutes(ints[1]);
        sleepBean.setHours(ints[2]);
        sleepBean.setMinutes(ints[3]);
        sleepBean.setStartTime(startTime);
        sleepBean.setEndTime(endTime);
        sleepBean.setHighTime(highTime);
        sleepBean.setLowTime(lowTime);
        sleepBean.setYdTime(ydTime);
        sleepBean.setQxTime(qxTime);
        sleepBean.setWakeupCount(wakeTime);
        sleepBean.setHistoryDataBeanList(sleepList);
        sleepBean.setScore(score);
        return sleepBean;
    }

    /**
     * 从服务器获取token
     * @param apiKey 分配的apiKey
     * @param username 厂商端用户名-同一个厂商下必须唯一
     */
    public static void createToken(String apiKey, String username, ICreateToken listener) {
        // Sends the API key and username. A successful reply's "token" field is stored under
        // Constant.TOKEN, which every other server wrapper in this class checks first.
        LoginByCompany loginByCompany = new LoginByCompany();
        loginByCompany.setApiKey(apiKey);
        loginByCompany.setUsername(username);
        MainModel.createTokenForThirdPartCompany(loginByCompany).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (listener != null) listener.error(message);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String token = jsonObject.getString("token");
                    // A reply without a "token" field throws JSONException, which is reported to
                    // the listener as a conversion error. Nothing is stored in that case.
                    PreferencesUtils.putString(Constant.TOKEN, token);
                    if (listener != null) listener.getTokenSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) listener.error("token转换失败");
                }
            }
        });
    }

    /**
     * 固件列表
     */
    public static void firmwareList(String uuid, IWebFirmwareListResult iWebFirmwareListResult) {
        // Only checks that some token string is stored, not that it is still accepted. The
        // server's verdict on an expired token comes back through onFail.
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (iWebFirmwareListResult != null)
                iWebFirmwareListResult.serviceError("token无效，请调用createToken接口获取");
            return;
        }
        MainModel.firmwareList(uuid).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (iWebFirmwareListResult != null) {
                    iWebFirmwareListResult.serviceError(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<Firmware>>() {
                }.getType();
                // The reply must be a JSON array of firmware objects. Gson returns null for an
                // empty reply string, and that null is passed to the listener.
                List<Firmware> list = new Gson().fromJson(s, type);
                if (iWebFirmwareListResult != null) {
                    iWebFirmwareListResult.firmwareListResult(list);
                }
            }
        });
    }

    /**
     * 扫描获取设备信息
     *
     * @param device        蓝牙对象
     * @param rssi          设备信号值
     * @param scanRecord    广播包内容，字节数组，包含Manufacture Specific Data等信息
     * @return
     */
    private static BleDeviceInfo getBleDeviceInfo(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Parses the raw advertisement bytes to get the advertised service UUIDs and builds the
        // device record from them.
        ParsedAdInfo adInfo = BleAdParseUtil.parseScanRecodeData(new ParsedAdInfo(), scanRecord);
        List<UUID> uuids = adInfo.uuids;
        boolean isHid = false;
        for (UUID uuid : uuids) {
            // The match is on the UUID's full text, so any advertised UUID whose string contains
            // 1812 sets the HID flag.
            if (uuid.toString().contains("1812")) {
                isHid = true;
                break;
            }
        }
        BleDeviceInfo bleDeviceInfo = new BleDeviceInfo(device, rssi);
        // The HID flag is stored as the string "1" or "0" rather than a boolean.
        bleDeviceInfo.setHidDevice(isHid ? "1" : "0");
        BleDeviceInfo tempInfo = BluetoothState.getInfoByByte(scanRecord);
        // The protocol version, binding bit and charging flag are copied only when BluetoothState
        // can decode them from the bytes; otherwise those fields keep their defaults.
        if (tempInfo != null) {
            bleDeviceInfo.setCommunicationProtocolVersion(tempInfo.getCommunicationProtocolVersion());
            bleDeviceInfo.setBindingIndicatorBit(tempInfo.getBindingIndicatorBit());
            bleDeviceInfo.setChargingIndicator(tempInfo.getChargingIndicator());
        }
        return bleDeviceInfo;
    }

    /**
     * 扫描获取设备信息，不符合过滤条件时返回null
     *
     * @param isHidReconnet 为true时按KKRing规则过滤，否则按普通戒指规则过滤
     * @return
     */
    public static BleDeviceInfo getBleDeviceInfoWhenBleScan(BluetoothDevice device, int rssi, byte[] scanRecord, boolean isHidReconnet
    ) {
        // Returns null whenever the advertisement fails the chosen filter, so callers must
        // null-check the result. isHidReconnet picks between the two BluetoothState filters.
        BleDeviceInfo bleDeviceInfo = null;
        // 扫描返回的处理
        if (isHidReconnet) {
            if (BluetoothState.isNeedRingForKKRing(scanRecord)) {
                bleDeviceInfo = getBleDeviceInfo(device, rssi, scanRecord);
            }

        } else if (BluetoothState.isNeedRing(scanRecord)) {
            bleDeviceInfo = getBleDeviceInfo(device, rssi, scanRecord);
        }
        return bleDeviceInfo;
    }

    public static void getBloodPressureOrSugar(String deviceId, String measureStatus, String measureSource, IWebBloodPressureAndSugarResult webApiResult) {
        // Posts the compressed measurement and reports blood pressure, blood sugar, or a retry
        // message, whichever comes first: the server reply or the 10-second timer.
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (webApiResult != null)
                webApiResult.serviceError("token无效，请调用createToken接口获取");
            return;
        }
        // A one-element array lets the timer and the subscriber share a mutable flag. Whichever
        // sets it first wins, and the other returns without calling the listener.
        final boolean[] isSuccess = {false};
        // CountDownTimer posts its callbacks through a Handler, so this method must be called on a
        // thread with a Looper, such as the main thread. Only onFinish does work, after 10
        // seconds.
        CountDownTimer timer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!isSuccess[0]) {
                    isSuccess[0] = true;
                    if (webApiResult != null)
                        webApiResult.serviceError("请保持静止重新测量");
                }
            }
        }.start();

        // If compression throws, the request is still sent with an empty payload.
        String zipData = "";
        try {
            zipData = DataCovertUtils.compressString(measureStatus);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MainModel.insertMeasureRecord(deviceId, zipData, measureSource).subscribe(new BaseSubscriber() {

            @Override
            public void onSuccess(String s) {
                // Returns early when the timer already reported a timeout, so the listener never
                // hears twice.
                if (isSuccess[0]) return;
                isSuccess[0] = true;
                timer.cancel();
                // A reply text containing the server's calculation-error phrase is reported with
                // the same retry message as a timeout.
                if (s.contains("计算出错")) {
                    if (webApiResult != null)
                        webApiResult.serviceError("请保持静止重新测量");
                } else {
                    Type type = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    Map<String, Object> stringObjectMap = new Gson().fromJson(s, type);
                    // The reply is expected to carry these values as JSON strings. Blood pressure
                    // is reported only when dbp is non-empty, and sugar only when mean_mmol_l is
                    // non-empty, so one reply can trigger both callbacks or neither.
                    String dbp = (String) stringObjectMap.get("dbp");
                    String sbp = (String) stringObjectMap.get("sbp");

                    String mean_mmol_l = (String) stringObjectMap.get("mean_mmol_l");
                    if (webApiResult != null && !StringUtils.isEmpty(dbp))
                        webApiResult.bloodPressureResult(dbp, sbp);
                    if (webApiResult != null && !StringUtils.isEmpty(mean_mmol_l))
                        webApiResult.bloodSugarResult(mean_mmol_l);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isSuccess[0]) return;
                isSuccess[0] = true;
                timer.cancel();
                if (webApiResult != null) {
                    webApiResult.serviceError(message);
                }
            }
        });
    }

    public static void getCurrentSteps(IWebStepResult iWebStepResult) {
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (iWebStepResult != null)
                iWebStepResult.error("token无效，请调用createToken接口获取");
            return;
        }
        // The reply body is a single JSON number, parsed as a Double step count.
        MainModel.getCurrentSteps().subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (iWebStepResult != null) {
                    iWebStepResult.error(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<Double>() {
                }.getType();
                Double step = new Gson().fromJson(s, type);
                if (iWebStepResult != null) {
                    iWebStepResult.getCurrentSteps(step);
                }
            }
        });
    }

    /**
     * 根据开始时间和截止时间获取历史日心率数据
     *
     * @param startTime 时间戳-秒
     * @param endTime   时间戳-秒
     */
    public static void getHistoryDatasWithTime(long startTime, long endTime, IWebGetHistoryResult webApiResult) {
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (webApiResult != null)
                webApiResult.error("token无效，请调用createToken接口获取");
            return;
        }
        // Both bounds are Unix seconds. The reply is a JSON array in the same shape as the locally
        // stored history records.
        MainModel.historyForDevice(startTime, endTime).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (webApiResult != null) {
                    webApiResult.error(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<HistoryDataBean>>() {
                }.getType();
                List<HistoryDataBean> historyDatas = new Gson().fromJson(s, type);
                if (webApiResult != null) {
                    webApiResult.historyDataFromWeb(historyDatas);
                }
            }
        });
    }

    /**
     * Takes milliseconds and returns the hour 0–23 in the device's default time zone. Callers
     * holding seconds multiply by 1000 first.
     */
    public static int getHourByEpochTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 依据多个日期的历史数据领取睡眠数据
     * @param dates 2023-01-1
     */
    public static void getSleepDataBatchFromService(List<String> dates, IWebSleepResult webApiResult) {
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (webApiResult != null)
                webApiResult.error("token无效，请调用createToken接口获取");
            return;
        }
        // Each entry of dates is sent as-is. The reply is expected to be a JSON array with one
        // sleep result per requested date.
        MainModel.loadSleepDataBatch(dates).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (webApiResult != null) {
                    webApiResult.error(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<SleepBatchBean>>() {
                }.getType();
                List<SleepBatchBean> sleepBatchBeans = new Gson().fromJson(s, type);
                if (webApiResult != null) {
                    webApiResult.sleepDataBatchSuccess(sleepBatchBeans);
                }
            }
        });

    }

    public static void getSleepDataFromService(String date, IWebSleepResult webApiResult){
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (webApiResult != null)
                webApiResult.error("token无效，请调用createToken接口获取");
            return;
        }
        // Maps the date to its sleep window with the same getDaySleepBeginAndEndTime that
        // calculateSleep uses, so the server is asked about the span the local calculation covers.
        long currentlyTime = TimeUtils.string2Milliseconds(date,TimeUtils.YYYY_MM_DD_2, 8);
        long currentlyLongTime = TimeUtils.getDaySleepBeginAndEndTime(currentlyTime)[0];
        long currentlyTimeEnd = TimeUtils.getDaySleepBeginAndEndTime(currentlyTime)[1];
        MainModel.sleepData(currentlyLongTime, currentlyTimeEnd).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (webApiResult != null) {
                    webApiResult.error(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<Sleep2thBean>() {
                }.getType();
                Sleep2thBean sleep2thBean = new Gson().fromJson(s, type);
                if (webApiResult != null) {
                    webApiResult.sleepDataSuccess(sleep2thBean);
                }
            }
        });
    }

    /**
     * 优睡，获取多个日期的睡眠数据
     * @param dates 2023-01-1
     */
    public static void getSleepDataWithGoMoreBatch(List<String> dates, IWebSleepResult webApiResult) {
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (webApiResult != null)
                webApiResult.error("token无效，请调用createToken接口获取");
            return;
        }
        // Same request and reply shape as getSleepDataBatchFromService, but served by the GoMore
        // sleep model. The second argument is passed as null.
        GomoreSleepModel.getSleepDataWithGoMoreBatch(dates, null).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (webApiResult != null) {
                    webApiResult.error(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<SleepBatchBean>>() {
                }.getType();
                List<SleepBatchBean> sleepBatchBeans = new Gson().fromJson(s, type);
                if (webApiResult != null) {
                    webApiResult.sleepDataBatchSuccess(sleepBatchBeans);
                }
            }
        });

    }

    /**
     * 获取优睡的数据（之前对应的历史数据）
     */
    public static void getSleepFromServiceWithGomore(String date, IWebSleepResult webApiResult) {
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (webApiResult != null)
                webApiResult.error("token无效，请调用createToken接口获取");
            return;
        }
        // Builds the window exactly as getSleepDataFromService does and parses the same
        // single-night reply type.
        long currentlyTime = TimeUtils.string2Milliseconds(date,TimeUtils.YYYY_MM_DD_2, 8);
        long currentlyLongTime = TimeUtils.getDaySleepBeginAndEndTime(currentlyTime)[0];
        long currentlyTimeEnd = TimeUtils.getDaySleepBeginAndEndTime(currentlyTime)[1];
        GomoreSleepModel.getSleepDataWithGoMore(currentlyLongTime, currentlyTimeEnd, null).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (webApiResult != null) {
                    webApiResult.error(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<Sleep2thBean>() {
                }.getType();
                Sleep2thBean sleep2thBean = new Gson().fromJson(s, type);
                if (webApiResult != null) {
                    webApiResult.sleepDataSuccess(sleep2thBean);
                }
            }
        });
    }

    public static void getTimeLineWithHistory(Long startTime,Long endTime,IWebTimeLineResult iWebTimeLineResult){
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (iWebTimeLineResult != null)
                iWebTimeLineResult.serviceError("token无效，请调用createToken接口获取");
            return;
        }
        // The reply is parsed as a JSON array of movement segments for the given range.
        MainModel.timeline(startTime,endTime).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (iWebTimeLineResult != null) {
                    iWebTimeLineResult.serviceError(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<MovementSegment>>() {
                }.getType();
                List<MovementSegment> movementSegments = new Gson().fromJson(s, type);
                if (iWebTimeLineResult != null) {
                    iWebTimeLineResult.timelineResult(movementSegments);
                }
            }
        });
    }

    /**
     * 获取授权key，token无效时回调错误码100
     *
     * @param deviceAddress 设备的mac地址
     * @param AppId            应用的包名
     */

    public static void goMoreAuthorizationKey(String deviceAddress, String AppId, GoMoreUtils.IGomoreListener listener) {
        // A missing token is reported with code 100. insertGomoreSleepList uses code 0 for the
        // same case, so listeners cannot rely on a single code.
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (listener != null) {
                listener.error(100, "token无效，请调用createToken接口获取");
            }
            return;
        }
        GoMoreUtils.goMoreAuthorizationKey(deviceAddress, AppId, listener);
    }

    /**
     * 优睡，给服务器推送睡眠数据
     */
    public static void insertGomoreSleepList(List<GoMoreSleep> goMoreSleep, IWebCommonListener iWebCommonListener){
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (iWebCommonListener != null) {
                // Code 0 here marks the missing-token case, not a server response code.
                iWebCommonListener.error(0, "token无效，请调用createToken接口获取");
            }
            return;
        }
        GomoreSleepModel.insertGomoreSleepList(goMoreSleep).subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                // Runs BaseSubscriber's own failure handling before forwarding the code and
                // message to the listener.
                super.onFail(code,message);
                if (iWebCommonListener != null) {
                    iWebCommonListener.error(code, message);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (iWebCommonListener != null) {
                    iWebCommonListener.success();
                }
            }
        });
    }

    /**
     * 用户最后一次上传的历史数据时间
     */
    public static void loadUserLatestHistory(IWebLastTimeResult iWebLastTimeResult){
        // Reports the time of the user's last uploaded history record, in Unix seconds, or 0.
        if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
            ToastUtils.show("token无效，请调用createToken接口获取");
            if (iWebLastTimeResult != null)
                iWebLastTimeResult.error("token无效，请调用createToken接口获取");
            return;
        }
        MainModel.loadUserLatestHistory().subscribe(new BaseSubscriber() {
            @Override
            public void onFail(int code, String message) {
                if (iWebLastTimeResult != null) {
                    iWebLastTimeResult.error(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map<String, Object> stringObjectMap = new Gson().fromJson(s, type);
                // A null or empty reply is reported as time 0, meaning nothing has been uploaded.
                if (stringObjectMap == null) {
                    if(iWebLastTimeResult!=null)
                    iWebLastTimeResult.userLastHistoryTime(0);
                    return;
                }
                if (stringObjectMap.get("time") != null) {
                    // Gson reads JSON numbers in an untyped map as Double, hence the cast. The
                    // fraction is dropped when converting to seconds. A reply without a time key
                    // reaches no callback at all.
                    double time = (Double) stringObjectMap.get("time");
                    long currentTimeSeconds = System.currentTimeMillis() / 1000;
                    long timeSeconds = (long) time;
                    // A stored time later than the device clock is treated as 0, so the caller
                    // re-uploads from scratch rather than skipping data.
                    timeSeconds = timeSeconds > currentTimeSeconds ? 0 : timeSeconds;
                    if(iWebLastTimeResult!=null)
                    iWebLastTimeResult.userLastHistoryTime(timeSeconds);
                }
            }
        });
    }

    /**
     * 返回当前毫秒值得时间值
     *
     * @param milliseconds
     * @param format
     * @return
     */
    private static String longToString(long milliseconds, String format) {
        // Formats with the default locale and time zone of the device.
        SimpleDateFormat sf = new SimpleDateFormat(format);
        Date dateTime = new Date(milliseconds);
        String currentTime = sf.format(dateTime);
        return currentTime;
    }

    /**
     * 返回总睡眠时长与午睡时长（时、分）
     *
     * @param beginTime
     * @param endTime
     * @param totalTime
     * @param historyDataBeans
     * @return
     */
    private static int[] otherSleep(long beginTime, long endTime, long totalTime, List<HistoryDataBean> historyDataBeans) {
        // Looks for a midday nap. A nap starts at the first non-awake point whose hour is 12, 13
        // or 14. It continues while points arrive less than 720 seconds apart, and it is locked
        // once an awake point comes after at least 1200 seconds of nap. After locking, every
        // remaining point is skipped.
        boolean endTimeFlag = false;
        boolean endTimeBreak = false;
        long sleepTime = 0L;
        long eCount = 0L;
        long lastEndTime = 0L;
        long startTime = 0L;
        for (HistoryDataBean historyDataBean : historyDataBeans) {
            int sleepType = historyDataBean.getSleepType();
            if (sleepType != 0) {
                if (endTimeBreak) {
                    continue;
                }
                if (!endTimeFlag) {
                    if (sleepType <= 1) {
                        continue;
                    }
                    int hour = getHourByEpochTime(historyDataBean.getTime() * 1000L);
                    // Only hours 12, 13 and 14 can start a nap; the two checks reject everything
                    // outside that band.
                    if (hour > 14) {
                        continue;
                    }
                    if (hour < 12) {
                        continue;
                    }
                    endTimeFlag = true;
                    startTime = historyDataBean.getTime();
                    lastEndTime = historyDataBean.getTime();
                    sleepTime = historyDataBean.getTime();
                    endTimeBreak = false;
                } else {
                    // A gap of 720 seconds or more drops the candidate, but startTime and
                    // sleepTime keep their values. If no later nap locks, the last candidate's
                    // span is still what gets reported.
                    if (historyDataBean.getTime() - lastEndTime >= 720) {
                        endTimeFlag = false;
                        continue;
                    }
                    lastEndTime = historyDataBean.getTime();
                    if (sleepType > 1) {
                        sleepTime = historyDataBean.getTime();
                        continue;
                    } else if (sleepTime - startTime >= 1200) {
                        endTimeBreak = true;
                        continue;
                    }
                    endTimeFlag = false;
                }
            }
        }
        int[] ints = new int[4];
        // Example: a nap from 13:00 to 13:45 gives 2700 seconds, or 0 h 45 m. Added to a night's
        // totalTime of 27300, that is 30000 seconds, or 8 h 20 m.
        long time = sleepTime - startTime;
        int hour45 = (int) (time / 3600);
        int min45 = (int) (time % 3600) / 60;
        time = time + totalTime;
        long hoursLong = time / 3600;
        long minuteLong = (time % 3600) / 60;
        ints[0] = (int) hoursLong;
        ints[1] = (int) minuteLong;
        ints[2] = hour45;
        ints[3] = min45;
        return ints;
    }

    /**
     * 设置token，如果createToken接口得到，可忽略
     *
     * @param token
     */
    public static void setToken(String token) {
        // Stores the token under the same key createToken writes, so every later wrapper passes
        // its token check.
        PreferencesUtils.putString(Constant.TOKEN, token);
    }

    public static void startECGActivity(Activity activity) {
        // Launches the ECG screen from the given activity with no extras.
        Intent intent = new Intent(activity, ElectrocardiogramActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 上传历史数据到服务器
     *
     * @param deviceAddress 手环mac地址
     * @param data          手环类获得到的数据
     */
    public static void updateHistoryDataToServer(String deviceAddress, List<HistoryDataBean> data, IWebHistoryResult result) {
        // Replaces the staging list with the new records, then adds any records saved after
        // earlier failed uploads, so both go out in one run.
        uploadHistoryData.clear();
        uploadHistoryData.addAll(data);
        // 把之前上传失败的数据也一并上传
        List<HistoryDataErrorBean> historyDataErrorBeans = DataApi.instance.queryHistoryErrorAllData();
        if (historyDataErrorBeans != null && !historyDataErrorBeans.isEmpty()) {
            for (HistoryDataErrorBean historyDataErrorBean : historyDataErrorBeans) {
                // The JSON round trip copies each field whose name matches from the error record
                // into a history record.
                Gson gson = new Gson();
                String gsonstr = gson.toJson(historyDataErrorBean);
                HistoryDataBean historyDataBean = gson.fromJson(gsonstr, HistoryDataBean.class);
                uploadHistoryData.add(historyDataBean);
            }
        }
        // With nothing to send, it returns without calling the listener, so callers should not
        // wait for updateHistoryFinish in that case.
        if (uploadHistoryData.isEmpty()) {
            return;
        }
        uploadHistoryData(deviceAddress, result);
    }

    public static void uploadHistoryData(String deviceAddress, IWebHistoryResult iWebHistoryResult) {
        // Each call gets its own executor, index and completion flag. The static list is copied,
        // so changes made to it after this point do not affect the run in progress.
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        AtomicInteger currentIndex = new AtomicInteger(0);
        List<HistoryDataBean> uploadData = new ArrayList<>(uploadHistoryData);
        AtomicBoolean isCompleted = new AtomicBoolean(false);
        // The one-element holder lets the task refer to itself, so each successful chunk can
        // schedule the next run of the same runnable.
        Runnable[] uploadTaskHolder = new Runnable[1];

        /**
         * 每批100条，上一批成功后间隔200ms发送下一批
         */
        uploadTaskHolder[0]=new Runnable() {
            @Override
            public void run() {
                // Once the run has finished or the executor is shut down, any late scheduled runs
                // do nothing.
                if (isCompleted.get() || executorService.isShutdown()) {
                    return;
                }

                // currentIndex only moves after a chunk succeeds. The run after the last
                // successful chunk finds it at the end, clears the saved error records, reports
                // updateHistoryFinish and shuts the executor down.
                int startIndex = currentIndex.get();

                // 检查是否已经全部发送完成
                if (startIndex >= uploadData.size()) {
                    // 标记任务完成并停止定时器
                    isCompleted.set(true);

                    // 清除错误数据
                    DataApi.instance.deleteHistoryErrorBatch();
                    if (iWebHistoryResult != null) {
                        iWebHistoryResult.updateHistoryFinish();
                    }

                    // Shutting down here stops the scheduler, so the else branch in onSuccess is
                    // the only other place that can report completion.
                    executorService.shutdown();
                    return;
                }

                // Example: 250 records go out as [0,100), [100,200) and [200,250). The fourth run
                // sees index 250 and finishes.
                int endIndex = Math.min(startIndex + 100, uploadData.size());
                // Copies the sublist so the request does not hold a view tied to uploadData.
                List<HistoryDataBean> chunk = new ArrayList<>(uploadData.subList(startIndex, endIndex));
                // Used only when a success arrives after the run has been marked complete or the
                // executor shut down, so that the finish is still reported.
                boolean isFinalChunk = endIndex == uploadData.size();

                // token验证
                if (StringUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN))) {
                    // The token is checked before every chunk, so clearing it mid-run stops
                    // further chunks. The chunks already accepted by the server stay uploaded.
                    ToastUtils.show("token无效，请调用createToken接口获取");
                    if (iWebHistoryResult != null) {
                        iWebHistoryResult.serviceError("token无效，请调用createToken接口获取");
                    }
                    executorService.shutdown();
                    return;
                }

                // 发送数据
                MainModel.uploadHistory(deviceAddress, chunk).subscribe(new BaseSubscriber() {
                    @Override
                    public void onSuccess(String s) {
                        // Advances past the chunk the server accepted. The next scheduled run
                        // reads this value as its start.
                        currentIndex.set(endIndex); // 更新索引
                        if (!isCompleted.get() && !executorService.isShutdown()) {
                            // Waits 200 ms before the next chunk, as the batching comment above
                            // describes.
                            executorService.schedule(uploadTaskHolder[0], 200, TimeUnit.MILLISECONDS);
                        } else if (isFinalChunk && iWebHistoryResult != null) {
                            // 最后一批数据完成
                            DataApi.instance.deleteHistoryErrorBatch();
                            // In this branch the caller hears updateHistoryFinish from here rather
                            // than from the scheduled task.
                            iWebHistoryResult.updateHistoryFinish();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                        // Deletes the old error records and then saves everything from the failed
                        // chunk to the end, including records merged in from earlier failures. The
                        // error table then holds exactly what is still unsent; for example, a
                        // failure on the second of three chunks saves records 100 to 249.
                        DataApi.instance.deleteHistoryErrorBatch();
                        // The sublist is only read while being converted here, so the view does
                        // not outlive this call.
                        uploadHistoryError(uploadData.subList(startIndex, uploadData.size()));
                        if (iWebHistoryResult != null) {
                            iWebHistoryResult.serviceError(message);
                        }
                        // No further chunks are scheduled after a failure; the next
                        // updateHistoryDataToServer call retries the saved tail.
                        executorService.shutdown();
                    }
                });
            }
        };
        // The first chunk runs at once on the scheduler thread; later chunks follow only after
        // each success.
        executorService.schedule(uploadTaskHolder[0],0,TimeUnit.SECONDS);

    }
    /**
     * 上传历史数据失败
     */
    public static void uploadHistoryError() {
        // Saves the whole staging list as failed records, whatever was sent before. Existing error
        // records are not deleted first.
        List<HistoryDataErrorBean> list = new ArrayList<>();
        for (HistoryDataBean historyDataBean : uploadHistoryData) {
            Gson gson = new Gson();
            String gsonstr = gson.toJson(historyDataBean);
            HistoryDataErrorBean historyDataErrorBean = gson.fromJson(gsonstr, HistoryDataErrorBean.class);
            list.add(historyDataErrorBean);
        }
        // Records saved here are merged back into the next updateHistoryDataToServer call.
        DataApi.instance.insertHistoryErrorBatch(list);
    }

    private static void uploadHistoryError(List<HistoryDataBean> data) {
        List<HistoryDataErrorBean> list = new ArrayList<>();
        // Same conversion as the public overload, but for a given slice, and with one Gson
        // instance reused for all records.
        Gson gson = new Gson();
        for (HistoryDataBean historyDataBean : data) {
            list.add(gson.fromJson(gson.toJson(historyDataBean), HistoryDataErrorBean.class));
        }
        DataApi.instance.insertHistoryErrorBatch(list);
    }

}
