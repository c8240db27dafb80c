// Stand-in for the A-series watch SDK's (com.yucheng.ycbtsdk) real-time data callback: data type and its values.
package com.yucheng.ycbtsdk.response;

import java.util.HashMap;

public interface BleRealDataResponse {
    void onRealDataResponse(int dataType, HashMap resultMap);
}
