/*
 * Builds uninstall records from Wi-Fi update app data through a lazily created singleton. Callers
 * get the single instance with getInstance and call makeUnloadInfo. That method copies the app
 * name from the update info and fills the remaining fields with the given package name and status
 * plus fixed values.
 */
package com.altania.tdmarketmgr.util;

import com.altania.tdmarketmgr.datatype.TdMarketAppUninstallInfo;
import com.altania.tdmarketmgr.datatype.TdWifiUpdateAppInfo;

public class AppMarketUtil
{
    /**
     单例Holder, 使用内部类的方式保证线程安全
     */
    public static abstract class AppMarketUtilHolder
    {
        public static final AppMarketUtil INSTANCE = new AppMarketUtil();
    }
    
    private AppMarketUtil()
    {
    }
    
    /**
     获取AppMarketUtil的单例实例
     */
    public static AppMarketUtil getInstance()
    {
        return AppMarketUtilHolder.INSTANCE;
    }
    
    /**
     构造用于卸载的TdMarketAppUninstallInfo
     */
    public TdMarketAppUninstallInfo makeUnloadInfo(TdWifiUpdateAppInfo updateAppInfo, String packageName,
            int installStatus)
    {
        TdMarketAppUninstallInfo info = new TdMarketAppUninstallInfo();
        // When updateAppInfo is null, the returned object is new and unfilled, and the packageName
        // and installStatus arguments are ignored.
        if (updateAppInfo != null)
        {
            info.setAppName(updateAppInfo.getAppName());
            info.setBatteryLevel(20);
            info.setDownloadProgress(0);
            info.setErrorCode(0);
            info.setInstallStatus(installStatus);
            info.setModifyTime(0L);
            info.setPackageName(packageName);
            info.setType(3);
            info.setVersion("1.0.1");
            
        }
        return info;
    }
}
