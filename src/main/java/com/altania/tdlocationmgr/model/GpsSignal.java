/*
 * Holds a signal status count and an untyped list of signal details, both set once by the
 * constructor and read back through getters; toString joins the two into one line.
 */
package com.altania.tdlocationmgr.model;

import java.util.List;

/**
 * GPS信号数据实体
 * 
 */
public class GpsSignal
{
    
    /**
     * 信号状态数量
     */
    public int mStatusNum;
    
    /**
     * 详细信号信息
     */
    public List mSignalList;
    
    public GpsSignal(List signalList, int num)
    {
        mSignalList = signalList;
        mStatusNum = num;
    }
    
    public List getSignal()
    {
        return mSignalList;
    }
    
    public int getStatusNum()
    {
        return mStatusNum;
    }
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("mStatusNum = ");
        builder.append(mStatusNum);
        builder.append(" mSignalList = ");
        // If the constructor was given a null list, this call throws NullPointerException.
        builder.append(mSignalList.toString());
        return builder.toString();
    }
    
}
