// Stand-in for the tallano location SDK (not served): who is asking: the app's key and id and the device, sent with every track.
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class DeviceInfo2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public String apiKey;
    public String applicationId;
    public String deviceId;
    public String imeiMD5;
    public String macMD5;
    public String userAgent;
}
