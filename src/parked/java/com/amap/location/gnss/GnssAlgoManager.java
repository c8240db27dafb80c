/*
 * Runs GNSS measurement-processing algorithms on one dedicated handler thread, choosing for each
 * new raw measurement batch which registered algorithm input to feed. Callers register and remove
 * inputs by type through requestAlgo and removeAlgo, which only post messages; the looper thread
 * applies them to algoMap and starts or stops native RTK support and the measurement callback.
 * Each measurement batch is added to a bounded history and dispatched to at most one algorithm, in
 * priority order type 3 (when its model is ready), then 0, else 2, else 1. The inputs are given
 * the latest fix, UTC fix and satellite snapshot recorded by onLocationChanged, onUtcLocation and
 * the satellite listener. initialize must run first, in a remote process; until its looper
 * callback sets running, every public request is dropped.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.algo.AlgoConfig;
import com.amap.location.gnss.algo.AlgoInput;
import com.amap.location.gnss.algo.AlgoTrigger;
import com.amap.location.gnss.algo.DriftReporter;
import com.amap.location.gnss.algo.Gnss3DmaAlgo;
import com.amap.location.gnss.algo.GnssRtkReporter;
import com.amap.location.gnss.algo.SoftGnssRunner;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.assist.RotationVectorSensor;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class GnssAlgoManager {

    /**
     * Static, so it is shared by every instance; startAlgo and stopAlgo check it so that callback
     * registration and native RTK init or uninit happen once per start or stop cycle.
     */
    private static boolean initialized = false;

    private AmapHandler handler;

    private AmapHandlerThread handlerThread;

    private AmapLooper looper;

    /**
     * Volatile because public methods read it on caller threads; it turns true only at the end of
     * the looper-prepared callback and false in shutdown.
     */
    private volatile boolean running = false;

    /**
     * sendMessage uses the handler under the read lock and shutdown clears it under the write
     * lock, so a post cannot run while the handler field is being swapped to null.
     */
    private ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();

    private AlgoTrigger algoHelper;

    private GnssRtkReporter rtkAlgo;

    private SoftGnssRunner fusionAlgo;

    /**
     * Created lazily on the first type-2 dispatch, like the other algorithm instances.
     */
    private DriftReporter timeAlgo;

    // 3dma module
    private Gnss3DmaAlgo dmaAlgo;

    private ThreeDmaDetector dmaDetector;

    private boolean lowPower = false;

    /**
     * Oldest-first history of measurement batches; the listener drops index 0 once the size passes
     * AlgoConfig.maxMeasurementCount, and the same list object is handed to every AlgoInput.
     */
    private List<AmapGnssMeasurementsEvent> measurementEvents = new CopyOnWriteArrayList<AmapGnssMeasurementsEvent>();

    private AmapLocation lastLocation;

    /**
     * Wall-clock time of the last fix, compared with measurement unixTimeMillis and the current
     * time in type-2 dispatch; 0 means no fix yet.
     */
    private long lastLocationTime;

    /**
     * Elapsed-realtime stamp of the last fix, compared with a batch's tickTime in
     * hasRecentMeasurement.
     */
    private long lastLocationElapsed;

    private AmapLocation utcLocation;

    private List<AmapSatellite> satellites;

    /**
     * Elapsed-realtime stamp of the last satellite snapshot; it stays 0 until the first callback,
     * which makes the 1200 ms satellite check fail for later batches.
     */
    private long satellitesElapsed;

    private long satellitesTime;

    // gnss algo 入参
    private HashMap<Integer, AlgoInput> algoMap = new HashMap<Integer, AlgoInput>();

    // tick打点
    private int tickCount;

    /**
     * Cleared by unregisterAlgo(1) and shutdown so a pending tick returns without reposting.
     */
    private boolean tickEnabled;

    /**
     * Counter task that runs every 1 s in low power or every 5 s otherwise while type 1 is
     * registered. Example at 5 s: the first run makes tickCount 5, which is not below 5 but below
     * 30, so it reports 100790 + 3 = 100793; from the twelfth run (60) it reports 100795.
     */
    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (!tickEnabled) {
                return;
            }
            // The increment matches the repost delay, so tickCount roughly counts seconds since
            // registration.
            tickCount += lowPower ? 1 : 5;
            int tick = lowPower ? 100780 : 100790;
            if (tickCount < 2) {
                tick += 1;
            } else if (tickCount < 5) {
                tick += 2;
            } else if (tickCount < 30) {
                tick += 3;
            } else if (tickCount < 60) {
                tick += 4;
            } else {
                tick += 5;
            }
            UpTunnel.addCount(tick);
            // Reads the field once because shutdown can null it from another thread; with no
            // handler the task is not reposted.
            AmapHandler h = handler;
            if (h != null) {
                if (lowPower) {
                    //1秒
                    h.postDelayed(tickTask, 1000);
                } else {
                    //5秒
                    h.postDelayed(tickTask, 5000);
                }
            }
        }
    };

    private RotationVectorSensor measurementProcessor;

    // 观测值监听
    private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {

        @Override
        public void onStatusChanged(int status) {

        }

        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> amapGnssMeasurements,
            AmapGnssClock amapGnssClock) {
            AmapGnssMeasurementsEvent event = new AmapGnssMeasurementsEvent(amapGnssMeasurements, amapGnssClock);
            measurementEvents.add(event);
            // Keeps the history bounded; with a limit of 10, the 11th batch pushes out the oldest.
            if (measurementEvents.size() > AlgoConfig.maxMeasurementCount) {
                measurementEvents.remove(0);
            }
            // Each batch triggers a dispatch on the looper the callback was registered with.
            dispatchMeasurements();
        }
    };

    // 卫星状态监听
    private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onSatelliteChanged(int i, float v, List<AmapSatellite> list) {
            // Only the list and two timestamps are kept; the count and float arguments are
            // ignored.
            satellites = list;
            satellitesElapsed = AmapContext.getPlatformStatus().getElapsedRealtime();
            satellitesTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onFirstFix(int i) {
        }
    };

    // 启动低层算法
    private void startAlgo() {
        // The measurement callback is registered only from system version 26, the same level
        // dispatchMeasurements requires. rtkState takes the native init result, and dispatch
        // proceeds only when it is 1.
        if (!initialized) {
            if (HeaderConfig.getSystemVersionInt() >= 26) {
                AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, looper);
            }
            algoHelper.start();
            rtkState = AmapContext.getNativeAbility().rtkNativeInit();
            ALLog.i("gnssalgo", "rgm start");
        }
        initialized = true;
    }

    // 停止低层算法
    private void stopAlgo() {
        // Undoes startAlgo; registrations in algoMap stay, so a later startAlgo resumes
        // dispatching to them.
        if (initialized) {
            if (HeaderConfig.getSystemVersionInt() >= 26) {
                AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
            }
            AmapContext.getNativeAbility().rtkNativeUnInit();
            rtkState = 0;
            ALLog.i("gnssalgo", "rgm stop");
        }
        initialized = false;
    }

    // 数据分发算法
    private int rtkState;
    /**
     * Dispatch proceeds only when started, on version 26 or later, with native RTK state 1, at
     * least one registration and a fired trigger. Type 3 runs first when its model and data line
     * up; otherwise the else-if chain picks exactly one of 0, 2 and 1, in that order.
     */
    private void dispatchMeasurements() {
        if (initialized && HeaderConfig.getSystemVersionInt() >= 26 && rtkState == 1) {
            if (algoMap.size() == 0) {
                return;
            }
            if (!algoHelper.isTriggered()) {
                return;
            }
            // 3dma模型就绪且数据匹配时优先，否则回落到其他算法
            if (algoMap.containsKey(3)) {
                // Local copy of the detector; the model must be ready and the latest batch must
                // match both the last fix and the satellite snapshot.
                ThreeDmaDetector detector = dmaDetector;
                if (detector != null && detector.isModelReady() && hasRecentMeasurement()) {
                    AlgoInput algoInput = algoMap.get(3);
                    if (algoInput != null) {
                        algoInput.setMeasurements(measurementEvents);//观测值
                        algoInput.setLocation(lastLocation);//上次定位
                        algoInput.setLocationTime(lastLocationTime);
                        algoInput.setLocationElapsed(lastLocationElapsed);
                        algoInput.setUtcLocation(utcLocation);//utc
                        algoInput.setMd5Id(dmaDetector.getCurrentMd5Id());
                        algoInput.setSatellites(satellites, satellitesElapsed, satellitesTime);
                        if (dmaAlgo == null) {
                            dmaAlgo = new Gnss3DmaAlgo();
                        }
                        dmaAlgo.process(algoInput);
                    }
                    // Returns even when the stored type-3 input is null, so types 0, 2 and 1 are
                    // skipped whenever type 3 qualifies.
                    return;
                }
            }
            if (algoMap.containsKey(0)) {
                AlgoInput algoInput = algoMap.get(0);
                if (algoInput != null) {
                    algoInput.setMeasurements(measurementEvents);//观测值
                    algoInput.setLocation(lastLocation);//上次定位
                    algoInput.setLocationTime(lastLocationTime);
                    algoInput.setLocationElapsed(lastLocationElapsed);
                    algoInput.setUtcLocation(utcLocation);//utc
                    // On the first type-0 dispatch the sensor state is read before the sensor is
                    // started a few lines below.
                    algoInput.setSensorState(measurementProcessor.getState());
                    // The sensor is started together with the first creation of the RTK reporter,
                    // and then updated on every type-0 batch.
                    if (rtkAlgo == null) {
                        rtkAlgo = new GnssRtkReporter();
                        measurementProcessor.start();
                    }
                    measurementProcessor.update();
                    rtkAlgo.process(algoInput);
                }
            } else if (algoMap.containsKey(2)) {
                AlgoInput algoInput = algoMap.get(2);
                if (algoInput != null) {
                    algoInput.setMeasurements(measurementEvents);//观测值
                    algoInput.setLocation(lastLocation);//上次定位
                    algoInput.setLowPower(lowPower);
                    algoInput.setLocationTime(lastLocationTime);
                    algoInput.setLocationElapsed(lastLocationElapsed);
                    if (timeAlgo == null) {
                        timeAlgo = new DriftReporter();
                    }
                    // A fix older than 1200 ms on the wall clock makes type 2 remove itself;
                    // lastLocationTime 0 (no fix yet) is not treated as stale.
                    if (lastLocationTime != 0
                        && AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastLocationTime > 1200) {
                        unregisterAlgo(2);
                        return;
                    }
                    AmapGnssMeasurementsEvent gnssMeasurementsEvent = latestMeasurement();
                    // Processes only batches whose unix time is within 500 ms of the last fix:
                    // with a fix at 10 000 ms, a batch at 10 300 is used and one at 10 600 is
                    // skipped.
                    if (gnssMeasurementsEvent != null
                        && Math.abs(gnssMeasurementsEvent.unixTimeMillis - lastLocationTime) < 500) {
                        timeAlgo.process(algoInput);
                    }
                }
            } else if (algoMap.containsKey(1)) {
                AlgoInput algoInput = algoMap.get(1);
                if (algoInput != null) {
                    algoInput.setMeasurements(measurementEvents);//观测值
                    algoInput.setLocation(lastLocation);//上次定位
                    algoInput.setUtcLocation(utcLocation);
                    algoInput.setLocationTime(lastLocationTime);
                    algoInput.setLocationElapsed(lastLocationElapsed);
                    algoInput.setLowPower(lowPower);
                    if (fusionAlgo == null) {
                        fusionAlgo = new SoftGnssRunner();
                    }
                    fusionAlgo.process(algoInput);
                }
            }
        }
    }

    /**
     * 判断最近的measurement和最近的位置以及之前的卫星信息数据做是否匹配
     */
    private boolean hasRecentMeasurement() {
        // Batch tickTime is compared on the elapsed-realtime clock. Example: tickTime 50 000 with
        // the fix at 49 000 passes (1000 ms), but satellites at 48 500 are 1500 ms away, so the
        // result is false.
        AmapGnssMeasurementsEvent event = latestMeasurement();
        if (event == null) {
            return false;
        }
        if (Math.abs(event.tickTime - lastLocationElapsed) > 1200) {
            return false;
        }
        // 卫星信息不是最近的，不用
        return Math.abs(event.tickTime - satellitesElapsed) <= 1200;
    }

    /**
     * Returns the newest batch, or null when none has arrived yet.
     */
    private AmapGnssMeasurementsEvent latestMeasurement() {
        if (measurementEvents == null || measurementEvents.size() == 0) {
            return null;
        }
        return measurementEvents.get(measurementEvents.size() - 1);
    }

    /**
     * Runs on the worker looper, so algoMap and the algorithm instances change only on that
     * thread. Message ids: 0 start, 1 stop, 2 register (arg1 type, obj input), 3 unregister, 4
     * full teardown sent by shutdown.
     */
    private final class AlgoMessageHandler implements OnHandleMessage {

        @Override
        public void handleMessage(int id, int arg1, int arg2, Object obj) {
            switch (id) {
                case 4:
                    // Teardown releases native RTK, satellite callback, native 3D model, trigger
                    // and sensor before quitting the looper, because no later message can run
                    // after the quit.
                    stopAlgo();
                    AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
                    AmapContext.getNativeAbility().destroy3DMA();
                    if (algoHelper != null) {
                        algoHelper.stop();
                    }
                    if (measurementProcessor != null) {
                        measurementProcessor.stop();
                    }
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
                case 1:
                    stopAlgo();
                    break;
                case 0:
                    startAlgo();
                    break;
                case 2:
                    if (obj == null) {
                        return;
                    }
                    AlgoInput algoInput = (AlgoInput) obj;
                    registerAlgo(arg1, algoInput);
                    break;
                case 3:
                    unregisterAlgo(arg1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops only native support and the measurement callback; registered inputs stay in algoMap.
     */
    public void stop() {
        if (!running) {
            return;
        }
        sendMessage(1, 0, null);
    }

    // 低功耗
    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
        // The threshold is 90% of the tick period: 900 ms in low power, 4500 ms otherwise.
        AlgoConfig.intervalThreshold = 0.9f * (lowPower ? 1000 : 5000);
    }

    // utc定位
    public void onUtcLocation(AmapLocation utcLocation) {
        this.utcLocation = utcLocation;
        // The stored fix is stamped with the wall-clock time at arrival.
        this.utcLocation.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        if (dmaDetector != null) {
            dmaDetector.feedLocation(utcLocation);
        }
    }

    // 正式开始
    public void start3() {
        if (!running) {
            return;
        }
        // Message 0 starts native support and the measurement callback even before any algorithm
        // is registered.
        sendMessage(0, 0, null);
    }

    // 定位服务监听
    public void requestAlgo(int algoType, AlgoInput algoInput) {
        if (!running) {
            return;
        }
        // The type travels in arg1 and the input in obj; a null input is dropped in the handler.
        sendMessage(2, algoType, algoInput);
    }

    // 定位服务取消
    public void removeAlgo(int algoType) {
        if (!running) {
            return;
        }
        sendMessage(3, algoType, null);
    }

    /**
     * A new input for an existing type replaces the old one. Type 3 also needs satellite
     * snapshots, type 1 restarts the tick counter from 0, and type 2 is dispatched at once when
     * type 0 is absent.
     */
    private void registerAlgo(int type, AlgoInput algoInput) {
        startAlgo();
        algoMap.put(type, algoInput);
        if (type == 3) {
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, looper);
        }
        ALLog.i("gnssalgo", "request gnss algo type is : " + type);
        if (type == 1) {
            AmapHandler h = handler;
            if (h != null) {
                tickCount = 0;
                tickEnabled = true;
                if (h != null) {
                    h.removeCallbacks(tickTask);
                    h.postDelayed(tickTask, lowPower ? 1000 : 5000);
                }
            }
        }
        // 无rtk算法时立即分发一次
        if (!algoMap.containsKey(0) && type == 2) {
            dispatchMeasurements();
        }
    }

    /**
     * Native support stops with the last registration unless AlgoConfig.keepRunning or stayRunning
     * is set.
     */
    private void unregisterAlgo(int type) {
        algoMap.remove(type);
        ALLog.i("gnssalgo", "remove gnss algo type is : " + type);
        if (type == 3) {
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
        }
        if (algoMap.size() == 0 && !AlgoConfig.keepRunning && !AlgoConfig.stayRunning) {
            stopAlgo();
        }
        if (type == 1) {
            AmapHandler h = handler;
            if (h != null) {
                h.removeCallbacks(tickTask);
                tickEnabled = false;
            }
        }
    }

    /**
     * Does nothing outside a remote process or for product id 12. The looper, handler, trigger,
     * sensor, cloud config and optional 3D detector are all created in the looper-prepared
     * callback.
     */
    public void initialize(final boolean remoteProcess) {
        if (!remoteProcess) {
            return;
        }
        if (HeaderConfig.getProductId() == 12) {
            return;
        }
        if (!running) {
            if (HeaderConfig.getProductId() == 8) {
                ALLog.d("gnssalgo", "init");
            }
            handlerThread = AmapContext.getHandlerThreadManager()
                .createHandlerThread("GnssAlgoManager", 10,
                    new OnLooperPrepared() {
                        @Override
                        public void onAmapLooperPrepared(AmapLooper amapLooper) {
                            if (HeaderConfig.getProductId() == 8) {
                                ALLog.d("gnssalgo",
                                    "onAmapLooperPrepared, isRemoteProcess:" + remoteProcess + ", localCloud:"
                                        + AmapCloudManager.getInstance().toString());
                            }
                            looper = amapLooper;
                            handler = AmapContext.getHandlerThreadManager().createHandler(looper, new AlgoMessageHandler());
                            algoHelper = new AlgoTrigger(looper);
                            measurementProcessor = new RotationVectorSensor();
                            try {
                                // Each cloud section falls back to an empty JSON object. An
                                // exception in parsing is only logged, and running is still set
                                // below, with the detector left null.
                                AlgoConfig.parseRtk(AmapCloudManager.getInstance().getCloud("gnssrtk", new JSONObject()));
                                AlgoConfig.parseSoft(AmapCloudManager.getInstance().getCloud("gnsssoft", new JSONObject()));
                                AlgoConfig.parseDrift(AmapCloudManager.getInstance().getCloud("gnssdrift", new JSONObject()));
                                AlgoConfig.parse3dma(AmapCloudManager.getInstance().getCloud("gnss3dma", new JSONObject()));
                                if (HeaderConfig.getProductId() == 8) {
                                    ALLog.d("gnssalgo", "GnssAlgoConfig.s3dmaEnable:" + AlgoConfig.s3dmaEnable);
                                }
                                if (AlgoConfig.s3dmaEnable) {
                                    // 三维模型
                                    dmaDetector = new ThreeDmaDetector(amapLooper);
                                }
                            } catch (Exception e) {
                                ALLog.d(e);
                            }

                            // Set last so public calls are dropped until the handler and helpers
                            // exist.
                            running = true;
                        }
                    });
            handlerThread.start();
        }
    }

    public void shutdown() {
        if (!running) {
            return;
        }
        // Stops the tick before the handler is cleared, so a tick already running does not repost.
        tickEnabled = false;
        stateLock.writeLock().lock();
        AmapHandler h = handler;
        handler = null;
        stateLock.writeLock().unlock();
        if (h != null) {
            // Pending ticks and queued requests are discarded; teardown message 4 goes straight to
            // the saved handler because sendMessage would now find null.
            h.removeCallbacksAndMessages(null);
            h.sendMessage(4);
        }
        running = false;
    }

    /**
     * Posts with arg2 fixed at 0; when the handler is null the request is silently dropped.
     */
    private void sendMessage(int what, int arg1, Object obj) {
        stateLock.readLock().lock();
        try {
            AmapHandler h = handler;
            if (h != null) {
                h.sendMessage(what, arg1, 0, obj);
            }
        } finally {
            stateLock.readLock().unlock();
        }
    }

    // 定位位置数据
    public void onLocationChanged(AmapLocation location) {
        // Both clocks are sampled at arrival; type-2 and type-3 freshness checks use the
        // wall-clock and elapsed stamps respectively.
        lastLocation = location;
        lastLocationTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        lastLocationElapsed = AmapContext.getPlatformStatus().getElapsedRealtime();
        if (dmaDetector != null) {
            dmaDetector.feedLocation(location);
        }
    }

}
