// Stand-in for the ring SDK's (com.lm.sdk) DfuService, on Nordic's served DFU library.
package com.lm.sdk.utils;

import android.app.Activity;
import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return Activity.class;
    }
}
