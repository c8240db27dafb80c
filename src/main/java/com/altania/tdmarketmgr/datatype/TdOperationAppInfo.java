/*
 * Describes one app operation for Gson to read from or write to JSON: package name, hash value,
 * install and operation type codes, package URL, display name and app type. Each field has a plain
 * getter and setter with no checks, so any value, including null strings and any int code, passes
 * through unchanged. The app type field maps to the JSON key ctype rather than its Java name, so
 * JSON must use ctype for it.
 */
package com.altania.tdmarketmgr.datatype;

import com.google.gson.annotations.SerializedName;

/**
 应用操作信息
 */
public class TdOperationAppInfo
{
    /**
     应用包名
     */
    @SerializedName("appPackageName") private String appPackageName;
    
    /**
     Hash值
     */
    @SerializedName("hashValue") private String hashValue;
    
    /**
     
     安装类型
     */
    @SerializedName("installType") private int installType;
    
    /**
     
     操作类型
     */
    @SerializedName("operationType") private int operationType;
    
    /**
     
     安装包ＵＲＬ
     */
    @SerializedName("url") private String url;

    
    /**
     
     应用名称
     */
    @SerializedName("appName") private String appName;
    
    /**
     应用类型，ctype
     */
    @SerializedName("ctype") private int appType;
    
    /**
     * Empty no-argument constructor that Gson can use to create the object before filling fields.
     * Int fields absent from the JSON stay 0 and string fields stay null.
     */
    public TdOperationAppInfo()
    {
        
    }

    public String getAppName()
    {
        return appName;
    }

    public String getAppPackageName()
    {
        return appPackageName;
    }

    public int getAppType()
    {
        return appType;
    }

    public String getHashValue()
    {
        return hashValue;
    }

    public int getInstallType()
    {
        return installType;
    }

    /**
     操作类型
     */
    public int getOperationType()
    {
        return operationType;
    }

    /**
     安装包URL
     */
    public String getUrl()
    {
        return url;
    }
    

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName)
    {
        this.appPackageName = appPackageName;
    }

    public void setAppType(int appType)
    {
        this.appType = appType;
    }

    public void setHashValue(String hashValue)
    {
        this.hashValue = hashValue;
    }

    public void setInstallType(int installType)
    {
        this.installType = installType;
    }

    public void setOperationType(int operationType)
    {
        this.operationType = operationType;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
