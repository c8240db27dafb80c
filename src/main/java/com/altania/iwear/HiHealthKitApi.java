/*
 * Lets an app reach a health service in a companion wear package over Android binder IPC and get
 * every answer back through callbacks. One instance, reached through getInstance, starts binding
 * when it is built. Each API method queues its work on one worker thread. That work first runs
 * bindService, which connects or waits up to 30 s for onServiceConnected, then makes the remote
 * call with a binder stub built by CallbackWrap or written inline. Shared state is the mApiAidl
 * proxy, set on connect and cleared on disconnect or binder death, plus mLatch and mIsWorking,
 * which saveSamples uses to wait for replies. Binder death unbinds and binds again, and many calls
 * send an int stored after requestAuthorization succeeds.
 */
package com.altania.iwear;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.altania.iwear.device.HiHealthDeviceInfo;
import com.altania.iwear.listener.HiP2PListener;
import com.altania.iwear.listener.ResultCallback;
import com.altania.iwearkit.auth.IAuthorizationListener;
import com.altania.iwearkit.data.HiHealthData;
import com.altania.iwearkit.data.HiHealthPointData;
import com.altania.iwearkit.data.HiHealthSetData;
import com.altania.iwearkit.data.HiHealthUserInfoDatas;
import com.altania.iwearkit.data.store.HiRealTimeListener;
import com.altania.iwearkit.data.store.HiSportDataCallback;
import com.altania.iwearkit.data.type.HiHealthDataType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康Kit提供API
 */
public class HiHealthKitApi implements ServiceConnection {

    /**
     * Fallback that getLastUuid returns when there is no context or nothing has been stored yet.
     * Calls made before a successful requestAuthorization therefore send 0 as their first
     * argument.
     */
    private static final int DEFAULT_VALUE = 0;

    private static final String TAG = "HiHealthKit";

    /**
     * Name of the private SharedPreferences file that holds the value written by updateUuid. The
     * key constant used inside that file holds the same text.
     */
    private static final String KIT_SHAREP_FILE_NAME = "hihealth_kit";

    private static final String VERSION = "version";

    /**
     * Intent action used by both bindService and startLocked. It is combined with an explicit
     * class and package, so it does not choose the target on its own.
     */
    private static final String HIHEALTH_SERVICE_ACTION = "com.altania.wear.action.KIT_SERVICE";

    /**
     * Fully qualified class of the service inside the target package chosen by getRealPackageName.
     */
    private static final String HIHEALTH_SERVICE = "com.altania.iwearservice.HiHealthService";

    private static final String KIT_SHAREP_UID_KYE_NAME = "hihealth_kit";

    private static final String KEY_PACKAGE_NAME = "packageName";

    private static final String KEY_CLASS_NAME = "className";

    /**
     * Activity class in the target package that bindService starts, as a new task, before each
     * bind attempt.
     */
    private static final String EMPTY_ACTIVITY = "com.altania.wear.EmptyActivity";

    private static final String KEY_READ_TYPES = "readTypes";

    private static final String KEY_WRITE_TYPES = "writeTypes";

    /**
     * Package that hosts the service unless the IS_AAR flag read by getRealPackageName is true. It
     * is also the package whose BuildConfig class is probed for that flag.
     */
    private static final String DEFAULT_PACKAGE_NAME = "com.altania.wear";

    private static final String THIRD_PARTY_PACKAGE_NAME = "third_party_package_name";

    private static final String THIRD_PARTY_APP_NAME = "third_party_app_name";

    /**
     * Key of the map entry in the requestAuthorization reply. Its String value is parsed as an int
     * and saved by updateUuid.
     */
    private static final String KEY_FLAG_NAME = "flag";

    /**
     * JSON key under which writeToWearable puts the total stream length in each chunk's info
     * string.
     */
    private static final String DATA_INFO_SIZE = "size";

    /**
     * JSON key that marks the last chunk of a streamed write. It is true only on the chunk that
     * empties the remaining count.
     */
    private static final String DATA_INFO_IS_FINISHED = "is_finished";

    /**
     * Largest list that saveSamples and deleteSamples accept. A longer list, or a null one, is
     * refused with code 2 and no remote call is made.
     */
    private static final int MAX_SAMPLES_SIZE = 20;

    /**
     * Only the starting capacity of the list in removeDuplicateElements. The list grows past it
     * for larger inputs.
     */
    private static final int DEFAULT_LIST_SIZE = 10;

    /**
     * 51200 bytes. Each full chunk in the streamed writeToWearable is this size, and all full
     * chunks are read into one shared buffer of this length.
     */
    private static final int DEFAULT_TRANSMISSION_SIZE = 50 * 1024; // 每次传输的大小设置为50kb

    /**
     * Longest time, in milliseconds, that bindService blocks on bindLock waiting for
     * onServiceConnected before giving up with mApiAidl still null.
     */
    private static final int TIME_BIND_SERVICE_WAITTING = 30000;

    /**
     * Per-sample limit on the wait in saveSamples. With the maximum of 20 samples the worker can
     * be held for up to 600000 ms.
     */
    private static final int TIME_SAVE_SAMPLE_WAITTING = 30000;

    /**
     * Application context taken from the first getInstance call that passes a non-null context. It
     * is volatile so the worker, main and binder threads all see it. The constructor reads it, so
     * it must be set before Instance is first touched.
     */
    private static volatile Context sContext;
    /**
     * Static monitor held for the whole of bindService, across the check, the bind and the wait. A
     * second thread entering bindService during a wait blocks until the first one finishes.
     */
    private static final Object LOCK = new Object();
    /**
     * Guards mService and the linking and unlinking of mDeath. tryBinderDied also holds it across
     * the unbind and the rebind, so a death and an unlink cannot interleave.
     */
    private static final Object deathLock = new Object();

    /**
     * Proxy to the remote service. It is null until onServiceConnected resolves it, and becomes
     * null again after onServiceDisconnected or unlinkToDeath. Each API task checks it again after
     * bindService and reports a failure when it is still null.
     */
    private IHiHealthKit mApiAidl;
    /**
     * Binder that mDeath is currently linked to. unlinkToDeath detaches from it and treats a
     * non-null value as proof that a link exists.
     */
    private IBinder mService;

    /**
     * Single worker that runs the first bind and every queued API task one after another, in the
     * order they were submitted. A task blocked in bindService or in the saveSamples wait holds up
     * every task behind it.
     */
    private ExecutorService singleThreadPool;

    /**
     * Recipient registered on the service binder. When the service process dies, its binderDied
     * starts the unbind-and-rebind path in tryBinderDied.
     */
    private IBinder.DeathRecipient mDeath = new MyDeathRecipient();
    /**
     * Host app's own package name. It becomes the bind target when getRealPackageName finds IS_AAR
     * set to true.
     */
    private String mCallerApkName;

    /**
     * Monitor that bindService waits on and onServiceConnected notifies. The connection callback
     * and the waiting worker meet only through this object.
     */
    private final Object bindLock = new Object();

    /**
     * Latch of the sample saveSamples is currently waiting on, or null. onServiceDisconnected and
     * tryBinderDied count it down so a lost service does not keep the worker waiting for the full
     * timeout.
     */
    private CountDownLatch mLatch;
    /**
     * Set only while saveSamples is between sending one sample and leaving its wait. The
     * disconnect and death paths release mLatch only while this flag is set.
     */
    private volatile boolean mIsWorking = false;

