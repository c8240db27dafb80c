/*
 * Runs raw ECG samples through the singleton native DSP proxy and routes its filtered output to
 * views. start installs a callback that forwards each EcgInfo to the optional EcgCallback and
 * queues the converted draw value into one EcgView, whose own thread animates it; stop halts both.
 * drawReport instead processes a whole recording on a background thread and collects every draw
 * value. On the Handler's thread, it then spreads those values over several EcgViews and sets the
 * EcgGrid rate to match.
 */
package com.meltelio.sdk.ble.keepfit.ecg;

import android.os.Handler;
import android.util.Log;

import com.jalvavan.ndk.EcgInfo;
import com.jalvavan.ndk.ReportData;
import com.jalvavan.proxy.cb.EcgCallBackInterface;
import com.jalvavan.proxy.controller.EcgDspProxy;

import java.util.ArrayList;

public class EcgUtil {

    private String TAG = this.getClass().getSimpleName();
    private EcgCallback ecgCallback = null;
    static {
        System.loadLibrary("hello");
    }

    private static EcgUtil ecgUtil;

    public interface EcgCallback {
        void receiveEcgInfo(EcgInfo ecgInfo);
    }
    
    /**
     * new Handler() binds to the Looper of the constructing thread, so the first getInstance call
     * must come from a thread that has one. drawReport posts its view updates through this
     * Handler.
     */
    private Handler handler = new Handler();
    private EcgDspProxy ecgDspProxy;

    private EcgUtil() {
        if (ecgDspProxy == null) {

            ecgDspProxy = EcgDspProxy.getInstance();
            // 初始化dsp
            ecgDspProxy.dspInit(1);
            ecgDspProxy.selectFilter(1);
            ecgDspProxy.setFilterBaseCForder(4);
            ecgDspProxy.setFilterBaseCFcuff(15);
        }
    }

    public static EcgUtil getInstance() {
        if (ecgUtil == null) {
            ecgUtil = new EcgUtil();
        }
        return ecgUtil;
    }

    public void start(final EcgView ecgView) {
        // Uses the view's current height, so start must be called after layout; before layout
        // getHeight returns 0.
        ecgDspProxy.setWindowHeight(ecgView.getHeight());
        ecgDspProxy.setEcgCallBack(new EcgCallBackInterface() {

            public void receiveAutoFilterData(double eautofilterData) {

            }

            public void receiveBaseFilterData(double basefilterData) {

            }

            public void receiveEcgInfo(EcgInfo ecgInfo) {

                if (ecgCallback != null) {
                    ecgCallback.receiveEcgInfo(ecgInfo);
                }

                // Only the base-filtered value is drawn. getDrawData converts it using the window
                // height set above.
                double rawData = ecgInfo.baseFilterData;
                double drawData = ecgDspProxy.getDrawData(rawData);

                if (ecgView != null) {
                    ecgView.setData(drawData);
                }
            }

        });
        ecgDspProxy.startDSP();
        if (ecgView != null) {
            ecgView.startThread();
        }
    }

    public void stop(EcgView ecgView) {
        ecgDspProxy.stopDSP();
        if (ecgView != null) {
            ecgView.stopThread();
        }
    }

    /**
     * 逐个解析原始心电数据
     * @param values
     */
    public void parseEcgRawDataByInt(int[] values) {
        for (int j = 0; j < values.length; j++) {
            ecgDspProxy.parseEcgRawDataByInt(values[j]);
        }
    }

    public ReportData getReportData() {
        return ecgDspProxy.getReportData();
    }

    public void setEcgCallback(EcgCallback ecgCallback) {
        this.ecgCallback = ecgCallback;
    }

    public void drawReport(final int[] values, final EcgView[] ecgViews, final EcgGrid ecgGrid) {

        if(ecgViews.length == 0) {
            return;
        }

        for (int i = 0; i < ecgViews.length; i++) {
            final EcgView ecgView = ecgViews[i];
            // A speed of 50 lets each frame consume up to 50 queued points. The listener stops a
            // view's draw thread once a poll leaves its queue empty.
            ecgView.speed = 50;
            ecgView.setOnLoadingListener(new EcgView.OnLoadingListener() {
                @Override
                public void onLoading(int index, double value, int render) {
                    if(render == 0) {
                        ecgView.stopThread();
                    }
                }
            });
            // startThread clears the view's queue, so it must run before the background thread
            // posts data.
            ecgView.startThread();
        }


        new Thread(new Runnable() {
            @Override
            public void run() {

                final ArrayList<Double> data = new ArrayList<>();

                ecgDspProxy.setWindowHeight(ecgViews[0].getMeasuredHeight());
                Log.i(TAG, "setWindowHeight " + ecgViews[0].getMeasuredHeight());
                ecgDspProxy.setEcgCallBack(new EcgCallBackInterface() {

                    public void receiveAutoFilterData(double eautofilterData) {


                    }

                    public void receiveBaseFilterData(double basefilterData) {

                    }

                    public void receiveEcgInfo(EcgInfo ecgInfo) {
                        if (ecgCallback != null) {
                            ecgCallback.receiveEcgInfo(ecgInfo);
                        }

                        double rawData = ecgInfo.baseFilterData;
                        double drawData = ecgDspProxy.getDrawData(rawData);

                        data.add(drawData);
                    }
                });
                ecgDspProxy.startDSP();

                for (int i = 0; i < values.length; i++) { 
                    ecgDspProxy.parseEcgRawDataByInt(values[i]);
                }

                try {
                    // Gives the DSP two seconds to produce output for the fed samples before it is
                    // stopped. Output that arrives later is not collected.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ecgDspProxy.stopDSP();

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Worked example: with 7680 values and 3 views, second is 30 / 3 = 10. A
                        // 1000 px wide view then gives px = 100, so EcgGrid draws its small cells
                        // 4 px apart.
                        float second = (values.length / 256f) / ecgViews.length;
                        float px = ecgViews[0].getMeasuredWidth() / second;

                        ecgGrid.setRate(px);

                        Log.i(TAG, "size " + data.size());

                        // offset spreads each view's share of the points across the view's full
                        // width. For example, 7680 points over 3 views is 2560 per view, so offset
                        // is 1000 / 2560 = 0.390625 px.
                        float perView = data.size() * 1.0f / ecgViews.length;
                        for (EcgView view : ecgViews) {
                            view.offset = ecgViews[0].getMeasuredWidth() / perView;
                        }

                        // Each view except the last takes size / views + 1 points before index
                        // moves on; 7680 points over 3 views gives 2561, 2561 and 2558. Because
                        // views * (size / views + 1) exceeds size, index never passes the last
                        // view.
                        int index = 0, count = 0;
                        for (int i = 0; i < data.size(); i++) {
                            ecgViews[index].setData(data.get(i));
                            count++;
                            if(count > data.size() / ecgViews.length) {
                                count = 0;
                                index++;
                            }
                        }
                    }
                });
            }
        }).start();
    }

}
