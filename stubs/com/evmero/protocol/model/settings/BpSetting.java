// Stand-in for the evmero band SDK: the blood-pressure mode to write; in the private mode the band measures against the user's own high and low.
package com.evmero.protocol.model.settings;

public class BpSetting {
    private boolean openPrivateModel;
    private int high;
    private int low;
    private boolean angioCheck;

    public BpSetting() {
    }

    public BpSetting(boolean openPrivateModel, int high, int low) {
        this.openPrivateModel = openPrivateModel;
        this.high = high;
        this.low = low;
    }

    public boolean isOpenPrivateModel() {
        return openPrivateModel;
    }

    public void setOpenPrivateModel(boolean openPrivateModel) {
        this.openPrivateModel = openPrivateModel;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public boolean isAngioCheck() {
        return angioCheck;
    }

    public void setAngioCheck(boolean angioCheck) {
        this.angioCheck = angioCheck;
    }

    public boolean isangiocheck() {
        return angioCheck;
    }

    /** Whether the band adjusts its blood-vessel (angio) reading with this setting. */
    public void setAngioAdjuste(boolean angioAdjuste) {
        this.angioCheck = angioAdjuste;
    }

    @Override
    public String toString() {
        return "BpSetting{" + "openPrivateModel=" + openPrivateModel + ", " + "high=" + high + ", " + "low=" + low + ", " + "angioCheck=" + angioCheck + "}";
    }
}
