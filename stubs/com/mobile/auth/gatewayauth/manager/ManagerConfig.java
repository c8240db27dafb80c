// Stand-in for Aliyun phone-number auth (gatewayauth, not served): a vendor manager's settings (request timeout in ms).
package com.mobile.auth.gatewayauth.manager;

public class ManagerConfig {
    public long timeout = 5000;
}
