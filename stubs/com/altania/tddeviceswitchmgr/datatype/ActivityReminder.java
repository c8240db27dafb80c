// Stand-in for the altania wear SDK: ActivityReminder, with the members the SDK's sources call.
package com.altania.tddeviceswitchmgr.datatype;

public class ActivityReminder {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
