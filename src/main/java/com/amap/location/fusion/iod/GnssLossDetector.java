/*
 * Builds a '#'-separated text record about GNSS availability, phone and app state and satellite
 * signal counts, and sends it through UpTunnel as event 110133. start() stamps a session start
 * time, resets the sequence counter, registers the satellite collector on the handler's looper and
 * schedules reportTask. Each run of reportTask posts itself again after reportInterval while
 * running is true. stop() removes the pending task and unregisters the collector. On each run with
 * usable GNSS, the task also decides, from the scene, the matched link type and cloud switches,
 * whether to reset the GNSS request.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.guard.LocationGuarder;
import com.amap.location.support.guard.LocationGuarderStatus;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class GnssLossDetector {
    // 每分钟发送依次数据
    private static int reportInterval = 60 * 1000;

    /**
     * Guards start() and stop() so repeated calls do not register or schedule twice; reportTask
     * also checks it, so a run that finishes after stop() does not reschedule.
     */
    private boolean running = false;

    private NmeaGsvCollector nmeaListener = new NmeaGsvCollector();
    private SatelliteStatusCollector satelliteListener = new SatelliteStatusCollector();

    /**
     * Together with sequence this forms the report key "startTimeMs_sequence", which ties all
     * reports of one start() session together.
     */
    private long startTimeMs;
    /**
     * Reset to 0 in start() and incremented once per report, so the first report of a session
     * carries 0.
     */
    private int sequence;

    private AmapHandler handler;

    public GnssLossDetector(AmapLooper looper) {
        // The handler is bound to the given looper, so reportTask runs on that looper's thread.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper,null);
    }

    /**
     * Checks run in a fixed order and the first one that fails gives the code: -1 GNSS off, -2 no
     * coarse location permission, -3 no active GNSS request. Otherwise the result is 0 when the
     * sub block state is -1, or 10 plus that state, so a sub state of 2 gives 12. Any value of 0
     * or more lets the report include the detailed fields.
     */
    private int computeGnssState(){
        if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
            //gnss关闭
            return -1;
        }
        if (!AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
            //无定位权限
            return -2;
        }
        if (!AmapContext.getSignalManager().getGnss().isOnGnssRequest()) {
            //gnss没有请求
            return -3;
        }

        //返回内部状态
        return GnssBlockState.getSubBlockState() == -1 ? 0 : 10 + GnssBlockState.getSubBlockState();
    }

    /**
     * The same Runnable instance is posted on every run, so its two fields keep their values
     * across runs and across stop()/start() sessions.
     */
    private Runnable reportTask = new Runnable() {
        // Time of the last GNSS reset; it starts at 0, so the first periodic reset is not held
        // back by the 5-minute gap.
        private long lastResetMillis;

        // Link type seen on the previous detailed run; 2 is treated as a tunnel, the same value
        // the matchTunnel flag checks.
        private byte lastLinkType;

        @Override
        public void run() {
            long current = AmapContext.getPlatformStatus().getCurrentTimeMillis();

            int gnssState = computeGnssState();

            // Header fields are always written, so a run with GNSS off produces only something
            // like "v3#-1#<startTimeMs>_4#".
            StringBuffer builder = new StringBuffer();
            //版本号
            builder.append("v3").append("#");
            //gnss状态
            builder.append(gnssState).append("#");
            //sequenceKey+统计key
            builder.append(startTimeMs).append("_").append(sequence++).append("#");

            // Only a usable GNSS state adds the detailed sections; a negative state ends the
            // record after the key.
            if (gnssState >= 0) {
                //satellite统计
                int[] satelliteStat = satelliteListener.getSatelliteStats();

                // Reduces the satellite counts to one level from 0 to 5, which goes into both the
                // report and the feedback request.
                int satelliteInfo = classifyBlockLevel(satelliteStat);

                //phone统计
                // 进程重要性
                builder.append(AmapContext.getSignalManager().getPhoneStat().getProcessImportance()).append(",");
                // 场景
                int scene = MessageCenter.getScene();
                builder.append(scene).append(",");
                // app前后台
                builder.append(MessageCenter.onForeground()? 1:0).append(",");
                // 屏幕状态
                builder.append(AmapContext.getSignalManager().getPhoneStat().isScreenOn()? 1:0).append(",");
                // 设备定位功能是否打开
                builder.append(AmapContext.getSignalManager().getPhoneStat().isLocationOn()? 1:0).append(",");
                // guarder状态
                LocationGuarderStatus guarderStatus = LocationGuarder.getInstance().getGuarderStatus();
                // A null guarder status is written as "0".
                builder.append(guarderStatus!=null?guarderStatus.toSimpleString():"0").append(",");
                // 卫星信息
                builder.append(satelliteInfo).append(",");

                //iod
                // iod
                builder.append(MessageCenter.getIod()).append(",");
                // iodConfidence
                builder.append(MessageCenter.getIodConfidence()).append("#");

                //raw
                // 信噪比>0 >20数量
                // 参与定位的卫星数量
                builder.append(joinInts(satelliteListener.getSatelliteStats())).append("#");

                //road class
                builder.append(MessageCenter.getLastLocationMatch() != null ? MessageCenter.getLastLocationMatch().getRoadClass() : -1).append("#");

                //lastAroundWifiOrCellTime  秒
                builder.append((current - MessageCenter.getMainProcessLastActiveTime()) / 1000).append("#");

                //openspace
                int openSpace = LocationGuarder.getInstance().isOpenSpace() ? 1 : 0;
                builder.append(openSpace).append("#");

                //power
                builder.append(AmapContext.getPlatformStatus().getBatteryPropertyCapacity()).append("#");

                // linkType
                byte tmpCurrentLinkType = MessageCenter.getLastLocationMatch() != null ? MessageCenter.getLastLocationMatch().getLinkType() : -1;
                builder.append(tmpCurrentLinkType).append("#");

                //form way
                builder.append(MessageCenter.getLastLocationMatch() != null ? MessageCenter.getLastLocationMatch().getFormWay() : -1).append("#");

                //guard manu-feedback
                String manuFeedback = "-1";
                // manuFeedback stays "-1" when the fetch returns nothing, has no "res" key or
                // throws. Any '#' in the result is replaced with '&' so it cannot split the
                // record's fields.
                try {
                    //构建请求参数
                    boolean matchTunnel = MessageCenter.getLastLocationMatch() != null ?
                            MessageCenter.getLastLocationMatch().getLinkType() == 2 : false;
                    JSONObject params = new JSONObject();
                    params.put("matchTunnel", matchTunnel);
                    //networktrace
                    params.put("networktrace", openSpace == 1);
                    // satelliteinfo
                    params.put("satelliteinfo", satelliteInfo);
                    // 前后台
                    params.put("foreground",MessageCenter.onForeground());
                    //定位开关
                    params.put("locationOn", AmapContext.getSignalManager().getPhoneStat().isLocationOn());
                    //定位权限
                    params.put("permissionOn", AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission());
                    JSONObject fpRet = AmapContext.getManuFeedback().fetchGnssTimeoutReason(params);
                    if (fpRet != null && fpRet.has("res")) {
                        manuFeedback = fpRet.optString("res", "null").replaceAll("#", "&");
                        //同步给guarder
                        LocationGuarder.getInstance().onSetManuFeedback(manuFeedback);
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
                builder.append(manuFeedback).append("#");

                // 隧道内禁止重置gnss，仅在场景5、6、7、11下重置
                try {
                    // Resets happen only when the current link is not a tunnel (2) and the scene
                    // is 5, 6, 7 or 11. If the previous run was in a tunnel, leaving it triggers a
                    // reset when engnssresetup is 1, with no time gap required. Otherwise a
                    // periodic reset needs this run's sequence number above 1, more than 5 minutes
                    // since the last reset, and engnssresetcn equal to 1. In both cases
                    // engnssresetall equal to 1 sends a "gnssreset_all" status change instead of
                    // calling resetGnssRequest().
                    if (tmpCurrentLinkType != 2 && (
                            scene == 5
                                    || scene == 6
                                    || scene == 7
                                    || scene == 11)){
                        if (lastLinkType == 2){
                            if (AmapCloudManager.getInstance().getCloud("engnssresetup", 0) == 1) {
                                // 云控策略处理
                                if (AmapCloudManager.getInstance().getCloud("engnssresetall", 0) == 1) {
                                    RemoteProcessHelper.getStatusListener().onStatusChanged("gnssreset_all", 0, 0, null);
                                } else {
                                    AmapContext.getSignalManager().getGnss().resetGnssRequest();
                                }
                                // 重置时间
                                lastResetMillis = current;
                                ALLog.s("gnssloss", "reset gps as come out from tunnel");
                            }
                        }else if (sequence - 1 > 1 //0 and 1 don't reset
                                && current - lastResetMillis > 5 * 60 * 1000 //reset interval 5 minutes
                                && AmapCloudManager.getInstance().getCloud("engnssresetcn", 0) == 1) {//云控策略处理
                            if (AmapCloudManager.getInstance().getCloud("engnssresetall", 0) == 1) {
                                RemoteProcessHelper.getStatusListener().onStatusChanged("gnssreset_all", 0, 0, null);
                            } else {
                                AmapContext.getSignalManager().getGnss().resetGnssRequest();
                            }
                            // 重置时间
                            lastResetMillis = current;
                            ALLog.s("gnssloss", "reset gps as iod 2");
                        }
                    }
                }catch (Exception e){
                    ALLog.d(e);
                }

                // Stored after the reset decision so the next run compares against this run's
                // link; it is only updated on runs with usable GNSS.
                lastLinkType = tmpCurrentLinkType;

            }
            // Sent on every run, whether or not the detailed fields were added.
            UpTunnel.reportEvent(
                    110133,
                    builder.toString().getBytes()
            );

            if (handler!=null && running) {
                handler.postDelayed(reportTask, reportInterval);
            }
        }
    };

    /**
     * Cleanup runs only if the detector was started, but running is set to false in every case.
     */
    public void stop() {
        if (running) {
            handler.removeCallbacks(reportTask);
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
            ALLog.i("gnssloss", "gnss gpsloss stop: " + startTimeMs);
        }
        running = false;
    }

    public void start() {
        if (!running) {
            startTimeMs = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            sequence = 0;
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, handler.getLooper());
            int gnssState = computeGnssState();
            handler.removeCallbacks(reportTask);
            // The first report is delayed 2 seconds when GNSS is usable and sent at once
            // otherwise. Removing callbacks first ensures only one task is pending.
            handler.postDelayed(reportTask, gnssState >= 0 ? 2 * 1000 : 0);
            ALLog.i("gnssloss", "gnss gpsloss start: " + startTimeMs);
        }
        running = true;
    }

    // 0无卫星数据；1有卫星参与定位；2无卫星；3卫星信噪比全部为0；4信噪比>20的卫星少于3颗；5其他
    private int classifyBlockLevel(int[] arr){
        // arr comes from getSatelliteStats. arr[0] is 0 for missing or stale data, 1 if any
        // satellite is used in the fix, and -1 for fresh data with none used. For example, {-1, 8,
        // 5, 2, 0} passes the first three checks and returns 4, because only 2 satellites exceed
        // 20.
        if (0 == arr[0]){
            // arr 1-3 全为0
            return 0;
        }else if(1 == arr[0]){
            return 1;
        }else if(0 == arr[1]){
            return 2;
        }else if(0 == arr[2]) { // 卫星信噪比全部为0
            return 3;
        }else if (3 > arr[3]) {
            return 4;
        }
        return 5;
    }

    /**
     * Returns "" for null or empty input; otherwise joins with commas and no trailing comma, so
     * {1, 2, 3} gives "1,2,3".
     */
    private static String joinInts(int[] array) {
        if (array == null || array.length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            builder.append(array[i]);
            if (i < array.length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Groups GSV sentences into batches by timestamp; when a sentence with a new timestamp
     * arrives, the finished batch is copied into previousSentences.
     */
    private static class NmeaGsvCollector implements AmapNmeaListener {
        private long lastUpdateMillis = 0;

        private long lastSeqTimestamp = 0;
        private List<String> previousSentences = new ArrayList<>();
        private List<String> currentSentences = new ArrayList<>();

        private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

        @Override
        public void onNmeaReceived(long timestamp, String nmea) {
            //NMEA具有一致性
            if (nmea != null && nmea.contains("GSV")) {
                // Sentences that share a timestamp belong to one batch, so a new timestamp means
                // the previous batch is complete.
                if (timestamp != lastSeqTimestamp) {
                    //上个序列完成，切换为previous
                    lock.readLock().lock();
                    try {
                        lastUpdateMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                        previousSentences.clear();
                        previousSentences.addAll(currentSentences);
                    } finally {
                        lock.readLock().unlock();
                    }
                    //清空当前序列
                    currentSentences.clear();
                }
                lastSeqTimestamp = timestamp;
                currentSentences.add(nmea);
            }
        }
    }

    /**
     * Keeps a reference to the latest satellite list and the time it arrived; getSatelliteStats
     * ignores data older than 5 seconds.
     */
    private static class SatelliteStatusCollector implements AmapSatelliteStatusListener {
        private long lastUpdateMillis = 0;

        private List<AmapSatellite> satellites;

        @Override
        public void onFirstFix(int ttffMillis) {

        }

        @Override
        public void onSatelliteChanged(int index, float elevation, List<AmapSatellite> satellites) {
            lastUpdateMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            this.satellites = satellites;
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onStopped() {

        }

        //总可用，有卫星数量， 信噪比>0， 信噪比>20， 参与定位的卫星数量
        public int[] getSatelliteStats() {
            // Slot 0 is availability (0 for no or stale data, -1 for fresh data with none used, 1
            // for at least one used). The other slots count non-null satellites, CN0 above 0, CN0
            // above 20 (a subset of the previous count) and satellites used in the fix. For
            // example, CN0 values {0, 15, 25} with only the last used give {1, 3, 2, 1, 1}.
            int stats[] = new int[5];

            // Copies the field once so the loop keeps working on one list even if a callback
            // replaces it meanwhile.
            List<AmapSatellite> satellites = this.satellites;
            long current = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            if (current - lastUpdateMillis < 5 * 1000 && satellites != null) {
                try {
                    //初始化UnAvailable
                    stats[0] = -1;
                    for (AmapSatellite satellite : satellites) {
                        if (satellite == null) {
                            continue;
                        }
                        //有卫星数量
                        stats[1]++;
                        if (satellite.getCn0() > 0) {
                            //信噪比>0
                            stats[2]++;
                            if (satellite.getCn0() > 20) {
                                //信噪比>20
                                stats[3]++;
                            }
                        }
                        //是否定位中的卫星
                        if (satellite.isUsedInFix()) {
                            //总可用
                            stats[0] = 1;
                            //参与定位的卫星数量
                            stats[4]++;
                        }
                    }
                } catch (Exception e) {
                    // After an exception, the counts gathered so far are still returned.
                    ALLog.e("gnssloss", e);
                }

            }
            return stats;
        }
    }
}
