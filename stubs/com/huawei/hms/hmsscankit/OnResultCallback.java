// Stand-in for HMS ScanKit's result callback: receives the codes decoded from one camera frame.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] results);
}
