/*
 * Pairs a GPS double array with a time. The array is cloned on both set and get, so the caller's
 * array and the stored one are separate objects.
 */
package com.altania.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * @Description:gps文件数据及其时间的包装
 */
public class GpsFileData
{
    private double[] gpsData;

    private long time;

    public double[] getGpsData()
    {
        if (gpsData == null)
        {
            return null;
        }
        return ResultUtils.commonFunc(gpsData.clone());
    }

    public long getTime()
    {
        return ResultUtils.commonFunc(time);
    }

    public void setGpsData(double[] gpsData)
    {
        // A null argument is ignored, keeping any earlier array.
        if (gpsData != null){
            this.gpsData = ResultUtils.commonFunc(gpsData.clone());
        }
    }

    public void setTime(long time)
    {
        this.time = ResultUtils.commonFunc(time);
    }
}
