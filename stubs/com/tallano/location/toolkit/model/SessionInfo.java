// Stand-in for the tallano location SDK (not served): the service's session: the device info plus product and tenant.
package com.tallano.location.toolkit.model;

public class SessionInfo extends DeviceInfo2 {
    private static final long serialVersionUID = 1L;

    public String product;
    public String tenant;
}
