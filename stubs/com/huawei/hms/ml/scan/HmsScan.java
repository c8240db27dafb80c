// Stand-in for HMS ScanKit's (com.huawei.hms.ml.scan) scan result: the decoded text of one code.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public String originalValue;

    public String getOriginalValue() {
        return originalValue;
    }
}
