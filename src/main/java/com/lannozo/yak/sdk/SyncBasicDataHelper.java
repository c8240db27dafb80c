/*
 * Runs a one-shot sync of basic data from a connected device. syncData syncs the clock, then walks
 * a chain of device queries in which each step's listener posts the next step's message id to a
 * shared Handler. A single isSyncing flag gates every hop, so stopSyncData, syncComplete or the
 * 20-second timeout halt the chain by clearing that flag and the Handler queue. Completion is
 * reported through the message manager's basic listener if one is set. For a device whose BLE name
 * contains "YAK A4" the order is time, 10, 12, 15, 17, 0, 1, 3, 5; for others it is time, 10, 11,
 * 12, 13, 14, 15, 17, 0, 1, 3, 5.
 */
package com.lannozo.yak.sdk;

import android.os.Handler;
import android.os.Message;

import com.lannozo.yak.sdk.bean.BaseCommandBean;
import com.lannozo.yak.sdk.bean.DeviceDataCountBean;
import com.lannozo.yak.sdk.helper.StringHelper;
import com.lannozo.yak.sdk.listener.DeviceQueryListener;
import com.lannozo.yak.sdk.listener.DeviceResponseListener;

class SyncBasicDataHelper {
    /**
     * Every step listener checks this before scheduling the next step, so device replies that
     * arrive after a stop, a timeout or completion do not restart the chain.
     */
    private boolean isSyncing = false;
    private MessageManager messageManager;

    private static volatile SyncBasicDataHelper instance;

    /**
     * Field initializers run as part of this constructor, so the no-argument Handler binds to the
     * Looper of the thread that first calls getInstance; that thread must have a Looper, and every
     * step then runs on it.
     */
    private SyncBasicDataHelper() {
    }

