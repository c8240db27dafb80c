// Stand-in for the altania wear SDK: FitnessSendCommandUtil, with the members the SDK's sources call.
package com.altania.tdfitnessmgr.deviceadapter;

import com.altania.datatype.HeartZoneConf;
import com.altania.datatype.UserInfomation;

public class FitnessSendCommandUtil {

    public static void sendGetSampleFrameCmd(int frameIndex) {
    }

    public static void sendGetSampleFrameCountCmd(long startTime, long endTime) {
    }

    public static void sendGetStatusFrameCmd(int frameIndex) {
    }

    public static void sendGetStatusFrameCountCmd(long startTime, long endTime) {
    }

    public static int sendHeartRateRemindCmd(int enable, int threshold) {
        return 0;
    }

    public static void sendHeartRateRemindCmdDown(int enable, int threshold) {
    }

    public static void sendSetContinueMeasureHeartRateEnableCmd(int enable) {
    }

    public static void sendSetCoreSleepEnableCmd(int setEnable) {
    }

    public static void sendSetHeartRateEnableCmd(int mode) {
    }

    public static void sendSetHeartZoneConfigCmd(HeartZoneConf heartZoneConf) {
    }

    public static void sendSetUserInfoCmd(UserInfomation userInfomation) {
    }

    public static void sendTemperatureSwitchOrReportCmd(int type, int setEnable, int value) {
    }
}
