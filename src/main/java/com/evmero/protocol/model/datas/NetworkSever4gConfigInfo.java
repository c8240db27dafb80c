/*
 * Holds the settings for a server link over 4G: address, port, login, sync interval, switches,
 * upload interval and recovery time. Every field uses a boxed type, so each one starts as null
 * rather than 0 or false, and null means "not set". The class and all its accessors are final, so
 * subclasses can neither extend it nor change how the accessors behave.
 */
package com.evmero.protocol.model.datas;

public final class NetworkSever4gConfigInfo {
    //IP地址
    private String ipAddress;
    //端口号
    private Integer port;
    //用户名
    private String userName;
    //密码
    private String password;
    //同步时间间隔
    private Long syncTime;
    //4G开关
    private Boolean switch4g;
    //数据上传
    private Boolean switchUpload;
    //上传周期
    private Integer reportInterval;
    //恢复时间
    private Long recoveryTime;

    /**
     * Every field stays null until its setter is called.
     */
    public NetworkSever4gConfigInfo() {
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final String getPassword() {
        return this.password;
    }

    public final Integer getPort() {
        return this.port;
    }

    public final Long getRecoveryTime() {
        return this.recoveryTime;
    }

    public final Integer getReportInterval() {
        return this.reportInterval;
    }

    /**
     * Returns a Boolean that may be null; assigning it straight to a primitive boolean throws
     * NullPointerException while the switch is unset.
     */
    public final Boolean getSwitch4g() {
        return this.switch4g;
    }

    public final Boolean getSwitchUpload() {
        return this.switchUpload;
    }

    public final Long getSyncTime() {
        return this.syncTime;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPort(Integer port) {
        this.port = port;
    }

    public final void setRecoveryTime(Long recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    public final void setReportInterval(Integer reportInterval) {
        this.reportInterval = reportInterval;
    }

    public final void setSwitch4g(Boolean switch4g) {
        this.switch4g = switch4g;
    }

    public final void setSwitchUpload(Boolean switchUpload) {
        this.switchUpload = switchUpload;
    }

    public final void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Copies each field into a local and then joins them; a null field prints as "null", and
        // every field, the password among them, appears in the output.
        String ipAddress = this.ipAddress;
        Integer port = this.port;
        String userName = this.userName;
        String password = this.password;
        Long syncTime = this.syncTime;
        Boolean switch4g = this.switch4g;
        Boolean switchUpload = this.switchUpload;
        Integer reportInterval = this.reportInterval;
        Long recoveryTime = this.recoveryTime;
        return "NetworkSever4gConfigInfo(ipAddress=" + ipAddress + ", port=" + port + ", userName=" + userName + ", password=" + password + ", syncTime=" + syncTime + ", switch4g=" + switch4g + ", switchUpload=" + switchUpload + ", reportInterval=" + reportInterval + ", recoveryTime=" + recoveryTime + ")";
    }

}
