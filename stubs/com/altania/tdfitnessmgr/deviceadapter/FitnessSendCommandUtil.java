// Stand-in for the altania wear SDK: FitnessSendCommandUtil, with the members the SDK's sources call.
package com.altania.tdfitnessmgr.deviceadapter;

import com.altania.datatype.HeartZoneConf;
import com.altania.datatype.UserInfomation;

public class FitnessSendCommandUtil {

    public static void sendGetSampleFrameCmd(int arg0) {
    }

    public static void sendGetSampleFrameCountCmd(long arg0, long arg1) {
    }

    public static void sendGetStatusFrameCmd(int arg0) {
    }

    public static void sendGetStatusFrameCountCmd(long arg0, long arg1) {
    }

    public static int sendHeartRateRemindCmd(int arg0, int arg1) {
        return 0;
    }

    public static void sendHeartRateRemindCmdDown(int arg0, int arg1) {
    }

    public static void sendSetContinueMeasureHeartRateEnableCmd(int arg0) {
    }

    public static void sendSetCoreSleepEnableCmd(int arg0) {
    }

    public static void sendSetHeartRateEnableCmd(int arg0) {
    }

    public static void sendSetHeartZoneConfigCmd(HeartZoneConf arg0) {
    }

    public static void sendSetUserInfoCmd(UserInfomation arg0) {
    }

    public static void sendTemperatureSwitchOrReportCmd(int arg0, int arg1, int arg2) {
    }
}
