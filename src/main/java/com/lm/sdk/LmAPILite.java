/*
 * Connects the app to a BLE wearable in both directions. Each static request method stores the
 * caller's listener in a static field and sends a framed command through SEND_CMD. Replies arrive
 * as local broadcasts; addWLSCmdListener passes them to setIBLEResponseListener, which reads the
 * command byte at index 2 and the sub-operation at index 3, parses fixed offsets and calls the
 * listener stored at that moment. History records are queued in dataDeque and drained in batches
 * on the main-thread Handler, inserted through DataApi and, when a MAC is set, uploaded. init must
 * run first, because it sets the Application and the LocalBroadcastManager that registration and
 * sendBroadcast use.
 */
package com.lm.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lm.sdk.inter.ICustomizeCmdListener;
import com.lm.sdk.inter.IFDListener;
import com.lm.sdk.inter.IFileListListener;
import com.lm.sdk.inter.IHIDListener;
import com.lm.sdk.inter.IWebHistoryResult;
import com.lm.sdk.library.LmLibrary;
import com.lm.sdk.lmApiInter.IAlarmClockListenerLite;
import com.lm.sdk.lmApiInter.IAudioListenerLite;
import com.lm.sdk.lmApiInter.IBatteryListenerLite;
import com.lm.sdk.lmApiInter.IBindConnectRefreshListenerLite;
import com.lm.sdk.lmApiInter.IBloodOxygenListenerLite;
import com.lm.sdk.lmApiInter.IBloodPressureAPPListenerLite;
import com.lm.sdk.lmApiInter.IBloodPressureListenerLite;
import com.lm.sdk.lmApiInter.IBloodPressureTestListenerLite;
import com.lm.sdk.lmApiInter.IBreathLightListenerLite;
import com.lm.sdk.lmApiInter.IECGListenerLite;
import com.lm.sdk.lmApiInter.IHIDListenerLite;
import com.lm.sdk.lmApiInter.IHeartListenerLite;
import com.lm.sdk.lmApiInter.IHistoryListenerLite;
import com.lm.sdk.lmApiInter.IOneTestListenerLite;
import com.lm.sdk.lmApiInter.IRateTestListenerLite;
import com.lm.sdk.lmApiInter.IRealTimePPGBpListenerLite;
import com.lm.sdk.lmApiInter.IResponseListenerLite;
import com.lm.sdk.lmApiInter.ISportListenerLite;
import com.lm.sdk.lmApiInter.IStepListenerLite;
import com.lm.sdk.lmApiInter.ISyncTimeListenerLite;
import com.lm.sdk.lmApiInter.ISystemControlListenerLite;
import com.lm.sdk.lmApiInter.ITempListenerLite;
import com.lm.sdk.lmApiInter.IVersionListenerLite;
import com.lm.sdk.mode.AlarmClockBean;
import com.lm.sdk.mode.GestureSupport;
import com.lm.sdk.mode.GreenAndIrBean;
import com.lm.sdk.mode.HistoryDataBean;
import com.lm.sdk.mode.HolidayResult;
import com.lm.sdk.mode.SystemControlLiteBean;
import com.lm.sdk.mode.TouchSupport;
import com.lm.sdk.utils.BLEUtils;
import com.lm.sdk.utils.BitOperator;
import com.lm.sdk.utils.ByteKit;
import com.lm.sdk.utils.CMDUtils;
import com.lm.sdk.utils.ConvertUtils;
import com.lm.sdk.utils.DataCovertUtils;
import com.lm.sdk.utils.ImageSaverUtil;
import com.lm.sdk.utils.LmApiDataUtils;
import com.lm.sdk.utils.Logger;
import com.lm.sdk.utils.StringUtils;
import com.lm.sdk.utils.TimeUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class LmAPILite extends BaseLmAPi {

  public static String needHardconnection= "NeedHardconnection";
  private static final String TAG = "";
  private static final byte CMD_BLOOD_PRESSURE = (byte) 0xF2;
  private static final byte CMD_TEMP_RESULT = 0x34;
  private static final byte CMD_STEP_COUNTING = 0x35;
  private static final byte CMD_SYSTEM_CONTROL = 0x37;
  private static final byte CMD_APP = (byte) 0xA0;
  private static final byte CMD_UPDATE_START = 0x14;
  private static final byte CMD_UPDATE_NEXT = 0x16;
  private static final byte CMD_GET_UN_HISTORY = 0x36;
  private static final byte CMD_LIGHT_ERROR_ALERT = 0x2E;
  private static final byte ALARM_CLOCK = (byte) 0x87;
  private static final byte CMD_VOICE_ERROR = (byte) 0xFF;
  private static final byte CMD_SPORT_TYPE = 0x38;
  private static final byte CMD_LIGHT_STATUS_NEW = 0x1F;
  private static final byte CMD_GET_BATTERY = 0x12;
  private static final byte CMD_SETTING_NUMBER = 0x19;
  private static final byte CMD_SYNC_TIME = 0x10;
  private static final byte CMD_SOFT_VERSION = 0x11;
  private static final byte CMD_RGB_RESULT = 0x27;
  public static final byte CMD_HID = (byte) 0x85;
  public static final byte CMD_AUDIO = 0x71;
  private static Application application;
  /**
   * Receivers are keyed by the context passed to addWLSCmdListener, so removeWLSCmdListener must
   * be given that same object to find and unregister them.
   */
  private static Map<Context, BroadcastReceiver> broadcastReceiverMap_cmd = new HashMap<>();
  /**
   * Holds the connection-state receiver for each context; it is filled and emptied together with
   * broadcastReceiverMap_cmd, so both maps share their keys.
   */
  private static Map<Context, BroadcastReceiver> broadcastReceiverMap_bleStare = new HashMap<>();
  private static LocalBroadcastManager localBroadcastManager;
  /**
   * Bound to the main looper, so the history runnable and each of its 2000 ms reposts run on the
   * UI thread.
   */
  private static Handler handler = new Handler(Looper.getMainLooper());
  /**
   * History frames waiting to be parsed. handlerHistory appends to the tail and the runnable from
   * startRepeatingTask removes from the head, at most 200 per tick.
   */
  public static Deque<byte[]> dataDeque = new ArrayDeque<>();

  private static final byte CMD_REALTIME_BP = 0x3A;// 实时血压
  private static final byte CMD_BLOOD_PRESSURE_APP = 0x3E;// 血压APP
  private static final byte CMD_BLOOD_PRESSURE_M = 0x3B;// 血压模式
  private static final byte CMD_GET_HEART_ROTA = 0x31;// 心率模式
  private static final byte CMD_GET_HEART_Q2 = 0x32;// 血氧测量
  private static final byte CMD_BREATH_LIGHT = (byte) 0x91;// 呼吸灯控制

  /**
   * The single history-drain task. A null value means no drain is scheduled and lets
   * startRepeatingTask build a fresh one on the next history frame.
   */
  private static Runnable runnable;
  /**
   * Beans collected for server upload while a MAC is set. Bind, connect, refresh and the
   * upload-setup calls clear it so that each session starts an empty list.
   */
  private static List<HistoryDataBean> uploadHistoryData = new ArrayList<>();
  private static IWebHistoryResult iWebHistoryResult;
  /**
   * 是否打印日志
   */
  public static boolean isShowLog = false;

  /**
   * Set by the *_UPDATE_TO_SERVER methods; while it is empty the history runnable neither collects
   * beans for upload nor uploads.
   */
  private static String mac;

  /**
   * Dispatches one reply frame in a fixed order: hex-encode and log it, give it to a pending
   * custom-command listener, run key handling, drop it if it repeats the previous frame, store it
   * through saveData, then switch on data[2]. Any exception, such as an index error from a frame
   * shorter than a branch expects, is caught at the end and stops only this frame's handling.
   */
  private static void setIBLEResponseListener(byte[] data, IResponseListenerLite iBLEResponseListener) {
    try {
      String strData = CMDUtils.toHexString(data);
      Logger.show("BLEService", "" + strData);
      if (TextUtils.isEmpty(strData)) {
        return;
      }
      // A listener set by CUSTOMIZE_CMD takes exactly one frame and is then cleared. That frame
      // skips key handling, the duplicate check and the switch below.
      if (iCustomizeCmdListener != null) {
        iCustomizeCmdListener.cmdData(strData);
        iCustomizeCmdListener = null;
        return;
      }

      // Runs before the duplicate check, so key frames reach it even when they repeat the previous
      // frame.
      handlerKeyDown(data);
      //判断是否是相同的数据
      if (lastCmdStrData.equals(strData)) {
        return;
      }
      lastCmdStrData = strData;

      iBLEResponseListener.saveData(strData);

      // Byte 2 selects the feature. Most branches then read a sub-operation from byte 3 and
      // payload fields from byte 4 onward.
      switch (data[2]) {
        case CMD_SYNC_TIME:// 时间同步
          if (iSyncTimeListenerLite != null) {
            // A zero at byte 3 is an acknowledgement of SYNC_TIME. Any other value is a time
            // reply: an 8-byte value from bytes 4 to 11 and a zone byte at 12.
            if (data[3] == 0x00) {
              iSyncTimeListenerLite.syncTime(true, 0, 0);
            } else {
              byte[] bysData = new byte[8];
              System.arraycopy(data, 4, bysData, 0, bysData.length);
              iSyncTimeListenerLite.syncTime(false, ConvertUtils.BytesToLong(bysData), data[12]);
            }
          }
          // Frames of this and several other features are appended as text to command.txt through
          // ImageSaverUtil, using the Application stored by init.
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          break;
        case CMD_SOFT_VERSION:// 版本
          byte versionType = data[3];
          byte[] bysVersionData = new byte[10];
          System.arraycopy(data, 4, bysVersionData, 0, bysVersionData.length);
          // Only frames of exactly 14 bytes are delivered: four header bytes plus ten version
          // bytes. Type 0 fills the first argument of versionResult and any other type fills the
          // second.
          if (iVersionListenerLite != null && data.length == 14) {
            if (versionType == 0x00) {
              iVersionListenerLite.versionResult(new String(bysVersionData), "");
            } else {
              iVersionListenerLite.versionResult("", new String(bysVersionData));
            }
          }
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          break;
        case CMD_GET_BATTERY:// 电量
          if (iBatteryListenerLite != null) {
            byte batteryType = data[3];
            // Type 2 is a pushed charging notice and goes to battery_push; every other type
            // answers a GET_BATTERY query.
            if (batteryType == 2) {
              //充电广播
              iBatteryListenerLite.battery_push(batteryType, data[4]);
            } else {
              iBatteryListenerLite.battery(batteryType, data[4]);
            }

          }
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          break;
        case ALARM_CLOCK:// 闹钟
          // Sub-op 1 carries the alarm list. A zero count at byte 4 reports null and returns at
          // once, so the other alarm sub-ops below are not checked for that frame.
          if (data[3] == 0x01) {
            if (iAlarmClockListenerLite != null) {
              if (data[4] == 0x00) {
                iAlarmClockListenerLite.result(null);
                return;
              }
              List<AlarmClockBean> alarmClockBeans = new ArrayList<>();
              byte[] alarmBytes = new byte[40];
              // Copies a fixed 40-byte region starting at the count byte; ConvertUtils.splitBytes
              // cuts it into per-alarm records, and each record is read as time, repeat type,
              // vibration, on/off and a weekday mask.
              System.arraycopy(data, 4, alarmBytes, 0, alarmBytes.length);
              List<byte[]> list = ConvertUtils.splitBytes(alarmBytes);
              for (byte[] result : list) {
                byte[] times = new byte[4];
                System.arraycopy(result, 0, times, 0, times.length);
                AlarmClockBean alarmClockBean = new AlarmClockBean();
                //4 字节闹钟时间
                alarmClockBean.setTime(ConvertUtils.fourBytesToLongLittleEndian(times));
                //1 字节 闹钟重复类型
                alarmClockBean.setRepetitiveType(result[4]);
                alarmClockBean.setVibrationEffect(result[5]);
                alarmClockBean.setOnOrOff(result[6]);
                // Bit i of the mask becomes weekdays[i]. For example 0x05 gives [1,0,1,0,0,0,0,0].
                // This is the reverse of the packing in ALARM_CLOCK_SETTING.
                int[] weekdays = new int[8];
                for (int i = 0; i < 8; i++) {
                  weekdays[i] = (result[7] >> i) & 1;
                }
                alarmClockBean.setWeekday(weekdays);
                alarmClockBeans.add(alarmClockBean);
              }
              iAlarmClockListenerLite.result(alarmClockBeans);
            }
          }
          // Holiday reply layout: little-endian year at bytes 4-5, count n at 6, n two-byte
          // indices from 7, weekend-workday count at 7+2n, and its indices from 8+2n. With n = 2
          // the indices fill bytes 7-10, the second count sits at 11 and its list starts at 12.
          if (data[3] == 0x05) {
            if (iAlarmClockListenerLite != null) {
              if (data[4] == 0x00) {
                iAlarmClockListenerLite.holidayResult(null);
                return;
              }

              HolidayResult holidayResult = new HolidayResult();
              byte[] bysyear = new byte[2];
              System.arraycopy(data, 4, bysyear, 0, 2);
              holidayResult.setYear(DataCovertUtils.byteArray2LittleInt(bysyear) + "");//年份
              holidayResult.setNonWeekendHolidayCount(data[6]);//非周末节假日数量
              int sumLength = holidayResult.getNonWeekendHolidayCount() * 2;
              byte[] bysNonWeekendHolidaySumCount = new byte[sumLength];
              System.arraycopy(data, 7, bysNonWeekendHolidaySumCount, 0, bysNonWeekendHolidaySumCount.length);
              holidayResult.setNonWeekendHolidayIndexList(DataCovertUtils.byteArrayToIntList(bysNonWeekendHolidaySumCount));//非周末节假日索引列表
              holidayResult.setWorkingDaysOnWeekends(data[7 + data[6] * 2]);//周末工作日数量
              byte[] bysWorkingDaysOnWeekendsSumCount = new byte[holidayResult.getWorkingDaysOnWeekends() * 2];
              System.arraycopy(data, 8 + data[6] * 2, bysWorkingDaysOnWeekendsSumCount, 0, bysWorkingDaysOnWeekendsSumCount.length);
              holidayResult.setWorkingDaysOnWeekendsList(DataCovertUtils.byteArrayToIntList(bysWorkingDaysOnWeekendsSumCount));//周末工作日索引列表
              iAlarmClockListenerLite.holidayResult(holidayResult);
            }
          }
          // Sub-ops 4 and 3 acknowledge HOLIDAY_SETTING and ALARM_CLOCK_SETTING; a value of 1 at
          // byte 4 means success.
          if (data[3] == 0x04) {
            if (iAlarmClockListenerLite != null) {
              iAlarmClockListenerLite.setHolidayResult(data[4] == 0x01);
            }
          }
          if (data[3] == 0x03) {
            if (iAlarmClockListenerLite != null) {
              iAlarmClockListenerLite.setAlarmResult(data[4] == 0x01);
            }
          }
          break;
        case STAR_ECG:// 心电
          if (iecgListener != null) {
            // The sample index is byte 7 read unsigned and doubled, so 0x05 gives 10. Samples are
            // unsigned 16-bit values from byte 17 up to, but not including, the last two bytes.
            int index = (data[7] & 0xff) * 2;
            int[] dataArray = DataCovertUtils.convertByteArrayToUShortArray(Arrays.copyOfRange(data, 17, data.length - 2));
            iecgListener.result(index, dataArray);
          }
          break;
        case CMD_REALTIME_BP:// 实时血压
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          // Sub-op 3 is the stop notice from STOP_REAL_TIME_BP; every other sub-op is parsed by
          // realtimeBP.
          if (data[3] == 0x03) {
            if (iRealTimePPGBpListener != null) {
              iRealTimePPGBpListener.stopRealTimeBP();
            }
          } else {
            realtimeBP(data);
          }
          break;
        case CMD_BLOOD_PRESSURE_M:// 血压测量
          if (data[3] == 0x03) {
            if (iBloodPressureListener != null) {
              iBloodPressureListener.stopBloodPressure();
            }
          } else {
            bloodPressure(data);
          }
          break;
        case CMD_SYSTEM_CONTROL:// 系统控制
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          // Every 0x37 frame is first offered to handleCollection37Operations and then to the
          // user-info handler, before the listener switch below runs.
          handleCollection37Operations(data, data[3]);
          //GoMore系列用户信息
          handleGoMoreUserInfo(data, data[3]);

          if (iSystemControlListenerLite != null) {
            byte op = data[3];
            switch (op) {
              case 0x02:// 重置
                iSystemControlListenerLite.reset();
                break;
              case 0x03:// 设置蓝牙名
                iSystemControlListenerLite.setBlueToolName(data[4] == 0x01);
                break;
              case 0x04:// 读取蓝牙名
                // Sub-op 4 returns the name length at byte 4 and the name bytes from byte 5,
                // decoded as UTF-8.
                byte[] bname = new byte[data[4]];
                System.arraycopy(data, 5, bname, 0, bname.length);
                String blueName = new String(bname, StandardCharsets.UTF_8);
                iSystemControlListenerLite.readBlueToolName(data[4], blueName);
                break;
              case 0x08:
                // Sub-op 8 returns 15 serial bytes from byte 4 as a hex string; sub-op 9
                // acknowledges SET_SERIAL.
                byte[] serialBytes = new byte[15];
                System.arraycopy(data, 4, serialBytes, 0, serialBytes.length);
                iSystemControlListenerLite.getSerialNum(CMDUtils.toHexString(serialBytes));
                break;
              case 0x09:
                iSystemControlListenerLite.setSerialNum(data[4] == 0x01);
                break;
              // Sub-op 0xA0 answers SYSTEM_CONTROL. It goes to the bind/connect/refresh listener,
              // not to the system-control listener, and only when that listener is set.
              case CMD_APP:
                if (iBindConnectRefreshListenerLite != null) {
                  iBindConnectRefreshListenerLite.appRefresh(getSystemControl(data));
                }
                break;
              case 0x01:
                // Sub-op 1 returns the collection interval as four bytes from byte 4; sub-op 0
                // acknowledges SET_COLLECTION.
                byte[] bysCollection = new byte[4];
                System.arraycopy(data, 4, bysCollection, 0, bysCollection.length);
                iSystemControlListenerLite.getCollection(ConvertUtils.BytesToInt(bysCollection));
                break;
              case 0x00:
                iSystemControlListenerLite.setCollection(data[4] == 0x01);
                break;
            }
          }
          break;
        case CMD_APP:
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          if (iBindConnectRefreshListenerLite != null) {
            byte[] syncTime = data;
            // Sub-ops 0, 1 and 2 answer APP_BIND, APP_CONNECT and APP_REFRESH and their device
            // variants. Each is decoded by getSystemControl.
            byte op = syncTime[3];
            switch (op) {
              case 0x00:
                iBindConnectRefreshListenerLite.appBind(getSystemControl(syncTime));
                break;
              case 0x01:
                iBindConnectRefreshListenerLite.appConnect(getSystemControl(syncTime));
                break;
              case 0x02:
                iBindConnectRefreshListenerLite.appRefresh(getSystemControl(syncTime));
                break;
            }
          }
          break;
        case CMD_GET_UN_HISTORY:

          // Every 0x36 frame is first offered to handleFileOperations, and then to the file-list
          // and history branches below.
          handleFileOperations(data, data[3]);

          byte optionType = data[3];
          if (optionType == 0x10) {
            // A zero at byte 4 means the device has no files; the listener gets zero counts and an
            // empty name.
            if (data[4] == 0x00) {
              if (iFileListListener != null) {
                iFileListListener.file(0, 0, 0, "", null);
              }
              return;
            }
            //文件总数
            byte[] bysum = new byte[4];
            System.arraycopy(data, 4, bysum, 0, bysum.length);
            int fileSum = DataCovertUtils.byteArray2LittleInt(bysum);
            //第几个文件  index
            byte[] bysIndex = new byte[4];
            System.arraycopy(data, 8, bysIndex, 0, bysum.length);
            int fileIndex = DataCovertUtils.byteArray2LittleInt(bysIndex);

            //文件大小，单位是kb
            byte[] bysFileSize = new byte[4];
            System.arraycopy(data, 12, bysFileSize, 0, bysum.length);
            // Integer division turns the byte count into whole kilobytes, so 2048 gives 2 and 1500
            // gives 1.
            int fileSize = DataCovertUtils.byteArray2LittleInt(bysFileSize) / 1024;
            //文件名
            byte[] bysFileName = new byte[data.length - 16];
            System.arraycopy(data, 16, bysFileName, 0, bysFileName.length);
            String result = new String(bysFileName, StandardCharsets.UTF_8);
            Logger.show("fileSize", fileSize + "");
            Logger.show("result", result);
            if (iFileListListener != null) {
              iFileListListener.file(fileSum, fileIndex, fileSize, result, bysFileName);
            }
            return;
          }

          // Sub-op 0x11 carries file content. The fileType saved by the last GET_FILE_CONTENT
          // picks the decoder: 0x08 and 0x09 go to the audio byte path and all other types go to
          // the text path.
          if (optionType == 0x11) {
            //读取文件内容
            if (data[4] == 0x00) {
              if (iFileListListener != null) {
                iFileListListener.fileContent("");
                iFileListListener.AudioFileContent(new byte[]{});
              }
              return;
            }
            if (iFileListListener != null) {
              if (fileType == 0x08 || fileType == 0x09) {
                iFileListListener.AudioFileContent(LmApiDataUtils.fileContentAudioType(data, fileType));
              } else {
                iFileListListener.fileContent(LmApiDataUtils.fileContentType(data, fileType));
              }

              // Little-endian start offset at bytes 9-12 and end offset at 13-16; when they are
              // equal the chunk is the last one and getFileContentFinish fires.
              byte[] bysStart = new byte[4];
              System.arraycopy(data, 9, bysStart, 0, bysStart.length);
              int start = DataCovertUtils.byteArray2LittleInt(bysStart);
              byte[] bysEnd = new byte[4];
              System.arraycopy(data, 13, bysEnd, 0, bysEnd.length);
              int end = DataCovertUtils.byteArray2LittleInt(bysEnd);
              if (start == end) {
                iFileListListener.getFileContentFinish();
              }
            }
            return;
          }
          // Record frames (sub-ops 0 and 1) and error frames (0xFF, read as -1) go to
          // handlerHistory. The 0x03 clear acknowledgement is handled just below.
          if (optionType == 0x00 || optionType == 0x01 || optionType == -1) {
            handlerHistory(data);
          }

          if (optionType == 0x03) {
            if (iHistoryListener != null) {
              iHistoryListener.clearHistory();
            }
          }

          if (optionType == 0x05) {
            //GoMore系列历史睡眠
            handleGoMoreSleepOperations(data);
          }
          break;
        case CMD_TEMP_RESULT:// 温度
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          handlerTemp(data);
          break;
        case CMD_BLOOD_PRESSURE_APP:// 血压APP
          if (data[3] == 0x06) {
            // Sub-op 6 is the stop notice for STOP_BLOOD_PRESSURE_APP; all other sub-ops go to
            // handlerBloodPressure.
            iBloodPressureAPPListener.stop();
            return;
          }
          handlerBloodPressure(data);
          break;
        case CMD_BREATH_LIGHT:// 呼吸灯
          if (iBreathLightListenerLite != null) {
            iBreathLightListenerLite.breathLight(data[4]);
          }
          break;
        case CMD_HID:// HID联动
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          if (ihidListenerLite != null) {
            byte op = data[3];
            // Sub-op 1 acknowledges SET_HID and sub-op 2 returns three info bytes. Any other
            // sub-op, including the reply to GET_HID_CODE, is read as the 17-byte capability
            // block.
            if (op == 0x01) {
              ihidListenerLite.setHIDResut(data[4] == 0x01);
            } else if (op == 0x02) {
              ihidListenerLite.getHIDInfo(data[4], data[5], data[6]);
            } else {
              byte[] result = new byte[17];
              System.arraycopy(data, 4, result, 0, result.length);
              // In the capability block, byte 0 flags HID support, byte 1 is the touch bit mask
              // and byte 9 is the gesture bit mask. getSystemControl decodes the same block in the
              // same way.
              char touch[] = byteToBitString(result[1]).toCharArray();
              char gesture[] = byteToBitString(result[9]).toCharArray();
              //获取是否支持HID功能
              boolean isHidSupport = result[0] == 0x01;

              //触摸功能支持
              TouchSupport touchSupport = getTouchSupport(touch, result[1]);
              //手势功能支持
              GestureSupport gestureSupport = getGestureSupport(gesture, result[9]);
              ihidListenerLite.getHidCode(isHidSupport, touchSupport, gestureSupport);
            }
          }

          // Sub-ops 4 and 5 answer SET_HID_FENDA and GET_HID_FENDA. They go to the separate
          // IHIDListener, so one 0x85 frame can reach both HID listeners.
          if (ihidListener != null) {
            byte hidOp = data[3];
            if (hidOp == 0x04) {
              ihidListener.setHIDSetting(data[4] == 0x01);
            } else if (hidOp == 0x05) {
              ihidListener.getHIDSetting(data[4], data[5], data[6], data[7]);
            }
          }
          break;
        case (byte) 0x81:
          handleGoMoreKey(data, data[3]);
          break;
        case CMD_TCP_WIFI:
          handleWifiperations(data, data[3]);
          break;
        case CMD_GYRO:
          handleCollection40Operations(data, data[3]);
          break;
        case CMD_GET_HEART_ROTA:// 实时心率
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          // Sub-op 4 is the stop notice from STOP_HEART and ends handling of the frame; other
          // sub-ops go to handlerHeart.
          if (data[3] == 0x04) {
            if (iHeartListener != null) {
              iHeartListener.stopHeart();
            }
            return;
          }
          handlerHeart(data);
          break;
        case CMD_GET_HEART_Q2:// 实时血氧
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          // Sub-op 6 is the stop notice from STOP_Q2; other sub-ops go to handlerQ2.
          if (data[3] == 0x06) {
            if (iBloodOxygenListenerLite != null) {
              iBloodOxygenListenerLite.stopQ2();
            }
          } else {
            handlerQ2(data);
          }

          break;
        case CMD_STEP_COUNTING:// 计步测量
          if (iStepListenerLite != null) {
            byte op = data[3];
            // Sub-op 1 acknowledges CLEAR_COUNTING. Sub-ops 0 and 2 carry a two-byte step count at
            // bytes 4-5.
            if (op == 0x01) {
              iStepListenerLite.clearStepCount();
            } else if (op == 0x00 || op == 0x02) {
              byte[] bysStepCount = new byte[2];
              System.arraycopy(data, 4, bysStepCount, 0, bysStepCount.length);
              iStepListenerLite.stepCount(ConvertUtils.BytesToInt(bysStepCount));
            }
          }
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);

          break;
        case CMD_AUDIO:// 音频
          if (iAudioListenerLite != null) {
            byte audioType = data[3];
            // Sub-ops 2 to 5 are acknowledgements or notices, and 6 and 7 go to handleHardLine.
            // The remaining sub-ops carry audio data.
            if (audioType == 0x03) {
              iAudioListenerLite.getControlAudioAdpcmResult(data[4] == 0x01);
            } else if (audioType == 0x02) {
              iAudioListenerLite.pushAudioInformationResult(data[4] == 0x01);
            } else if (audioType == 0x04) {
              iAudioListenerLite.TOUCH_AUDIO_FINISH_XUN_FEI();
            } else if (audioType == 0x05) {
              iAudioListenerLite.recordingResult(data[4] == 0x01);
            } else if (audioType == 0x06 || audioType == 0x07) {
              handleHardLine(data, audioType);
            } else {
              //声控 触控的音频数据
              byte[] retryData = new byte[ByteKit.getInstance().parseIntFromBytes(data, 4, 2)];
              System.arraycopy(data, 10, retryData, 0, retryData.length);
              AdPcmTool adPcmTool = new AdPcmTool();
              byte[] fromJNI = adPcmTool.adpcmToPcmFromJNI(retryData);
              if (data[3] == 0x01) {
                iAudioListenerLite.controlAudioResult(fromJNI);//解码后的数据
                iAudioListenerLite.controlAudioRawDataResult(retryData);//原音频包
              }
            }

          }

          break;
        case CMD_BLOOD_PRESSURE:// 血压测试、特征码、速率测试
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          if (iBloodPressureTestListenerLite != null) {
            byte testType = data[3];
            // With a test listener set, 0x1D returns a motion-calibration value and 0x18 reports a
            // one-key-test code that BitOperator derives from the whole frame. Every other sub-op
            // is read as waveform data: index at 4, record count at 5 and 22-byte records from 6.
            if (testType == 0x1D) {
              //运动校准
              iBloodPressureTestListenerLite.motionCalibration(data[4]);
            } else if (testType == 0x18) {
              ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
              byte[] bytesbs = new byte[2];
              byte bs = 0;
              System.arraycopy(data, 4, bytesbs, bs, bytesbs.length);
              int decimalValue = new BitOperator().byteToInteger(data);
              if (iOneTestListenerLite != null) {
                iOneTestListenerLite.oneTestErrorCode(decimalValue);
              }
            } else {
              //血压测试波形数据
              byte index = data[4];
              byte len = data[5];
              byte[] bysAarry = new byte[len * 22];
              System.arraycopy(data, 6, bysAarry, 0, bysAarry.length);
              String ppgData = BPdata(bysAarry);
              iBloodPressureTestListenerLite.BPwaveformData(index, len, ppgData);
            }
          }
          // Sub-op 0x49 answers KEY_VERIFICATION_FD with the result byte at 4, and 0x16 returns an
          // 8-byte hardware id from byte 4.
          if (ifdListener != null) {
            if (data[3] == 0x49) {
              ifdListener.key_verification(data[4]);
            }
            if (data[3] == 0x16) {
              byte[] result = new byte[8];
              System.arraycopy(data, 4, result, 0, result.length);
              ifdListener.mcu_id_fd(result);
            }
          }
          if (iRateTestListenerLite != null) {
            // The 0x3A loopback reply has the type at byte 4 and a four-byte rate at 5-8. The 0x3B
            // upload reply reads four bytes at 4-7 and passes byte 7 as the second value. Both
            // need a frame longer than six bytes.
            if (data[3] == 0x03a && data.length > 6) {
              byte[] rate = new byte[4];
              System.arraycopy(data, 5, rate, 0, rate.length);
              iRateTestListenerLite.result(data[4], ConvertUtils.BytesToInt(rate));
            }

            if (data[3] == 0x3b && data.length > 6) {
              byte[] rate = new byte[4];
              System.arraycopy(data, 4, rate, 0, rate.length);
              iRateTestListenerLite.result(ConvertUtils.BytesToInt(rate), data[7]);
            }
          }

          // Sub-op 0x42 frames are passed to handlerLaoHua before falling through.
          if (data[3] == 0x42) {
            handlerLaoHua(data);
          }
          // 没有 break，继续走下面的运动数据处理
        case CMD_SPORT_TYPE:// 运动
          // Frames from the 0xF2 case reach here as well, so they are logged a second time and are
          // also offered to handleCollection38Operations and the sport parsing below.
          ImageSaverUtil.saveImageToInternalStorage(application, "" + strData, "", "command.txt", true);
          handleCollection38Operations(data, data[3]);


          if (iSportListenerLite != null) {
            byte sportType = data[3];
            if (sportType == 0x01 || sportType == 0x02) {
              // Sport frames of exactly five bytes carry no metrics and end dispatch here.
              if (data.length == 5) {
                return;
              }

              // Metrics layout: a four-byte duration at bytes 4-7, two-byte steps at 8-9, one-byte
              // calories at 10 and one-byte heart rate at 11.
              int sportStep = ByteKit.getInstance().parseIntFromBytes(data, 8, 2);
              int sportCal = ByteKit.getInstance().parseIntFromBytes(data, 10, 1);
              int heartRate = ByteKit.getInstance().parseIntFromBytes(data, 11, 1);
              long duration = ByteKit.getInstance().parseLongFromBytes(data, 4, 4);
              iSportListenerLite.onSport(data[3], sportStep, sportCal, heartRate, duration);


            } else if (sportType == 0x03) {
              // Sub-ops 3 and 4 are reported with all metrics set to zero.
              iSportListenerLite.onSport(0x03, 0, 0, 0, 0);
            } else if (sportType == 0x04) {
              iSportListenerLite.onSport(0x04, 0, 0, 0, 0);
            }
          }

          break;
        default:
          break;
      }
    } catch (Exception e) {
      // Only the stack trace is printed; the frame has already been stored as lastCmdStrData, so
      // an identical retransmission would be dropped.
      e.printStackTrace();
    }
  }


  private static void handlerHistory(byte[] data) {
    // An 0xFF sub-op (read as -1) is an error frame and passes the error code from byte 4. Other
    // frames carry a four-byte total at bytes 4-7; a total of zero means the device has nothing
    // more to send.
    byte op = data[3];
    if (op == 0x03) {
      iHistoryListener.error(3);
      return;
    }
    if (op == -1) {
      iHistoryListener.error(data[4]);
      return;
    }
    long totalNumber = ByteKit.getInstance().parseLongFromBytes(data, 4, 4);
    if (totalNumber == 0) {//这表示手环没有数据了
      iHistoryListener.success();
      iHistoryListener.noNewDataAvailable();
      return;
    }
    // Each frame with a non-zero total is queued. startRepeatingTask creates a drain only when
    // none exists, so later frames just join the queue.
    dataDeque.addLast(data);
    startRepeatingTask();

  }

  // 启动定时处理历史数据的任务
  public static void startRepeatingTask() {
    // A new runnable is built only while none exists, and its first run is posted at once. Each
    // run parses up to 200 queued frames, inserts them through DataApi and reposts itself 2000 ms
    // later.
    if (runnable == null) {
      runnable = new Runnable() {
        @Override
        public void run() {
          // An empty queue at the start of a run ends the cycle: the run does not repost and
          // clears the runnable slot.
          if (dataDeque.isEmpty()) {
            //执行完成
            stopRepeatingTask();
            setRunnable(null);
          } else {
            List<HistoryDataBean> historyDataBeans = new ArrayList<>();

            // The 200-frame cap bounds the work per main-thread run. For example, 450 queued
            // frames are handled as 200, 200 and 50 over three runs, and a fourth run finds the
            // queue empty and stops.
            for (int i = 0; i < 200; i++) {
              // Emptying the queue mid-batch clears the slot, but this run still inserts its batch
              // and reposts once; that final run then stops.
              if (dataDeque.isEmpty()) {
                setRunnable(null);
                break;
              }
              byte[] remove = dataDeque.removeFirst();
              HistoryDataBean historyDataBean = new HistoryDataBean();
              historyDataBean.setMac(BLEUtils.mac);
              // Record layout: total at 4-7, index at 8-11 and timestamp at 12-15, followed by
              // steps, heart rate, oxygen, variability, stress, temperature, intensity, sleep
              // type, marker, reserve and RR count at 28. RR values start at byte 29.
              historyDataBean.setTotalNumber(ByteKit.getInstance().parseLongFromBytes(remove, 4, 4));//总数
              historyDataBean.setIndexNumber(ByteKit.getInstance().parseLongFromBytes(remove, 8, 4));//当前次数
              historyDataBean.setTime(ByteKit.getInstance().parseLongFromBytes(remove, 12, 4));//时间戳
              historyDataBean.setStepCount(ByteKit.getInstance().parseIntFromBytes(remove, 16, 2));//步数
              historyDataBean.setHeartRate(ByteKit.getInstance().parseIntFromBytes(remove, 18, 1));//心率
              historyDataBean.setBloodOxygen(ByteKit.getInstance().parseIntFromBytes(remove, 19, 1));//血氧
              historyDataBean.setHeartRateVariability(ByteKit.getInstance().parseIntFromBytes(remove, 20, 1));//心率变异
              historyDataBean.setStressIndex(ByteKit.getInstance().parseIntFromBytes(remove, 21, 1));//压力指数
              historyDataBean.setTemperature(ByteKit.getInstance().parseIntFromBytes(remove, 22, 2));//体温
              historyDataBean.setExerciseIntensity(ByteKit.getInstance().parseIntFromBytes(remove, 24, 1));//运动强度
              historyDataBean.setSleepType(ByteKit.getInstance().parseIntFromBytes(remove, 25, 1));//睡眠类型
              historyDataBean.setMeasurementMarker(ByteKit.getInstance().parseIntFromBytes(remove, 26, 1));//测量标志
              historyDataBean.setReserve(ByteKit.getInstance().parseIntFromBytes(remove, 27, 1));//保留
              int rrCount = ByteKit.getInstance().parseIntFromBytes(remove, 28, 1);
              historyDataBean.setRrCount(rrCount);//rr个数
              byte[] rrs = new byte[rrCount * 2];
              try {
                // RR bytes are copied only when enough remain after byte 29. For example, an RR
                // count of 3 needs 6 bytes, so the frame must be at least 35 bytes long.
                if (remove.length > 29 && (remove.length - 29) >= rrs.length) {
                  System.arraycopy(remove, 29, rrs, 0, rrs.length);
                  historyDataBean.setRrBytes(rrs);//RR值 数组
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
              //扩展字段
              handlerextendedField(remove, historyDataBean.getRrBytes(), historyDataBean);
              historyDataBean.setTimeZone(TimeUtils.getTimeZone());
              // Respiratory rate is heart rate divided by 4 with integer division, so 75 gives
              // "18".
              historyDataBean.setRespiratoryRate(String.valueOf((historyDataBean.getHeartRate() / 4)));
              // Progress is a percentage: index 50 of total 200 gives 25.0. The total is never
              // zero here, because handlerHistory does not queue frames with a zero total.
              double progress = (double)  historyDataBean.getIndexNumber() / historyDataBean.getTotalNumber() * 100;
              getHistoryListener().progress(progress, historyDataBean);

              if (!StringUtils.isEmpty(getMac())) {
                getUploadHistoryData().add(historyDataBean);
              }
              // 检查数据是否全部同步完成
              if (historyDataBean.getIndexNumber() >= historyDataBean.getTotalNumber()) {
                getHistoryListener().success();
                if (!StringUtils.isEmpty(getMac())) {
                  LogicalApi.updateHistoryDataToServer(getMac(), getUploadHistoryData(), getWebHistoryResult());
                }
                setRunnable(null);
              }
              historyDataBeans.add(historyDataBean);
            }
            // The whole batch is inserted locally after the loop, and only then is the next run
            // scheduled.
            DataApi.instance.insertBatch(historyDataBeans);//先插入到本地
            getHandler().postDelayed(this, 2000);
          }
        }
      };

      // 第一次执行任务
      handler.post(runnable);
    }
  }

  // 停止定时执行任务的方法
  public static void stopRepeatingTask() {
    // Removes pending posts of the current runnable only. It does nothing when the slot is null
    // and leaves dataDeque untouched.
    if (runnable != null) {
      handler.removeCallbacks(runnable);
    }
  }

  public static Handler getHandler() {
    return handler;
  }

  public static void setRunnable(Runnable runnable) {
    LmAPILite.runnable = runnable;
  }


  private static void handlerBloodPressure(byte[] data) {
    // Sub-op -1 (0xFF) reports progress, with 100 or more also signalling success. Sub-op 0
    // reports a status, and sub-op 1 carries waveform data.
    byte op = data[3];
    byte status = data[4];
    if (op == -1) {
      iBloodPressureAPPListener.progress(status);
      if (status >= 100) {
        iBloodPressureAPPListener.success();
      }
    } else if (op == 0) {
      if (status == 0x00) {
        iBloodPressureAPPListener.error(0);
      } else if (status == 0x02) {
        iBloodPressureAPPListener.error(2);
      } else if (status == 0x04) {
        iBloodPressureAPPListener.error(4);
      } else if (status == 0x05) {
        iBloodPressureAPPListener.error(5);
      } else if (status == 0x03) {
        // Status 3 carries the result as three unsigned bytes: low at 5, high at 6 and heart rate
        // at 7.
        int sysLow = (data[5] & 0xff);
        int sysHigh = (data[6] & 0xff);
        int heartRate = (data[7] & 0xff);
        iBloodPressureAPPListener.resultData(sysLow, sysHigh, heartRate);
      }

    } else if (op == 1) {
      byte index = status;
      byte len = data[5];
      // Waveform records are 14 bytes each and start at byte 7, one byte later than in handlerQ2;
      // byte 6 is skipped.
      byte[] bysAarry = new byte[len * 14];
      System.arraycopy(data, 7, bysAarry, 0, bysAarry.length);
      String ppgData = spo2hr(bysAarry);
      iBloodPressureAPPListener.waveformData(index, len, ppgData);

    }
  }

  //心率
  private static void handlerHeart(byte[] data) {
    // Same sub-op scheme as the blood pressure APP handler, plus sub-op 2 for RR intervals.
    byte op = data[3];
    byte status = data[4];
    if (op == -1) {//测量进度
      iHeartListener.progress(status);
      if (status >= 100) {
        iHeartListener.success();
      }
    } else if (op == 0) {
      if (status == 0) {
        iHeartListener.error(0, "");
      } else if (status == 2) {
        iHeartListener.error(2, "充电不允许采集");
      } else if (status == 3) {
        // Status 3 carries three unsigned bytes at 5-7 and a two-byte value at 8-9.
        int data1 = data[5] & 0xff;
        int data2 = data[6] & 0xff;
        int data3 = data[7] & 0xff;
        int data4 = ByteKit.getInstance().parseIntFromBytes(data, 8, 2);

        iHeartListener.resultData(data1, data2, data3, data4);
      } else if (status == 4) {
        iHeartListener.error(4, "繁忙，不执行");
      } else if (status == 5) {
        // Status 5 is reported with code 4 and the timeout message, so code alone does not tell it
        // apart from status 4.
        iHeartListener.error(4, "数据采集超时");
      }
    } else if (op == 1) {//处理波形
      byte index = status;
      byte len = data[5];
      // Heart waveform records are 10 bytes each and start at byte 6.
      byte[] bysAarry = new byte[len * 10];
      System.arraycopy(data, 6, bysAarry, 0, bysAarry.length);
      String ppgData = hrhrv(bysAarry);
      iHeartListener.waveformData(index, len, ppgData);
    } else if (op == 2) {//rr转换
      byte index = status;
      byte len = data[5];
      // Each RR value takes two bytes. The index byte is also passed to progress, so an index of
      // 100 or more also triggers success.
      byte[] bysAarry = new byte[len * 2];
      System.arraycopy(data, 6, bysAarry, 0, bysAarry.length);
      String ppgData = convertToRR(bysAarry);
      iHeartListener.rriData(index, len, ppgData);
      iHeartListener.progress(status);
      if (status >= 100) {
        iHeartListener.success();
      }
    }
  }


  //温度
  private static void handlerTemp(byte[] data) {
    // The temperature state is read from byte 4, not byte 3, and the two-byte value from bytes
    // 5-6. States 2 to 5 are passed on as error codes and any other state is ignored.
    byte op = data[4];

    if (op == 0) {//测量中
      iTempListener.testing(ByteKit.getInstance().parseIntFromBytes(data, 5, 2));
    } else if (op == 1) {//测量结果
      iTempListener.resultData(ByteKit.getInstance().parseIntFromBytes(data, 5, 2));
    } else if (op == 2 || op == 3 || op == 4 || op == 5) {
      iTempListener.error(op);
    }
  }


  //温度
  private static void handlerTempPrecise(byte[] data) {
    byte op = data[4];

    if (op == 0) {//测量中
      iTempListener.testing(ByteKit.getInstance().parseIntFromBytes(data, 6, 2));
    } else if (op == 1) {//测量结果
      iTempListener.resultData(ByteKit.getInstance().parseIntFromBytes(data, 6, 2));
    } else if (op == 2 || op == 3 || op == 4 || op == 5) {
      iTempListener.error(op);
    }
  }

  private static void handlerQ2(byte[] data) {
    // Sub-op -1 reports progress and success at 100 or more; sub-op 0 reports status or the
    // result; sub-op 1 carries 14-byte waveform records from byte 6.
    byte op = data[3];
    byte status = data[4];
    if (op == -1) {
      iBloodOxygenListenerLite.progress(status);
      if (status >= 100) {
        iBloodOxygenListenerLite.success();
      }
    } else if (op == 0) {
      if (status == 0x00) {
        iBloodOxygenListenerLite.error(0, "");
      } else if (status == 0x02) {
        iBloodOxygenListenerLite.error(2, "充电中不允许测试");
      } else if (status == 0x03) {
        //血氧数据
        int data1 = data[5] & 0xff;
        int data2 = data[6] & 0xff;

        //心率
        int heartRate = ByteKit.getInstance().parseIntFromBytes(data, 7, 2);
        iBloodOxygenListenerLite.resultData(data1, data2, heartRate);

      } else if (status == 0x04) {
        iBloodOxygenListenerLite.error(4, "繁忙，不能执行");
      }
    } else if (op == 1) {
      byte index = status;
      byte len = data[5];
      byte[] bysAarry = new byte[len * 14];
      System.arraycopy(data, 6, bysAarry, 0, bysAarry.length);
      String ppgData = spo2hr(bysAarry);
      iBloodOxygenListenerLite.waveformData(index, len, ppgData);
    }
  }


  private static void bloodPressure(byte[] data) {
    // key -1 reports progress, key 1 reports status or the optical result, and key 2 carries
    // 22-byte waveform records from byte 6.
    byte key = data[3];
    byte status = data[4];
    if (key == -1) {//测量进度
      iBloodPressureListener.progress(status);
    } else if (key == 1) {
      if (status == 0x00) {
        iBloodPressureListener.error(status, "");
      } else if (status == 0x02) {
        iBloodPressureListener.error(status, "充电不允许采集");
      } else if (status == 0x04) {
        iBloodPressureListener.error(status, "繁忙，不执行");
      } else if (status == 0x05) {
        iBloodPressureListener.error(status, "数据采集超时");
      } else if (status == 0x06) {
        iBloodPressureListener.error(status, "动作幅度过大");
      } else if (status == 0x03) {
        // The result holds four 28-byte groups starting at bytes 5, 33, 61 and 89. Each group is a
        // two-byte flag (true if either byte is non-zero), three two-byte values, one four-byte
        // value, two two-byte values and three four-byte values. The last field ends at byte 116,
        // so the frame must hold at least 117 bytes.
        GreenAndIrBean bean = new GreenAndIrBean();
        bean.setGreen1_A(data[5] != 0 || data[6] != 0);
        bean.setGreen1_B(ByteKit.getInstance().parseIntFromBytes(data, 7, 2));
        bean.setGreen1_C(ByteKit.getInstance().parseIntFromBytes(data, 9, 2));
        bean.setGreen1_D(ByteKit.getInstance().parseIntFromBytes(data, 11, 2));
        bean.setGreen1_E(ByteKit.getInstance().parseLongFromBytes(data, 13, 4));
        bean.setGreen1_F(ByteKit.getInstance().parseIntFromBytes(data, 17, 2));
        bean.setGreen1_G(ByteKit.getInstance().parseIntFromBytes(data, 19, 2));
        bean.setGreen1_H(ByteKit.getInstance().parseLongFromBytes(data, 21, 4));
        bean.setGreen1_I(ByteKit.getInstance().parseLongFromBytes(data, 25, 4));
        bean.setGreen1_J(ByteKit.getInstance().parseLongFromBytes(data, 29, 4));

        bean.setGreen2_A(data[33] != 0 || data[34] != 0);
        bean.setGreen2_B(ByteKit.getInstance().parseIntFromBytes(data, 35, 2));
        bean.setGreen2_C(ByteKit.getInstance().parseIntFromBytes(data, 37, 2));
        bean.setGreen2_D(ByteKit.getInstance().parseIntFromBytes(data, 39, 2));
        bean.setGreen2_E(ByteKit.getInstance().parseLongFromBytes(data, 41, 4));
        bean.setGreen2_F(ByteKit.getInstance().parseIntFromBytes(data, 45, 2));
        bean.setGreen2_G(ByteKit.getInstance().parseIntFromBytes(data, 47, 2));
        bean.setGreen2_H(ByteKit.getInstance().parseLongFromBytes(data, 49, 4));
        bean.setGreen2_I(ByteKit.getInstance().parseLongFromBytes(data, 53, 4));
        bean.setGreen2_J(ByteKit.getInstance().parseLongFromBytes(data, 57, 4));

        bean.setIr1_A(data[61] != 0 || data[62] != 0);
        bean.setIr1_B(ByteKit.getInstance().parseIntFromBytes(data, 63, 2));
        bean.setIr1_C(ByteKit.getInstance().parseIntFromBytes(data, 65, 2));
        bean.setIr1_D(ByteKit.getInstance().parseIntFromBytes(data, 67, 2));
        bean.setIr1_E(ByteKit.getInstance().parseLongFromBytes(data, 69, 4));
        bean.setIr1_F(ByteKit.getInstance().parseIntFromBytes(data, 73, 2));
        bean.setIr1_G(ByteKit.getInstance().parseIntFromBytes(data, 75, 2));
        bean.setIr1_H(ByteKit.getInstance().parseLongFromBytes(data, 77, 4));
        bean.setIr1_I(ByteKit.getInstance().parseLongFromBytes(data, 81, 4));
        bean.setIr1_J(ByteKit.getInstance().parseLongFromBytes(data, 85, 4));

        bean.setIr2_A(data[89] != 0 || data[90] != 0);
        bean.setIr2_B(ByteKit.getInstance().parseIntFromBytes(data, 91, 2));
        bean.setIr2_C(ByteKit.getInstance().parseIntFromBytes(data, 93, 2));
        bean.setIr2_D(ByteKit.getInstance().parseIntFromBytes(data, 95, 2));
        bean.setIr2_E(ByteKit.getInstance().parseLongFromBytes(data, 97, 4));
        bean.setIr2_F(ByteKit.getInstance().parseIntFromBytes(data, 101, 2));
        bean.setIr2_G(ByteKit.getInstance().parseIntFromBytes(data, 103, 2));
        bean.setIr2_H(ByteKit.getInstance().parseLongFromBytes(data, 105, 4));
        bean.setIr2_I(ByteKit.getInstance().parseLongFromBytes(data, 109, 4));
        bean.setIr2_J(ByteKit.getInstance().parseLongFromBytes(data, 113, 4));

        iBloodPressureListener.bpResultData(bean);

      }
    } else if (key == 2) {
      byte index = status;
      byte len = data[5];

      byte[] bysAarry = new byte[len * 22];
      System.arraycopy(data, 6, bysAarry, 0, bysAarry.length);
      String ppgData = bloodPressureResult(bysAarry);
      iBloodPressureListener.waveformData(index, len, ppgData);
    }
  }

  //实时血压
  private static void realtimeBP(byte[] data) {
    // key -1 reports progress, key 1 reports a single result byte, and key 2 carries four-byte
    // samples.
    byte key = data[3];
    byte status = data[4];
    if (key == -1) {
      iRealTimePPGBpListener.progress(status);
    } else if (key == 1) {
      iRealTimePPGBpListener.bpResult(status);
    } else if (key == 2) {
      // Byte 5 gives the sample count, so a count of 3 copies 12 bytes from byte 6.
      byte[] bysAarry = new byte[data[5] * 4];
      System.arraycopy(data, 6, bysAarry, 0, bysAarry.length);
      String ppgData = parseBPData(bysAarry);
      iRealTimePPGBpListener.resultData(ppgData);
    }
  }

  //血压
  private static String bloodPressureResult(byte[] data) {
    // Reads 22-byte little-endian records of four ints and three shorts, one line per record
    // ending in CRLF. Trailing bytes that do not fill a record are ignored, so 50 bytes give two
    // lines. Only the first two values are labelled.
    String s = "";

    for (int i = 0; i < data.length / 22; i++) {
      ByteBuffer buffer = ByteBuffer.wrap(data, i * 22, 22);
      buffer.order(ByteOrder.LITTLE_ENDIAN);

      int green1 = buffer.getInt();
      int green2 = buffer.getInt();
      int ir1 = buffer.getInt();
      int ir2 = buffer.getInt();
      short acc1 = buffer.getShort();
      short acc2 = buffer.getShort();
      short acc3 = buffer.getShort();
      s = s + "green1" + ':' + green1 + ';' + "green2" + ':' + green2 + "" + ir1
              + "" + ir2 + "" + acc1 + "" + acc2 + "" + acc3 + "" + "\r\n";
    }
    return s;
  }

  private static String hrhrv(byte[] data) {
    // Reads 10-byte little-endian records, one int and three shorts, one line per record; a
    // partial trailing record is ignored.
    String s = "";

    for (int i = 0; i < data.length / 10; i++) {
      ByteBuffer buffer = ByteBuffer.wrap(data, i * 10, 10);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      int green = buffer.getInt();
      short acc1 = buffer.getShort();
      short acc2 = buffer.getShort();
      short acc3 = buffer.getShort();
      s = s + "green" + ':' + green + "" + acc1 + "" + acc2 + "" + acc3 + "" + "\r\n";
    }
    return s;
  }

  private static String spo2hr(byte[] data) {
    // Reads 14-byte little-endian records, two ints and three shorts, one line per record; a
    // partial trailing record is ignored.
    String s = "";

    for (int i = 0; i < data.length / 14; i++) {
      ByteBuffer buffer = ByteBuffer.wrap(data, i * 14, 14);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      int red = buffer.getInt();
      int ir = buffer.getInt();
      short acc1 = buffer.getShort();
      short acc2 = buffer.getShort();
      short acc3 = buffer.getShort();
      s = s + "red" + ':' + red + "" + ir + "" + acc1 + "" + acc2 + "" + acc3 + "" + "\r\n";
    }
    return s;
  }

  private static String bloodWave(byte[] data, byte type) {
    int len;
    if (type == 0) {
      len = 4;
    } else if (type == 1 || type == 2) {
      len = 8;
    } else {
      len = 4;
    }

    String s = "";

    for (int i = 0; i < data.length / len; i++) {

      ByteBuffer buffer = ByteBuffer.wrap(data, i * len, len);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      int ppgData = buffer.getInt();
      if (type == 0)
        s = s + "green" + ':' + ppgData + "" + "\r\n";
      if (type == 1)
        s = s + "green" + ':' + ppgData + ';' + "infrared" + ':' + buffer.getInt() + "" + "\r\n";
      if (type == 2)
        s = s + "red" + ':' + ppgData + ';' + "infrared" + ':' + buffer.getInt() + "" + "\r\n";
    }
    return s;
  }

  private static String convertToRR(byte[] data) {
    // Each two-byte little-endian signed value becomes one line; for example, bytes 0x20 0x03 give
    // 800.
    String s = "";
    for (int i = 0; i < data.length / 2; i++) {
      ByteBuffer buffer = ByteBuffer.wrap(data, i * 2, 2);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      short RR = buffer.getShort();
      s = s + "" + RR + "" + "\r\n";
    }
    return s;
  }

  private static String BPdata(byte[] data) {
    // Same 22-byte record layout as bloodPressureResult, but with a space instead of a semicolon
    // between the first two labelled values.
    String s = "";
    for (int i = 0; i < data.length / 22; i++) {
      ByteBuffer buffer = ByteBuffer.wrap(data, i * 22, 22);
      buffer.order(ByteOrder.LITTLE_ENDIAN);

      int green1 = buffer.getInt();
      int green2 = buffer.getInt();
      int ir1 = buffer.getInt();
      int ir2 = buffer.getInt();
      short acc1 = buffer.getShort();
      short acc2 = buffer.getShort();
      short acc3 = buffer.getShort();
      s = s + "green1" + ':' + green1 + ' ' + "green2" + ':' + green2 + "" + ir1 + "" + ir2 + "" + acc1 + "" + acc2 +
              "" + acc3 + "\r\n";
    }
    return s;
  }

  private static String parseBPData(byte[] data) {
    // Each four-byte little-endian int becomes one line; 12 bytes give three lines.
    String s = "";
    for (int i = 0; i < data.length / 4; i++) {
      ByteBuffer buffer = ByteBuffer.wrap(data, i * 4, 4);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      s = s + "" + buffer.getInt() + "\r\n";
    }
    return s;
  }


  /**
   * 获取一键自检
   */
  public static void ONE_KEY_TEST(IOneTestListenerLite listener) {
    // Until BLEUtils reports a token, the call returns without storing the listener or sending
    // anything.
    if (!BLEUtils.isGetToken()) {
      return;
    }
    iOneTestListenerLite = listener;
    Logger.show("BLEService", "===一键自检===" + "ONE_KEY_TEST");
    SEND_CMD(convertToBytes(0xF2, new byte[]{}));
  }

  /**
   * 震动电机控制
   */
  public static void SET_MOTOR(int i, int motorControl) {
    // The six-byte payload is 0x03, then the four bytes from ConvertUtils.intToByteArray(i), then
    // the low byte of motorControl.
    byte[] payload = new byte[6];
    payload[0] = 0x03;
    System.arraycopy(ConvertUtils.intToByteArray(i), 0, payload, 1, 4);
    payload[5] = (byte) (motorControl & 0xFF);
    SEND_CMD(convertToBytes(0x83, payload));
  }

  /**
   * 设置电机参数
   */
  public static void SET_MOTOR_PARAM(int enable, int cycle, int intensity, int timeMs) {
    // Seven-byte payload: 0x31, enable, two cycle bytes, intensity, then the duration as
    // little-endian 16-bit. For example, 1000 ms (0x03E8) becomes E8 03.
    byte[] payload = new byte[7];
    payload[0] = 0x31;
    payload[1] = (byte) enable;
    System.arraycopy(ConvertUtils.intToTwoByteArray(cycle), 0, payload, 2, 2);
    payload[4] = (byte) intensity;

    byte[] times = new byte[2];
    times[1] = (byte) ((timeMs >> 8) & 0xFF);
    times[0] = (byte) (timeMs & 0xFF);
    System.arraycopy(times, 0, payload, 5, times.length);
    SEND_CMD(convertToBytes(0xF2, payload));
  }

  /**
   * 设备重启
   */
  public static void SET_DEVICE_RESTART() {

    SEND_CMD(convertToBytes(0xF2, new byte[]{}));

  }

  /**
   * 设置运输模式
   */
  public static void SET_SHIPMODE() {

    SEND_CMD(convertToBytes(0xF2, new byte[]{}));

  }

  /**
   * 获取音频编码格式 control
   */
  public static void GET_CONTROL_AUDIO_ADPCM(IAudioListenerLite listener) {
    // Each audio request replaces the stored listener, so all audio replies reach the listener
    // from the most recent audio call.
    iAudioListenerLite = listener;
    SEND_CMD(convertToBytes(0x71, new byte[]{}));
  }

  /**
   * 设置音频编码格式
   */
  public static void CONTROL_AUDIO_ADPCM(int type, IAudioListenerLite listener) {
    iAudioListenerLite = listener;
    // The payload is sub-op 0x01 followed by the format byte; the reply under CMD_AUDIO sub-op 3
    // gives the result.
    SEND_CMD(convertToBytes(0x71, new byte[]{0x01, (byte) type}));
  }


  /**
   * PUSH_AUDIO_INFORMATION
   */
  public static void PUSH_AUDIO_INFORMATION(boolean open, IAudioListenerLite listener) {
    iAudioListenerLite = listener;
    if (open) {
      SEND_CMD(convertToBytes(0x71, new byte[]{}));
    } else {
      SEND_CMD(convertToBytes(0x71, new byte[]{}));
    }
  }


  /**
   * control
   */
  public static void CONTROL_ADPCM_TRANSFER(boolean isControl, IAudioListenerLite listener) {
    iAudioListenerLite = listener;
    if (isControl) {
      SEND_CMD(convertToBytes(0x71, new byte[]{}));
    } else {
      SEND_CMD(convertToBytes(0x71, new byte[]{}));
    }
  }


  /**
   * Reply frames whose command byte equals this value are parsed as ECG samples in the dispatcher.
   */
  public static final byte STAR_ECG = (byte) 0x04;

  /**
   * 开始心电数据上传
   */
  public static void STAR_ELEC(IECGListenerLite listener) {
    iecgListener = listener;
    // The two-byte frame is sent as is, without convertToBytes framing.
    SEND_CMD(new byte[]{(byte) 0xc2, (byte) 0x00});
  }

  /**
   * 停止心电数据上传
   */
  public static void STOP_ELECTROCARDIOGRAM() {
    SEND_CMD(new byte[]{(byte) 0xc3, (byte) 0x00});
  }

  /**
   * 获取闹钟
   */
  public static void GET_ALARM_CLOCK(IAlarmClockListenerLite listener) {
    iAlarmClockListenerLite = listener;
    SEND_CMD(convertToBytes(0x87, new byte[]{}));
  }

  /**
   * 设置闹钟
   */
  public static void ALARM_CLOCK_SETTING(List<AlarmClockBean> alarmClockBeans) {
    // Each alarm becomes an 8-byte record: four time bytes, repeat type, vibration, on/off and a
    // weekday mask. ConvertUtils.valueListConvertToBytes then joins the records into one command.
    List<byte[]> list = new ArrayList<>();
    for (AlarmClockBean alarmClockBean : alarmClockBeans) {
      byte[] bytes = new byte[8];
      byte[] times = ConvertUtils.longTo4Bytes(alarmClockBean.getTime());
      System.arraycopy(times, 0, bytes, 0, times.length);
      bytes[4] = alarmClockBean.getRepetitiveType();
      bytes[5] = alarmClockBean.getVibrationEffect();
      bytes[6] = alarmClockBean.getOnOrOff();
      if (alarmClockBean.getWeekday() != null) {
        int[] weekdays = alarmClockBean.getWeekday();
        byte weekdayBits = 0;
        // weekdays[i] is shifted into bit i, so [1,0,1] packs to 0x05. A null weekday array leaves
        // the mask at zero.
        for (int i = 0; i < weekdays.length; i++) {
          weekdayBits |= weekdays[i] << i;
        }
        bytes[7] = weekdayBits;
      }
      list.add(bytes);
    }
    SEND_CMD(ConvertUtils.valueListConvertToBytes(0x87, list));
  }

  /**
   * 步数测量
   */
  public static void STEP_COUNTING(IStepListenerLite listener) {
    iStepListenerLite = listener;
    SEND_CMD(convertToBytes(0x35, new byte[]{}));
  }

  /**
   * 清除步数
   */
  public static void CLEAR_COUNTING(IStepListenerLite listener) {
    iStepListenerLite = listener;
    SEND_CMD(convertToBytes(0x35, new byte[]{}));
  }

  /**
   * 清除历史记录
   */
  public static void CLEAN_HISTORY(IHistoryListenerLite listener) {
    iHistoryListener = listener;

    SEND_CMD(convertToBytes(0x36, new byte[]{}));
  }

  /**
   * 停止心率测量
   */
  public static void STOP_HEART(IHeartListenerLite listener) {
    iHeartListener = listener;
    SEND_CMD(convertToBytes(0x31, new byte[]{}));
  }

  /**
   * 单次血氧测量
   */
  public static void GET_HEART_Q2(byte T, IBloodOxygenListenerLite listener) {
    iBloodOxygenListenerLite = listener;
    SEND_CMD(convertToBytes(0x32, new byte[]{}));
  }

  /**
   * 单次带时间血氧测量
   */
  public static void GET_HEART_Q2_WITH_TIME(byte time, byte T, IBloodOxygenListenerLite listener) {
    iBloodOxygenListenerLite = listener;
    // Payload: 0x00, T, 0x19, time, 0x01.
    SEND_CMD(convertToBytes(0x32, new byte[]{0x00, T, 0x19, time, 0x01}));
  }

  /**
   * 关闭血氧
   */
  public static void STOP_Q2(IBloodOxygenListenerLite listener) {
    iBloodOxygenListenerLite = listener;
    SEND_CMD(convertToBytes(0x32, new byte[]{}));
  }

  /**
   * 呼吸灯
   */
  public static void BREATH_LIGHT(byte time, IBreathLightListenerLite listener) {
    iBreathLightListenerLite = listener;
    // Payload 0x00 plus the time byte; the reply's byte 4 is passed to breathLight.
    SEND_CMD(convertToBytes(0x91, new byte[]{0x00, time}));
  }


  /**
   * 查询电池电量
   */
  public static void GET_BATTERY(int type, IBatteryListenerLite listener) {
    iBatteryListenerLite = listener;
    if (type == 0) {
      SEND_CMD(convertToBytes(0x12, new byte[]{}));
    }
    if (type==1){
      SEND_CMD(convertToBytes(0x12, new byte[]{}));
    }
  }

  /**
   * 读取HID Code
   */
  public static void GET_HID_CODE(int brand, IHIDListenerLite listener) {
    ihidListenerLite = listener;
    // Brands 1 and 2 map to the same value and any other brand sends 0. The reply comes back as
    // the capability block parsed under CMD_HID.
    byte dataType = 0;
    if (brand == 1) {
      dataType = 1;
    } else if (brand == 2) {
      dataType = 2;
    }
    SEND_CMD(convertToBytes(0x85, new byte[]{0x03, dataType}));
  }

  /**
   * 读取HID系统功能与键值
   */
  public static void GET_HID(IHIDListenerLite listener) {
    ihidListenerLite = listener;
    SEND_CMD(convertToBytes(0x85, new byte[]{}));
  }

  /**
   * 设置HID
   */
  public static void SET_HID(int max, int min, Context context, IHIDListenerLite listener) {
    // Builds a 28-byte payload: type at 0, three switch bytes at 1-3, the phone model in 20 bytes
    // at 4-23, then screen height at 24-25 and width at 26-27, both little-endian.
    byte[] sw = new byte[3];

    switch (max) {
      case -1:
        max = -1;
        break;
      case 0:
        max = 0;
        break;
      case 1:
        max = 1;
        break;
      case 2:
        max = 2;
        break;
      case 3:
        max = 3;
        break;
      case 4:
        max = 4;
        break;
      default:
        max = 0x00;
    }
    // Values -1 to 4 pass through unchanged and anything else becomes 0. A -1 is sent as the byte
    // 0xFF.
    byte low = (byte) max;
    switch (min) {
      case -1:
        min = -1;
        break;
      case 0:
        min = 0;
        break;
      case 1:
        min = 1;
        break;
      case 2:
        min = 2;
        break;
      case 3:
        min = 3;
        break;
      case 4:
        min = 4;
        break;
      default:
        min = 0x00;
    }
    byte low1 = (byte) min;
    sw[0] = low;
    sw[1] = low1;
    sw[2] = (byte) 0x00;
    ihidListenerLite = listener;
    String model = Build.MODEL;
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int screenWidth = displayMetrics.widthPixels;
    int screenHeight = displayMetrics.heightPixels;

    byte type = 0x01;
    byte[] modelField = new byte[20];
    byte[] heightBytes = new byte[2];
    byte[] widthBytes = new byte[2];

    // The model string is encoded with the platform default charset and cut to 20 bytes or
    // zero-padded to 20.
    byte[] data = model.getBytes();
    System.arraycopy(data, 0, modelField, 0, Math.min(data.length, modelField.length));

    // 确保 modelField 始终占用 20 字节
    byte[] fixedModelField = new byte[20];
    System.arraycopy(modelField, 0, fixedModelField, 0, Math.min(modelField.length, fixedModelField.length));
    // Low byte first: a height of 2400 (0x0960) becomes 0x60 then 0x09.
    heightBytes[1] = (byte) ((screenHeight >> 8) & 0xFF);
    heightBytes[0] = (byte) (screenHeight & 0xFF);
    byte[] height = new byte[2];
    System.arraycopy(heightBytes, 0, height, 0, height.length);
    widthBytes[1] = (byte) ((screenWidth >> 8) & 0xFF);
    widthBytes[0] = (byte) (screenWidth & 0xFF);
    byte[] width = new byte[2];
    System.arraycopy(widthBytes, 0, width, 0, width.length);
    // The zero-filled 28-byte array with only the type set is copied in first; the later copies
    // overwrite everything after byte 0.
    byte[] arr = new byte[28];
    arr[0] = type;
    byte[] payload = new byte[1 + 3 + 20 + 2 + 2];
    System.arraycopy(arr, 0, payload, 0, arr.length);
    System.arraycopy(sw, 0, payload, 1, sw.length);
    System.arraycopy(fixedModelField, 0, payload, sw.length + 1, fixedModelField.length);
    System.arraycopy(height, 0, payload, sw.length + 1 + fixedModelField.length, height.length);
    System.arraycopy(width, 0, payload, sw.length + 1 + fixedModelField.length + height.length, width.length);
    SEND_CMD(convertToBytes(0x85, payload));
  }

  /**
   * 设置HID按键功能
   */
  public static void SET_HID_FENDA(byte g, byte single, byte double1, byte triple, IHIDListener listener) {
    ihidListener = listener;
    // Five-byte payload: sub-op 0x04 followed by the four key values. The dispatcher reports the
    // acknowledgement through setHIDSetting.
    byte[] arr11 = new byte[1 + 4];
    arr11[0] = 0x04;
    arr11[1] = g;
    arr11[2] = single;
    arr11[3] = double1;
    arr11[4] = triple;
    SEND_CMD(convertToBytes(0x85, arr11));
  }

  /**
   * 读取HID按键功能
   */
  public static void GET_HID_FENDA(IHIDListener listener) {
    ihidListener = listener;
    SEND_CMD(convertToBytes(0x85, new byte[]{}));
  }


  /**
   * 密钥验证
   */
  public static void KEY_VERIFICATION_FD(long mac, long kecha, long money, long meili, long qianshi, long energy, long lvfenshang, long u32Key,
                                         IFDListener listener) {
    // Each of the eight values is turned into four bytes by ConvertUtils.longTo4Bytes and laid
    // down in parameter order, filling 32 bytes. Prefixing 0x49 gives a 33-byte payload, and the
    // reply with sub-op 0x49 reaches key_verification.
    ifdListener = listener;
    byte[] figurePaths = new byte[32];
    int currentOffset = 0;

    // 将每个参数转换为 byte[]，并依次添加到 figurePaths 中
    byte[] tempBytes;

    tempBytes = ConvertUtils.longTo4Bytes(mac);
    System.arraycopy(tempBytes, 0, figurePaths, currentOffset, tempBytes.length);
    currentOffset += tempBytes.length;

    tempBytes = ConvertUtils.longTo4Bytes(kecha);
    System.arraycopy(tempBytes, 0, figurePaths, currentOffset, tempBytes.length);
    currentOffset += tempBytes.length;

    tempBytes = ConvertUtils.longTo4Bytes(money);
    System.arraycopy(tempBytes, 0, figurePaths, currentOffset, tempBytes.length);
    currentOffset += tempBytes.length;

    tempBytes = ConvertUtils.longTo4Bytes(meili);
    System.arraycopy(tempBytes, 0, figurePaths, currentOffset, tempBytes.length);
    currentOffset += tempBytes.length;

    tempBytes = ConvertUtils.longTo4Bytes(qianshi);
    System.arraycopy(tempBytes, 0, figurePaths, currentOffset, tempBytes.length);
    currentOffset += tempBytes.length;

    tempBytes = ConvertUtils.longTo4Bytes(energy);
    System.arraycopy(tempBytes, 0, figurePaths, currentOffset, tempBytes.length);
    currentOffset += tempBytes.length;

    tempBytes = ConvertUtils.longTo4Bytes(lvfenshang);
    System.arraycopy(tempBytes, 0, figurePaths, currentOffset, tempBytes.length);
    currentOffset += tempBytes.length;

    tempBytes = ConvertUtils.longTo4Bytes(u32Key);
    System.arraycopy(tempBytes, 0, figurePaths, currentOffset, tempBytes.length);
    currentOffset += tempBytes.length;

    // 在最前面添加 0x49
    byte[] finalBytes = new byte[figurePaths.length + 1];
    finalBytes[0] = (byte) 0x49;  // 添加 0x49 到第一个位置
    System.arraycopy(figurePaths, 0, finalBytes, 1, figurePaths.length);  // 将原始 byte 数组复制到后面的位置

    SEND_CMD(convertToBytes(0xF2, finalBytes));
  }


  /**
   * 读取特征硬件码
   */
  public static void MCU_ID_FD(IFDListener listener) {
    ifdListener = listener;
    byte[] data = new byte[]{};
    SEND_CMD(convertToBytes(0xF2, data));
  }

  /**
   * 运动校准
   */
  public static void MOTION_CALIBRATION(byte value, IBloodPressureTestListenerLite listener) {
    iBloodPressureTestListenerLite = listener;
    SEND_CMD(convertToBytes(0xF2, new byte[]{0x1D, value}));
  }

  /**
   * 获取血压测试波形数据
   */
  public static void GET_BPwaveData(int collectTime, int uploadWave, int progress, int waveType,
                                    IBloodPressureTestListenerLite listener) {
    iBloodPressureTestListenerLite = listener;
    // Payload: 0x29, collect time, the constant 100, upload flag, progress and wave type; each int
    // is cut to its low byte.
    SEND_CMD(convertToBytes(0xF2, new byte[]{0x29, (byte) collectTime, 100, (byte) uploadWave, (byte) progress, (byte) waveType}));
  }

  /**
   * 通信回环速率测试
   */
  public static void COMMUNICATION_LOOPBACK_RATE(int type, int length, IRateTestListenerLite listener) {
    iRateTestListenerLite = listener;
    // Payload: 0x3A, the type byte, then the bytes of length from ConvertUtils.intToByteArray; the
    // reply is parsed in the 0xF2 case.
    byte[] lengthBytes = ConvertUtils.intToByteArray(length);
    byte[] bytes = new byte[lengthBytes.length + 2];
    bytes[0] = 0x3A;
    bytes[1] = (byte) type;
    System.arraycopy(lengthBytes, 0, bytes, 2, lengthBytes.length);
    SEND_CMD(convertToBytes(0xF2, bytes));
  }

  /**
   * 通信上传速率测试
   */
  public static void COMMUNICATION_UPLOAD_SPEED(int type, int interval, IRateTestListenerLite listener) {
    iRateTestListenerLite = listener;
    // Payload: 0x3B, type and interval, each cut to one byte.
    SEND_CMD(convertToBytes(0xF2, new byte[]{0x3B, (byte) type, (byte) interval}));
  }

  /**
   * Hex text of the last frame that passed the duplicate check; it is shared by all features, so a
   * repeat is detected across commands as well.
   */
  static String lastCmdStrData = "";

  /**
   * Listener slots: each holds the listener from the latest request for its feature. A reply goes
   * to whichever listener is stored when it arrives, not to the one given with the request that
   * caused it.
   */
  private static IBindConnectRefreshListenerLite iBindConnectRefreshListenerLite;
  private static ISportListenerLite iSportListenerLite;
  private static IVersionListenerLite iVersionListenerLite;
  private static IFileListListener iFileListListener;
  private static ISyncTimeListenerLite iSyncTimeListenerLite;
  private static ISystemControlListenerLite iSystemControlListenerLite;
  private static IHeartListenerLite iHeartListener;
  private static IBloodOxygenListenerLite iBloodOxygenListenerLite;


  private static IECGListenerLite iecgListener;

  private static ITempListenerLite iTempListener;
  private static IStepListenerLite iStepListenerLite;

  private static IHistoryListenerLite iHistoryListener;
  private static IAlarmClockListenerLite iAlarmClockListenerLite;


  private static IAudioListenerLite iAudioListenerLite;

  private static IHIDListenerLite ihidListenerLite;

  private static IBreathLightListenerLite iBreathLightListenerLite;

  private static IBatteryListenerLite iBatteryListenerLite;

  /**
   * Set by GET_FILE_CONTENT and read when 0x11 content frames arrive; it keeps its value until the
   * next GET_FILE_CONTENT call.
   */
  private static int fileType;//表示历史文件的类型

  private static IBloodPressureAPPListenerLite iBloodPressureAPPListener;

  private static IBloodPressureListenerLite iBloodPressureListener;

  private static IRealTimePPGBpListenerLite iRealTimePPGBpListener;

  private static IFDListener ifdListener;

  private static IHIDListener ihidListener;

  private static IOneTestListenerLite iOneTestListenerLite;

  private static IBloodPressureTestListenerLite iBloodPressureTestListenerLite;

  private static IRateTestListenerLite iRateTestListenerLite;


  public static void TURN_DFU() {
    // Sends a raw one-byte frame without convertToBytes framing.
    SEND_CMD(new byte[]{0x01});
  }

  public static String byteToBitString(byte b) {
    // Bits are written most significant first: 0x05 gives "00000101" and (byte) 0x80 gives
    // "10000000", because each bit is masked after the shift.
    StringBuilder sb = new StringBuilder();
    for (int i = 7; i >= 0; i--) {
      int bit = (b >> i) & 1;
      sb.append(bit);
    }
    return sb.toString();
  }

  private static TouchSupport getTouchSupport(char[] touch, byte b) {
    // touch comes from byteToBitString, so its last char is bit 0 (photo), then bit 1 (short
    // video), bit 2 (music) and bit 4 (audio). Mode support is true only when the whole byte is
    // zero. For example, 0x05 gives photo and music true and mode support false.
    TouchSupport touchSupport = new TouchSupport();
    touchSupport.setTouchModeSupport("00000000".equals(byteToBitString(b)));
    touchSupport.setPhotograph(touch[touch.length - 1] == '1');
    touchSupport.setShortVideo(touch[touch.length - 2] == '1');
    touchSupport.setMusic(touch[touch.length - 3] == '1');
    touchSupport.setAudio(touch[touch.length - 5] == '1');
    return touchSupport;
  }

  private static GestureSupport getGestureSupport(char[] gesture, byte b) {
    // Reads the gesture mask the same way: bit 0 is photo, bit 1 short video, bit 2 music and bit
    // 4 snap-fingers, and mode support is true only for a zero byte.
    GestureSupport gestureSupport = new GestureSupport();
    gestureSupport.setGestureModeSupport("00000000".equals(byteToBitString(b)));
    gestureSupport.setPhotograph(gesture[gesture.length - 1] == '1');
    gestureSupport.setShortVideo(gesture[gesture.length - 2] == '1');
    gestureSupport.setMusic(gesture[gesture.length - 3] == '1');
    gestureSupport.setSnapFingers(gesture[gesture.length - 5] == '1');
    return gestureSupport;
  }

  // 解析绑定、连接、刷新返回的设备信息
  private static SystemControlLiteBean getSystemControl(byte[] data) {
    // Fixed layout: firmware text at 4-13, hardware text at 14-23, battery 24, charging 25,
    // four-byte interval 26-29, step value 30-31, key-test value 32-33, HID block 34-50, HID modes
    // 51-53 and feature bytes 54-63. The frame must hold at least 64 bytes; later fields are read
    // only when the frame is long enough.
    SystemControlLiteBean bean = new SystemControlLiteBean();
    byte[] firmware = new byte[10];
    System.arraycopy(data, 4, firmware, 0, firmware.length);
    bean.setFirmwareVersion(new String(firmware, StandardCharsets.UTF_8));
    byte[] hardware = new byte[10];
    System.arraycopy(data, 14, hardware, 0, hardware.length);
    bean.setHardwareVersion(new String(hardware, StandardCharsets.UTF_8));
    bean.setBattery(data[24]);
    bean.setChargingStatus(data[25]);
    byte[] collection = new byte[4];
    System.arraycopy(data, 26, collection, 0, collection.length);
    bean.setCollectionInterval(ConvertUtils.BytesToInt(collection));
    byte[] stepCounting = new byte[2];
    System.arraycopy(data, 30, stepCounting, 0, stepCounting.length);
    bean.setStepCounting(new BitOperator().byteToInteger(stepCounting));
    byte[] keyTest = new byte[2];
    System.arraycopy(data, 32, keyTest, 0, keyTest.length);
    bean.setKeyTest(new BitOperator().byteToInteger(keyTest));
    byte[] hidInfo = new byte[17];
    System.arraycopy(data, 34, hidInfo, 0, hidInfo.length);
    char[] touch = byteToBitString(hidInfo[1]).toCharArray();
    char[] gesture = byteToBitString(hidInfo[9]).toCharArray();
    bean.setHIDSupport(hidInfo[0] == 1);
    bean.setTouchSupport(getTouchSupport(touch, hidInfo[1]));
    bean.setGestureSupport(getGestureSupport(gesture, hidInfo[9]));
    byte[] hidMode = new byte[3];
    System.arraycopy(data, 51, hidMode, 0, hidMode.length);
    bean.setHidTouch(hidMode[0]);
    bean.setHidGesture(hidMode[1]);
    bean.setHidSystem(hidMode[2]);
    bean.setHeartRate(data[54]);
    bean.setBlood(data[55]);
    bean.setVariability(data[56]);
    bean.setPressure(data[57]);
    bean.setTemperature(data[58]);
    bean.setWomenHealth(data[59]);
    bean.setVibration(data[60]);
    bean.setElectrocardiogram(data[61]);
    bean.setMicrophone(data[62]);
    bean.setSport(data[63]);
    // Each optional field needs the frame to reach its index, so a 70-byte frame fills fields up
    // to index 69 and leaves the rest unset.
    if (data.length >= 65) {
      bean.setBloodPressure(data[64]);
    }
    if (data.length >= 66) {
      bean.setBloodSugar(data[65]);
    }
    if (data.length >= 67) {
      bean.setFileSystem(data[66]);
    }
    if (data.length >= 68) {
      bean.setGomoreSleep(data[67]);
    }
    if (data.length >= 69) {
      bean.setGomoreAge(data[68]);
    }
    if (data.length >= 70) {
      bean.setGomoreSex(data[69]);
    }
    if (data.length >= 71) {
      bean.setGomoreHeight(data[70] & 0xff);
    }
    if (data.length >= 72) {
      bean.setGomoreWeight(data[71]);
    }
    // The maximum heart rate is a little-endian 16-bit signed value at bytes 72-73.
    if (data.length >= 74) {
      byte[] maxHeartRate = new byte[2];
      System.arraycopy(data, 72, maxHeartRate, 0, maxHeartRate.length);
      ByteBuffer buffer = ByteBuffer.wrap(maxHeartRate);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      bean.setGomoreMaxHeartRate(buffer.getShort());
    }
    if (data.length >= 75) {
      bean.setGomoreNormalHeartRate(data[74]);
    }
    if (data.length >= 76) {
      bean.setGomoreOxygen(data[75]);
    }
    return bean;
  }


  /**
   * Registers two local receivers for objContext, one for data and time-out actions and one for
   * connection-state changes. Both use the LocalBroadcastManager from init, so init must come
   * first.
   */
  public static void addWLSCmdListener(Context objContext, IResponseListenerLite iBLEResponseListener) {
    Logger.show("#############", "addWLSCmdListener" + objContext.getClass().getSimpleName());

    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent != null) {
          String action = intent.getAction();
          Logger.show("#############", "action=" + action);
          // A time-out passes the CMD_ERROR extra, or an empty string when the extra is missing.
          if ("com.nokelock.y.ble_data_time_out".equalsIgnoreCase(action)) {
            String cmd = intent.getStringExtra("CMD_ERROR");
            if (cmd != null) {
              iBLEResponseListener.timeOut(cmd);
            }else {
              iBLEResponseListener.timeOut("");
            }
          } else {
            // Every other action carries the reply bytes in an extra and goes through the same
            // dispatch as dispatchBleResponse.
            byte[] bytes = intent.getByteArrayExtra("com.nokelock.y.ble_data_byte");
            dispatchBleResponse(bytes, iBLEResponseListener);
          }
        }
      }
    };
    // 带过滤条件，参数二：intentFilter
    IntentFilter intentFilter = new IntentFilter("com.nokelock.y.ble_data");
    intentFilter.addAction("com.nokelock.y.ble_data_time_out");
    localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    broadcastReceiverMap_cmd.put(objContext, broadcastReceiver);

    BroadcastReceiver bleStateReceiver=new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent != null) {
          int status = intent.getIntExtra("com.nokelock.y.ble_connect_state", 0);
          // States 1 to 6 report connecting, 7 success and 8 to 11 failure. Any other value,
          // including the default 0 when the extra is missing, is ignored.
          switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6://连接中
              iBLEResponseListener.lmBleConnecting(status);break;
            case 7://连接成功
              iBLEResponseListener.lmBleConnectionSucceeded(status);
              break;
            case 8:
            case 9:
            case 10:
            case 11://连接失败
              iBLEResponseListener.lmBleConnectionFailed(status);
              break;
          }
        }
      }
    };

    // 带过滤条件，参数二：intentFilter
    IntentFilter intentFilter1 = new IntentFilter("com.nokelock.y.ble_connect_state_change");
    localBroadcastManager.registerReceiver(bleStateReceiver, intentFilter1);
    broadcastReceiverMap_bleStare.put(objContext, bleStateReceiver);

  }

  public static void removeWLSCmdListener(Context objContext) {
    Logger.show("#############", "removeWLSCmdListener" + objContext.getClass().getSimpleName());
    // Both receivers are looked up with the same context and are then dropped from the maps.
    localBroadcastManager.unregisterReceiver(broadcastReceiverMap_cmd.get(objContext));
    localBroadcastManager.unregisterReceiver(broadcastReceiverMap_bleStare.get(objContext));

    broadcastReceiverMap_cmd.remove(objContext);
    broadcastReceiverMap_bleStare.remove(objContext);
  }

  public static void clearWLSCmdListener() {
    // Iterates the keys of the command map and unregisters both receivers of each key; this relies
    // on addWLSCmdListener filling both maps with the same keys.
    for (Context context : broadcastReceiverMap_cmd.keySet()) {
      localBroadcastManager.unregisterReceiver(broadcastReceiverMap_cmd.get(context));
      localBroadcastManager.unregisterReceiver(broadcastReceiverMap_bleStare.get(context));
    }
    broadcastReceiverMap_cmd.clear();
    broadcastReceiverMap_bleStare.clear();
  }

  public static void sendBroadcast(Intent intent) {
    // Before init, both fields are null and the intent is dropped without notice.
    if (null != application && null != LmAPILite.localBroadcastManager) {
      LmAPILite.localBroadcastManager.sendBroadcast(intent);
    }
  }


  /**
   * 处理硬件回复的命令
   */
  public static void dispatchBleResponse(byte[] bytes, IResponseListenerLite iBLEResponseListener) {
    // Public entry point for reply bytes; takes the same path as frames that arrive by broadcast.
    setIBLEResponseListener(bytes, iBLEResponseListener);
  }

  /**
   * app是否初始化,初始化是为了拿到上下文
   *
   * @return true 初始化了
   */
  public static boolean isInit() {
    return application != null;
  }


  public static void init(Application context) {
    // Stores the Application on this class and on BaseLmAPi and creates the LocalBroadcastManager,
    // then initialises OtaApi, DataApi and LmLibrary with it.
    application = context;
    BaseLmAPi.mApplication = context;
    localBroadcastManager = LocalBroadcastManager.getInstance(application);
    OtaApi.init(context);
    DataApi.instance.init(context);
    LmLibrary.init(context);
  }

  public static void setDebug(boolean showLog) {
    isShowLog = showLog;
  }

  public static IHistoryListenerLite getHistoryListener() {
    return iHistoryListener;
  }

  public static IWebHistoryResult getWebHistoryResult() {
    return iWebHistoryResult;
  }

  /**
   * 设置蓝牙名称
   */
  public static void Set_BlueTooth_Name(String bleName, ISystemControlListenerLite listener) {
    iSystemControlListenerLite = listener;
    // Payload: 0x03, the byte length, then the name bytes in the platform default charset. For
    // example, "Ring" gives 03 04 followed by four name bytes. The reply read path decodes names
    // as UTF-8.
    byte[] bytes = bleName.getBytes();
    byte[] data = new byte[bytes.length + 1 + 1];
    for (int i = 0; i < data.length; i++) {
      if (i == 0) {
        data[0] = 0x03;
      } else if (i == 1) {
        data[1] = (byte) bytes.length;
      } else {
        data[i] = bytes[i - 2];
      }
    }
    SEND_CMD(convertToBytes(0x37, data));
  }

  /**
   * 读取蓝牙名称
   */
  public static void Get_BlueTooth_Name(ISystemControlListenerLite listener) {
    iSystemControlListenerLite = listener;
    SEND_CMD(convertToBytes(0x37, new byte[]{}));
  }

  public static String getMac() {
    return mac;
  }

  public static List getUploadHistoryData() {
    return uploadHistoryData;
  }

  /**
   * 同步时间
   *
   * @param listener 时间同步回调
   */
  public static void SYNC_TIME(ISyncTimeListenerLite listener) {
    iSyncTimeListenerLite = listener;
    // Ten-byte payload: 0x00, the eight bytes of TimeUtils.getTimeWithZone, then the local zone
    // byte. The dispatcher reports a zero at byte 3 of the reply as success.
    byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
    byte[] data = new byte[1 + 8 + 1];
    data[0] = 0x00;
    System.arraycopy(bytes, 0, data, 1, bytes.length);
    data[9] = TimeUtils.getTimeZone();

    SEND_CMD(convertToBytes(0x10, data));
  }
  public static void SYNC_TIME_ZONE(byte zone,ISyncTimeListenerLite listener ) {
    iSyncTimeListenerLite = listener;
    // Same layout as SYNC_TIME, but the zone byte comes from the caller instead of TimeUtils.
    byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
    byte[] data = new byte[1 + 8 + 1];
    data[0] = 0x00;
    System.arraycopy(bytes, 0, data, 1, bytes.length);
    data[9] = zone;

    SEND_CMD(convertToBytes(0x10, data));
  }

  /**
   * 系统控制
   */
  public static void SYSTEM_CONTROL(ISystemControlListenerLite listener) {
    iSystemControlListenerLite = listener;
    // Sends sub-op 0xA0 with the current epoch milliseconds in eight bytes followed by 0x08 and
    // 0x00. The reply is parsed by getSystemControl and goes to the bind/connect/refresh listener,
    // not to the one stored here.
    byte[] bytes = ConvertUtils.longTo8Bytes(System.currentTimeMillis());
    SEND_CMD(convertToBytes(0x37,
            new byte[]{(byte) 0xA0, bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], 0x08, 0x00}));
  }

  /**
   * APP绑定
   */
  public static void APP_BIND(IBindConnectRefreshListenerLite listener) {
    iBindConnectRefreshListenerLite = listener;
    // Payload: sub-op 0x00, eight time bytes, the zone byte and device type 0. Clearing the upload
    // list starts a fresh collection for the session.
    byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
    uploadHistoryData.clear();
    SEND_CMD(convertToBytes(0xA0,
            new byte[]{0x00, bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], TimeUtils.getTimeZone(), 0x00}));
  }

  /**
   * APP绑定（指定设备类型）
   */
  public static void APP_BIND_DEVICE(int deviceType, IBindConnectRefreshListenerLite listener) {
    iBindConnectRefreshListenerLite = listener;
    // Same layout as APP_BIND, with the caller's device type in the last byte.
    byte[] bytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
    uploadHistoryData.clear();
    SEND_CMD(convertToBytes(0xA0,
            new byte[]{0x00, bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], TimeUtils.getTimeZone(), (byte) deviceType}));
  }

  /**
   * APP连接
   */
  public static void APP_CONNECT(long id, IBindConnectRefreshListenerLite listener) {
    iBindConnectRefreshListenerLite = listener;
    // Fifteen-byte payload: sub-op 0x01 at 0, time at 1-8, zone at 9, device type 0 at 10 and the
    // four id bytes at 11-14.
    byte[] timeBytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
    byte[] idBytes = ConvertUtils.longTo4Bytes(id);
    byte[] data = new byte[15];
    data[0] = 0x01;
    System.arraycopy(timeBytes, 0, data, 1, timeBytes.length);
    data[9] = TimeUtils.getTimeZone();
    data[10] = 0x00;
    System.arraycopy(idBytes, 0, data, 11, idBytes.length);
    uploadHistoryData.clear();
    SEND_CMD(convertToBytes(0xA0, data));
  }

  /**
   * APP连接（指定设备类型）
   */
  public static void APP_CONNECT_DEVICE(int deviceType, long id, IBindConnectRefreshListenerLite listener) {
    iBindConnectRefreshListenerLite = listener;
    // Same layout as APP_CONNECT, with deviceType at byte 10.
    byte[] timeBytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
    byte[] idBytes = ConvertUtils.longTo4Bytes(id);
    byte[] data = new byte[15];
    data[0] = 0x01;
    System.arraycopy(timeBytes, 0, data, 1, timeBytes.length);
    data[9] = TimeUtils.getTimeZone();
    data[10] = (byte) deviceType;
    System.arraycopy(idBytes, 0, data, 11, idBytes.length);
    uploadHistoryData.clear();
    SEND_CMD(convertToBytes(0xA0, data));
  }

  /**
   * APP刷新
   */
  public static void APP_REFRESH(long id, IBindConnectRefreshListenerLite listener) {
    iBindConnectRefreshListenerLite = listener;
    // Same 15-byte layout as APP_CONNECT, but with sub-op 0x02; the reply reaches appRefresh.
    byte[] timeBytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
    byte[] idBytes = ConvertUtils.longTo4Bytes(id);
    byte[] data = new byte[15];
    data[0] = 0x02;
    System.arraycopy(timeBytes, 0, data, 1, timeBytes.length);
    data[9] = TimeUtils.getTimeZone();
    data[10] = 0x00;
    System.arraycopy(idBytes, 0, data, 11, idBytes.length);
    uploadHistoryData.clear();
    SEND_CMD(convertToBytes(0xA0, data));
  }

  /**
   * APP刷新（指定设备类型）
   */
  public static void APP_REFRESH_DEVICE(int deviceType, long id, IBindConnectRefreshListenerLite listener) {
    iBindConnectRefreshListenerLite = listener;
    // Same layout as APP_REFRESH, with deviceType at byte 10.
    byte[] timeBytes = ConvertUtils.longTo8Bytes(TimeUtils.getTimeWithZone());
    byte[] idBytes = ConvertUtils.longTo4Bytes(id);
    byte[] data = new byte[15];
    data[0] = 0x02;
    System.arraycopy(timeBytes, 0, data, 1, timeBytes.length);
    data[9] = TimeUtils.getTimeZone();
    data[10] = (byte) deviceType;
    System.arraycopy(idBytes, 0, data, 11, idBytes.length);
    uploadHistoryData.clear();
    SEND_CMD(convertToBytes(0xA0, data));
  }


  /**
   * 获取硬件版本和软件版本。
   *
   * @param istack 版本类型
   * @param listener 版本回调
   */
  public static void GET_VERSION(boolean istack, IVersionListenerLite listener) {
    iVersionListenerLite = listener;
    if (istack) {
      SEND_CMD(convertToBytes(0x11, new byte[]{}));
    } else {
      SEND_CMD(convertToBytes(0x11, new byte[]{}));
    }

  }

  public static void GET_SERIAL(ISystemControlListenerLite listener) {
    iSystemControlListenerLite = listener;
    SEND_CMD(convertToBytes(0x37, new byte[]{}));
  }

  public static void SET_SERIAL(byte[] serial,ISystemControlListenerLite listener) {
    // Sixteen-byte payload: 0x09, then the serial bytes, zero-padded. A serial longer than 15
    // bytes makes arraycopy throw before anything is sent.
    iSystemControlListenerLite = listener;
    byte type = 0x09;
    byte[] data = new byte[16];
    data[0] = type;
    System.arraycopy(serial, 0, data, 1, serial.length);
    SEND_CMD(convertToBytes(0x37, data));
  }


  /**
   * 自定义命令，直接发送
   */
  public static void CUSTOMIZE_CMD(byte[] packets, ICustomizeCmdListener listener) {
    // The packets are sent as given. The next reply frame goes only to this listener and then the
    // slot is cleared.
    iCustomizeCmdListener = listener;
    SEND_CMD(packets);
  }

  /**
   * 查询历史数据
   */
  public static void READ_HISTORY(int type, long startTime, IHistoryListenerLite listener) {
    // Payload: the type byte, then four bytes of start time. A start time of 0 sends four explicit
    // zero bytes instead.
    iHistoryListener = listener;
    if (startTime != 0) {
      byte[] data = ConvertUtils.longTo4Bytes(startTime);
      byte[] bytes = new byte[1 + data.length];
      bytes[0] = (byte) type;
      System.arraycopy(data, 0, bytes, 1, data.length);
      SEND_CMD(convertToBytes(0x36, bytes));
    } else {
      byte[] bytes = new byte[]{(byte) type, 0x00, 0x00, 0x00, 0x00};
      SEND_CMD(convertToBytes(0x36, bytes));
    }
  }

  /**
   * 自动同步注册监听
   *
   * @param listener 监听回调
   */
  public static void READ_HISTORY_AUTO(IHistoryListenerLite listener) {
    // Only stores the listener, so history frames the device sends on its own are parsed and
    // reported to it.
    iHistoryListener = listener;
  }

  /**
   * 自动同步注册监听，并上传到服务器
   *
   * @param listener 监听回调
   */
  public static void READ_HISTORY_AUTO_UPDATE_TO_SERVER(String macAct, IHistoryListenerLite listener, IWebHistoryResult iWebHistoryResultAct) {
    // Setting a non-empty MAC makes the history runnable collect beans and upload them when the
    // final record arrives; the list is cleared first.
    iHistoryListener = listener;
    iWebHistoryResult = iWebHistoryResultAct;
    mac = macAct;
    uploadHistoryData.clear();
  }

  /**
   * 查询历史数据，并上传到服务器
   *
   * @param listener 监听回调
   */
  public static void READ_HISTORY_UPDATE_TO_SERVER(byte type, long startTime, String macAct, IHistoryListenerLite listener, IWebHistoryResult iWebHistoryResultAct) {
    // Combines the upload setup of READ_HISTORY_AUTO_UPDATE_TO_SERVER with the same request
    // payload as READ_HISTORY.
    iHistoryListener = listener;
    iWebHistoryResult = iWebHistoryResultAct;
    mac = macAct;
    uploadHistoryData.clear();
    if (startTime != 0) {
      byte[] data = ConvertUtils.longTo4Bytes(startTime);
      byte[] bytes = new byte[1 + data.length];
      bytes[0] = type;
      System.arraycopy(data, 0, bytes, 1, data.length);
      SEND_CMD(convertToBytes(0x36, bytes));
    } else {
      byte[] bytes = new byte[]{type, 0x00, 0x00, 0x00, 0x00};
      SEND_CMD(convertToBytes(0x36, bytes));
    }
  }


  /**
   * 历史运动
   */
  public static void HIS_SPORT(ISportListenerLite listener) {
    iSportListenerLite = listener;
    SEND_CMD(convertToBytes(0x38, new byte[]{}));
  }

  /**
   * 开始运动
   */
  public static void START_SPORT(ISportListenerLite listener) {
    iSportListenerLite = listener;
    SEND_CMD(convertToBytes(0x38, new byte[]{}));
  }

  /**
   * 结束运动
   */
  public static void STOP_SPORT(ISportListenerLite listener) {
    iSportListenerLite = listener;
    SEND_CMD(convertToBytes(0x38, new byte[]{}));
  }

  public static void GET_FILE_LIST(IFileListListener iFileListListener) {
    // Each file in the list comes back as its own sub-op 0x10 frame; its name bytes can be passed
    // as fileKey to GET_FILE_CONTENT.
    LmAPILite.iFileListListener = iFileListListener;
    SEND_CMD(convertToBytes(0x36, new byte[]{}));
  }

  /**
   * 查询文件内容
   *
   * @param options 文件类型
   * @param fileKey 文件名字节
   */
  public static void GET_FILE_CONTENT(int options, byte[] fileKey, IFileListListener listener) {
    // The saved type decides how sub-op 0x11 replies are decoded. The payload is 0x11 followed by
    // the file key bytes.
    fileType = options;
    iFileListListener = listener;
    byte[] bytes = new byte[1 + fileKey.length];
    bytes[0] = 0x11;
    System.arraycopy(fileKey, 0, bytes, 1, fileKey.length);
    SEND_CMD(convertToBytes(0x36, bytes));
  }

  /**
   * 读取体温
   */
  public static void READ_TEMP(ITempListenerLite iTempListenerdata) {
    iTempListener = iTempListenerdata;
    SEND_CMD(convertToBytes(0x34, new byte[]{}));
  }

  /**
   * 读取精确体温
   */
  public static void READ_TEMP_PRECISE(ITempListenerLite iTempListenerdata) {
    iTempListener = iTempListenerdata;
    SEND_CMD(convertToBytes(0x34, new byte[]{}));
  }

  /**
   * 系统重置
   */
  public static void RESET(ISystemControlListenerLite listener) {
    iSystemControlListenerLite = listener;
    SEND_CMD(convertToBytes(0x37, new byte[]{}));
  }


  /**
   * 设置采集周期
   */
  public static void SET_COLLECTION(int intervalSeconds, ISystemControlListenerLite listener) {
    iSystemControlListenerLite = listener;
    // The bytes from ConvertUtils.integerTo4Bytes are written in reverse order after the 0x00
    // sub-op: payload byte 1 gets intervalBytes[3] and byte 4 gets intervalBytes[0].
    byte[] intervalBytes = ConvertUtils.integerTo4Bytes(intervalSeconds);
    byte type = 0x00;
    byte[] bytes = new byte[1 + intervalBytes.length];
    bytes[0] = type;
    int index = 1;
    for (int i = bytes.length - 1; i > 0; i--) {
      bytes[index] = intervalBytes[i - 1];
      index++;
    }
    SEND_CMD(convertToBytes(0x37, bytes));
  }

  /**
   * 查询采集周期
   */
  public static void GET_COLLECTION(ISystemControlListenerLite listener) {
    iSystemControlListenerLite = listener;
    SEND_CMD(convertToBytes(0x37, new byte[]{}));
  }

  public static void HOLIDAY_SETTING(HolidayResult holidayResult, IAlarmClockListenerLite listener) { //设置节假日
    iAlarmClockListenerLite = listener;
    // Length is 1 + 4 + 2n + 2m. For n = 2 and m = 1 that gives 11 bytes: 0x04 at 0, year at 1-2,
    // n at 3, indices at 4-7, m at 8 and the weekend list at 9-10. The dispatcher reads the same
    // layout on a sub-op 5 reply.
    byte[] bytes = new byte[1 + 4 + holidayResult.getNonWeekendHolidayCount() * 2 + holidayResult.getWorkingDaysOnWeekends() * 2];
    bytes[0] = 0x04;
    // The year is stored as text and parsed here; a non-numeric year throws NumberFormatException
    // before anything is sent.
    byte[] data = ConvertUtils.intToTwoByteArray(Integer.parseInt(holidayResult.getYear()));
    System.arraycopy(data, 0, bytes, 1, data.length);
    bytes[3] = (byte) holidayResult.getNonWeekendHolidayCount();
    byte[] holidayIndexBytes = DataCovertUtils.convertListToByteArray(holidayResult.getNonWeekendHolidayIndexList());
    System.arraycopy(holidayIndexBytes, 0, bytes, 4, holidayIndexBytes.length);
    bytes[holidayResult.getNonWeekendHolidayCount() * 2 + 4] = (byte) (holidayResult.getWorkingDaysOnWeekends());
    byte[] bys1 = DataCovertUtils.convertListToByteArray(holidayResult.getWorkingDaysOnWeekendsList());
    System.arraycopy(bys1, 0, bytes, 4 + holidayResult.getNonWeekendHolidayCount() * 2 + 1, bys1.length);
    SEND_CMD(convertToBytes(0x87, bytes));
  }

  public static void GET_HOLIDAY_SETTING(int year, IAlarmClockListenerLite listener) { //读取节假日
    iAlarmClockListenerLite = listener;
    // Payload: sub-op 0x05 and a two-byte year; the reply is parsed into a HolidayResult in the
    // alarm branch.
    byte[] bytes = new byte[3];
    bytes[0] = 0x05;
    byte[] data = ConvertUtils.intToTwoByteArray(year);
    System.arraycopy(data, 0, bytes, 1, data.length);
    SEND_CMD(convertToBytes(0x87, bytes));
  }

  public static void READ_TIME(ISyncTimeListenerLite iSyncTimeListenerdata) {
    // The reply arrives under CMD_SYNC_TIME; a non-zero byte 3 carries the device time and zone.
    iSyncTimeListenerLite = iSyncTimeListenerdata;
    SEND_CMD(convertToBytes(0x10, new byte[]{}));
  }

  public static void GET_HEART_ROTA(int temArea, int heartArea, IHeartListenerLite iHeartListenerLite) {//心率测量
    iHeartListener = iHeartListenerLite;

    // Payload: 0x00, heart area, 0x19, temperature area, 0x01, 0x01, with each int cut to one
    // byte.
    SEND_CMD(convertToBytes(0x31, new byte[]{0x00, (byte) heartArea, 0x19, (byte) temArea, 0x01, 0x01}));
  }

  /**
   * 实时血压测量
   */
  public static void GET_REAL_TIME_BP(int collectTime, int uploadWave, int progress, IRealTimePPGBpListenerLite listener) {
    iRealTimePPGBpListener = listener;
    // A collect time of zero or less is replaced by 30 before being cut to a byte.
    SEND_CMD(convertToBytes(0x3A, new byte[]{0x00, (byte) (collectTime <= 0 ? 30 : collectTime), (byte) uploadWave, (byte) progress}));
  }

  /**
   * 停止实时血压测量
   */
  public static void STOP_REAL_TIME_BP(IRealTimePPGBpListenerLite listener) {
    iRealTimePPGBpListener = listener;
    SEND_CMD(convertToBytes(0x3A, new byte[]{}));
  }

  /**
   * 血压测量
   */
  public static void GET_BLOOD_PRESSURE_M(byte collectTime, byte uploadWave, byte progress, byte waveCount, byte waveType,
                                          byte resultType, IBloodPressureListenerLite listener) {
    iBloodPressureListener = listener;
    // The wave count is capped at 50 and the third byte is the constant 100, as in GET_BPwaveData.
    SEND_CMD(convertToBytes(0x3B, new byte[]{0x00, collectTime, 100, uploadWave, progress,
            waveCount > 50 ? (byte) 50 : waveCount, waveType, resultType}));
  }

  /**
   * 停止血压测量
   */
  public static void STOP_BLOOD_PRESSURE_M(IBloodPressureListenerLite listener) {
    iBloodPressureListener = listener;
    SEND_CMD(convertToBytes(0x3B, new byte[]{}));
  }

  /**
   * 血压APP测量
   */
  public static void BLOOD_PRESSURE_APP(byte collectTime, byte uploadWave, byte progress,
                                        IBloodPressureAPPListenerLite listener) {
    iBloodPressureAPPListener = listener;
    // Payload: 0x00, collect time, upload flag and progress; replies go to handlerBloodPressure.
    SEND_CMD(convertToBytes(0x3E, new byte[]{0x00, collectTime, uploadWave, progress}));
  }

  /**
   * 停止血压APP测量
   */
  public static void STOP_BLOOD_PRESSURE_APP() {
    SEND_CMD(convertToBytes(0x3E, new byte[]{}));
  }

}
