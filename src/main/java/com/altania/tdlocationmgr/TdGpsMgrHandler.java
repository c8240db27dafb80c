/*
 * Forwards messages posted to this Android Handler onto a GPS location manager that it holds only
 * weakly, so queued messages never keep the manager alive. Code 1 runs Bluetooth-disconnect
 * processing, code 2 starts GPS initialisation, and any other code is logged and dropped.
 */
package com.altania.tdlocationmgr;

import android.os.Handler;
import android.os.Message;

import com.altania.tdlogsmodel.TdLogUtil;

import java.lang.ref.WeakReference;

public class TdGpsMgrHandler extends Handler
{
    /**
     * Read with get() on each message, which returns null once the manager has been collected.
     */
    public WeakReference mGpsManager;
    
    public TdGpsMgrHandler(TdGpsLocationManager gpsManager)
    {
        mGpsManager = new WeakReference(gpsManager);
    }
    
    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg)
    {
        if (null == msg)
        {
            TdLogUtil.w("TdGpsMgrHandler", "message is null");
            return;
        }
        
        super.handleMessage(msg);
        
        // 如果当前的GPS管理器已经被GC了，就直接返回
        TdGpsLocationManager tdGpsLocationManager = (TdGpsLocationManager)mGpsManager.get();
        if (null == tdGpsLocationManager)
        {
            TdLogUtil.w("TdGpsMgrHandler", "tdGpsLocationManager is null");
            return;
        }
        
        TdLogUtil.i("TdGpsMgrHandler", "handleMessage message " + msg.what);
        // For example, a message with what == 2 calls initGps(), while what == 3 only logs a
        // warning.
        switch(msg.what)
        {
            case 1:
            {
                tdGpsLocationManager.bluetoothDisconnectMsgProcess();
                break;
            }
            case 2:
            {
                tdGpsLocationManager.initGps();
                break;
            }
            default:
            {
                TdLogUtil.w("TdGpsMgrHandler", "handleMessage default");
                break;
            }
        }
    }
}