    /**
     * The volatile field lets the unlocked first check skip the lock once the instance exists, and
     * the second check inside the lock stops two racing first callers from each creating one; the
     * monitor used is the BzlOperateManager class object.
     */
    static SyncBasicDataHelper getInstance() {
        if (instance == null) {
            synchronized (BzlOperateManager.class) {
                if (instance == null) {
                    instance = new SyncBasicDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing the queue before posting the 20000 ms timeout drops steps and timeouts left from an
     * earlier run; in the reverse order the new timeout would be removed too.
     */
    void syncData(MessageManager messageManager) {
        this.messageManager = messageManager;

        isSyncing = true;

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(syncRunnable, 20000);

        // Only a status of 1 from the time sync starts the chain at id 10; any other status leaves
        // only the timeout queued, which then ends the run through syncComplete.
        messageManager.syncTime(new DeviceResponseListener() {
            @Override
            public void onResponse(int status) {
                if (status == 1 && isSyncing) {
                    handler.sendEmptyMessageDelayed(10, 50);
                }
            }
        });
    }

    /**
     * Ends a run with no listener call: clearing the queue also removes the pending timeout, so
     * syncComplete never runs for this run.
     */
    void stopSyncData() {
        isSyncing = false;
        handler.removeCallbacksAndMessages(null);
    }

    // Each step queries the device and schedules the next step by message id
    private Handler handler = new Handler() {
        // Each case sends one query, and its listener posts the next id; ids are step labels, not
        // their order. Setup queries wait 50 ms before the next step and data-detail queries 100
        // ms, and every query step except the data count moves on without reading its result.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0: // step detail
                    messageManager.getDetailStep(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                handler.sendEmptyMessageDelayed(1, 100);
                            }
                        }
                    });
                    break;

                case 1: // heart detail
                    messageManager.getDetailHeart(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                handler.sendEmptyMessageDelayed(3, 100);
                            }
                        }
                    });
                    break;

                case 2: // blood pressure detail
                    messageManager.getDetailBlood(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                handler.sendEmptyMessageDelayed(3, 100);
                            }
                        }
                    });
                    break;

                case 3: // blood oxygen detail
                    messageManager.getDetailBloodOxygen(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                handler.sendEmptyMessageDelayed(5, 100);
                            }
                        }
                    });
                    break;

                case 4: // temperature
                    messageManager.getTemp(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                handler.sendEmptyMessageDelayed(5, 100);
                            }
                        }
                    });
                    break;

                case 5: // sleep detail, last step
                    messageManager.getYakSleepDetailData(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                syncComplete();
                            }
                        }
                    });
                    break;

                // Only status 1 moves on; any other status stops the chain here, leaving the 20 s
                // timeout to finish the run.
                case 10: // device type
                    messageManager.setYakDeviceType(new DeviceResponseListener() {
                        @Override
                        public void onResponse(int status) {
                            if (status == 1 && isSyncing) {
                                // A connected name containing "YAK A4" goes straight to battery
                                // (12); any other name reads the language type (11) first.
                                if (!StringHelper.isEmpty(BzlManager.getInstance().getYakService().getConnectedBleName()) &&
                                        BzlManager.getInstance().getYakService().getConnectedBleName().contains("YAK A4")) {
                                    handler.sendEmptyMessageDelayed(12, 50);
                                } else {
                                    handler.sendEmptyMessageDelayed(11, 50);
                                }
                            }
                        }
                    });
                    break;

                case 11: // language type
                    messageManager.readYakLanguageType(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                handler.sendEmptyMessageDelayed(12, 50);
                            }
                        }
                    });
                    break;

                case 12: // battery
                    messageManager.getYakDeviceBattery(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                // Names containing "YAK A4" skip the home UI data and the data
                                // count and go to version (15), so those devices always reach the
                                // detail queries.
                                if (!StringHelper.isEmpty(BzlManager.getInstance().getYakService().getConnectedBleName()) &&
                                        BzlManager.getInstance().getYakService().getConnectedBleName().contains("YAK A4")) {
                                    handler.sendEmptyMessageDelayed(15, 50);
                                } else {
                                    handler.sendEmptyMessageDelayed(13, 50);
                                }
                            }
                        }
                    });
                    break;

                case 13: // home UI data
                    messageManager.readYakHomeUIData(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                handler.sendEmptyMessageDelayed(14, 50);
                            }
                        }
                    });
                    break;

                case 14: // data count
                    messageManager.getDeviceDataCount(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            // A count below 1 ends the run without version, sport totals or any
                            // detail query: a count of 0 calls syncComplete, while a count of 4
                            // posts step 15 after 50 ms.
                            DeviceDataCountBean deviceDataCountBean = (DeviceDataCountBean) bean.getContentData();
                            if (deviceDataCountBean.getCount() < 1 && isSyncing) {
                                // Like the other steps this completes only while isSyncing
                                // is still true.
                                syncComplete();
                            } else if (isSyncing) {
                                handler.sendEmptyMessageDelayed(15, 50);
                            }
                        }
                    });
                    break;

                case 15: // version
                    messageManager.getYakDeviceVersionData(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                handler.sendEmptyMessageDelayed(17, 50);
                            }
                        }
                    });
                    break;

                case 17: // total sport data
                    messageManager.getTotalSportData(new DeviceQueryListener() {
                        @Override
                        public void onResult(BaseCommandBean bean) {
                            if (isSyncing) {
                                // Sport totals hand over to id 0, the first of the detail queries:
                                // steps, heart rate, blood oxygen, then sleep.
                                handler.sendEmptyMessageDelayed(0, 100);
                            }
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Timeout path: ends the sync if one is still running; the listener is notified only if set.
     */
    private Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isSyncing)
                return;

            syncComplete();
        }
    };

    /**
     * The flag is cleared before the listener is called, so the listener and any late device reply
     * already see the run as over. The final queue clear also cancels the pending 20 s timeout, so
     * completion is not reported a second time.
     */
    private void syncComplete() {
        isSyncing = false;

        if (messageManager.getBasicListener() != null) {
            messageManager.getBasicListener().syncComplete();
        }

        handler.removeCallbacksAndMessages(null);
    }

    boolean getSyncStatus() {
        return isSyncing;
    }
}
