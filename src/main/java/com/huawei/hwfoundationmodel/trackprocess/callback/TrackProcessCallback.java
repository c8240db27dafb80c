package com.huawei.hwfoundationmodel.trackprocess.callback;

import com.huawei.hwfoundationmodel.trackprocess.TrajectoryPoint;

import java.util.ArrayList;

/**
 * TracKProcessCallback 轨迹优化回调处理类
 */

public interface TrackProcessCallback {
    /**
     *onResponse
     *@param code 回调代码
     *@param trajectoryPointsOptimized 优化结果返回
     */
    void onResponse(int code, ArrayList<TrajectoryPoint> trajectoryPointsOptimized);
}