    /**
     * Runs once, when the Instance holder is first loaded. sContext must already be non-null, or
     * the getPackageName call throws. The first bind is posted to the worker so the thread that
     * called getInstance never blocks on the 30 s wait.
     */
    private HiHealthKitApi() {
        Log.i(TAG, "HiHealthKitApi construct");
        mCallerApkName = sContext.getPackageName();
        singleThreadPool = Executors.newSingleThreadExecutor();

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                bindService();

            }
        });
    }

    /**
     * Returns a new array with repeated values dropped and first-occurrence order kept, e.g. {3,
     * 1, 3, 2} gives {3, 1, 2}. A null or empty input gives null, so the service then receives
     * null rather than an empty array. Because contains scans the list for every element, the cost
     * grows with the square of the length.
     */
    private int[] removeDuplicateElements(int[] arr) {
        if (arr == null || arr.length == 0) {
            return null;
        }

        List<Integer> lenmens = new ArrayList<Integer>(DEFAULT_LIST_SIZE);
        for (int t : arr) {
            if (!lenmens.contains(t)) {
                lenmens.add(t);
            }
        }


        // Unboxes the kept values into a primitive array of the exact deduplicated length, e.g.
        // length 3 for the example above.
        int len = lenmens.size();
        int[] nums = new int[len];

        for (int i = 0; i < len; i++) {
            nums[i] = lenmens.get(i);
        }

        return nums;
    }



    /**
     * unbindService
     *
     * @return unbind result
     */
    private synchronized boolean destroyLocked() {
        // Synchronized on this instance, like startLocked. It unlinks the death recipient first,
        // which also clears mApiAidl, and then unbinds. Any exception, such as unbinding a
        // connection the system does not hold, is logged and the method returns false.
        Log.i(TAG, "destroyLocked: ");

        try {
            unlinkToDeath();
            sContext.unbindService(this);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "unbind service fail: " + e.getMessage());
            return false;
        }
    }

    /**
     * Stores the value from a successful requestAuthorization. apply() writes to disk in the
     * background, but the in-memory preferences change at once, so the next getLastUuid already
     * sees it. Without a context nothing is stored.
     */
    private void updateUuid(int uuid) {
        if (sContext != null) {
            SharedPreferences pref = sContext.getSharedPreferences(KIT_SHAREP_FILE_NAME, Context.MODE_PRIVATE);
            if (pref != null) {
                pref.edit().putInt(KIT_SHAREP_UID_KYE_NAME, uuid).apply();
            }
        }
    }

    /**
     * Reads the stored value again on every call rather than caching it. The result is
     * DEFAULT_VALUE (0) when there is no context or nothing has been stored yet.
     */
    private int getLastUuid() {
        if (sContext != null) {
            SharedPreferences pref = sContext.getSharedPreferences(KIT_SHAREP_FILE_NAME, Context.MODE_PRIVATE);
            if (pref != null) {
                return pref.getInt(KIT_SHAREP_UID_KYE_NAME, DEFAULT_VALUE);
            }
        }

        return DEFAULT_VALUE;
    }

    /**
     * Converts each element of datas into a HiHealthSetData that carries the type, the map and the
     * time range, attaches the source device, and appends it to list. Every element must be a
     * HiHealthKitData, or the cast throws ClassCastException. A null datas adds nothing.
     */
    private void handleSetData(List datas, List list) {
        HiHealthSetData setData;
        HiHealthKitData sampleSetTemp;
        if (datas != null) {
            Log.i(TAG, "datas size = " + datas.size());
            for (Object data : datas) {
                sampleSetTemp = (HiHealthKitData) data;
                setData = new HiHealthSetData(sampleSetTemp.getType(),
                        sampleSetTemp.getMap(),
                        sampleSetTemp.getStartTime(),
                        sampleSetTemp.getEndTime());

                setDeviceInfo(sampleSetTemp, setData);
                list.add(setData);
            }
        }
    }

    /**
     * Builds one HiHealthPointData per element from its type, start, end and getIntValue, with the
     * last constructor argument fixed at 0, and attaches the source device. Elements must be
     * HiHealthKitData. A null datas only logs and leaves list unchanged.
     */
    private void handlePointData(List datas, List list) {
        HiHealthPointData pointData;
        HiHealthKitData sampleTemp;
        if (datas != null) {
            Log.i(TAG, "datas size = " + datas.size());
            for (Object data : datas) {
                sampleTemp = (HiHealthKitData) data;
                pointData = new HiHealthPointData(sampleTemp.getType(),
                        sampleTemp.getStartTime(),
                        sampleTemp.getEndTime(),
                        sampleTemp.getIntValue(), 0);

                setDeviceInfo(sampleTemp, pointData);

                list.add(pointData);
            }

        } else {
            Log.i(TAG, "point data null");
        }
    }

    /**
     * Attaches a HiHealthDeviceInfo only when the device_uniquecode entry is non-empty. The name
     * and model strings are copied as they are, even when they are null.
     */
    private void setDeviceInfo(HiHealthKitData temp, HiHealthData data) {
        String id = temp.getString("device_uniquecode");
        if (!TextUtils.isEmpty(id)) {
            HiHealthDeviceInfo info =
                    new HiHealthDeviceInfo(id, temp.getString("device_name"),
                            temp.getString("device_model"));
            data.setSourceDevice(info);
        }
    }

    /**
     * Inverse of handleSetData. It copies the set's start, end, type and map into the outgoing
     * HiHealthKitData, and the three device strings when a source device is present. If either
     * argument is null, hiHealthKitData is left as it was.
     */
    private void convertToSet(HiHealthSetData set, HiHealthKitData hiHealthKitData) {
        if (set != null && hiHealthKitData != null) {

            Log.i(TAG, "converToSet not null");
            long startTime = set.getStartTime();
            long endTime = set.getEndTime();

            HiHealthDeviceInfo info = set.getSourceDevice();
            if (info != null) {
                hiHealthKitData.putString("device_uniquecode", info.getDeviceUniqueCode());
                hiHealthKitData.putString("device_name", info.getDeviceName());
                hiHealthKitData.putString("device_model", info.getDeviceModel());
            }

            int type = set.getType();
            Map map = set.getMap();

            hiHealthKitData.setStartTime(startTime);
            hiHealthKitData.setEndTime(endTime);
            hiHealthKitData.setType(type);
            hiHealthKitData.setMap(map);

        } else {
            Log.i(TAG, "convertToSet fail input null");
        }
    }

    /**
     * Copies height, weight, birthday and gender into entries of the outgoing HiHealthKitData
     * under those four names. Weight is stored as a float and the other three as ints. A null
     * input only logs, so setDeviceUserInfo then sends an object with none of these entries.
     */
    private void convertToUserInfo(HiHealthUserInfoDatas info, HiHealthKitData hiHealthKitData) {
        if (info != null && hiHealthKitData != null) {

            Log.i(TAG, "convertToUserInfo not null");
            int height = info.getHeight();
            float weight = info.getWeight();
            int birthday = info.getBirthday();
            int gender = info.getGender();

            Log.i(TAG, "convertToUserInfo height: " + height + " weight: " + weight +
                    " birthday: " + birthday + " gender: " + gender);

            hiHealthKitData.putInt("height", height);
            hiHealthKitData.putFloat("weight", weight);
            hiHealthKitData.putInt("birthday", birthday);
            hiHealthKitData.putInt("gender", gender);
        } else {
            Log.i(TAG, "convertToUserInfo fail input null");
        }
    }

    /**
     * Called by the framework on the main thread once a bind succeeds. The service first hands
     * back an IBinderInterceptor. Its getServiceBinder(null) yields the binder that is wrapped as
     * IHiHealthKit. The notify at the end runs whether this succeeded or not, so a waiting
     * bindService wakes at once and finds mApiAidl either set or null.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(TAG, "onServiceConnected");

        try {
            // Logs the calling uid and the package name the package manager maps to it. The value
            // is not used for anything else.
            int uid = Binder.getCallingUid();
            Log.d(TAG, "getCallingUid uid:" + uid + " packageName1:" + sContext.getPackageManager().getNameForUid(uid));

            IBinderInterceptor pkgAidl = IBinderInterceptor.Stub.asInterface(service);
            IBinder binder = pkgAidl.getServiceBinder(null);
            Log.i(TAG, "binder: " + binder);

            mApiAidl = IHiHealthKit.Stub.asInterface(binder);

            // The death link is posted to the worker rather than made here. If the worker is
            // waiting in bindService, this task sits behind the API task that is running, so the
            // link is made only after that task's remote call has been sent.
            singleThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // mApiAidl is read again when the posted task runs. If a disconnect cleared it
                    // in the meantime, no link is made.
                    if (mApiAidl != null) {
                        linkToDeath(mApiAidl.asBinder());
                    }

                }
            });

            Log.i(TAG, "mApiAidl: " + mApiAidl);

            if (mApiAidl == null) {
                Log.w(TAG, "onServiceConnected error !");
            }
        } catch (Exception e) {
            // Any failure here is only logged. mApiAidl keeps whatever value it had when the
            // exception was thrown, which may be null, and the notify below still runs.
            Log.w(TAG, "onServiceConnected Exception");
        }

        // Wakes the bindService thread waiting on bindLock before its 30 s limit ends.
        // onServiceConnected takes the same lock, so this notify cannot fall between that thread's
        // check and its wait.
        synchronized (bindLock) {
            bindLock.notifyAll();
        }
    }

    /**
     * Called when the bound service process goes away. It releases a pending saveSamples wait and
     * clears mApiAidl, so the next API task runs bindService again. mService and the death link
     * are not touched here; tryBinderDied or destroyLocked handle them.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i(TAG, "onServiceDisconnected");

        // The mIsWorking check restricts the countDown to a latch that a saveSamples iteration is
        // actually waiting on.
        if (mLatch != null && mIsWorking) {
            Log.i(TAG, "onServiceDisconnected() latch countDown");
            mLatch.countDown();
        }

        mApiAidl = null;
    }

    /**
     * Records b as mService and registers mDeath on it under deathLock. A RemoteException, which
     * linkToDeath throws when b is already dead, is logged, and mService stays set to b.
     */
    private void linkToDeath(IBinder b) {
        synchronized (deathLock) {
            try {

                mService = b;
                b.linkToDeath(mDeath, 0);
            } catch (RemoteException e) {
                Log.e(TAG, "linkToDeath service fail: " + e.getMessage());
            }
        }
    }

    /**
     * Detaches mDeath and clears both mService and mApiAidl, so afterwards the instance looks
     * unbound. A NoSuchElementException, thrown when the recipient was not linked, is logged.
     * mService and mApiAidl then keep their values, because the assignments come after the call
     * that threw.
     */
    private void unlinkToDeath() {
        synchronized (deathLock) {
            try {
                if (mService != null) {
                    mService.unlinkToDeath(mDeath, 0);
                    mService = null;
                    mApiAidl = null;

                    Log.i(TAG, "unlinkToDeath mApiAidl:" + mApiAidl);
                }
            } catch (NoSuchElementException e) {
                Log.e(TAG, "unlinkToDeath service fail: " + e.getMessage());
            }
        }
    }

    /**
     * Recovery path after the service binder dies. It releases a saveSamples wait, unbinds, then
     * binds again. It holds deathLock throughout, and destroyLocked and startLocked also take this
     * instance's monitor, so the lock order here is deathLock first, then this.
     */
    private void tryBinderDied() {
        synchronized (deathLock) {
            Log.i(TAG, "retryBinderDied");
            if (mLatch != null && mIsWorking) {
                mLatch.countDown();
            }
            destroyLocked();
            // startLocked does not wait. The new proxy appears only when onServiceConnected runs,
            // and any API task that starts before then finds mApiAidl null and goes through
            // bindService itself.
            startLocked();
        }
    }

    /**
     * start service
     *
     * @return is bind success
     */
    private synchronized boolean startLocked() {
        // Builds the same explicit intent as bindService but adds BIND_IMPORTANT, and it neither
        // starts EmptyActivity nor waits. It returns true whenever bindService did not throw. The
        // boolean that bindService itself returns is not looked at, so true does not mean the bind
        // was accepted.
        Log.i(TAG, "startLocked: ");

        String realPackageName = getRealPackageName();

        Intent intent = new Intent(HIHEALTH_SERVICE_ACTION);
        intent.setClassName(realPackageName, HIHEALTH_SERVICE);
        intent.setPackage(realPackageName);

        try {

            sContext.bindService(intent, this,
                    Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);

            return true;
        } catch (Exception e) {
            Log.e(TAG, "bind service fail: " + e.getMessage());
            return false;
        }
    }

    /**
     * 绑定服务, 未连接时最多等待 TIME_BIND_SERVICE_WAITTING 毫秒
     */
    private void bindService() {
        // Runs on the worker thread. The 30 s wait happens inside LOCK, so any other thread
        // entering here waits for it. The method can return with mApiAidl still null after a
        // timeout, an interrupt or a failed connection, which is why every caller checks the proxy
        // afterwards.
        synchronized (LOCK) {
            // Already connected: no activity is started and no new bind is made, so repeated API
            // calls after a successful bind cost only this check.
            if (mApiAidl != null) {
                return;
            }

            String realPackageName = getRealPackageName();

            // bring up the wear app before binding its service
            try {
                ComponentName emptyActivity = new ComponentName(realPackageName, EMPTY_ACTIVITY);
                Intent activityIntent = new Intent();
                activityIntent.setComponent(emptyActivity);
                // FLAG_ACTIVITY_NEW_TASK is needed because sContext is an application context, not
                // an Activity, and starting an activity from it without this flag fails.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sContext.startActivity(activityIntent);
            } catch (ActivityNotFoundException e) {
                // A missing activity is only logged, and the bind below goes ahead anyway.
                Log.e(TAG, "start empty activity exception: " + e.getMessage());
            }

            Intent intent = new Intent(HIHEALTH_SERVICE_ACTION);
            intent.setClassName(realPackageName, HIHEALTH_SERVICE);
            intent.setPackage(realPackageName);

            try {
                // BIND_AUTO_CREATE lets the system create the service if it is not running. The
                // returned boolean is not checked, so a bind the system refuses shows up only as
                // the wait below running until its timeout.
                sContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                Log.e(TAG, "bindService exception: " + e.getMessage());
                e.printStackTrace();
            }

            // This check, made inside bindLock, covers onServiceConnected having already run, in
            // which case waiting would only burn the full 30 s.
            synchronized (bindLock) {
                try {
                    if (mApiAidl != null) {
                        Log.i(TAG, "bindService bind mApiAidl is not null = " + mApiAidl);
                        return;
                    }
                    // Returns on notifyAll or on timeout without telling the two apart. The code
                    // after it only logs the current mApiAidl, and the caller decides from that.
                    bindLock.wait(TIME_BIND_SERVICE_WAITTING);
                } catch (InterruptedException e) {
                    Log.e(TAG, "bindService() InterruptedException = " + e.getMessage());
                    e.printStackTrace();
                }
            }

            Log.i(TAG, "bindService bind over mApiAidl is " + mApiAidl);
        }
    }

    /**
     * Reads the IS_AAR field of com.altania.wear.BuildConfig by reflection. When that class or
     * field is missing, the value is null and the default package is used. When it is present and
     * true, the service is looked for in the host app's own package.
     */
    private String getRealPackageName() {
        Object isAarValue = getBuildConfigValue(DEFAULT_PACKAGE_NAME, "IS_AAR");
        boolean isAar = isAarValue != null && (Boolean) isAarValue;
        Log.i(TAG, "isAar:" + isAar);
        if (isAar) {
            return mCallerApkName;
        }
        return DEFAULT_PACKAGE_NAME;
    }

    /**
     * Reads a public static field of packageName + ".BuildConfig" through reflection, passing null
     * as the instance because the field is static. Each of the three checked exceptions is logged
     * and becomes null. Unchecked ones, such as the NullPointerException from reading an instance
     * field this way, are not caught.
     */
    public Object getBuildConfigValue(String packageName, String fieldName) {
        try {
            return Class.forName(packageName + ".BuildConfig").getField(fieldName).get(null);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException e:" + e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "NoSuchFieldException e:" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException e:" + e.getMessage());
        }
        return null;
    }

    // =========================================================================
    // HiHealth CallBack
    // =========================================================================

    private void notifyCallback(ResultCallback callback, int code, Object result) {
        // Null-safe forwarder. Many tasks report through it instead of calling onResult directly,
        // so a null callback is skipped rather than throwing on the worker or a binder thread.
        if (callback != null) {
            callback.onResult(code, result);
        }
    }

    /**
     * Only the first non-null context is kept, as its application context, so later calls with
     * other contexts change nothing. Reading Instance.INSTANCE loads the holder and runs the
     * constructor on first use. A first call with a null context therefore fails in the
     * constructor, because sContext is still null.
     */
    public static HiHealthKitApi getInstance(Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext();
        }

        return Instance.INSTANCE;
    }

    // =========================================================================
    // Inner Class
    // =========================================================================

    public class MyDeathRecipient implements IBinder.DeathRecipient {

        private MyDeathRecipient() {
        }

        /**
         * Runs on a binder thread when the service process dies. It is synchronized on the
         * recipient, so two death notices are handled one after the other.
         */
        @Override
        public synchronized void binderDied() {
            Log.i(TAG, "binderDied: ");
            tryBinderDied();
        }
    }

    // =========================================================================
    // HiHealthKit API
    // =========================================================================

    /**
     * Inner Class Instance
     */
    public static class Instance {

        /**
         * Holder idiom: the JVM initializes Instance, and with it this object, only on first
         * access and under its class-initialization lock. This gives a single instance without
         * explicit locking.
         */
        public static final HiHealthKitApi INSTANCE = new HiHealthKitApi();

        private Instance() {
        }
    }

    /**
     * 将调用方回调包装为对应的AIDL回调
     */
    public static class CallbackWrap {
        /**
         * Code delivered through onResult when a wrapper stub's death recipient fires, so the
         * caller learns the link is gone instead of waiting for a reply.
         */
        @Deprecated
        static final int BINDER_DEAD_ERROR = 9999;
        /**
         * Type codes that only pick a branch in initCallback and appear in logs. The values
         * themselves are never sent to the service.
         */
        static final int CLOSE_BLOOD_OXYGEN_DOWN_REPORT = 52;
        static final int CLOSE_HEAR_RATE_REPORT = 49;
        static final int CONNECT_DEVICE = 9;
        static final int DEVICE_SWITCH_ENABLE = 22;
        static final int DISCONNECT_DEVICE = 10;
        static final int ENABLE_STRESS_AUTO_MONITOR = 24;
        static final int EXEC_QUERY = 6;
        static final int EXEC_QUERY_CORE_SLEEP_RESULT = 15;
        static final int EXEC_QUERY_HISTORY_DATA = 44;
        static final int EXEC_QUERY_HISTORY_ECG_DATA = 45;
        static final int EXEC_QUERY_SEGMENT_SLEEP = 53;
        static final int GET_DEVICE_LIST = 5;
        static final int GET_GPS_DATA = 38;
        static final int GET_WORKOUT_RECORD = 16;
        static final int OPEN_BLOOD_OXYGEN_DOWN_REPORT = 51;
        static final int OPEN_HEAR_RATE_REPORT = 48;
        static final int P2P_CALL_BACK = 1003;
        static final int P2P_SEND_MSG = 54;
        static final int P2P_SUBSCRIBE_MSG = 55;
        static final int P2P_UN_SUBSCRIBE_MSG = 56;
        static final int QUERY_NOTIFICATION_WHITE_LIST = 21;
        static final int REALTIME_CALL_BACK = 1002;
        static final int RESULT_CALL_BACK = 1001;
        static final int SEND_CUST_COMMAND = 57;
        static final int SEND_DEVICE_COMMAND = 25;
        static final int SEND_NOTIFICATION_TO_DEVICE = 14;
        static final int SEND_PIC_DATA = 39;
        static final int SET_BLOOD_OXYGEN_REMIND = 50;
        static final int SET_CONTINUE_MEASURE_HEART_RATE_ENABLE = 11;
        static final int SET_CORE_SLEEP_ENABLE = 17;
        static final int SET_DEVICE_USER_INFO = 7;
        static final int SET_HEART_RATE_REMIND = 12;
        static final int SET_HEART_RATE_ZONE_CONFIG = 13;
        static final int SET_NOTIFICATION_WHITE_LIST = 20;
        static final int SET_SDK_LOG_LEVEL = 58;
        static final int START_LE_SCAN = 18;
        static final int START_READING_ACCELERATION = 34;
        static final int START_READING_ATRIAL = 26;
        static final int START_READING_BAROMETRIC_PRESSURE = 28;
        static final int START_READING_BLOOD_OXYGEN = 32;
        static final int START_READING_BLOOD_PRESSURE = 40;
        static final int START_READING_BODY_TEMPERATURE = 42;
        static final int START_READING_ECG_DATA = 46;
        static final int START_READING_GYRO = 36;
        static final int START_READING_HEART_RATE = 1;
        static final int START_READING_RRI = 3;
        static final int START_SLEEP_WARNING = 30;
        static final int STOP_LE_SCAN = 19;
        static final int STOP_READING_ACCELERATION = 35;
        static final int STOP_READING_ATRIAL = 27;
        static final int STOP_READING_BAROMETRIC_PRESSURE = 29;
        static final int STOP_READING_BLOOD_OXYGEN = 33;
        static final int STOP_READING_BLOOD_PRESSURE = 41;
        static final int STOP_READING_BODY_TEMPERATURE = 43;
        static final int STOP_READING_ECG_DATA = 47;
        static final int STOP_READING_GYRO = 37;
        static final int STOP_READING_HEART_RATE = 2;
        static final int STOP_READING_RRI = 4;
        static final int STOP_SLEEP_WARNING = 31;
        static final int STRESS_CALIBRATE = 23;
        static final int UNBIND_DEVICE = 8;

        /**
         * Binder stub built by initCallback, or null for an unknown type. Callers cast it to the
         * AIDL interface that the service method they call expects.
         */
        Object mReturnCallback;
        int mType;
        Object mCallback;

        /**
         * Builds the stub at once, so getCallback is ready as soon as construction returns.
         * mCallback must already match the listener type that the chosen branch casts to.
         */
        public CallbackWrap(int type, Object callback) {
            this.mType = type;
            this.mCallback = callback;
            initCallback();
        }

        private void initCallback() {
            // The type picks one of five stub shapes: IRealTimeDataCallback forwarding to a
            // HiRealTimeListener, IRealTimeDataCallback forwarding to a ResultCallback,
            // IDataReadResultListener, IP2PListener, and ICommonCallback. Each shape casts
            // mCallback to the listener type it expects, so a mismatched pair throws
            // ClassCastException.
            Log.i(TAG, "initCallback type: " + mType);
            switch (mType) {
                case START_READING_HEART_RATE:
                case STOP_READING_HEART_RATE:
                case START_READING_RRI:
                case STOP_READING_RRI:
                case START_READING_BAROMETRIC_PRESSURE:
                case STOP_READING_BAROMETRIC_PRESSURE:
                case START_SLEEP_WARNING:
                case STOP_SLEEP_WARNING:
                case START_READING_BLOOD_OXYGEN:
                case STOP_READING_BLOOD_OXYGEN:
                case START_READING_ACCELERATION:
                case STOP_READING_ACCELERATION:
                case START_READING_GYRO:
                case STOP_READING_GYRO:
                case START_READING_BLOOD_PRESSURE:
                case STOP_READING_BLOOD_PRESSURE:
                case START_READING_BODY_TEMPERATURE:
                case STOP_READING_BODY_TEMPERATURE:
                case START_READING_ECG_DATA:
                case STOP_READING_ECG_DATA:
                case OPEN_HEAR_RATE_REPORT:
                case OPEN_BLOOD_OXYGEN_DOWN_REPORT: {
                    final IRealTimeDataCallback.Stub realTimeDataCallback = new IRealTimeDataCallback.Stub() {
                        // This field initializer casts when the stub is created. A listener of the
                        // wrong type therefore fails inside the caller's try block instead of on a
                        // later callback.
                        HiRealTimeListener callback = (HiRealTimeListener) CallbackWrap.this.mCallback;

                        @Override
                        public void onChange(int errorCode, String value) throws RemoteException {
                            // Runs on a binder thread of this process, not on the worker or the
                            // main thread, so the listener must not assume either.
                            callback.onChange(errorCode, value);
                        }

                        @Override
                        public void onResult(int errorCode) throws RemoteException {
                            callback.onResult(errorCode);
                        }
                    };
                    try {
                        // Links a recipient to the stub's own binder so that a death notice turns
                        // into onResult(BINDER_DEAD_ERROR). If linking throws, the failure is
                        // logged and the stub is still returned and used.
                        realTimeDataCallback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                // Acts only when the binder reports itself dead. It then unlinks
                                // itself, so the error is delivered at most once per stub.
                                if (!realTimeDataCallback.asBinder().isBinderAlive()) {
                                    realTimeDataCallback.asBinder().unlinkToDeath(this, 0);
                                    try {
                                        ((HiRealTimeListener) CallbackWrap.this.mCallback).onResult(BINDER_DEAD_ERROR);
                                    } catch (Exception e) {
                                        Log.e(TAG, "Exception1, type: " + CallbackWrap.this.mType);
                                    }
                                }
                            }
                        }, 0);
                    } catch (Exception e) {
                        Log.e(TAG, "Exception, type: " + mType);
                    }
                    mReturnCallback = realTimeDataCallback;
                    return;
                }
                case GET_DEVICE_LIST:
                case SEND_DEVICE_COMMAND:
                case START_READING_ATRIAL:
                case STOP_READING_ATRIAL: {
                    // Lets a ResultCallback take the realtime interface. onChange becomes
                    // onResult(errorCode, value) and onResult becomes onResult(errorCode, null),
                    // so intermediate values and the final code both arrive through one method.
                    final IRealTimeDataCallback.Stub resultDataCallback = new IRealTimeDataCallback.Stub() {
                        ResultCallback callback = (ResultCallback) CallbackWrap.this.mCallback;

                        @Override
                        public void onChange(int errorCode, String value) throws RemoteException {
                            callback.onResult(errorCode, value);
                        }

                        @Override
                        public void onResult(int errorCode) throws RemoteException {
                            callback.onResult(errorCode, null);
                        }
                    };
                    try {
                        resultDataCallback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                if (!resultDataCallback.asBinder().isBinderAlive()) {
                                    resultDataCallback.asBinder().unlinkToDeath(this, 0);
                                    try {
                                        ((ResultCallback) CallbackWrap.this.mCallback).onResult(BINDER_DEAD_ERROR, null);
                                    } catch (Exception e) {
                                        Log.e(TAG, "Exception1, type: " + CallbackWrap.this.mType);
                                    }
                                }
                            }
                        }, 0);
                    } catch (Exception e) {
                        Log.e(TAG, "Exception, type: " + mType);
                    }
                    mReturnCallback = resultDataCallback;
                    return;
                }
                case EXEC_QUERY:
                case EXEC_QUERY_HISTORY_DATA: {
                    // The cast to ResultCallback happens on each reply rather than at creation.
                    // The reply's code argument, not its errorCode, is passed as the result code
                    // together with the JSON list. For example, a reply ("[..]", 3, 0) calls
                    // onResult(3, "[..]").
                    final IDataReadResultListener.Stub dataReadResultListener = new IDataReadResultListener.Stub() {
                        @Override
                        public void onResult(String jsonList, int code, int errorCode) throws RemoteException {
                            ((ResultCallback) CallbackWrap.this.mCallback).onResult(code, jsonList);
                        }
                    };
                    try {
                        dataReadResultListener.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                Log.i(TAG, "mDataReadResultListener binderDied ");
                                if (!dataReadResultListener.asBinder().isBinderAlive()) {
                                    dataReadResultListener.asBinder().unlinkToDeath(this, 0);
                                    try {
                                        ((ResultCallback) CallbackWrap.this.mCallback).onResult(BINDER_DEAD_ERROR, null);
                                    } catch (Exception e) {
                                        Log.e(TAG, "Exception1, type: " + CallbackWrap.this.mType);
                                    }
                                }
                            }
                        }, 0);
                    } catch (Exception e) {
                        Log.e(TAG, "Exception, type: " + mType);
                    }
                    mReturnCallback = dataReadResultListener;
                    return;
                }
                case P2P_SUBSCRIBE_MSG:
                case P2P_UN_SUBSCRIBE_MSG:
                case SEND_CUST_COMMAND: {
                    // Messages pushed by the peer arrive through onNotify and go to onNotifyMsg.
                    // The final status of the request goes to onResult. Both casts are made on
                    // each call.
                    final IP2PListener.Stub p2pListener = new IP2PListener.Stub() {
                        @Override
                        public void onNotify(int errorCode, String message) {
                            ((HiP2PListener) CallbackWrap.this.mCallback).onNotifyMsg(errorCode, message);
                        }

                        @Override
                        public void onResult(int errorCode, String message) {
                            ((HiP2PListener) CallbackWrap.this.mCallback).onResult(errorCode, message);
                        }
                    };
                    try {
                        p2pListener.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                if (!p2pListener.asBinder().isBinderAlive()) {
                                    p2pListener.asBinder().unlinkToDeath(this, 0);
                                    try {
                                        ((HiP2PListener) CallbackWrap.this.mCallback).onResult(BINDER_DEAD_ERROR, null);
                                    } catch (Exception e) {
                                        Log.e(TAG, "Exception1, type: " + CallbackWrap.this.mType);
                                    }
                                }
                            }
                        }, 0);
                    } catch (Exception e) {
                        Log.e(TAG, "Exception, type: " + mType);
                    }
                    mReturnCallback = p2pListener;
                    return;
                }
                case RESULT_CALL_BACK:
                case SET_DEVICE_USER_INFO:
                case UNBIND_DEVICE:
                case CONNECT_DEVICE:
                case DISCONNECT_DEVICE:
                case SET_CONTINUE_MEASURE_HEART_RATE_ENABLE:
                case SET_HEART_RATE_REMIND:
                case SET_HEART_RATE_ZONE_CONFIG:
                case SEND_NOTIFICATION_TO_DEVICE:
                case EXEC_QUERY_CORE_SLEEP_RESULT:
                case GET_WORKOUT_RECORD:
                case SET_CORE_SLEEP_ENABLE:
                case START_LE_SCAN:
                case STOP_LE_SCAN:
                case SET_NOTIFICATION_WHITE_LIST:
                case QUERY_NOTIFICATION_WHITE_LIST:
                case DEVICE_SWITCH_ENABLE:
                case STRESS_CALIBRATE:
                case ENABLE_STRESS_AUTO_MONITOR:
                case GET_GPS_DATA:
                case SEND_PIC_DATA:
                case EXEC_QUERY_HISTORY_ECG_DATA:
                case CLOSE_HEAR_RATE_REPORT:
                case SET_BLOOD_OXYGEN_REMIND:
                case CLOSE_BLOOD_OXYGEN_DOWN_REPORT:
                case EXEC_QUERY_SEGMENT_SLEEP:
                case P2P_SEND_MSG:
                case SET_SDK_LOG_LEVEL: {
                    // Plain (errorCode, message) pass-through. Most configuration calls use it,
                    // and so do set, query, send, subscribe and unsubscribe through
                    // RESULT_CALL_BACK.
                    final ICommonCallback.Stub commonCallback = new ICommonCallback.Stub() {
                        @Override
                        public void onResult(int errorCode, String message) throws RemoteException {
                            ((ResultCallback) CallbackWrap.this.mCallback).onResult(errorCode, message);
                        }
                    };
                    try {
                        commonCallback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                if (!commonCallback.asBinder().isBinderAlive()) {
                                    commonCallback.asBinder().unlinkToDeath(this, 0);
                                    try {
                                        ((ResultCallback) CallbackWrap.this.mCallback).onResult(BINDER_DEAD_ERROR, null);
                                    } catch (Exception e) {
                                        // A listener that throws while handling the death code is
                                        // logged here, so the exception stays inside the
                                        // recipient.
                                        Log.e(TAG, "Exception1, type: " + CallbackWrap.this.mType);
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 0);
                    } catch (Exception e) {
                        Log.e(TAG, "Exception, type: " + mType);
                        e.printStackTrace();
                    }
                    mReturnCallback = commonCallback;
                    return;
                }
                // Any type without a case, such as the -1 from getCallbackId, only logs and leaves
                // mReturnCallback null.
                default:
                    Log.e(TAG, "initCallback, error type!");
                    return;
            }
        }

        /**
         * Returns null when the type was unknown. Callers do not check for this and pass the null
         * on to the service.
         */
        public Object getCallback() {
            return mReturnCallback;
        }
    }

    // =========================================================================
    // 查询实时接口
    // =========================================================================

    /**
     * 查询实时接口
     */
    public void startOrStopListening(final String realInterfaceName, final HiRealTimeListener listener) {
        // Generic realtime start or stop chosen by name. getCallbackId picks the wrapper type, and
        // realInterfaceName itself is sent to the service. A null listener makes the task do
        // nothing, not even bind. Code 1 means the service could not be reached; code 4 means an
        // exception while wrapping or calling.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, realInterfaceName + " mApiAidl is null");
                        return;
                    }

                    try {
                        // For a name outside the four that getCallbackId knows, the wrapper is
                        // built with -1 and the service is handed a null callback.
                        CallbackWrap callbackWrap = new CallbackWrap(getCallbackId(realInterfaceName), listener);
                        mApiAidl.startOrStopListening(realInterfaceName, (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, realInterfaceName + " end");
                    } catch (RemoteException re) {
                        Log.e(TAG, realInterfaceName + " RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, realInterfaceName + " Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * Maps the four blood-pressure and body-temperature start and stop names to their wrapper
     * types; e.g. "stopReadingBodyTemperature" gives STOP_READING_BODY_TEMPERATURE, which is 43.
     * Any other name returns -1 and is logged.
     */
    private int getCallbackId(String realInterfaceName) {
        int callbackId = -1;
        switch (realInterfaceName) {
            case "startReadingBloodPressure":
                callbackId = CallbackWrap.START_READING_BLOOD_PRESSURE;
                break;
            case "stopReadingBloodPressure":
                callbackId = CallbackWrap.STOP_READING_BLOOD_PRESSURE;
                break;
            case "startReadingBodyTemperature":
                callbackId = CallbackWrap.START_READING_BODY_TEMPERATURE;
                break;
            case "stopReadingBodyTemperature":
                callbackId = CallbackWrap.STOP_READING_BODY_TEMPERATURE;
                break;
            default:
                Log.w(TAG, "getCallbackId realInterfaceName = " + realInterfaceName);
                break;
        }
        Log.w(TAG, "getCallbackId callbackId = " + callbackId);
        return callbackId;
    }

    /**
     * 查询实时接口
     */
    public void startReadingHeartRate(final HiRealTimeListener listener) {
        // Binds if needed, reports 1 when the service is still unreachable, then wraps the
        // listener and sends the stored authorization value together with the stub. Readings come
        // back through the listener's onChange on binder threads.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A null listener means nothing happens at all, so an error has no one to be
                // reported to.
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "startReadingHeartRate mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.START_READING_HEART_RATE, listener);
                        // The worker returns as soon as the call is sent, and later tasks may run
                        // before any reading arrives.
                        mApiAidl.startReadingHeartRate(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, "startReadingHeartRate end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "startReadingHeartRate RemoteException");
                        // Code 4 is the listener-side marker for a failed remote call, as opposed
                        // to 1 for a missing connection.
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "startReadingHeartRate Exception");
                        listener.onResult(4);
                    }

                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void stopReadingHeartRate(final HiRealTimeListener listener) {
        // Stops the heart-rate stream with a newly built wrapper. The reply goes to the listener
        // passed here, which does not have to be the one given to startReadingHeartRate.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "stopReadingHeartRate mApiAidl is null");
                        return;
                    }

                    try {
                        CallbackWrap callbackWrap2 = new CallbackWrap(CallbackWrap.STOP_READING_HEART_RATE, listener);
                        mApiAidl.stopReadingHeartRate(getLastUuid(), (IRealTimeDataCallback) callbackWrap2.getCallback());
                        Log.i(TAG, "stopReadingHeartRate end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "stopReadingHeartRate RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "stopReadingHeartRate Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void startReadingRri(final HiRealTimeListener listener) {
        // Calls the service method startReadingRRI. Failures use the same codes as the heart-rate
        // pair: 1 when unbound, 4 on any exception.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "startReadingRri mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.START_READING_RRI, listener);
                        mApiAidl.startReadingRRI(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, "startReadingRRI end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "startReadingRRI RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "startReadingRRI Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void stopReadingRri(final HiRealTimeListener listener) {
        // Counterpart of startReadingRri. The stop status arrives through onResult of this
        // listener's new wrapper.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "stopReadingRri mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.STOP_READING_RRI, listener);
                        mApiAidl.stopReadingRRI(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, "stopReadingRRI end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "stopReadingRRI RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "stopReadingRRI Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void startReadingEcgData(final boolean needDataPoints, final HiRealTimeListener listener) {
        // needDataPoints goes to the service unchanged together with the stored value. The service
        // decides what onChange carries for each setting.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "startReadingRri mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.START_READING_ECG_DATA, listener);
                        mApiAidl.startReadingEcgData(getLastUuid(), needDataPoints, (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, "startReadingRRI end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "startReadingRRI RemoteException:" + re.getMessage());
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "startReadingRRI Exception:" + e.getMessage());
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void stopReadingEcgData(final HiRealTimeListener listener) {
        // Stops the ECG stream. Exceptions are logged with their message and reported as code 4,
        // like the start call.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "stopReadingEcgData mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.STOP_READING_ECG_DATA, listener);
                        mApiAidl.stopReadingEcgData(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, "stopReadingEcgData end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "stopReadingEcgData RemoteException:" + re.getMessage());
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "stopReadingEcgData Exception:" + e.getMessage());
                        listener.onResult(4);
                    }
                }
            }
        });

    }


    /**
     * 查询实时接口
     */
    public void startReadingBloodOxygen(final HiRealTimeListener listener) {
        // Starts the blood-oxygen stream through the realtime wrapper, so a dead link reaches the
        // listener as onResult(BINDER_DEAD_ERROR).
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "startReadingBloodOxygen mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.START_READING_BLOOD_OXYGEN, listener);
                        mApiAidl.startReadingBloodOxygen(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, "startReadingBloodOxygen end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "startReadingBloodOxygen RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "startReadingBloodOxygen Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void stopReadingBloodOxygen(final HiRealTimeListener listener) {
        // Stop call for blood oxygen. Like the other stops, it builds its own stub instead of
        // reusing the start wrapper.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "stopReadingBloodOxygen mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.STOP_READING_BLOOD_OXYGEN, listener);
                        mApiAidl.stopReadingBloodOxygen(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, "stopReadingBloodOxygen end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "stopReadingBloodOxygen RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "stopReadingBloodOxygen Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void startReadingBarometricPressure(final int period, final HiRealTimeListener listener) {
        // period is sent as given, with no range check here. The stored authorization value comes
        // first, then the period, then the stub.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "startReadingBarometricPressure mApiAidl is null");
                        return;
                    }

                    try {
                        CallbackWrap callbackWrap2 = new CallbackWrap(CallbackWrap.START_READING_BAROMETRIC_PRESSURE, listener);
                        mApiAidl.startReadingBarometricPressure(getLastUuid(), period, (IRealTimeDataCallback) callbackWrap2.getCallback());
                        Log.i(TAG, "startReadingBarometricPressure end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "startReadingBarometricPressure RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "startReadingBarometricPressure Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void stopReadingBarometricPressure(final HiRealTimeListener listener) {
        // Stops barometric readings. It takes no period, so only the stored value and the stub are
        // sent.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "stopReadingBarometricPressure mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap2 = new CallbackWrap(CallbackWrap.STOP_READING_BAROMETRIC_PRESSURE, listener);
                        mApiAidl.stopReadingBarometricPressure(getLastUuid(), (IRealTimeDataCallback) callbackWrap2.getCallback());
                        Log.i(TAG, "stopReadingBarometricPressure end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "stopReadingBarometricPressure RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "stopReadingBarometricPressure Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void startSleepWarning(final HiRealTimeListener listener) {
        // Registers for sleep warnings through the realtime wrapper. Warnings arrive as onChange
        // values with their error code.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "startSleepWarning mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap2 = new CallbackWrap(CallbackWrap.START_SLEEP_WARNING, listener);
                        mApiAidl.startSleepWarning(getLastUuid(), (IRealTimeDataCallback) callbackWrap2.getCallback());
                        Log.i(TAG, "startSleepWarning end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "startSleepWarning RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "startSleepWarning Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void stopSleepWarning(final HiRealTimeListener listener) {
        // Ends sleep warnings. The reply and any binder-death code go to this listener.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "stopSleepWarning mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap2 = new CallbackWrap(CallbackWrap.STOP_SLEEP_WARNING, listener);
                        mApiAidl.stopSleepWarning(getLastUuid(), (IRealTimeDataCallback) callbackWrap2.getCallback());
                        Log.i(TAG, "stopSleepWarning end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "stopSleepWarning RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "stopSleepWarning Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 查询实时接口
     */
    public void startReadingAcceleration(final int period, final int batchCount, final HiRealTimeListener listener) {
        // period and batchCount are forwarded without checks. How samples are grouped is left to
        // the service.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "startReadingAcceleration mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap2 = new CallbackWrap(CallbackWrap.START_READING_ACCELERATION, listener);
                        mApiAidl.startReadingAcceleration(getLastUuid(), period,
                                batchCount, (IRealTimeDataCallback) callbackWrap2.getCallback());
                        Log.i(TAG, "startReadingAcceleration end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "startReadingAcceleration RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "startReadingAcceleration Exception");
                        listener.onResult(4);
                    }
                }
            }
        });
    }

    /**
     * 查询实时接口
     */
    public void stopReadingAcceleration(final HiRealTimeListener listener) {
        // Stops acceleration readings with a fresh wrapper built from this listener.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "stopReadingAcceleration mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap2 = new CallbackWrap(CallbackWrap.STOP_READING_ACCELERATION, listener);
                        mApiAidl.stopReadingAcceleration(getLastUuid(), (IRealTimeDataCallback) callbackWrap2.getCallback());
                        Log.i(TAG, "stopReadingAcceleration end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "stopReadingAcceleration RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "stopReadingAcceleration Exception");
                        listener.onResult(4);
                    }
                }
            }
        });
    }


    /**
     * 查询实时接口
     */
    public void startReadingGyro(final int period, final int batchCount, final HiRealTimeListener listener) {
        // Same parameters and flow as startReadingAcceleration, but for the gyroscope service
        // method.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "startReadingGyro mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap2 = new CallbackWrap(CallbackWrap.START_READING_GYRO, listener);
                        mApiAidl.startReadingGyro(getLastUuid(), period,
                                batchCount, (IRealTimeDataCallback) callbackWrap2.getCallback());
                        Log.i(TAG, "startReadingGyro end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "startReadingGyro RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "startReadingGyro Exception");
                        listener.onResult(4);
                    }
                }
            }
        });
    }

    /**
     * 查询实时接口
     */
    public void stopReadingGyro(final HiRealTimeListener listener) {
        // Stops gyroscope readings. Error codes are the same as for the other realtime stops.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "stopReadingGyro mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap2 = new CallbackWrap(CallbackWrap.STOP_READING_GYRO, listener);
                        mApiAidl.stopReadingGyro(getLastUuid(), (IRealTimeDataCallback) callbackWrap2.getCallback());
                        Log.i(TAG, "stopReadingGyro end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "stopReadingGyro RemoteException");
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "stopReadingGyro Exception");
                        listener.onResult(4);
                    }
                }
            }
        });

    }

    /**
     * 获取设备id列表
     */
    public void getDeviceList(final ResultCallback callback) {

        // Unlike the realtime calls, a null callback still triggers a bind, and notifyCallback
        // then drops the error. The GET_DEVICE_LIST wrapper turns onChange(code, value) into
        // onResult(code, value), so the list arrives as a String. Only RemoteException is caught,
        // so other exceptions end the task with no callback.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "getDeviceList mApiAidl is null");
                    Log.w(TAG, "getDeviceList mApiAidl is null");
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.GET_DEVICE_LIST, callback);

                    mApiAidl.getDeviceList(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());
                } catch (RemoteException re) {
                    Log.i(TAG, "getDeviceList RemoteException");
                    notifyCallback(callback, 1, "failed");
                }

            }
        });

    }

    /**
     * set接口
     */
    public void set(final String devMac, final String json, final ResultCallback callback) {

        // set, query, send, subscribe and unsubscribe share one shape. devMac and json go to the
        // service as they are, and the RESULT_CALL_BACK wrapper returns (errorCode, message). A
        // null callback skips the whole task, bind included.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bindService();
                    if (mApiAidl == null) {
                        // Code 1 with "kitService not start!" means bindService returned without a
                        // proxy, whether because of a timeout or a failed bind.
                        callback.onResult(1, "kitService not start!");
                        Log.w(TAG, "set mApiAidl is null");
                        return;
                    }

                    try {

                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.RESULT_CALL_BACK, callback);

                        mApiAidl.setAPI(devMac, json, (ICommonCallback) callbackWrap.getCallback());
                        Log.i(TAG, "set end, wait response");
                    } catch (RemoteException re) {
                        Log.e(TAG, "set RemoteException:" + re.getMessage());
                        // A RemoteException or any other exception is reported as code 4 with the
                        // exception's message, which may be null.
                        callback.onResult(4, re.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "set Exception:" + e.getMessage());
                        callback.onResult(4, e.getMessage());
                    }

                }
            }
        });

    }

    /**
     * query接口
     */
    public void query(final String devMac, final String json, final ResultCallback callback) {

        // Sent through queryAPI with the same wrapper type as set, so the answer comes back as the
        // message string of onResult.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bindService();
                    if (mApiAidl == null) {
                        callback.onResult(1, "kitService not start!");
                        Log.w(TAG, "query mApiAidl is null");
                        return;
                    }

                    try {

                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.RESULT_CALL_BACK, callback);

                        mApiAidl.queryAPI(devMac, json, (ICommonCallback) callbackWrap.getCallback());
                        Log.i(TAG, "query end, wait response");
                    } catch (RemoteException re) {
                        Log.e(TAG, "query RemoteException:" + re.getMessage());
                        callback.onResult(4, re.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "query Exception:" + e.getMessage());
                        callback.onResult(4, e.getMessage());
                    }

                }
            }
        });

    }

    /**
     * send接口
     */
    public void send(final String devMac, final String json, final ResultCallback callback) {

        // Same path through sendAPI. The worker only waits for the call to be sent, not for the
        // reply.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bindService();
                    if (mApiAidl == null) {
                        callback.onResult(1, "kitService not start!");
                        Log.w(TAG, "send mApiAidl is null");
                        return;
                    }

                    try {

                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.RESULT_CALL_BACK, callback);

                        mApiAidl.sendAPI(devMac, json, (ICommonCallback) callbackWrap.getCallback());
                        Log.i(TAG, "send end, wait response");
                    } catch (RemoteException re) {
                        Log.e(TAG, "send RemoteException:" + re.getMessage());
                        callback.onResult(4, re.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "send Exception:" + e.getMessage());
                        callback.onResult(4, e.getMessage());
                    }

                }
            }
        });

    }

    /**
     * subscribe接口
     */
    public void subscribe(final String devMac, final String json, final ResultCallback callback) {

        // Uses subscribeAPI with its own common wrapper. A later unsubscribe builds a separate
        // wrapper, so the two callback objects need not be the same.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bindService();
                    if (mApiAidl == null) {
                        callback.onResult(1, "kitService not start!");
                        Log.w(TAG, "subscribe mApiAidl is null");
                        return;
                    }

                    try {

                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.RESULT_CALL_BACK, callback);

                        mApiAidl.subscribeAPI(devMac, json, (ICommonCallback) callbackWrap.getCallback());
                        Log.i(TAG, "subscribe end, wait response");
                    } catch (RemoteException re) {
                        Log.e(TAG, "subscribe RemoteException:" + re.getMessage());
                        callback.onResult(4, re.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "subscribe Exception:" + e.getMessage());
                        callback.onResult(4, e.getMessage());
                    }

                }
            }
        });

    }

    /**
     * unsubscribe接口
     */
    public void unsubscribe(final String devMac, final String json, final ResultCallback callback) {

        // Uses unsubscribeAPI. Failures are reported just as in set: 1 when unbound, 4 with the
        // exception message otherwise.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bindService();
                    if (mApiAidl == null) {
                        callback.onResult(1, "kitService not start!");
                        Log.w(TAG, "unsubscribe mApiAidl is null");
                        return;
                    }

                    try {

                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.RESULT_CALL_BACK, callback);

                        mApiAidl.unsubscribeAPI(devMac, json, (ICommonCallback) callbackWrap.getCallback());
                        Log.i(TAG, "unsubscribe end, wait response");
                    } catch (RemoteException re) {
                        Log.e(TAG, "unsubscribe RemoteException:" + re.getMessage());
                        callback.onResult(4, re.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "unsubscribe Exception:" + e.getMessage());
                        callback.onResult(4, e.getMessage());
                    }

                }
            }
        });

    }

    /**
     * exec query接口
     */
    public void execQuery(final HiHealthDataQuery query, final int timeout, final ResultCallback callback) {

        // Hands the query and timeout to the service unchanged. The EXEC_QUERY wrapper calls back
        // with (code, jsonList), taking code from the reply's second argument. The errorCode
        // argument of the reply is not passed on.
        Log.i(TAG, "enter execQuery");

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "execQuery mApiAidl is null");
                    Log.w(TAG, "execQuery mApiAidl is null");
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.EXEC_QUERY, callback);

                    // A RemoteException here is reported to the caller as code 1.
                    mApiAidl.execQuery(getLastUuid(), query, timeout, (IDataReadResultListener) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.i(TAG, "exec query RemoteException");
                    notifyCallback(callback, 1, "failed");
                }
            }
        });
    }

    /**
     * History query through the EXEC_QUERY_HISTORY_DATA wrapper. The reply has the same shape as
     * in execQuery, but neither the stored value nor a timeout is sent.
     */
    public void execTdQuery(final TdHealthDataQuery query, final ResultCallback callback) {

        Log.i(TAG, "enter execTdQuery");

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "execTdQuery mApiAidl is null");
                    Log.w(TAG, "execTdQuery mApiAidl is null");
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.EXEC_QUERY_HISTORY_DATA, callback);

                    mApiAidl.execTdQuery(query, (IDataReadResultListener) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.i(TAG, "execTdQuery RemoteException");
                    notifyCallback(callback, 1, "failed");
                }
            }
        });
    }

    /**
     * exec query接口
     */
    public void execQueryCoreSleepResult(final long startTime, final long endTime, final int age,
                                         final int gender, final ResultCallback resultCallback) {

        // The callback is checked before queuing, so a null one neither binds nor calls. The time
        // range, age and gender are forwarded without validation.
        if (resultCallback == null) {
            Log.w(TAG, "execQueryCoreSleepResult callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "execQueryCoreSleepResult mApiAidl is null");
                    // Code 1 with a null message covers both this unbound case and the
                    // RemoteException below, so the caller cannot tell them apart.
                    resultCallback.onResult(1, null);
                    return;
                }
                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.EXEC_QUERY_CORE_SLEEP_RESULT, resultCallback);
                    mApiAidl.execQueryCoreSleepResult(startTime, endTime, age, gender,
                            (ICommonCallback) callbackWrap.getCallback());
                } catch (RemoteException re) {
                    Log.w(TAG, "execQueryCoreSleepResult RemoteException");
                    resultCallback.onResult(1, null);
                }
            }
        });
    }

    /**
     * Passes the Bundle through unchanged. The unbound case has the message "wear service is not
     * ready" and a RemoteException has null, both with code 1.
     */
    public void execQuerySegmentSleep(final Bundle queryBundle, final ResultCallback resultCallback) {
        if (null == resultCallback) {
            Log.w(TAG, "execQuerySegmentSleep callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "execQuerySegmentSleep mApiAidl is null");
                    resultCallback.onResult(1, "wear service is not ready");
                    return;
                }
                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.EXEC_QUERY_SEGMENT_SLEEP, resultCallback);
                    mApiAidl.execQuerySegmentSleep(queryBundle, (ICommonCallback) callbackWrap.getCallback());
                } catch (RemoteException re) {
                    Log.w(TAG, "execQueryCoreSleepResult RemoteException");
                    resultCallback.onResult(1, null);
                }
            }
        });
    }

    /**
     * setDeviceUserInfo 接口
     */
    public void setDeviceUserInfo(final HiHealthUserInfoDatas datas, final ResultCallback callback) {

        // The user info is converted on the worker, after binding. A null datas still sends a new
        // HiHealthKitData that has none of the four entries.
        if (callback == null) {
            Log.w(TAG, "setDeviceUserInfo callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "setDeviceUserInfo mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                HiHealthKitData info = new HiHealthKitData();
                convertToUserInfo(datas, info);

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SET_DEVICE_USER_INFO, callback);

                    mApiAidl.setDeviceUserInfo(info, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "setDeviceUserInfo RemoteException");
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * unbindDevice 接口
     */
    public void unbindDevice(final String devUuid, final ResultCallback callback) {

        // devUuid is a string supplied by the caller, not the stored int from getLastUuid that
        // many other calls send.
        Log.i(TAG, "unbindDevice");

        if (callback == null) {
            Log.w(TAG, "unbindDevice callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "unbindDevice mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.UNBIND_DEVICE, callback);

                    mApiAidl.unbindDevice(devUuid, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "unbindDevice RemoteException");
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * connectDevice 接口
     */
    public void connectDevice(final String deviceName, final String identify, final ResultCallback callback) {

        // deviceName and identify are forwarded without checks. The reply comes through the
        // CONNECT_DEVICE common wrapper as (errorCode, message).
        Log.i(TAG, "connectDevice");

        if (callback == null) {
            Log.w(TAG, "connectDevice callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "connectDevice mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.CONNECT_DEVICE, callback);

                    mApiAidl.connectDevice(deviceName, identify, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "connectDevice RemoteException");
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * disconnectDevice 接口
     */
    public void disconnectDevice(final String devIdentify, final ResultCallback callback) {

        // Takes one identifier string. A null callback returns before queuing, as in
        // connectDevice.
        Log.i(TAG, "disconnectDevice");

        if (callback == null) {
            Log.w(TAG, "disconnectDevice callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "disconnectDevice mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.DISCONNECT_DEVICE, callback);

                    mApiAidl.disconnectDevice(devIdentify, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "disconnectDevice RemoteException");
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * Uses an inline listener instead of CallbackWrap, so no death recipient is attached. The
     * reply's size argument becomes the result code; e.g. a reply ("[..]", 12, 0) calls
     * onResult(12, "[..]").
     */
    public void getCount(final HiHealthDataQuery query, final ResultCallback callback) {

        Log.i(TAG, "enter getCount");

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "getCount mApiAidl is null");
                    Log.w(TAG, "getCount mApiAidl is null");
                    return;
                }

                try {

                    IDataReadResultListener listener = new IDataReadResultListener.Stub() {

                        @Override
                        public void onResult(String jsonList, int size, int errorCode) throws RemoteException {
                            Log.i(TAG, "enter KitAPI getCount onSuccess");
                            if (jsonList != null) {
                                callback.onResult(size, jsonList);
                            } else {
                                Log.i(TAG, "getCount data == null");
                                // With a null jsonList the size is still passed as the code,
                                // through the null-safe notifyCallback.
                                notifyCallback(callback, size, null);
                            }
                        }
                    };

                    mApiAidl.getCount(getLastUuid(), query, listener);
                } catch (RemoteException re) {
                    Log.i(TAG, "getCount RemoteException");
                    notifyCallback(callback, 1, "failed");
                }
            }

        });

    }

    /**
     * 获取身高接口
     */
    public void getHeight(final ResultCallback heightListener) {

        // Reads the first element of the success list as an Integer and reports (0, height). An
        // empty or null list, and onFailure, both give (1, "failed"). The reply's errorCode is not
        // looked at on either path.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(heightListener, 1, "getHeight mApiAidl is null");
                    Log.w(TAG, "getHeight mApiAidl is null");
                    return;
                }
                try {
                    mApiAidl.getHeight(getLastUuid(), new ICommonListener.Stub() {
                        @Override
                        public void onFailure(int errorCode, List messages) throws RemoteException {
                            Log.i(TAG, "getHeight onfailure");
                            notifyCallback(heightListener, 1, "failed");
                        }

                        @Override
                        public void onSuccess(int errorCode, List messages) throws RemoteException {
                            Log.i(TAG, "getHeight:onSuccess");
                            if (messages != null && messages.size() > 0) {
                                // The cast expects an Integer element. Any other type throws
                                // ClassCastException on the binder thread, and the caller is not
                                // told.
                                int height = (int) messages.get(0);
                                Log.d(TAG, "getHeight height: " + height);
                                notifyCallback(heightListener, 0, height);
                            } else {
                                notifyCallback(heightListener, 1, "failed");
                            }
                        }
                    });
                } catch (RemoteException re) {
                    Log.i(TAG, "getHeight RemoteException");
                    notifyCallback(heightListener, 1, "failed");
                }
            }

        });
    }

    /**
     * 获取体重接口
     */
    public void getWeight(final ResultCallback weightListener) {

        // Same flow as getHeight, but the first element is read as a Float; e.g. a list holding
        // 65.5f reports (0, 65.5f).
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(weightListener, 1, "getWeight mApiAidl is null");
                    Log.w(TAG, "getWeight mApiAidl is null");
                    return;
                }
                try {
                    mApiAidl.getWeight(getLastUuid(), new ICommonListener.Stub() {
                        @Override
                        public void onFailure(int errorCode, List messages) throws RemoteException {
                            Log.i(TAG, "get weight onfailure");
                            notifyCallback(weightListener, 1, "failed");
                        }

                        @Override
                        public void onSuccess(int errorCode, List messages) throws RemoteException {
                            Log.i(TAG, "enter KitAPI getWeight onSuccess");
                            if (messages != null && messages.size() > 0) {
                                // Unboxing cast. An Integer element here throws ClassCastException
                                // instead of being widened.
                                float weight = (float) messages.get(0);
                                Log.i(TAG, "getWeight onSuccess weight: " + weight);
                                notifyCallback(weightListener, 0, weight);
                            } else {
                                notifyCallback(weightListener, 1, "failed");
                            }
                        }
                    });
                } catch (RemoteException re) {
                    Log.i(TAG, "get weight RemoteException");
                    notifyCallback(weightListener, 1, "failed");
                }
            }

        });
    }

    /**
     * 获取生日接口
     */
    public void getBirthday(final ResultCallback birthdayListener) {

        // Same flow as getHeight, with the first element read as an Integer. What the number
        // encodes is up to the service.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(birthdayListener, 1, "getBirthday mApiAidl is null");
                    Log.w(TAG, "getBirthday mApiAidl is null");
                    return;
                }
                try {
                    mApiAidl.getBirthday(getLastUuid(), new ICommonListener.Stub() {
                        @Override
                        public void onFailure(int errorCode, List messages) throws RemoteException {
                            Log.i(TAG, "get birthday onfailure");
                            notifyCallback(birthdayListener, 1, "failed");
                        }

                        @Override
                        public void onSuccess(int errorCode, List messages) throws RemoteException {
                            Log.i(TAG, "enter KitAPI getBirthday onSuccess");
                            if (messages != null && messages.size() > 0) {
                                int birthday = (int) messages.get(0);
                                notifyCallback(birthdayListener, 0, birthday);
                            } else {
                                notifyCallback(birthdayListener, 1, "failed");
                            }
                        }
                    });
                } catch (RemoteException re) {
                    Log.i(TAG, "get birthday RemoteException");
                    notifyCallback(birthdayListener, 1, "failed");
                }
            }

        });
    }

    /**
     * 获取性别接口
     */
    public void getGender(final ResultCallback genderListener) {

        // Same flow again. Here the failure is reported before it is logged, the opposite order
        // from the sibling getters.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(genderListener, 1, "getGender mApiAidl is null");
                    Log.w(TAG, "getGender mApiAidl is null");
                    return;
                }
                try {
                    mApiAidl.getGender(getLastUuid(), new ICommonListener.Stub() {

                        @Override
                        public void onFailure(int errorCode, List messages) throws RemoteException {
                            notifyCallback(genderListener, 1, "failed");
                            Log.i(TAG, "get gender onfailure");
                        }

                        @Override
                        public void onSuccess(int errorCode, List messages) throws RemoteException {
                            Log.i(TAG, "enter KitAPI getGender onSuccess");
                            if (messages != null && messages.size() > 0) {
                                int gender = (int) messages.get(0);
                                notifyCallback(genderListener, 0, gender);
                            } else {
                                notifyCallback(genderListener, 1, "failed");
                            }
                        }
                    });
                } catch (RemoteException re) {
                    notifyCallback(genderListener, 1, "failed");
                    Log.i(TAG, "get gender RemoteException");
                }

            }

        });
    }

    /**
     * type and jo are passed as strings, and the reply goes straight to cb.onResult. A null cb is
     * safe only on the failure paths, which go through notifyCallback.
     */
    public void pushMsgToWearable(final String type, final String jo, final ResultCallback cb) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.e(TAG, "pushMsgToWearable:mApiAidl is null");
                    notifyCallback(cb, 1, "failed");
                    return;
                }
                try {
                    mApiAidl.pushMsgToWearable(type, jo, new ICommonCallback.Stub() {

                        @Override
                        public void onResult(int errorCode, String message) throws RemoteException {
                            cb.onResult(errorCode, message);
                        }
                    });
                } catch (RemoteException re) {
                    Log.e(TAG, "pushMsgToWearable RemoteException");
                    notifyCallback(cb, 1, "failed");
                }
            }
        });
    }

    /**
     * saveSample 接口
     */
    public void saveSample(final HiHealthData data, final ResultCallback callback) {

        // Sends a single sample. Only the category the ordinal test below selects is converted,
        // through convertToSet. For any other category the service receives a new HiHealthKitData
        // with nothing copied from data. The reply's payload list becomes the result object.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "saveSample mApiAidl is null");
                    notifyCallback(callback, 1, "saveSample mApiAidl is null");
                    return;
                }

                try {
                    // A null data makes getType throw NullPointerException. That is not a
                    // RemoteException, so it escapes this catch and ends the task without a
                    // callback.
                    HiHealthDataType.Category category = HiHealthDataType.getCategory(data.getType());
                    HiHealthKitData temp = new HiHealthKitData();

                    // sample set category
                    if (category.ordinal() == 2) {

                        Log.i(TAG, "sample set");
                        HiHealthSetData set = (HiHealthSetData) data;
                        convertToSet(set, temp);
                    }

                    Log.i(TAG, String.valueOf(temp.getStartTime()));
                    mApiAidl.saveSample(getLastUuid(), temp, new IDataOperateListener.Stub() {
                        @Override
                        public void onResult(int errorCode, List payload) {
                            Log.i(TAG, "enter saveSample result");
                            callback.onResult(errorCode, payload);
                        }
                    });
                } catch (RemoteException re) {
                    Log.i(TAG, "save sample RemoteException");
                    // A RemoteException is reported as code 4 with null here, unlike execQuery,
                    // which uses 1.
                    callback.onResult(4, null);
                }

            }
        });
    }

    /**
     * saveSamples 接口
     */
    public void saveSamples(final List<HiHealthData> dataList, final ResultCallback callback) {
        // Saves up to MAX_SAMPLES_SIZE samples one at a time, waiting for each reply before
        // sending the next, and reports one combined result at the end. Each wait has its own
        // limit, so twenty samples can hold the worker for up to 600000 ms. A timeout stops the
        // loop with code 4 and "timeout".
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "saveSamples mApiAidl is null");
                    Log.w(TAG, "saveSamples mApiAidl is null");
                    return;
                }
                // A null list also takes the else branch and is reported as too many items with
                // code 2. An empty list skips the loop and reports the starting code 4 with null.
                if (dataList != null && dataList.size() <= MAX_SAMPLES_SIZE) {
                    // One-element arrays give the reply stub slots it can write to. code starts at
                    // 4, so a loop that ends without any reply reports a failure.
                    final int[] code = {4};
                    final Object[] message = {null};
                    try {
                        for (HiHealthData data : dataList) {
                            final CountDownLatch latch = new CountDownLatch(1);
                            // Published so that onServiceDisconnected and tryBinderDied can
                            // release this wait from their own threads.
                            mLatch = latch;
                            // mIsWorking tells onServiceDisconnected to release this latch.
                            // Without it, a dying service would leave the worker thread blocked in
                            // await() until the wait times out.
                            mIsWorking = true;
                            HiHealthDataType.Category category = HiHealthDataType.getCategory(data.getType());
                            HiHealthKitData temp = new HiHealthKitData();

                            // sample set category
                            if (category.ordinal() == 2) {
                                Log.i(TAG, "sample set");
                                HiHealthSetData set = (HiHealthSetData) data;
                                convertToSet(set, temp);
                            }
                            Log.i(TAG, String.valueOf(temp.getStartTime()));
                            // Sent from the worker. The reply arrives on a binder thread and
                            // passes its result back through code, message and the latch.
                            mApiAidl.saveSample(getLastUuid(), temp, new IDataOperateListener.Stub() {
                                @Override
                                public void onResult(int errorCode, List payload) {
                                    Log.i(TAG, "enter saveSample result");
                                    // Each reply overwrites code and message, so the reported
                                    // result is the last answered sample's; e.g. replies 5 then 0
                                    // give code 0.
                                    if (errorCode == 0) {
                                        code[0] = 0;
                                        message[0] = payload;
                                    } else {
                                        code[0] = errorCode;
                                        message[0] = payload;
                                    }

                                    latch.countDown();
                                }
                            });

                            // Starts as true, so an InterruptedException, which leaves it
                            // unchanged, lets the loop go on with the next sample.
                            boolean answered = true;
                            try {
                                // The wait is capped at TIME_SAVE_SAMPLE_WAITTING ms. The reply
                                // callback, or onServiceDisconnected or binder death when
                                // mIsWorking is true, release it earlier.
                                answered = latch.await(TIME_SAVE_SAMPLE_WAITTING, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException ie) {
                                Log.e(TAG, "saveSample InterruptedException");
                            }
                            // Cleared right after the wait, so a disconnect between two samples
                            // does not count down a latch that no one waits on.
                            mIsWorking = false;
                            mLatch = null;
                            if (!answered) {
                                Log.w(TAG, "saveSample timeout");
                                code[0] = 4;
                                message[0] = "timeout";
                                break;
                            }
                        }
                    } catch (RemoteException re) {
                        // A RemoteException from any sample ends the whole loop with code 4, and
                        // the remaining samples are not sent.
                        Log.i(TAG, "save sample RemoteException");
                        code[0] = 4;
                        message[0] = "RemoteException";
                    } catch (Exception e) {
                        Log.i(TAG, "save sample Exception");
                        code[0] = 4;
                        message[0] = "Exception";
                    } finally {
                        // Reports exactly once for every run that passes the size check, whether
                        // the loop finished, timed out or threw.
                        if (callback != null) {
                            callback.onResult(code[0], message[0]);
                        }
                        Log.i(TAG, "saveSamples end");
                    }
                } else {
                    // This branch reports through notifyCallback, which skips a null callback.
                    notifyCallback(callback, 2, "too much datas!");
                }
            }

        });
    }

    /**
     * deleteSamples 接口
     */
    public void deleteSamples(final List<HiHealthData> dataList, final ResultCallback callback) {
        // Converts every sample first and sends them all in one call. Unlike saveSamples it does
        // not wait: the result is reported from the binder thread when the reply comes.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "deleteSamples mApiAidl is null");
                    Log.w(TAG, "deleteSamples mApiAidl is null");
                    return;
                }
                if (dataList != null && dataList.size() <= MAX_SAMPLES_SIZE) {
                    final int[] code = {4};
                    final Object[] message = {null};
                    // Set only after the remote call returns normally. The finally block then
                    // leaves reporting to the reply stub, so the callback fires once.
                    final boolean[] sent = {false};
                    try {
                        List<HiHealthKitData> deleteList = new ArrayList<>();
                        for (HiHealthData data : dataList) {
                            HiHealthDataType.Category category = HiHealthDataType.getCategory(data.getType());
                            HiHealthKitData temp = new HiHealthKitData();
                            // sample set category
                            if (category.ordinal() == 2) {
                                Log.i(TAG, "sample set");
                                HiHealthSetData set = (HiHealthSetData) data;
                                convertToSet(set, temp);
                            }
                            Log.i(TAG, String.valueOf(temp.getStartTime()));
                            deleteList.add(temp);
                        }

                        // The whole converted list goes across in one transaction together with
                        // the stored authorization value.
                        mApiAidl.deleteSamples(getLastUuid(), deleteList, new IDataOperateListener.Stub() {
                            @Override
                            public void onResult(int errorCode, List payload) {
                                Log.i(TAG, "enter saveSample result");
                                if (errorCode == 0) {
                                    code[0] = 0;
                                    message[0] = payload;
                                } else {
                                    code[0] = errorCode;
                                    message[0] = payload;
                                }
                                // notifyCallback keeps a null callback from throwing on the binder
                                // thread.
                                notifyCallback(callback, code[0], message[0]);
                            }
                        });
                        sent[0] = true;

                    } catch (RemoteException re) {
                        Log.i(TAG, "deleteSamples RemoteException");
                        code[0] = 4;
                        message[0] = "RemoteException";
                    } catch (Exception e) {
                        Log.i(TAG, "deleteSamples Exception");
                        code[0] = 4;
                        message[0] = "Exception";
                    } finally {
                        // This reports only when the remote call was not completed; otherwise the
                        // reply callback reports the result.
                        if (callback != null && !sent[0]) {
                            callback.onResult(code[0], message[0]);
                        }
                        Log.i(TAG, "saveSamples end");
                    }
                } else {
                    // Same refusal as in saveSamples: a null list or one over 20 items gets code 2
                    // without any remote call.
                    notifyCallback(callback, 2, "too much datas!");
                }
            }

        });
    }

    /**
     * 查询实时计步数据
     */
    public void startRealTimeSportData(final HiSportDataCallback callback) {

        // Registers an inline ISportDataCallback. Each onDataChanged, with its sport state and
        // Bundle, goes straight to the caller, and the registration status comes through onResult.
        // No death recipient is attached, unlike the CallbackWrap stubs.
        Log.i(TAG, "startRealTimeSportData");

        if (callback == null) {
            Log.w(TAG, "startRealTimeSportData callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "fetchRealTimeSportData mApiAidl is null");
                    callback.onResult(1);
                    return;
                }

                try {
                    mApiAidl.registerRealTimeSportCallback(new ISportDataCallback.Stub() {

                        @Override
                        public void onDataChanged(int sportState, Bundle data) {
                            Log.i(TAG, "startRealTimeSportData onDataChanged sportState = " + sportState);
                            Log.i(TAG, "startRealTimeSportData onDataChanged bundle = " + data);
                            callback.onDataChanged(sportState, data);
                        }

                        @Override
                        public void onResult(int errorCode) throws RemoteException {
                            Log.i(TAG, "startRealTimeSportData onResult errCode = " + errorCode);
                            callback.onResult(errorCode);
                        }
                    });

                } catch (RemoteException re) {
                    Log.w(TAG, "startRealTimeSportData RemoteException");
                    callback.onResult(1);
                }
            }
        });

    }

    /**
     * 停止查询设备数据
     */
    public void stopRealTimeSportData(final HiSportDataCallback callback) {

        // Unregisters by sending a new ICommonCallback. The code from onResult(errorCode, message)
        // is passed on and the message is only logged. The callback does not have to be the one
        // used to start.
        Log.i(TAG, "stopRealTimeSportData");

        if (callback == null) {
            Log.w(TAG, "stopRealTimeSportData callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "stopRealTimeSportData mApiAidl is null");
                    callback.onResult(1);
                    return;
                }

                try {
                    mApiAidl.unregisterRealTimeSportCallback(new ICommonCallback.Stub() {

                        @Override
                        public void onResult(int errorCode, String message) throws RemoteException {
                            Log.i(TAG, "stopRealTimeSportData errorCode  = " + errorCode + ", message = " + message);
                            callback.onResult(errorCode);
                        }
                    });

                } catch (RemoteException re) {
                    Log.w(TAG, "stopRealTimeSportData RemoteException");
                    callback.onResult(1);
                }
            }
        });
    }

    /**
     * sendDeviceCommand 接口
     */
    public void sendDeviceCommand(final String commandOption, final ResultCallback callback) {

        // commandOption is forwarded as given. The SEND_DEVICE_COMMAND wrapper reports
        // intermediate values and the final code through ResultCallback.onResult.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "sendDeviceCommand mApiAidl is null");
                    Log.w(TAG, "sendDeviceCommand mApiAidl is null");
                    return;
                }

                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SEND_DEVICE_COMMAND, callback);
                    mApiAidl.sendDeviceCommand(getLastUuid(), commandOption, (IRealTimeDataCallback) callbackWrap.getCallback());
                } catch (RemoteException re) {
                    Log.i(TAG, "sendDeviceCommand RemoteException");
                    notifyCallback(callback, 1, "failed");
                }

            }
        });
    }

    /**
     * startReadingAtrial 接口
     */
    public void startReadingAtrial(final int atrialType, final ResultCallback callback) {

        // This overload adds atrialType and calls the service method startReadingAtrialData. The
        // overload without a type calls startReadingAtrial instead.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "startReadingAtrial mApiAidl is null");
                    Log.w(TAG, "startReadingAtrial mApiAidl is null");
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.START_READING_ATRIAL, callback);

                    mApiAidl.startReadingAtrialData(getLastUuid(),
                            atrialType, (IRealTimeDataCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.i(TAG, "startReadingAtrialData RemoteException");
                    notifyCallback(callback, 1, "failed");
                }

            }
        });

    }

    /**
     * startReadingAtrial 接口
     */
    public void startReadingAtrial(final ResultCallback callback) {

        // The untyped overload. It uses the same wrapper type, so replies have the same (code,
        // value) form.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "startReadingAtrial mApiAidl is null");
                    Log.w(TAG, "startReadingAtrial mApiAidl is null");
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.START_READING_ATRIAL, callback);

                    mApiAidl.startReadingAtrial(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.i(TAG, "startReadingAtrial RemoteException");
                    notifyCallback(callback, 1, "failed");
                }

            }
        });

    }

    /**
     * stopReadingAtrial 接口
     */
    public void stopReadingAtrial(final ResultCallback callback) {

        // Stops atrial readings through the ResultCallback realtime wrapper. A RemoteException is
        // reported as (1, "failed").
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    notifyCallback(callback, 1, "stopReadingAtrial mApiAidl is null");
                    Log.w(TAG, "stopReadingAtrial mApiAidl is null");
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.STOP_READING_ATRIAL, callback);

                    mApiAidl.stopReadingAtrial(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.i(TAG, "stopReadingAtrial RemoteException");
                    notifyCallback(callback, 1, "failed");
                }

            }
        });

    }

    /**
     * enableStressAutoMonitor 接口
     */
    public void enableStressAutoMonitor(final boolean enable, final float[] calibrateData, final ResultCallback callback) {

        // calibrateData may be null and is forwarded as it is. A RemoteException is reported with
        // the message "RemoteException", while the unbound case uses null.
        if (callback == null) {
            Log.w(TAG, "enableStressAutoMonitor resultCallback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "enableStressAutoMonitor mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.ENABLE_STRESS_AUTO_MONITOR, callback);

                    mApiAidl.enableStressAutoMonitor(enable, calibrateData, (ICommonCallback) callbackWrap.getCallback());


                } catch (RemoteException re) {
                    Log.w(TAG, "enableStressAutoMonitor RemoteException");
                    callback.onResult(1, "RemoteException");
                }
            }
        });

    }

    /**
     * Both int arrays and the score go to the service unchecked. There is no dedup or copy, unlike
     * requestAuthorization.
     */
    public void stressCalibrate(final int[] rriTime, final int[] hrSqi, final int score, final ResultCallback callback) {

        if (callback == null) {
            Log.w(TAG, "stressCalibrate resultCallback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "stressCalibrate mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.STRESS_CALIBRATE, callback);

                    mApiAidl.stressCalibrate(rriTime, hrSqi, score, (ICommonCallback) callbackWrap.getCallback());


                } catch (RemoteException re) {
                    Log.w(TAG, "stressCalibrate RemoteException");
                    callback.onResult(1, "RemoteException");
                }
            }
        });

    }

    /**
     * dataType is a free string that picks which device switch the service changes. Failure codes
     * follow enableStressAutoMonitor.
     */
    public void setDeviceSwitchEnable(final String dataType, final boolean enable, final ResultCallback callback) {

        if (callback == null) {
            Log.w(TAG, "setDeviceSwitchEnable resultCallback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "setDeviceSwitchEnable mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.DEVICE_SWITCH_ENABLE, callback);

                    mApiAidl.setDeviceSwitchEnable(dataType, enable, (ICommonCallback) callbackWrap.getCallback());


                } catch (RemoteException re) {
                    Log.w(TAG, "setDeviceSwitchEnable RemoteException");
                    callback.onResult(1, "RemoteException");
                }
            }
        });

    }

    /**
     * One of three overloads that share the START_LE_SCAN wrapper: no filters, a filter list, or
     * filters plus a scan mode. Each calls a different service method.
     */
    public void startLeScan(final ResultCallback callback) {

        Log.i(TAG, "startLeScan");

        if (callback == null) {
            Log.w(TAG, "startLeScan callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "startLeScan mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.START_LE_SCAN, callback);

                    mApiAidl.startLeScan((ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "startLeScan RemoteException");
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * Passes the filter list to startLeFilterScan. A null list is forwarded unchanged.
     */
    public void startLeScan(final List<String> filters, final ResultCallback callback) {

        Log.i(TAG, "startLeScan2");

        if (callback == null) {
            Log.w(TAG, "startLeScan2 callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "startLeScan2 mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.START_LE_SCAN, callback);

                    mApiAidl.startLeFilterScan(filters, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "startLeScan2 RemoteException");
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * Adds an int mode and calls startLeFilterScanWithMode. The other checks match the two shorter
     * overloads.
     */
    public void startLeScan(final List<String> filters, final int mode, final ResultCallback callback) {

        Log.i(TAG, "startLeScan3");

        if (callback == null) {
            Log.w(TAG, "startLeScan3 callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "startLeScan3 mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.START_LE_SCAN, callback);

                    mApiAidl.startLeFilterScanWithMode(filters, mode, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "startLeScan3 RemoteException");
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * Stops scanning through its own common wrapper. Any callback object may be passed.
     */
    public void stopLeScan(final ResultCallback callback) {

        Log.i(TAG, "stopLeScan");

        if (callback == null) {
            Log.w(TAG, "stopLeScan callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "stopLeScan mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.STOP_LE_SCAN, callback);

                    mApiAidl.stopLeScan((ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "stopLeScan RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * The whitelist comes back as the message string of onResult(errorCode, message).
     */
    public void queryNotificationWhiteList(final ResultCallback callback) {

        Log.i(TAG, "queryNotificationWhiteList");

        if (callback == null) {
            Log.w(TAG, "queryNotificationWhiteList callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "queryNotificationWhiteList mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.QUERY_NOTIFICATION_WHITE_LIST, callback);

                    mApiAidl.queryNotificationWhiteList((ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "queryNotificationWhiteList RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * packagelist goes to the service as one String and is not parsed here.
     */
    public void setNotificationWhiteList(final String packagelist, final ResultCallback callback) {

        Log.i(TAG, "setNotificationWhiteList");

        if (callback == null) {
            Log.w(TAG, "setNotificationWhiteList callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "setNotificationWhiteList mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SET_NOTIFICATION_WHITE_LIST, callback);

                    mApiAidl.setNotificationWhiteList(packagelist, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "setNotificationWhiteList RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * The Bundle is forwarded unchanged, and the reply is a plain (errorCode, message).
     */
    public void sendNotificationToDevice(final Bundle bundle, final ResultCallback callback) {

        if (callback == null) {
            Log.w(TAG, "sendNotificationToDevice callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "sendNotificationToDevice mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SEND_NOTIFICATION_TO_DEVICE, callback);

                    mApiAidl.sendNotificationToDevice(bundle, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "sendNotificationToDevice RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * switchState is sent as an int with no range check.
     */
    public void setCoreSleepEnable(final int switchState, final ResultCallback callback) {

        Log.i(TAG, "setCoreSleepEnable");

        if (callback == null) {
            Log.w(TAG, "setCoreSleepEnable callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "setCoreSleepEnable mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SET_CORE_SLEEP_ENABLE, callback);

                    mApiAidl.setCoreSleepEnable(switchState, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "setCoreSleepEnable RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * The record range goes as two longs. The result arrives as the message string of the common
     * wrapper.
     */
    public void getWorkoutRecord(final long startTime, final long endTime, final ResultCallback callback) {

        if (callback == null) {
            Log.w(TAG, "getWorkoutRecord resultCallback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "getWorkoutRecord mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.GET_WORKOUT_RECORD, callback);

                    mApiAidl.getWorkoutRecord(startTime, endTime, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "getWorkoutRecord RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * config is a HiHealthKitData built by the caller and is sent as it is, with no conversion
     * step.
     */
    public void setHeartRateZoneConfig(final HiHealthKitData config, final ResultCallback callback) {

        Log.i(TAG, "setHeartRateZoneConfig");

        if (callback == null) {
            Log.w(TAG, "setHeartRateZoneConfig callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "setHeartRateZoneConfig mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SET_HEART_RATE_ZONE_CONFIG, callback);

                    mApiAidl.setHeartRateZoneConfig(config, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "setHeartRateZoneConfig RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * Forwards a string switch state, a direction flag and a threshold value unchanged.
     */
    public void setHeartRateRemind(final String switchState, final boolean acscentDescent, final int value, final ResultCallback callback) {

        Log.i(TAG, "setHeartRateRemind");

        if (callback == null) {
            Log.w(TAG, "setHeartRateRemind callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "setHeartRateRemind mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SET_HEART_RATE_REMIND, callback);

                    mApiAidl.setHeartRateRemind(switchState, acscentDescent, value, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "setHeartRateRemind RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * Mirrors setCoreSleepEnable for continuous heart-rate measurement, with the same null and
     * failure handling.
     */
    public void setContinueMeasureHeartRateEnable(final int switchState, final ResultCallback callback) {

        Log.i(TAG, "setContinueMeasureHeartRateEnable");

        if (callback == null) {
            Log.w(TAG, "setContinueMeasureHeartRateEnable callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "setContinueMeasureHeartRateEnable mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SET_CONTINUE_MEASURE_HEART_RATE_ENABLE, callback);

                    mApiAidl.setContinueMeasureHeartRateEnable(switchState, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "setContinueMeasureHeartRateEnable RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * Uses the realtime wrapper, so reports arrive through onChange. The matching close call takes
     * a ResultCallback instead.
     */
    public void openBloodOxygenDownReport(final HiRealTimeListener listener) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "openBloodOxygenDownReport mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.OPEN_BLOOD_OXYGEN_DOWN_REPORT, listener);
                        mApiAidl.openBloodOxygenDownReport(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, "openBloodOxygenDownReport end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "openBloodOxygenDownReport RemoteException:" + re.getMessage());
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "openBloodOxygenDownReport Exception:" + e.getMessage());
                        listener.onResult(4);
                    }

                }
            }
        });
    }

    /**
     * Close counterpart, built on the common wrapper. A null callback skips the task inside the
     * worker rather than before queuing.
     */
    public void closeBloodOxygenDownReport(final ResultCallback callback) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bindService();
                    if (mApiAidl == null) {
                        callback.onResult(1, "kitService not start!");
                        Log.w(TAG, "closeBloodOxygenDownReport mApiAidl is null");
                        return;
                    }

                    try {

                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.CLOSE_BLOOD_OXYGEN_DOWN_REPORT, callback);

                        mApiAidl.closeBloodOxygenDownReport(getLastUuid(), (ICommonCallback) callbackWrap.getCallback());
                        Log.i(TAG, "closeBloodOxygenDownReport end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "closeBloodOxygenDownReport RemoteException:" + re.getMessage());
                        callback.onResult(4, re.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "closeBloodOxygenDownReport Exception:" + e.getMessage());
                        callback.onResult(4, e.getMessage());
                    }

                }
            }
        });
    }

    /**
     * remindSwitch and threshold are forwarded unchanged. Exceptions give code 4 with their
     * message.
     */
    public void setBloodOxygenDownRemind(final int remindSwitch, final int threshold, final ResultCallback callback) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bindService();
                    if (mApiAidl == null) {
                        callback.onResult(1, "kitService not start!");
                        Log.w(TAG, "setBloodOxygenDownRemind mApiAidl is null");
                        return;
                    }

                    try {

                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SET_BLOOD_OXYGEN_REMIND, callback);

                        mApiAidl.setBloodOxygenDownRemind(remindSwitch,threshold, (ICommonCallback) callbackWrap.getCallback());
                        Log.i(TAG, "setBloodOxygenDownRemind end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "setBloodOxygenDownRemind RemoteException:" + re.getMessage());
                        callback.onResult(4, re.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "setBloodOxygenDownRemind Exception:" + e.getMessage());
                        callback.onResult(4, e.getMessage());
                    }

                }
            }
        });
    }


    /**
     * Opens heart-rate warning reports through the realtime wrapper, with the stored authorization
     * value.
     */
    public void openHearRateWarnReport(final HiRealTimeListener listener) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    bindService();
                    if (mApiAidl == null) {
                        listener.onResult(1);
                        Log.w(TAG, "openHearRateWarnReport mApiAidl is null");
                        return;
                    }
                    try {
                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.OPEN_HEAR_RATE_REPORT, listener);
                        mApiAidl.openHearRateWarnReport(getLastUuid(), (IRealTimeDataCallback) callbackWrap.getCallback());
                        Log.i(TAG, "openHearRateWarnReport end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "openHearRateWarnReport RemoteException:" + re.getMessage());
                        listener.onResult(4);
                    } catch (Exception e) {
                        Log.e(TAG, "openHearRateWarnReport Exception:" + e.getMessage());
                        listener.onResult(4);
                    }

                }
            }
        });
    }

    /**
     * Closes heart-rate warning reports. The result comes back as (errorCode, message).
     */
    public void closeHearRateWarnReport(final ResultCallback callback) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bindService();
                    if (mApiAidl == null) {
                        callback.onResult(1, "kitService not start!");
                        Log.w(TAG, "closeHearRateWarnReport mApiAidl is null");
                        return;
                    }

                    try {

                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.CLOSE_HEAR_RATE_REPORT, callback);

                        mApiAidl.closeHearRateWarnReport(getLastUuid(), (ICommonCallback) callbackWrap.getCallback());
                        Log.i(TAG, "closeHearRateWarnReport end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "closeHearRateWarnReport RemoteException:" + re.getMessage());
                        callback.onResult(4, re.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "closeHearRateWarnReport Exception:" + e.getMessage());
                        callback.onResult(4, e.getMessage());
                    }

                }
            }
        });
    }


    /**
     * Sends the time range and the needDataPoints flag. The unbound message "wear service is not
     * ready" tells that case apart from a RemoteException, which reports null.
     */
    public void queryHistoryEcgData(final long startTime, final long endTime, final boolean needDataPoints,
                                    final ResultCallback callback) {

        if (callback == null) {
            Log.w(TAG, "queryHistoryEcgData callback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "queryHistoryEcgData mApiAidl is null");
                    callback.onResult(1, "wear service is not ready");
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.EXEC_QUERY_HISTORY_ECG_DATA, callback);

                    mApiAidl.queryHistoryEcgData(startTime, endTime,needDataPoints, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "queryHistoryEcgData RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * Passes the enable flag and the level unchanged. A null callback means the task does nothing.
     */
    public void setSDKLogEnableAndLevel(final boolean isEnable, final int logLevel, final ResultCallback callback) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bindService();
                    if (mApiAidl == null) {
                        callback.onResult(1, "kitService not start!");
                        Log.w(TAG, "setSDKLogEnableAndLevel mApiAidl is null");
                        return;
                    }

                    try {

                        CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SET_SDK_LOG_LEVEL, callback);

                        mApiAidl.setSDKLogEnableAndLevel(isEnable, logLevel, (ICommonCallback) callbackWrap.getCallback());
                        Log.i(TAG, "setSDKLogEnableAndLevel end");
                    } catch (RemoteException re) {
                        Log.e(TAG, "setSDKLogEnableAndLevel RemoteException:" + re.getMessage());
                        callback.onResult(4, re.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "setSDKLogEnableAndLevel Exception:" + e.getMessage());
                        callback.onResult(4, e.getMessage());
                    }

                }
            }
        });
    }

    /**
     * requestAuthorization 接口
     */
    public void requestAuthorization(final int[] writeTypes, final int[] readTypes,
                                     final IAuthorizationListener listener) {
        // Both type arrays are deduplicated on the calling thread before queuing, so later changes
        // to the caller's arrays do not affect the request. On code 0 with a non-null map, the
        // flag entry is stored through updateUuid and later calls send it via getLastUuid; e.g.
        // flag "17" stores 17 and reports (0, "success").
        final int[] writePermissionArray = removeDuplicateElements(writeTypes);
        final int[] readPermissionArray = removeDuplicateElements(readTypes);
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (null == listener) {
                    return;
                }
                bindService();
                if (mApiAidl == null) {
                    listener.onResult(1, "requestAuthorization mApiAidl is null");
                    Log.w(TAG, "requestAuthorization mApiAidl is null");
                    return;
                }
                try {
                    mApiAidl.requestAuthorization(getLastUuid(), writePermissionArray,
                            readPermissionArray, new IBaseCallback.Stub() {
                                @Override
                                public void onResult(int errorCode, Map result) throws RemoteException {
                                    if (0 == errorCode && null != result) {
                                        // A flag entry that is missing or not numeric makes
                                        // parseInt throw inside the reply stub, on the binder
                                        // thread, and the listener then hears nothing.
                                        updateUuid(Integer.parseInt((String) result.get(KEY_FLAG_NAME)));
                                        listener.onResult(0, "success");
                                    } else {
                                        listener.onResult(4, "remote fail");
                                    }
                                }
                            });
                    Log.i(TAG, "requestAuthorization end");
                } catch (RemoteException re) {
                    Log.e(TAG, "requestAuthorization RemoteException");
                    listener.onResult(4, "requestAuthorization fail");
                } catch (Exception e) {
                    Log.e(TAG, "requestAuthorization Exception");
                    listener.onResult(4, "requestAuthorization fail");
                }
            }
        });
    }

    /**
     * getDataAuthStatus 接口
     */
    public void getDataAuthStatus(final int type, final IAuthorizationListener listener) {

        // Reports (0, payload) only for code 0 with a non-null list, otherwise (4, null). type is
        // a single int from the caller.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (null == listener) {
                    return;
                }
                bindService();
                if (mApiAidl == null) {
                    listener.onResult(1, "getDataAuthStatus mApiAidl is null");
                    Log.w(TAG, "getDataAuthStatus mApiAidl is null");
                    return;
                }
                try {
                    mApiAidl.getDataAuthStatus(getLastUuid(), type, new IDataOperateListener.Stub() {
                        @Override
                        public void onResult(int errorCode, List payload) throws RemoteException {
                            if (0 == errorCode && null != payload) {
                                listener.onResult(0, payload);
                            } else {
                                listener.onResult(4, null);
                            }
                        }
                    });

                    Log.i(TAG, "getDataAuthStatus end");
                } catch (RemoteException re) {
                    Log.e(TAG, "getDataAuthStatus RemoteException");
                    listener.onResult(4, "fail");
                } catch (Exception e) {
                    Log.e(TAG, "getDataAuthStatus Exception");
                    listener.onResult(4, "fail");
                }
            }
        });
    }

    /**
     * sendPicToDevice 接口
     */
    public void sendPicToDevice(final byte[] pic, final ResultCallback callback) {

        // The whole byte array goes in one binder call, unlike the chunked writeToWearable.
        // callback must be non-null here, because it is called directly.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "sendPicToDevice mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SEND_PIC_DATA, callback);

                    mApiAidl.sendPicToDevice(pic, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "sendPicToDevice RemoteException e:" + re.getMessage());
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * activeShake 接口
     */
    public void activeShake(final boolean isOpen, final int times, final int interval,
                            final int vibrateStrength, final ResultCallback callback) {

        // The SEND_PIC_DATA type here gives the common (errorCode, message) wrapper. isOpen,
        // times, interval and vibrateStrength are sent without checks.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "activeShake mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SEND_PIC_DATA, callback);

                    mApiAidl.activeShake(isOpen, times, interval, vibrateStrength, (ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "activeShake RemoteException e:" + re.getMessage());
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * getBatteryInfo 接口
     */
    public void getBatteryInfo(final ResultCallback callback) {

        // Uses the same common wrapper. The battery details come back as the message string.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "getBatteryInfo mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {

                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SEND_PIC_DATA, callback);

                    mApiAidl.getBatteryInfo((ICommonCallback) callbackWrap.getCallback());

                } catch (RemoteException re) {
                    Log.w(TAG, "getBatteryInfo RemoteException e:" + re.getMessage());
                    callback.onResult(1, null);
                }
            }
        });

    }

    /**
     * readFromWearable 接口
     */
    public void readFromWearable(final String fileName, final String cachePath, final OutputStream os, final ResultCallback callback) {

        // The file content arrives whole in the reply and is written to os on the binder thread.
        // The stream is neither flushed nor closed here. A write failure turns success into (1,
        // "failed"), and a non-zero errCode is passed through with its message.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.i(TAG, "readFromWearable:mApiAidl is null");
                    notifyCallback(callback, 1, "failed");
                    return;
                }

                try {

                    mApiAidl.readFromWearable(fileName, cachePath, new IReadCallback.Stub() {

                        @Override
                        public void onResult(int errCode, String errorMsg, byte[] bytes) throws RemoteException {
                            if (errCode == 0) {
                                try {
                                    if (os != null && bytes != null) {
                                        os.write(bytes);
                                    }
                                    callback.onResult(0, errorMsg);
                                } catch (IOException ie) {
                                    Log.i(TAG, "readFromWearable IOException");
                                    notifyCallback(callback, 1, "failed");
                                }
                            } else {
                                callback.onResult(errCode, errorMsg);
                            }
                        }
                    });
                } catch (RemoteException re) {
                    Log.i(TAG, "readFromWearable RemoteException");
                    notifyCallback(callback, 1, "failed");
                }

            }
        });

    }

    /**
     * writeToWearable 接口
     */
    public void writeToWearable(final String fileName, final String cachePath, final InputStream is, final ResultCallback callback) {

        // A null stream sends one call with no data. Otherwise the stream is cut into chunks, each
        // sent as a separate remote call, and the stream is closed at the end.
        Log.i(TAG, "writeToWearable");

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.i(TAG, "writeToWearable:mApiAidl is null");
                    notifyCallback(callback, 1, "failed");
                    return;
                }

                if (is != null) {
                    Log.i(TAG, "writeToWearable is a big file.");
                    try {
                        // The total comes from available(), the number of bytes readable without
                        // blocking. The same figure is sent as size in every chunk's info.
                        int totalBytes = is.available();
                        byte[] buffer = new byte[DEFAULT_TRANSMISSION_SIZE];
                        boolean isFinish = false;
                        int remainingBytes = totalBytes;

                        // This loop splits the stream into transfers of DEFAULT_TRANSMISSION_SIZE
                        // bytes (51200). For example, 120000 bytes go out as 51200, 51200 and
                        // 17600. Only the last chunk is marked is_finished true, even when it is a
                        // full 51200 bytes.
                        while (remainingBytes > 0) {
                            byte[] chunk;
                            if (remainingBytes > DEFAULT_TRANSMISSION_SIZE) {
                                // Full-size chunks all reuse the one buffer. Only the last,
                                // shorter chunk gets its own array of exactly remainingBytes.
                                chunk = buffer;
                            } else {
                                chunk = new byte[remainingBytes];
                                isFinish = true;
                            }
                            // read may return fewer bytes than the chunk length. The count
                            // subtracted is the number actually read, and the whole chunk array is
                            // sent either way.
                            int number = is.read(chunk);
                            remainingBytes -= number;

                            JSONObject dataInfo = new JSONObject();
                            dataInfo.put(DATA_INFO_SIZE, totalBytes);
                            dataInfo.put(DATA_INFO_IS_FINISHED, isFinish);

                            writeToWearable(fileName, cachePath, chunk, dataInfo.toString(), callback);
                        }
                    } catch (IOException ioe) {
                        Log.i(TAG, "writeToWearable IOException");
                        notifyCallback(callback, 1, "failed");
                        // After a failure the callback hears (1, "failed"). A final call with null
                        // data and null info is then sent, and its reply also reaches the
                        // callback.
                        writeToWearable(fileName, cachePath, null, null, callback);
                    } catch (JSONException je) {
                        Log.i(TAG, "writeToWearable JSONException");
                        notifyCallback(callback, 1, "failed");
                        writeToWearable(fileName, cachePath, null, null, callback);
                    } finally {
                        try {
                            // Closed on every path, including after an exception, so the caller
                            // must not use the stream again.
                            is.close();
                        } catch (IOException ie) {
                            Log.i(TAG, "writeToWearable:close inputStream IOException");
                        }
                    }

                } else {
                    Log.i(TAG, "writeToWearable is not a big file.");
                    writeToWearable(fileName, cachePath, null, null, callback);
                }

            }
        });
    }

    /**
     * Issues one remote write. It uses mApiAidl without binding and relies on the caller's task
     * having just checked it. Each chunk gets its own reply stub, so the callback hears once for
     * each chunk the service answers.
     */
    private void writeToWearable(final String fileName, final String cachePath, final byte[] stream,
                         final String dataInfo, final ResultCallback writeCallback) {
        try {
            mApiAidl.writeToWearable(fileName, cachePath, stream, dataInfo, new IWriteCallback.Stub() {
                @Override
                public void onResult(int errCode, String errorMsg) throws RemoteException {
                    writeCallback.onResult(errCode, errorMsg);
                }
            });
        } catch (RemoteException re) {
            Log.i(TAG, "writeToWearable RemoteException");
            // A failed chunk is reported but does not stop the caller's loop. Later chunks are
            // still attempted.
            notifyCallback(writeCallback, 1, "failed");
        }
    }

    /**
     * getGpsData 接口
     */
    public void getGpsData(final int type, final long startTime, final long endTime, final ResultCallback callback) {

        // type and the time range are forwarded unchanged. The result comes as the message string
        // of the GET_GPS_DATA common wrapper.
        if (callback == null) {
            Log.w(TAG, "getGpsData resultCallback is null");
            return;
        }

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                bindService();
                if (mApiAidl == null) {
                    Log.w(TAG, "getGpsData mApiAidl is null");
                    callback.onResult(1, null);
                    return;
                }

                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.GET_GPS_DATA, callback);
                    mApiAidl.getGpsData(type, startTime, endTime, (ICommonCallback) callbackWrap.getCallback());
                } catch (RemoteException re) {
                    Log.w(TAG, "getGpsData RemoteException");
                    callback.onResult(1, null);
                }
            }
        });
    }

    /**
     * P2P接口start
     */
    public void sendCustomCommand(final int sid, final int cid, final String content, final boolean isEncrypt, final HiP2PListener listener) {
        // sid, cid, content and isEncrypt go to the service with the stored value. The
        // SEND_CUST_COMMAND wrapper sends pushed replies to onNotifyMsg and the final status to
        // onResult.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (null == listener) {
                    return;
                }
                bindService();
                if (mApiAidl == null) {
                    listener.onResult(1, "kitService not start!");
                    Log.w(TAG, "sendCustomCommand mApiAidl is null");
                    return;
                }

                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.SEND_CUST_COMMAND, listener);
                    mApiAidl.sendCustomCommand(getLastUuid(), sid, cid, content, isEncrypt,
                            (IP2PListener) callbackWrap.getCallback());
                    Log.i(TAG, "sendCustomCommand end");
                } catch (RemoteException re) {
                    Log.e(TAG, "sendCustomCommand RemoteException:" + re.getMessage());
                    listener.onResult(4, re.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "sendCustomCommand Exception:" + e.getMessage());
                    listener.onResult(4, e.getMessage());
                }
            }
        });
    }

    /**
     * The only P2P call that takes a plain ResultCallback. Its P2P_SEND_MSG type falls in the
     * common-callback branch.
     */
    public void sendP2PMsg(final String msg, final ResultCallback callback) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (null == callback) {
                    return;
                }
                bindService();
                if (mApiAidl == null) {
                    callback.onResult(1, "kitService not start!");
                    Log.w(TAG, "sendP2PMsg mApiAidl is null");
                    return;
                }

                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.P2P_SEND_MSG, callback);
                    mApiAidl.sendP2PMsg(getLastUuid(), msg, (ICommonCallback) callbackWrap.getCallback());
                    Log.i(TAG, "sendP2PMsg end");
                } catch (RemoteException re) {
                    Log.e(TAG, "sendP2PMsg RemoteException:" + re.getMessage());
                    callback.onResult(4, re.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "sendP2PMsg Exception:" + e.getMessage());
                    callback.onResult(4, e.getMessage());
                }
            }
        });
    }

    /**
     * Subscribes to one message id. Messages then arrive through the listener's onNotifyMsg on
     * binder threads.
     */
    public void subscribeP2PMsg(final String msgId, final HiP2PListener listener) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (null == listener) {
                    return;
                }
                bindService();
                if (mApiAidl == null) {
                    listener.onResult(1, "kitService not start!");
                    Log.w(TAG, "subscribeP2PMsg mApiAidl is null");
                    return;
                }

                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.P2P_SUBSCRIBE_MSG, listener);
                    mApiAidl.subscribeP2PMsg(getLastUuid(), msgId, (IP2PListener) callbackWrap.getCallback());
                    Log.i(TAG, "subscribeP2PMsg end");
                } catch (RemoteException re) {
                    Log.e(TAG, "subscribeP2PMsg RemoteException:" + re.getMessage());
                    listener.onResult(4, re.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "subscribeP2PMsg Exception:" + e.getMessage());
                    listener.onResult(4, e.getMessage());
                }
            }
        });
    }

    /**
     * Unsubscribes a message id with a new P2P wrapper. Failures are 1 when unbound and 4 with the
     * exception message.
     */
    public void unSubscribeP2PMsg(final String msgId, final HiP2PListener listener) {
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (null == listener) {
                    return;
                }
                bindService();
                if (mApiAidl == null) {
                    listener.onResult(1, "kitService not start!");
                    Log.w(TAG, "unSubscribeP2PMsg mApiAidl is null");
                    return;
                }

                try {
                    CallbackWrap callbackWrap = new CallbackWrap(CallbackWrap.P2P_UN_SUBSCRIBE_MSG, listener);
                    mApiAidl.unSubscribeP2PMsg(getLastUuid(), msgId, (IP2PListener) callbackWrap.getCallback());
                    Log.i(TAG, "unSubscribeP2PMsg end");
                } catch (RemoteException re) {
                    Log.e(TAG, "unSubscribeP2PMsg RemoteException:" + re.getMessage());
                    listener.onResult(4, re.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "unSubscribeP2PMsg Exception:" + e.getMessage());
                    listener.onResult(4, e.getMessage());
                }
            }
        });
    }
    /**
     * P2P接口end
     */

}
