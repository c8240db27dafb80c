// Stand-in for the altania wear SDK: TrajectoryPoint, with the members the SDK's sources call.
package com.huawei.hwfoundationmodel.trackprocess;

public class TrajectoryPoint {
}
