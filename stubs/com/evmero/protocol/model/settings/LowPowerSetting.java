// Stand-in for the evmero band SDK: a low-power mode write or read (LowPowerOperate builds the command from it).
package com.evmero.protocol.model.settings;

public class LowPowerSetting {
    /** 1 writes the setting, 2 reads it. */
    private final int oprateType;
    /** 1 on, 0 off. */
    private final int resultState;
    private final int notifyInt;
    private final int trunwristerInt;
    private final int normallightInt;
    private final int shockdelayInt;
    private final int shocktimeInt;

    public LowPowerSetting(int oprateType, int resultState, int notifyInt, int trunwristerInt, int normallightInt,
            int shockdelayInt, int shocktimeInt) {
        this.oprateType = oprateType;
        this.resultState = resultState;
        this.notifyInt = notifyInt;
        this.trunwristerInt = trunwristerInt;
        this.normallightInt = normallightInt;
        this.shockdelayInt = shockdelayInt;
        this.shocktimeInt = shocktimeInt;
    }

    public int getOprateType() {
        return oprateType;
    }

    public int getResultState() {
        return resultState;
    }

    public int getNotifyInt() {
        return notifyInt;
    }

    public int getTrunwristerInt() {
        return trunwristerInt;
    }

    public int getNormallightInt() {
        return normallightInt;
    }

    public int getShockdelayInt() {
        return shockdelayInt;
    }

    public int getShocktimeInt() {
        return shocktimeInt;
    }
}
