/*
 * Reports that a device function switch changed status, naming the function with the nested enum.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.enums.EFunctionStatus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/***********************************************************************************************
 * @description 功能开关状态变化应答器
 ***********************************************************************************************/
public interface IDeviceFunctionStatusChangeListener {

    /**
     * @param function 功能
     * @param status   状态
     */
    void onFunctionStatusChanged(DeviceFunction function, EFunctionStatus status);


    /**
     * Each constant carries a Chinese description that callers read through getDes.
     */
    enum DeviceFunction {
        HeartRateAutoDetect("心率自动检测"),
        BloodOxygenAutoDetect("血氧自动检测"),
        HeartRateAlarm("心率报警"),
        BloodPressureAlarm("血压报警"),
        HighTemperatureAlarm("体温过高报警"),
        LowBloodOxygenAlarm("血氧过低报警"),
        UNKNOWN("未知异常警报"),
        ;


        /**
         * Built once from values() in the static initializer as a Kotlin EnumEntries list, so
         * getEntries returns the same shared list on every call instead of a fresh array.
         */
        private static final EnumEntries entries;


        private final String des;


        private DeviceFunction(String des) {
            this.des = des;
        }


        static {
            entries = EnumEntriesKt.enumEntries(values());
        }

        /**
         * Raw EnumEntries type, so callers get an unchecked list of the constants in declaration
         * order.
         */
        public static EnumEntries getEntries() {
            return entries;
        }


        public final String getDes() {
            return des;
        }
    }

}
