/*
 * Keeps one shared instance, created under LOCK, that wraps a LocationManagerUtils obtained from
 * the application context. Location listeners are registered and removed through it, matched by a
 * description string. The first getInstance call builds the instance, and every later call instead
 * asks the wrapped utility to refresh its data. Each forwarding method first re-obtains the
 * utility if the field has become null.
 */
package com.altania.tdlocationmgr.manager;

import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdlocationmgr.model.ILoactionCallback;
import com.altania.tdlocationmgr.util.LocationManagerUtils;

/**
 * 轨迹定位管理类
 * 
 */
public class TrackLocationManager
{
    
    public static final Object LOCK = new Object();
    
    /**
     * 静态类对象
     */
    public static TrackLocationManager sInstance;
    
    /**
     * 轨迹定位工具类
     */
    public LocationManagerUtils mLocationManagerUtils = null;
    
    /**
     * 构造方法
     */
    public TrackLocationManager()
    {
        mLocationManagerUtils =
            LocationManagerUtils.getInstance(BaseApplication.getContext());
    }
    
    /**
     * 获取TrackLocationManager实例，已存在时刷新定位数据
     * 
     * @return 实例
     */
    public static TrackLocationManager getInstance()
    {
        // Holding the lock for both the null check and the assignment stops two threads from each
        // building an instance.
        synchronized (LOCK)
        {
            if (null == sInstance)
            {
                sInstance = new TrackLocationManager();
            }
            else
            {
                // A repeat lookup is not free: it refreshes location data on every call after the
                // first.
                sInstance.mLocationManagerUtils.refreshData();
            }
            
            return sInstance;
        }
        
    }
    
    /**
     * 注册位置监听器
     * 
     * @param locationCallback
     *            位置监听器
     * @param description
     *            注册类描述信息
     */
    public void regLocationListener(ILoactionCallback locationCallback,
        String description)
    {
        startLocationManagerUtils();
        mLocationManagerUtils.regLocationListener(locationCallback, description);
    }
    
    /**
     * 确保LocationManagerUtils已初始化
     */
    public final void startLocationManagerUtils()
    {
        if (null == mLocationManagerUtils)
        {
            mLocationManagerUtils = LocationManagerUtils
                .getInstance(BaseApplication.getContext());
        }
    }
    
    /**
     * 取消位置监听
     * 
     * @param description
     *            使用注册时设置的描述信息
     */
    public void unregisterLocationListener(String description)
    {
        startLocationManagerUtils();
        // The description must equal the one given to regLocationListener, since it is the only
        // key passed to the utility.
        mLocationManagerUtils.unregLocationListener(description);
    }
}
